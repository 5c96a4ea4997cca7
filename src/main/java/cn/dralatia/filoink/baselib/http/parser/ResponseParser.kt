package cn.dralatia.filoink.baselib.http.parser

import cn.dralatia.filoink.baselib.dto.FLResult

import com.google.gson.reflect.TypeToken

import okhttp3.Response

import rxhttp.wrapper.parse.AbstractParser

/**
 * Reads an RxHttp response as the FLResult<T> envelope, without unwrapping it (the callers use
 * handle() / handleResult()). T comes from the Class given, or from the type argument of an
 * anonymous subclass: `object : ResponseParser<Foo>() {}`.
 */
open class ResponseParser<T> : AbstractParser<FLResult<T>> {

    protected constructor() : super()

    constructor(type: Class<T>) : super(type)

    override fun onParse(response: Response): FLResult<T> =
        convert(response, TypeToken.getParameterized(FLResult::class.java, mType).type)
}
