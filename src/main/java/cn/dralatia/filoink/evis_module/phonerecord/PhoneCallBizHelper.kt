/*
 * Places an outgoing call after a number lookup. showTipsAndMakePhoneCall first rejects an empty
 * number, then runs checkPermission. If granted, it requires that no call is in progress and that
 * the network is connected. Once the tips dialog is passed, getCallingNumber receives the entered
 * number and a consumer. Only when that consumer gets a StartRecordCallResp is a phone-state
 * receiver registered with its callId, and the dial goes to the response's callingNumber, not
 * phoneNum.
 */
package cn.dralatia.filoink.evis_module.phonerecord

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager

import cn.dralatia.android.qupermission.Source
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.dto.record.StartRecordCallResp
import cn.dralatia.filoink.evis_module.homepage.SoftConsumer
import cn.dralatia.filoink.evis_module.phonerecord.view.PhoneRecordNoteDialogView
import cn.dralatia.filoink.evis_module.v2.audio.ForensicsPermissionHelper
import cn.dralatia.filoink.permission.PermissionUtil

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils

object PhoneCallBizHelper {

    fun showTipsAndMakePhoneCall(activity: Activity, source: Source, getCallingNumber: (String,SoftConsumer)->Unit, phoneNum: String, onCallIdle:Runnable? = null) {
        if (phoneNum.isEmpty()) {
            activity.showToast("请输入有效手机号")
            return
        }
        checkPermission(source) {
            if (!checkPhoneIsIDLE()) {
                Utils.getApp().showToast("当前正在通话，请稍后！")
                return@checkPermission
            }
            if (!NetworkUtils.isConnected()) {
                Utils.getApp().showToast(StringUtils.getString(R.string.net_work_error_please_retry))
                return@checkPermission
            }

            PhoneRecordNoteDialogView.showPhoneCallTips(activity){
                getCallingNumber.invoke(phoneNum, SoftConsumer({
                    // Any other result type places no call and registers no receiver.
                    if (it is StartRecordCallResp) {
                        // The receiver is registered before dialing, so it is in place before the
                        // call starts; onCallIdle may be null.
                        PhoneStateReceiver.registerBy(activity, onCallIdle,it.callId)
                        doCall(it.callingNumber)
                    }
                }, true))
            }

        }
    }

    private fun checkPermission(source: Source, onGrant: Runnable) {
        // The permissions are requested in two stages: CALL_PHONE first, and only after it is
        // granted the call-state, network and location permissions.
        PermissionUtil.requestPermission(source.context,
            listOf(
                Manifest.permission.CALL_PHONE,
            ),
        onGrant = {
            PermissionUtil.requestPermission(source.context, listOf(
                Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), onGrant = {
                if (!ForensicsPermissionHelper.checkGpsEnable(source.context,false)) {
                    // A failed GPS check stops the chain here, so onGrant is never run.
                    return@requestPermission
                }
                onGrant.run()
            })
        })

    }


    private fun doCall(phone: String) {
        val uri = Uri.fromParts("tel", phone, null)
        // ACTION_CALL dials directly. NEW_TASK is needed because the call is started from the
        // application context, not an activity.
        val intent = Intent("android.intent.action.CALL")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = uri
        Utils.getApp().startActivity(intent)
    }

    private fun checkPhoneIsIDLE(): Boolean {
        val tm = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val state = tm.callState
        // Both RINGING and OFFHOOK count as busy.
        return state == TelephonyManager.CALL_STATE_IDLE
    }
}
