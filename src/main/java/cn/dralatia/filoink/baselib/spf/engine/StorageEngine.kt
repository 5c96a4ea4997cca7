package cn.dralatia.filoink.baselib.spf.engine

/**
 * Where the serialized state is kept between runs; load gives "" when nothing is stored.
 */
interface StorageEngine {
    fun save(data: String)

    fun load(): String
}
