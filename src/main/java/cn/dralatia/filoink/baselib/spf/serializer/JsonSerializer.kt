package cn.dralatia.filoink.baselib.spf.serializer

import com.google.gson.Gson

/**
 * State <-> JSON with Gson. Fields missing from the JSON keep the defaults of the class's no-arg
 * constructor.
 */
class JsonSerializer {
    private val gson = Gson()

    fun serialize(state: Any): String = gson.toJson(state)

    fun <T> deserialize(data: String, clazz: Class<T>): T? = gson.fromJson(data, clazz)
}
