/*
 * Holds a user's union and open ids plus profile fields, with equality that looks inside the
 * array, and builds a JSON form. equals and hashCode both treat privilege by content, so two
 * instances built from separate but identical arrays are equal and hash alike, which keeps them
 * usable as set elements or map keys. toJson writes the two ids at the top level and nests every
 * other field under one child object.
 */
package com.lanmelor

import org.json.JSONArray
import org.json.JSONObject

data class WxUserInfo(
    val unionId: String,
    val openId: String,
    val nickName: String,
    val sex: Int,
    val iconUrl: String,
    val country: String,
    val province: String,
    val city: String,
    val language: String,
    val privilege: Array<String>) {

        // Compares the privilege array by content rather than by reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requiring the exact same runtime class keeps equality symmetric.
            if (javaClass != other?.javaClass) return false

            other as WxUserInfo

            if (unionId != other.unionId) return false
            if (openId != other.openId) return false
            if (nickName != other.nickName) return false
            if (sex != other.sex) return false
            if (iconUrl != other.iconUrl) return false
            if (country != other.country) return false
            if (province != other.province) return false
            if (city != other.city) return false
            if (language != other.language) return false
            if (!privilege.contentEquals(other.privilege)) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds in the same fields that equals checks, in the same order, multiplying by 31 at
            // each step.
            var result = unionId.hashCode()
            result = 31 * result + openId.hashCode()
            result = 31 * result + nickName.hashCode()
            result = 31 * result + sex.hashCode()
            result = 31 * result + iconUrl.hashCode()
            result = 31 * result + country.hashCode()
            result = 31 * result + province.hashCode()
            result = 31 * result + city.hashCode()
            result = 31 * result + language.hashCode()
            // contentHashCode matches contentEquals in equals, so equal objects always produce
            // equal hash codes.
            result = 31 * result + privilege.contentHashCode()
            return result
        }

        fun toJson(): JSONObject {
            // Keys come from decoded constants; the profile object is filled first and attached to
            // the root only at the end.
            val rootObject = JSONObject()

            rootObject.put(ObfuscatedStrings.decode(""), unionId)
            rootObject.put(ObfuscatedStrings.decode(""), openId)

            val userInfoObject = JSONObject()
            userInfoObject.put(ObfuscatedStrings.decode(""), nickName)
            userInfoObject.put(ObfuscatedStrings.decode(""), sex)
            userInfoObject.put(ObfuscatedStrings.decode(""), iconUrl)
            userInfoObject.put(ObfuscatedStrings.decode(""), country)
            userInfoObject.put(ObfuscatedStrings.decode(""), province)
            userInfoObject.put(ObfuscatedStrings.decode(""), city)
            userInfoObject.put(ObfuscatedStrings.decode(""), language)
            // privilege is wrapped in a JSONArray so it is written as a JSON list.
            userInfoObject.put(
                    ObfuscatedStrings.decode(""),
                    JSONArray(privilege)
            )

            rootObject.put(ObfuscatedStrings.decode(""), userInfoObject)

            return rootObject
        }
    }
