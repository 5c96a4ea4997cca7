// Stand-in for rxhttp.wrapper.entity (RxHttp, which no registry serves): an upload's progress.
package rxhttp.wrapper.entity

/** progress: percent done (0..100); sizes in bytes. */
class Progress(val progress: Int, val currentSize: Long, val totalSize: Long)
