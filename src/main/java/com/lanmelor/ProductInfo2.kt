/*
 * Describes a product with its identifiers, name, category, icon and level-picture references and
 * two ratings. fromJson reads one JSON key per field. A missing key and an explicit JSON null both
 * give the same default the constructor uses. Two getters add fallbacks for an empty category and
 * an empty dynamic icon URL.
 */
package com.lanmelor

import org.json.JSONObject

/**
 * 产品信息
 */
data class ProductInfo2 (
    var prdId: String = "",                 // 产品ID
    var productName: String = "",           // 产品名称
    var appClassifyStr: String = "",        // 产品类别
    var iconPictureId: Int = -1,            // 产品icon图片id
    var iconPictureName: String = ObfuscatedStrings.decode(""),  // 产品icon图片名
    var iconUrl: String = "",               // 产品icon图片url
    val gameLevelPictureUrl: String = "",   // 关卡图url
    val gameLevelPictureId: Int = -1,       // 关卡图id
    val gameLevelPictureName: String = ObfuscatedStrings.decode(""),// 关卡图名
    val dynamicIconUrl: String = "",        // 动态icon图
    val star: Double = 0.0,                 // 评级
    val starScore: Double = 0.0,            // 评分
){
    fun getCategoryOrDefault(): String {
        if (appClassifyStr.isEmpty()) {
            return ObfuscatedStrings.decode("")
        }
        return appClassifyStr
    }

    fun getDynamicIconUrlOrDefault(): String {
        // Example: dynamicIconUrl empty and iconUrl set returns iconUrl; if both are empty the
        // result is empty.
        if (dynamicIconUrl.isEmpty()) {
            return iconUrl
        }
        return dynamicIconUrl
    }

    /**
     * Concatenates each label string and field value in constructor order, all twelve properties,
     * and ends with a closing parenthesis, replacing the data class default.
     */
    override fun toString(): String =
        ObfuscatedStrings.decode("") + prdId +
        ObfuscatedStrings.decode("") + productName +
        ObfuscatedStrings.decode("") + appClassifyStr +
        ObfuscatedStrings.decode("") + iconPictureId +
        ObfuscatedStrings.decode("") + iconPictureName +
        ObfuscatedStrings.decode("") + iconUrl +
        ObfuscatedStrings.decode("") + gameLevelPictureUrl +
        ObfuscatedStrings.decode("") + gameLevelPictureId +
        ObfuscatedStrings.decode("") + gameLevelPictureName +
        ObfuscatedStrings.decode("") + dynamicIconUrl +
        ObfuscatedStrings.decode("") + star +
        ObfuscatedStrings.decode("") + starScore +
        ")"

    companion object {
        /**
         * Returns null only for a null object; a JSON object with none of the keys still yields an
         * instance with all defaults.
         */
        fun fromJson(jb: JSONObject?): ProductInfo2? {
            if (jb == null) {
                return null;
            }
            // isNull is true for a missing key and for JSON null, so both give an empty string
            // instead of the text "null" that optString returns for JSON null.
            var productId =
                if (jb.isNull(ObfuscatedStrings.decode(""))) "" else jb.optString(
                    ObfuscatedStrings.decode(""),
                    ""
                )
            var productName =
                if (jb.isNull(ObfuscatedStrings.decode("")))"" else jb.optString(
                    ObfuscatedStrings.decode(""),
                    ""
                )
            val category =
                if (jb.isNull(ObfuscatedStrings.decode(""))) "" else jb.optString(
                    ObfuscatedStrings.decode(""),
                    ""
                )
            // optInt falls back to -1 when the key is missing or its value cannot be turned into
            // an int, matching the constructor default.
            val iconPictureId = jb.optInt(ObfuscatedStrings.decode(""), -1)
            val iconPictureName = if (jb.isNull(ObfuscatedStrings.decode(""))) ObfuscatedStrings.decode("") else jb.optString(
                ObfuscatedStrings.decode(""),
                ObfuscatedStrings.decode("")
            )
            var iconUrl =
                if (jb.isNull(ObfuscatedStrings.decode(""))) "" else jb.optString(
                    ObfuscatedStrings.decode(""),
                    ""
                )
            var gameLevelPictureId = jb.optInt(ObfuscatedStrings.decode(""), -1)

            val gameLevelPictureName = if (jb.isNull(ObfuscatedStrings.decode(""))) ObfuscatedStrings.decode("") else jb.optString(
                ObfuscatedStrings.decode(""),
                ObfuscatedStrings.decode(""))

            var gameLevelPictureUrl =
                if (jb.isNull(ObfuscatedStrings.decode(""))) ""
                else jb.optString(ObfuscatedStrings.decode(""),"")

            var dynamicIconUrl = if (jb.isNull(ObfuscatedStrings.decode(""))) "" else jb.optString(
                ObfuscatedStrings.decode(""),
                ""
            )

            // Both ratings default to 0.0 when missing or not numeric.
            val star = jb.optDouble(ObfuscatedStrings.decode(""), 0.0);
            val score = jb.optDouble(ObfuscatedStrings.decode(""), 0.0);
            // Arguments are positional: gameLevelPictureUrl comes before gameLevelPictureId to
            // match constructor order, unlike the parse order above, so reordering either side
            // breaks the mapping.
            return ProductInfo2(productId, productName, category, iconPictureId, iconPictureName, iconUrl, gameLevelPictureUrl,
                gameLevelPictureId, gameLevelPictureName, dynamicIconUrl, star, score)
        }
    }
}
