/*
 * Persists privacy consent in the SHOW_PRIVACY preferences file. setGrantedFlag writes the grant
 * flag and the value 10, which checkNeedShowDialog reads back.
 */
package cn.dralatia.filoink.splash.dialog

import com.blankj.utilcode.util.SPUtils

class PrivacyDialogHelper {

    // Keys
    private val SP_NAME = "SHOW_PRIVACY"
    private val KEY_IS_GRANT = "KEY_IS_GRANT"
    private val KEY_LAST_VERSION_CODE = "KEY_LAST_VERSION_CODE"

    private val spHelper = SPUtils.getInstance(SP_NAME)

    /**
     * 是否需要显示隐私政策。
     * 上次同意时记录的版本号低于 10，或尚未同意过时，需要显示。
     */
    fun checkNeedShowDialog(): Boolean {
        // A missing key reads as -1, which is below 10, so a fresh install always shows the
        // dialog. A stored 10 falls through to the grant flag.
        return if (spHelper.getInt(KEY_LAST_VERSION_CODE, -1) < 10) {
            true
        } else {
            !spHelper.getBoolean(KEY_IS_GRANT, false)
        }
    }

    /**
     * 设置同意标志位
     */
    fun setGrantedFlag() {
        spHelper.put(KEY_IS_GRANT, true)
        spHelper.put(KEY_LAST_VERSION_CODE, 10)
    }

}
