/*
 * Turns a JSON object into a list of red bag entries and an integer receive status, filling
 * defaults for any absent field. The outer parser reads an array and hands each element to the
 * nested item parser. It keeps only the non-null results and returns null only when given a null
 * object.
 */
package com.lanmelor

import org.json.JSONObject

data class RedBagInfo(
    val redBagList: List<RedBagItem> = emptyList(),
    val todayReceiveStatus: Int = 0
) : BaseHolder(4) {

    data class RedBagItem(
        val amount: Double = 0.0,
        val day: Int = 0,
        val dayDesc: String = "",
        val status: Int = 0,
        val statusDesc: String = ""
    ) {
        companion object Parser {
            /**
             * Missing or mistyped keys fall back to zero or an empty string, so any non-null
             * object yields an item.
             */
            fun parse(jsonObject: JSONObject?): RedBagItem? {
                jsonObject ?: return null
                val amount = jsonObject.optDouble(StringPool.decode(""), 0.0)
                val day = jsonObject.optInt(StringPool.decode(""), 0)
                val dayDesc = jsonObject.optString(StringPool.decode(""), "")
                val status = jsonObject.optInt(StringPool.decode(""), 0)
                val statusDesc = jsonObject.optString(StringPool.decode(""), "")
                return RedBagItem(amount, day, dayDesc, status, statusDesc)
            }
        }
    }

    companion object Parser {
        fun parse(jsonObject: JSONObject?): RedBagInfo? {
            jsonObject ?: return null
            val jsonArray = jsonObject.optJSONArray(StringPool.decode(""))
            val redBagItemList = arrayListOf<RedBagItem>()
            // A missing or empty array leaves the list empty instead of failing.
            jsonArray?.takeIf {
                it.length() > 0
            }?.also { array ->
                val length = array.length()
                for (i in 0 until length) {
                    val jsonobj = array.optJSONObject(i)
                    // Elements that are not objects come back null and are skipped, so an array of
                    // three holding one number yields two items.
                    RedBagItem.parse(jsonobj)?.let {
                        redBagItemList.add(it)
                    }
                }
            }
            return RedBagInfo(redBagItemList, jsonObject.optInt(StringPool.decode(""), 0))
        }
    }
}
