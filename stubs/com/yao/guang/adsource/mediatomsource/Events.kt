// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
package com.yao.guang.adsource.mediatomsource

/** A game's cached data was deleted. */
data class GameDeletedEvent(val id: String, val name: String)

/** A game stage began syncing. */
data class SyncStageEvent(val id: String)

/** A task sync ended. */
class SyncTaskEndEvent

/** A reward video paid out. */
class VideoRewardEvent

/** Queued task: hands the stage event to its action when run. */
class StageEnterEvent(
    private val event: SyncStageEvent,
    private val action: (SyncStageEvent) -> Unit
) : Runnable {
    override fun run() = action(event)
}
