/*
 * Sealed error types that the error parsers hand to a request's handler; Network, Internal, Server
 * and Unknown fix codes -1 to -4, while Invalid carries any code the caller gives.
 */
package cn.dralatia.android.quuikit.errormanager

sealed class QuError {
    val code: Int
    val msg: String

    private constructor(code: Int, msg: String) {
        this.code = code
        this.msg = msg
    }

    /***
     * 网络异常
     */
    class Network(msg: String) : QuError(-1, msg)

    /**
     * 内部异常
     */
    class Internal(msg: String) : QuError(-2, msg)

    /***
     * 服务器异常
     */
    class Server(msg: String) : QuError(-3, msg)

    /***
     * 未知异常
     */
    class Unknown(msg: String) : QuError(-4, msg)

    /***
     * 无效异常
     */
    class Invalid(code: Int, msg: String) : QuError(code, msg)
}
