/*
 * Shows an AdTipsView at most once per activity for the latest tips source. showWithSource stores
 * a timestamped source and tries the top activity right away, while showTipsIfNeeded retries for a
 * given activity. Views stay mapped by activity until removeTips drops them, and after clearSource
 * no new views appear.
 */
package com.lanmelor

import android.app.Activity
import androidx.collection.ArrayMap
import com.biz.base.utils.AdTipsView
import com.blankj.utilcode.util.ActivityUtils

object AdTipsManager {

    private val tipsByActivity: MutableMap<Activity, AdTipsView> = ArrayMap()
    var activityFilter: ((Activity) -> Boolean)? = null
    private var pendingSource: TipsSource? = null

    private fun showTips(activity: Activity) {
        val source = pendingSource ?: return
        val filter = activityFilter
        // A filter that returns true excludes the activity.
        if (filter != null && filter(activity)) return
        if (tipsByActivity[activity] != null) return
        val tips = AdTipsView(activity)
        tips.showAdInfo(activity, source)
        tipsByActivity[activity] = tips
    }

    fun clearSource() {
        pendingSource = null
    }

    fun removeTips(activity: Activity?) {
        if (activity == null) return
        // Removing the entry allows a later call to build a fresh view for the same activity.
        tipsByActivity.remove(activity)
    }

    fun showTipsIfNeeded(activity: Activity?) {
        if (activity == null) return
        showTips(activity)
    }

    fun showWithSource(sourceId: String) {
        this.pendingSource = TipsSource.create(sourceId)
        val currentActivity = ActivityUtils.getTopActivity() ?: return
        showTips(currentActivity)
    }

    data class TipsSource(
        val sourceId: String,
        val showedTime: Long
    ) {

        companion object Factory {
            fun create(sourceId: String): TipsSource {
                return TipsSource(sourceId, System.currentTimeMillis())
            }
        }
    }
}
