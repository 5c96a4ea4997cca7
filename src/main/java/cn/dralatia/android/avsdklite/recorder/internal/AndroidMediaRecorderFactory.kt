/*
 * Supplies AndroidMediaRecorder as the IRecorder implementation and hands it the store that
 * receives its actions.
 */
package cn.dralatia.android.avsdklite.recorder.internal

import cn.dralatia.android.avsdklite.recorder.core.AbsRecorderFactory
import cn.dralatia.android.avsdklite.recorder.core.IRecorder
import cn.dralatia.android.quredux.Store

class AndroidMediaRecorderFactory : AbsRecorderFactory() {

    override fun createRecorder(store: Store<IRecorder.State>): IRecorder = AndroidMediaRecorder(store)
}
