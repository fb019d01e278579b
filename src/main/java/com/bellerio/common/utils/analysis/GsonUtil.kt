package com.bellerio.common.utils.analysis

import e.g.c.e_2
import e.g.c.f_2
import e.i.c.i.c.a
import kotlin.jvm.JvmStatic

object GsonUtil {
    private val gsonLazy = lazy{f_2()
        .v()
        .e()
        .k(Boolean::class.java, a())
        .d()}

    /**
     * 得到 gson对象.
     */
    private val gson:e_2
      get() = gsonLazy.value


    @JvmStatic
    fun <T> fromJson(json: String, className: Class<T>): T? {
        // Any exception is swallowed; null is the only sign that parsing failed.
        try {
            return gson.n(json, className)
        } catch (e: Exception) {
        }
        return null
    }

    @JvmStatic
    fun toJson(obj: Any): String? {
        // Serialization errors also return null instead of throwing.
        try {
            return gson.z(obj)
        } catch (e: Exception) {
        }
        return null
    }
}
