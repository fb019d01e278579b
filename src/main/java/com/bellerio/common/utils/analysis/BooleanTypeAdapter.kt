/*
 * A Gson deserializer that reads loosely typed booleans from JSON.
 */
package com.bellerio.common.utils.analysis

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a boolean sent as true/false, 1/0 or "1"/"true".
 */
class BooleanTypeAdapter : JsonDeserializer<Boolean> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Boolean {
        val value = json.asJsonPrimitive
        // Strings other than "1" or "true" in any case, such as "yes" or "0", give false; an
        // object or array is not a primitive and throws.
        return when {
            value.isBoolean -> value.asBoolean
            // 2 gives true; 0.5 truncates to 0 and gives false.
            value.isNumber -> value.asInt != 0
            else -> value.asString == "1" || value.asString.equals("true", true)
        }
    }
}
