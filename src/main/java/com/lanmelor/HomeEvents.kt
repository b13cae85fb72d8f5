package com.lanmelor

/** Home page bus events. */

/** Asks the home page to go to the game tab; [source] says who asked. */
class TrackTabEvent(@JvmField val source: String?)

/** Sent when the app comes back to the front (hot start). */
class HotStartEvent

/** Asks the home page to switch to the tab with [tabId]. */
class ExecSwitchTabEvent(@JvmField val tabId: String?)

/** Asks the current home page to refresh. */
class PageRefreshEvent

/** The game list must be refreshed the next time the home page resumes. */
class RefreshGameEvent

/** The recently played games changed. */
class RecentPlayRefreshEvent

/** The activity (campaign) configuration was updated. */
class ActivityConfigEvent
