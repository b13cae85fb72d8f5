/*
 * Shows a web game full screen. The navigation bar is hidden on create and again each time the
 * window regains focus, a top spacer is sized to half the status bar height, and a
 * GameWebFragmentImp receives the url extra in its arguments. The action bar becomes visible, with
 * a title and a back button that finishes the activity, only when a title extra is present.
 */
package com.daltatix.yhyyb.game.bussiness.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.BarUtils
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.fragment.GameWebFragment
import com.daltatix.yhyyb.game.bussiness.fragment.GameWebFragmentImp
import com.daltatix.yhyyb.game.bussiness.widget.CommonActionBar

class GameWebActivity : AppCompatActivity() {

    private lateinit var mActionBar: CommonActionBar
    private lateinit var mTopSpace: View
    private lateinit var mGameFragment: GameWebFragment

    private fun hideVirtualButton() {
        // Failures from BarUtils are printed and ignored so the activity still opens.
        try {
            BarUtils.setNavBarVisibility(this, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        mActionBar = findViewById(R.id.action_bar)
        mTopSpace = findViewById(R.id.top_space)
        // For example, a 49 px status bar gives a 24 px spacer, since integer division rounds
        // down.
        mTopSpace.layoutParams.height = BarUtils.getStatusBarHeight() / 2
        val title = intent.getStringExtra(ObfuscatedStrings.decode(""))
        if (null != title) {
            mActionBar.visibility = View.VISIBLE
            mActionBar.setTitle(title)
            mActionBar.setBackClickListener {
                finish()
            }
        }
        // The url may be null; it goes into the bundle unchanged.
        val url = intent.getStringExtra(ObfuscatedStrings.decode(""))
        mGameFragment = GameWebFragmentImp()
        val bundle = Bundle()
        bundle.putString(ObfuscatedStrings.decode(""), url)
        mGameFragment.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, mGameFragment).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideVirtualButton()
        setContentView(R.layout.wan_game_business_activity_game_web)
        initView()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hiding again on regained focus covers cases where the bar became visible while the
        // window was unfocused.
        if (hasFocus) {
            hideVirtualButton()
        }
    }
}
