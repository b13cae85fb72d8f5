/*
 * Hosts a GameBusinessFragment inside GameContainerActivity, built from intent extras. start packs
 * type, app id and name into an intent. onCreate inflates the layout, and requestGame reads those
 * extras back, builds the fragment with a matching argument bundle and swaps it into the fragment
 * container. onOpenOtherGame rewrites the id and name extras on the current intent and repeats
 * that path, so a second game reuses this activity.
 */
package com.daltatix.yhyyb.game.bussiness.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lanmelor.GameLogger
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.container.GameContainerActivity
import com.daltatix.yhyyb.game.bussiness.container.GameContainerFragment
import com.daltatix.yhyyb.game.bussiness.fragment.GameBusinessFragment

class GameBusinessActivity : GameContainerActivity() {

    /**
     * Null before the first successful build; if the mode extra matches neither accepted value, it
     * keeps its earlier value and requestGame commits that one again.
     */
    private var gameBusinessFragment: GameBusinessFragment? = null

    private fun initialGame() {
        val rawMode = intent.getStringExtra(ObfuscatedStrings.decode(""))
        // An absent extra is turned into an empty string so the when never sees null; unmatched
        // values fall to the empty branch.
        val mode = if (rawMode == null) "" else rawMode
        when (mode) {
            ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") -> initialNormalGame()
            else -> {}
        }
    }

    private fun initialNormalGame() {
        val rawAppId = intent.getStringExtra(ObfuscatedStrings.decode(""))
        val gameAppId = if (rawAppId == null) "" else rawAppId
        val rawAppName = intent.getStringExtra(ObfuscatedStrings.decode(""))
        val gameAppName = if (rawAppName == null) "" else rawAppName
        val rawType = intent.getStringExtra(ObfuscatedStrings.decode(""))
        // A missing id or name defaults to an empty string, but a missing type falls back to a
        // fixed default, which is also stored on the base class field type.
        val gameType = if (rawType == null) ObfuscatedStrings.decode("") else rawType
        this.type = gameType
        val fragment = GameBusinessFragment()
        val bundle = Bundle()
        bundle.putString(ObfuscatedStrings.decode(""), gameType)
        bundle.putString(ObfuscatedStrings.decode(""), gameAppId)
        bundle.putString(ObfuscatedStrings.decode(""), gameAppName)
        fragment.arguments = bundle
        gameBusinessFragment = fragment
    }

    private fun requestGame() {
        initialGame()
        val fragment = gameBusinessFragment
        if (fragment != null) {
            // commitAllowingStateLoss lets the swap run even after state has been saved, though
            // the transaction may then be lost on restore.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy; being in the companion, it is shared by every
         * instance.
         */
        var isCreate = false

        fun start(context: Context, type: String, url: String, gameName: String) {
            val intent = Intent(context, GameBusinessActivity::class.java)
            intent.putExtra(ObfuscatedStrings.decode(""), type)
            intent.putExtra(ObfuscatedStrings.decode(""), url)
            intent.putExtra(ObfuscatedStrings.decode(""), gameName)
            // NEW_TASK lets callers pass a non-activity context, such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreate = true
        setContentView(R.layout.wan_game_business_activity_game_business)
        requestGame()
    }

    override fun getGameFragment(): GameContainerFragment? = gameBusinessFragment
    override fun onDestroy() {
        super.onDestroy()
        isCreate = false
    }

    /**
     * Mutates this activity's own intent so initialNormalGame reads the new id and name, while the
     * mode and type extras stay as first launched.
     */
    override fun onOpenOtherGame(gameAppId: String, gameAppName: String) {
        intent.putExtra(ObfuscatedStrings.decode(""), gameAppId)
        intent.putExtra(ObfuscatedStrings.decode(""), gameAppName)
        requestGame()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only logs the new intent; it is neither stored nor used to reload the game.
        GameLogger.reportEvent(ObfuscatedStrings.decode("") + intent)
    }
}
