/*
 * Reads a JSON primitive as a Double: booleans become 1.0 or 0.0, numbers pass through, and
 * strings are trimmed and parsed.
 */
package com.github.kr328.clash.network

import com.google.gson.JsonElement

private fun JsonElement.looseNumberOrNull(): Double? {
    if (isJsonNull) return null
    // Arrays and objects yield null, as JSON null does above.
    if (!isJsonPrimitive) return null
    val primitive = asJsonPrimitive
    return when {
        primitive.isBoolean -> if (primitive.asBoolean) 1.0 else 0.0
        primitive.isNumber -> primitive.asDouble
        else -> primitive.asString.trim().toDoubleOrNull()
    }
}
