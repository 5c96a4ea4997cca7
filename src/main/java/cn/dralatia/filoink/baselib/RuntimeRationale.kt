/*
 * Permission-rationale callback that shows a confirmation dialog before runtime permissions are
 * requested. The message is the caller's reasonTxt when it is non-blank. Otherwise it is a
 * generated sentence that lists the display names of the requested permissions. The negative
 * button calls executor.cancel and the positive one calls executor.execute, so the request goes
 * ahead only if the user confirms.
 */
package cn.dralatia.filoink.baselib

import android.Manifest

import cn.dralatia.android.qupermission.RequestExecutor
import cn.dralatia.android.qupermission.Source
import cn.dralatia.android.qupermission.transforme
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.delegate.CommonDelegate

import kotlin.jvm.functions.Function3

class RuntimeRationale(
    val perTxt: String? = null,
    val reasonTxt: String? = null
) :
    Function3<Source, List<String>, RequestExecutor, Unit> {
    override fun invoke(source: Source, permissions: List<String>, executor: RequestExecutor) {
        val perTxt = if (perTxt.isNullOrBlank()) {
            permissions.first().transforme()
        } else {
            perTxt
        }

        val reasonTxt = if (reasonTxt.isNullOrBlank()) {
            getReason(permissions)
        } else {
            // The !! cannot throw here, because isNullOrBlank returning false means the value is
            // non-null.
            reasonTxt!!
        }

        QuDialogFragment.Builder(source.fragmentManager)
            .addDelegate(CommonDelegate())
            .setTitle("温馨提示")
            .setMessage(reasonTxt)
            .setNegativeListener("取消") { executor.cancel() }
            .setPositiveListener("确定") { executor.execute() }
            .setDimAmount(0.65f)
            .create()
            .show()
    }

    /**
     * Builds the fallback message from each permission's transforme name and skips a name already
     * contained in the text built so far. Permissions that map to the same label therefore appear
     * once. For example, labels A, B, A produce A，B, joined with a full-width comma.
     */
    private fun getReason(permissions: List<String>): String {
        val str = StringBuilder()
        permissions.forEach {
            val tempStr = it.transforme()
            if (!str.contains(tempStr)) {
                if (str.isNotEmpty()) str.append("，")
                str.append(tempStr)
            }
        }

        return "为确保应用正常使用，请允许获取${str}权限"
    }

    private fun reason(permission: String): String {
        return when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION ->
                "允许「飞洛印」使用地理位置，关闭地理位置，将导致证据缺乏效力"

            Manifest.permission.ACCESS_COARSE_LOCATION ->
                "允许「飞洛印」使用地理位置，关闭地理位置，将导致证据缺乏效力"

            Manifest.permission.READ_PHONE_STATE ->
                "我们需要获设备信息，为您进行设备识别；否则您将无法正常使用「飞洛印」"

            Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                "我们需要获取存储空间，为您存储个人信息；否则您将无法正常使用「飞洛印」"
            else -> ""
        }
    }
}
