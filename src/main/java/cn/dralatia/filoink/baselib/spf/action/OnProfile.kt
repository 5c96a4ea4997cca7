/*
 * Carries a fetched profile, the type ProfileState holds and AuthInterceptor reads authStatus
 * from.
 */
package cn.dralatia.filoink.baselib.spf.action

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.dto.ProfileResponse

data class OnProfile(val data: ProfileResponse) : Action
