/*
 * Describes a shortcut; after construction only the name and the reward text can be changed.
 */
package com.lanmelor

data class ShortcutInfo2(val iconUrl: String = "",
                         var name: String = ObfuscatedStrings.decode(""),
                         val gameId: String = "", var nextTaskReward4Shortcut: String = "")
