/*
 * Gson adapter that reads a Boolean from a JSON boolean, number or string, and writes standard
 * booleans or null.
 */
package com.github.kr328.clash.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

// 宽松的 Boolean TypeAdapter：兼容 0/1/true/'1' 等多种表现形式，避免后端返回整数布尔时反序列化崩溃。
object LenientBooleanAdapter : TypeAdapter<Boolean?>() {
    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(input: JsonReader): Boolean? = when (input.peek()) {
        JsonToken.NULL -> {
            input.nextNull()
            null
        }
        JsonToken.BOOLEAN -> input.nextBoolean()
        // 0 gives false and any other integer gives true, e.g. 2 gives true. Gson's nextInt throws
        // on values like 1.5 that are not integers.
        JsonToken.NUMBER -> input.nextInt() != 0
        JsonToken.STRING -> {
            val s = input.nextString()
            // Only "1" or "true" in any letter case give true, so "0" or "yes" give false.
            s == "1" || s.equals("true", true)
        }
        else -> {
            // 其他类型（对象/数组等）跳过并返回 null
            input.skipValue()
            null
        }
    }
}
