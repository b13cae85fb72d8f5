/*
 * Records one ad display by copying bid, session and source fields from an AdInfo and adding the
 * position, show tag and source type that the caller passes in.
 */
package com.lanmelor

data class AdShowRecord(
    val positionId: String,
    val showTag: String,
    val sourceId: String,
    val ecpm: Double,
    val sessionId: String,
    val adCodeId: String,
    val adSourceType: Int,
    val isSameResource: Boolean,
    val sourceType: String,
    ) {

    companion object {

        /**
         * A null isSameResource on the ad is stored as false, so the record's flag always has a
         * value.
         */
        fun create(ad: AdInfo, positionId: String, showTag: String, sourceType: String) =
            AdShowRecord(
                positionId,
                showTag,
                ad.sourceId,
                ad.ecpm,
                ad.sessionId,
                ad.adCodeId,
                ad.adSourceType,
                ad.isSameResource ?: false,
                sourceType
            )

    }
}
