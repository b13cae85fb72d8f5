/*
 * Hosts a guild search screen with two fragments stacked in one container: a recommend list and a
 * results list. It switches between them as the shared view model's page value changes between 1
 * and 2. A search from the keyboard action or the search button sends the trimmed keyword to the
 * view model. Clearing the field returns to the recommend page, and the view model can also push a
 * keyword into the field. Back on the results page clears the keyword and shows recommendations;
 * on any other page it closes the screen.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.biz.base.page.AbstractActivity
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.lanmelor.ObfuscatedStrings
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.PageGameSearchBinding

class OutsideGameGuildsSearchActivity : AbstractActivity<PageGameSearchBinding>() {
    companion object {
        /**
         * The bundle goes to startActivity as its options argument, not into the intent as extras.
         */
        fun start(context: Context, bundle: Bundle?) =
            context.startActivity(Intent(context, OutsideGameGuildsSearchActivity::class.java), bundle)
    }

    /**
     * ViewModelProvider(this) scopes the model to this activity, so it survives configuration
     * changes.
     */
    private val searchViewModel: OutsideGameGuildsSearchViewModel by lazy { ViewModelProvider(this).get(OutsideGameGuildsSearchViewModel::class.java) }

    private val recommendFragment: OutsideGameGuildsSearchRecommendFragment by lazy { OutsideGameGuildsSearchRecommendFragment() }
    private val resultFragment: OutsideGameGuildsSearchResultFragment by lazy { OutsideGameGuildsSearchResultFragment() }

    /**
     * Holds the last page value received from gameSearchPageSwitchLiveData, where 1 means
     * recommend and 2 means results; goBack reads it.
     */
    private var currentType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): PageGameSearchBinding {
        return PageGameSearchBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Both fragments are added once to the same container, and later switches only show and
        // hide them instead of replacing them.
        FragmentUtils.add(supportFragmentManager, recommendFragment, R.id.flContainer)
        FragmentUtils.add(supportFragmentManager, resultFragment, R.id.flContainer)
        binding.etSearch.hint = ObfuscatedStrings.decode("")

        binding.ivBack.setOnClickListener {
            goBack()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // When the field becomes empty, whether by typing or through setKeyword(""), the
                // screen always returns to the recommend page.
                if ((s?.length ?: 0) > 0) {
                    binding.ivSearchDelete.visibility = View.VISIBLE
                } else {
                    searchViewModel.pageSwitch(1)
                    binding.ivSearchDelete.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Only the IME search action is consumed; every other action falls through to default
        // handling.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.ivSearchDelete.setOnClickListener {
            setKeyword("")
            searchViewModel.pageSwitch(1)
        }

        ClickUtils.applySingleDebouncing(binding.tvSearch) {
            search()
        }

        // showHide shows the first fragment and hides the second. A value other than 1 or 2
        // changes no fragment but still updates currentType.
        searchViewModel.gameSearchPageSwitchLiveData.observe(this) {
            when (it) {
                1 -> {
                    FragmentUtils.showHide(recommendFragment, resultFragment)
                }

                2 -> {
                    FragmentUtils.showHide(resultFragment, recommendFragment)
                }
            }
            currentType = it
        }
        // Lets the view model fill the search field, with the cursor placed at the end.
        searchViewModel.updateSearchKeywordInputLiveData.observe(this) {
            setKeyword(it)
        }
        // Starts on the recommend page before any page value arrives.
        FragmentUtils.showHide(recommendFragment, resultFragment)
    }

    override fun initData() {
    }

    private fun search() {
        val keyword = binding.etSearch.text.toString().trim()
        // Blank or whitespace-only input does nothing, so the keyboard stays open.
        if (keyword.isEmpty()) return
        KeyboardUtils.hideSoftInput(this)
        searchViewModel.refreshSearch(keyword)
    }

    override fun onBackPressed() {
        goBack()
    }

    private fun goBack() {
        // Clearing the keyword also fires the TextWatcher's empty branch, which calls
        // pageSwitch(1); the showHide here shows recommendations right away.
        if (currentType == 2) {
            setKeyword("")
            FragmentUtils.showHide(recommendFragment, resultFragment)
        } else {
            finish()
        }
    }

    private fun setKeyword(text: String) {
        binding.etSearch.setText(text)
        // Moves the cursor after the new text.
        binding.etSearch.setSelection(binding.etSearch.text.length)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // With no focused view there is nothing to compare the touch against. In every branch
            // the event still reaches super, so hiding the keyboard never swallows the touch.
            val view = currentFocus ?: return super.dispatchTouchEvent(ev)
            if (isShouldHideKeyboard(view, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
            return super.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 通过焦点区域触摸判断是否隐藏键盘
     */
    private fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // on-screen bounds. For example, an EditText at left 40 with width 600 spans x 40 to 640,
        // so a touch at rawX 700 hides the keyboard. Because the comparisons are strict, a touch
        // exactly on an edge counts as outside.
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationOnScreen(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.rawX > left && event.rawX < right
                    && event.rawY > top && event.rawY < bottom)
        }
        return false
    }
}
