/*
 * Turns a JSON object's array of typed entries into BaseHolder models in array order. Each entry's
 * integer type picks RedBagInfo, SignInData or SignInStatusResponse to parse that entry's nested
 * object. Entries whose parser returns null are dropped, and so are entries of any other type.
 */
package com.lanmelor

import org.json.JSONObject

class ItemListParser {

    companion object {
        fun parseItems(obj: JSONObject?): List<BaseHolder> {
            val result = mutableListOf<BaseHolder>()
            // A null object, or a missing or empty array, gives an empty list rather than null.
            if (obj == null) {
                return result
            }
            val array = obj.optJSONArray(StringPool.decode(""))
            if (array == null || array.length() <= 0) {
                return result
            }
            for (i in 0 until array.length()) {
                val detailObj = array.optJSONObject(i)
                // A null entry or a missing type becomes 0, which matches no branch, so that entry
                // is skipped. For types [1, 5, 2] the result holds at most two items.
                val type = detailObj?.optInt(StringPool.decode(""), 0) ?: 0

                when (type) {
                    1 -> {
                        val data = detailObj.optJSONObject(StringPool.decode(""))
                        val mode = RedBagInfo.parse(data)
                        if (mode != null) {
                            result.add(mode)
                        }
                    }
                    2 -> {
                        val data = detailObj.optJSONObject(StringPool.decode(""))
                        val mode = SignInData.fromJson(data)
                        if (mode != null) {
                            result.add(mode)
                        }
                    }
                    3 -> {
                        val data = detailObj.optJSONObject(StringPool.decode(""))
                        val mode = SignInStatusResponse.parse(data)
                        if (mode != null) {
                            result.add(mode)
                        }
                    }
                }
            }
            return result
        }
    }
}
