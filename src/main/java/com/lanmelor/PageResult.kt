/*
 * Builds a paging result from a JSON object. Each element of one array is parsed into ProductInfo2
 * records, and four integer fields are read with zero as their default.
 */
package com.lanmelor

import org.json.JSONArray
import org.json.JSONObject

data class PageResult(
    val current: Int = 0,
    val size: Int = 0,
    val total: Int = 0,
    val pages: Int = 0,
    val records: List<ProductInfo2> = emptyList()
) {
    companion object {
        fun fromJson(json: JSONObject?): PageResult? {
            // A null input gives null, not an empty page.
            json ?: return null
            val records = json.optJSONArray(StringPool.decode(""))?.let {
                mutableListOf<ProductInfo2>().apply {
                    if (it.length() > 0) {
                        for (i in 0 until it.length()) {
                            // Entries that are not objects, or that ProductInfo2.fromJson turns
                            // into null, are skipped, so a three-element array may give fewer than
                            // three records.
                            ProductInfo2.fromJson(it.optJSONObject(i))?.let { resume ->
                                add(resume)
                            }
                        }
                    }
                }
            } ?: mutableListOf()
            // The values are passed by position: current, size, total, pages.
            return PageResult(
                json.optInt(StringPool.decode(""), 0),
                json.optInt(StringPool.decode(""), 0),
                json.optInt(StringPool.decode(""), 0),
                json.optInt(StringPool.decode(""), 0),
                records
            )
        }
    }
}
