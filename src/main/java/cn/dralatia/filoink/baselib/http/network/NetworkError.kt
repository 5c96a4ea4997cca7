/*
 * Open Error subclass holding msg and code; Throwable's own message stays null.
 */
package cn.dralatia.filoink.baselib.http.network

open class NetworkError(val msg: String,
                        val code: Int) : Error()
