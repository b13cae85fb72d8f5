/*
 * Gives every requested type a tree adapter that reads through `GsonExcludeNullAdapter`, so nulls
 * are stripped before binding.
 */
package com.daltatix.yhyyb.utils

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.reflect.TypeToken

/**
 * 排除所有 null
 */
class GsonExcludeNullFactory(originGson: Gson) : TypeAdapterFactory {
    private val gson: Gson = originGson
    private val adapter = GsonExcludeNullAdapter(originGson)
    override fun <T> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
        // The factory is built for the requested type itself, so it always matches, and it binds
        // with the constructor's Gson instead of the `create` argument.
        val treeTypeAdapter = TreeTypeAdapter.newFactoryWithMatchRawType(type, adapter).create<T>(this@GsonExcludeNullFactory.gson, type)
        return treeTypeAdapter
    }
}
