// Stand-in for rxhttp.wrapper.coroutines (RxHttp, which no registry serves): a request that is
// sent when awaited.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
