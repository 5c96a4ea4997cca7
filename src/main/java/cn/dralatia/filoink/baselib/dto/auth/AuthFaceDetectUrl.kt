package cn.dralatia.filoink.baselib.dto.auth

/**
 * The page where the face check runs.
 */
data class AuthFaceDetectUrl(
    val authUrl: String
)
