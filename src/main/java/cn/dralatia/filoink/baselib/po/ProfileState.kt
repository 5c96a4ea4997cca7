/*
 * The signed-in user's profile inside AppState; starts as an empty ProfileResponse.
 */
package cn.dralatia.filoink.baselib.po

import cn.dralatia.filoink.baselib.dto.ProfileResponse

data class ProfileState(
    val profile: ProfileResponse = ProfileResponse()
)
