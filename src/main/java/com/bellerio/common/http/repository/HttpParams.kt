/*
 * Builds an ordered map of form fields for Retrofit's @FieldMap.
 */
package com.bellerio.common.http.repository

/**
 * Request parameters; a null value is left out, as Retrofit refuses null map values.
 */
class HttpParams {
    val map: MutableMap<String, String> = LinkedHashMap()

    fun append(key: String, value: String?): HttpParams {
        // Appending the same key again overwrites the value; a null value keeps whatever the key
        // already held.
        if (value != null) map[key] = value
        return this
    }
}
