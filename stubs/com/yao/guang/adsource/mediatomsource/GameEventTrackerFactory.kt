// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** One GameEventTracker per host page, made on first use. */
object GameEventTrackerFactory {
    private val trackers = HashMap<String, GameEventTracker>()

    @Synchronized
    fun get(host: String): GameEventTracker? = trackers.getOrPut(host) { GameEventTracker(host) }
}
