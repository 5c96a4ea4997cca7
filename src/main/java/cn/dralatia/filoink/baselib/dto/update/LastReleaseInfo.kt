/*
 * Holds release details as nullable fields: a force flag, package name and URL, platform, message
 * and version.
 */
package cn.dralatia.filoink.baselib.dto.update

data class LastReleaseInfo(val isForce: Boolean?,
                           val pkgName: String?,
                           val pkgUrl: String?,
                           val platform: String?,
                           val releaseMessage: String?,
                           val version: String?)
