package cn.dralatia.filoink.baselib.utils.download

/**
 * Download progress: bytes read so far, the total length (-1 when the server sends none), and
 * whether the download has finished.
 */
fun interface ProgressListener {
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)

    /**
     * The request or the transfer failed, or the server answered with an error status; no done
     * follows.
     */
    fun failed() {}
}
