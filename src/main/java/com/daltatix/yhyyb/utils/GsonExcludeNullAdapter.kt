/*
 * Strips JSON nulls from a tree before Gson binds it. For object and array inputs, `deserialize`
 * walks the tree recursively and deletes null members and null array elements at every depth. It
 * then hands the pruned tree to the wrapped Gson for the requested type. Any other input goes to
 * Gson unchanged, and the input tree is modified in place rather than copied.
 */
package com.daltatix.yhyyb.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.util.LinkedList

/**
 * 排除所有 null
 */
class GsonExcludeNullAdapter(private val gson: Gson) : JsonDeserializer<Any> {

    private fun removeNullsFromArray(array: JsonArray) {
        val needRemoves = LinkedList<Int>()
        array.forEachIndexed { index, childElement ->
            when {
                childElement.isJsonNull -> needRemoves.addFirst(index) // 从后往前添加
                childElement.isJsonObject -> removeNullsFromObject(childElement.asJsonObject)
                childElement.isJsonArray -> removeNullsFromArray(childElement.asJsonArray)
            }
        }
        // The indices were queued front-first, so they are removed from highest to lowest; for [a,
        // null, b, null] the list holds 3 then 1, and removing 3 first keeps index 1 valid,
        // leaving [a, b].
        needRemoves.forEach { index ->
            array.remove(index)
        }
    }

    private fun removeNullsFromObject(jsonObject: JsonObject) {
        // Keys are collected here and removed after the loop, because removing entries from the
        // `keySet` while iterating over it would break the iteration.
        val needRemoves = ArrayList<String>()
        val keys = jsonObject.keySet()

        for (key in keys) {
            val childElement = jsonObject.get(key)
            when {
                childElement.isJsonNull -> needRemoves.add(key)
                childElement.isJsonObject -> removeNullsFromObject(childElement.asJsonObject)
                childElement.isJsonArray -> removeNullsFromArray(childElement.asJsonArray)
            }
        }

        for (key in needRemoves) {
            jsonObject.remove(key)
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any {
        return if (json?.isJsonObject == true) {
            val jsonObject = json.asJsonObject
            removeNullsFromObject(jsonObject)
            val any = gson.fromJson<Any>(jsonObject, typeOfT)
            any
        } else if (json?.isJsonArray == true) {
            val jsonArray = json.asJsonArray
            removeNullsFromArray(jsonArray)
            val any = gson.fromJson<Any>(jsonArray, typeOfT)
            any
        } else {
            gson.fromJson<Any>(json, typeOfT)
        }
    }
}
