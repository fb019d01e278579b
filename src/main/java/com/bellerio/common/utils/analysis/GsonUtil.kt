/*
 * Wraps one shared, lazily built Gson with lenient parsing, no HTML escaping and a custom Boolean
 * adapter. Both conversions swallow any exception and return null, so callers must treat null as
 * failure.
 */
package com.bellerio.common.utils.analysis

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.jvm.JvmStatic

object GsonUtil {
    private val gsonLazy = lazy{GsonBuilder()
        .setLenient()
        .disableHtmlEscaping()
        .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
        .create()}

    /**
     * 得到 gson对象.
     */
    private val gson:Gson
      get() = gsonLazy.value


    @JvmStatic
    fun <T> fromJson(json: String, className: Class<T>): T? {
        try {
            return gson.fromJson(json, className)
        } catch (e: Exception) {
        }
        return null
    }

    @JvmStatic
    fun toJson(obj: Any): String? {
        try {
            return gson.toJson(obj)
        } catch (e: Exception) {
        }
        return null
    }
}
