/*
 * Parses a JSON object into a window flag, a rank and a list of UserInfo2 entries. A null object
 * gives null.
 */
package com.lanmelor

import org.json.JSONObject

data class RandomRankState(
  val showWindows: Boolean = false,
  val currentRank: Int = 0,
  val randomInfoList: List<UserInfo2> = emptyList(),
) {
  companion object {
    fun parse(json: JSONObject?): RandomRankState? {
      if (json == null) return null
      // optBoolean without a fallback gives false for a missing key.
      val showWindows = json.optBoolean(ObfuscatedStrings.decode(""))
      val currentRank = json.optInt(ObfuscatedStrings.decode(""), 0)
      val randomList = mutableListOf<UserInfo2>()
      val randomArrays = json.optJSONArray(ObfuscatedStrings.decode(""))
      if (randomArrays != null && randomArrays.length() > 0) {
        for (i in 0 until randomArrays.length()) {
          // Entries for which UserInfo2.fromJson returns null are dropped, so the list can be
          // shorter than the array.
          val item = UserInfo2.fromJson(randomArrays.optJSONObject(i))
          if (item != null) randomList.add(item)
        }
      }
      return RandomRankState(showWindows, currentRank, randomList)
    }
  }
}
