/*
 * Broadcast action names sent by AiPenHelper when point data arrives and when battery level is
 * reported.
 */
package cn.dralatia.filoink.evis_module.aipen

object BluePenConstant {
    const val ACTION_RECIEVE_DBUFF = "ACTION_RECIEVE_DBUFF"
    const val ACTION_RECIEVE_POW = "ACTION_RECIEVE_POW"
}
