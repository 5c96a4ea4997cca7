/*
 * Holds PhotoPreviewState through BaseViewModel and adds no behaviour of its own.
 */
package cn.dralatia.filoink.media_module.image

import cn.dralatia.filoink.mvrx.BaseViewModel

class PhotoPreviewViewModel(initState: PhotoPreviewState)
    :BaseViewModel<PhotoPreviewState>(initState){
}
