/*
 * Records in its own preferences file whether the user granted privacy consent and at which
 * version code. The dialog keeps being required until setGrantedFlag stores both values.
 */
package cn.dralatia.filoink.splash

import com.blankj.utilcode.util.SPUtils

class PrivacyDialogHelper {
    private val SP_NAME = "SHOW_PRIVACY"
    private val KEY_IS_GRANT = "KEY_IS_GRANT"
    private val KEY_LAST_VERSION_CODE = "KEY_LAST_VERSION_CODE"

    private val spHelper = SPUtils.getInstance(SP_NAME)

    fun checkNeedShowDialog(): Boolean {
        val lastCode = spHelper.getInt(KEY_LAST_VERSION_CODE, -1)
        // Show again when the stored grant predates version code 10
        if (lastCode < 10) return true
        return !spHelper.getBoolean(KEY_IS_GRANT, false)
    }

    fun setGrantedFlag() {
        spHelper.put(KEY_IS_GRANT, true)
        // Must stay at or above the threshold checked above, or the dialog returns on every
        // launch.
        spHelper.put(KEY_LAST_VERSION_CODE, 10)
    }
}
