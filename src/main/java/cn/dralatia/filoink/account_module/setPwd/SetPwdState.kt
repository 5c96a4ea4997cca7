/*
 * Holds the set-password screen's inputs and request status, and derives the screen title and
 * submit state from them.
 */
package cn.dralatia.filoink.account_module.setPwd

import cn.dralatia.android.mvvmlite.Async
import cn.dralatia.android.mvvmlite.IState

data class SetPwdState
constructor(
    val action: String = "@null",
    val mobile: String = "",
    val code: String = "",
    val pwd1: String = "",
    val pwd2: String = "",
    val request: Async<String> = Async.Uninitialized
) : IState {

    val _title: String
        get() {
            return when (action) {
                "@register" -> "设置密码"
                "@reset_pwd" -> "重置密码"
                else -> ""
            }
        }

    val _enabled: Boolean
        get() {
            // Each field needs two or more characters: "ab" and "xyz" enable submit, but "a" in
            // either field does not.
            return pwd1.length >= 2 && pwd2.length >= 2
        }
}
