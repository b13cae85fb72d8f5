/*
 * Passes adapter row events to GuildsRecommendView.callback, which is read at tap time, so nothing
 * is forwarded when it is null. Join taps also log an event that carries the guild's id and name,
 * and that event is sent even when no callback is set.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds

import com.lanmelor.CountedItem
import com.lanmelor.Logger
import com.lanmelor.StringPool

class RecommendAdapterCallback(
    private val view: GuildsRecommendView
) : GuildsRecommendView.GuildsRecommendListAdapter.AdapterCallback {
    override fun onItemClick(item: CountedItem) {
        view.callback?.onItemClick(item)
    }

    override fun onJoinClick(item: CountedItem) {
        view.callback?.onJoinClick(item)

        /**
         * 提交埋点
         */
        Logger.newEvent(StringPool.decode(""))
            .putString(StringPool.decode(""), StringPool.decode(""))
            .putString(StringPool.decode(""), StringPool.decode(""))
            .putLong(StringPool.decode(""), item.item.id)
            .putString(StringPool.decode(""), item.item.name)
            .send()
    }


}
