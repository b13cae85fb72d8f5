/*
 * Holds one ad placement's details as an immutable value, and its companion factory builds one by
 * reading source, price, session and code fields from an AdObject and pairing them with the
 * position and source-type labels the caller supplies.
 */
package com.lanmelor

data class AdInfo(
    val positionId: String,
    val gamePositionId: String,
    val sourceId: String,
    val ecpm: Double,
    val sessionId: String,
    val adCodeId: String,
    val adSourceType: Int,
    val isSameResource: Boolean,
    val sourceType: String
) {
    companion object {
        /**
         * The three String arguments are stored exactly as given, with no checks, while every
         * other field is read once from adObject.
         */
        fun fromAdData(
            adObject: AdObject,
            positionId: String,
            gamePositionId: String,
            sourceType: String
        ): AdInfo {
            val sourceId = adObject.getSourceId()
            val ecpm = adObject.getEcpm()
            val sessionId = adObject.getSessionId()
            val adCodeId = adObject.getAdCodeId()
            // Only the numeric type of the ad source is kept, not the source object itself.
            val adSourceType = adObject.getAdSource().type
            // A missing flag counts as not the same resource
            val isSameResource = adObject.isSameResource() ?: false

            return AdInfo(
                positionId = positionId,
                gamePositionId = gamePositionId,
                sourceId = sourceId,
                ecpm = ecpm,
                sessionId = sessionId,
                adCodeId = adCodeId,
                adSourceType = adSourceType,
                isSameResource = isSameResource,
                sourceType = sourceType
            )
        }
    }
}
