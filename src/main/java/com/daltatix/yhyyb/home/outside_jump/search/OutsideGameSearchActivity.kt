/*
 * Runs the search page, which holds a recommend fragment and a result fragment in one container
 * and shows one at a time. Which one is visible follows gameSearchPageSwitchLiveData from the
 * shared view model: 1 is the recommend page and 2 is the result page. The last value is kept in
 * currentType so that back presses know which page is open. A search takes the trimmed input, or
 * the keyword passed through start when the input is empty, and sends it to refreshSearch.
 * Clearing the text box always asks the view model for page 1.
 */
package com.daltatix.yhyyb.home.outside_jump.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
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
import com.lanmelor.AnalyticsEvents
import com.lanmelor.StringPool
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.PageGameSearchBinding

class OutsideGameSearchActivity : AbstractActivity<PageGameSearchBinding>() {
    companion object {
        /**
         * Puts the keyword in an extra and launches the page with the given options bundle, which
         * may be null.
         */
        fun start(
            context: Context, keyword: String, options: Bundle?
        ) {
            val intent = Intent(context, OutsideGameSearchActivity::class.java).apply {
                putExtra(StringPool.decode(""), keyword)
            }
            context.startActivity(intent, options)
        }
    }

    /**
     * This is the keyword passed by start, or an empty string when none was given. It is shown as
     * the hint and used when the box is empty.
     */
    private val defaultSearch by lazy {
        intent.getStringExtra(StringPool.decode("")) ?: ""
    }
    /**
     * Holds 1 for the recommend page or 2 for the result page. Only the page-switch observer
     * updates it.
     */
    private var currentType = 1
    private val recommendFragment by lazy { OutsideGameSearchRecommendFragment() }
    private val resultFragment by lazy { OutsideGameSearchResultFragment() }
    private val searchViewModel by lazy {
        ViewModelProvider(this).get(OutsideGameSearchViewModel::class.java)
    }

    /**
     * On the result page, back clears the box and shows the recommend page instead of closing.
     * Clearing the text also fires the text watcher, which calls pageSwitch(1).
     */
    private fun goBack() {
        if (currentType == 2) {
            setKeyword("")
            FragmentUtils.showHide(recommendFragment, resultFragment)
        } else {
            finish()
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lands outside its
     * on-screen box. Example: for a field at (100,200) that is 300 by 50, a touch at raw (150,260)
     * is below the bottom edge at 250, so the result is true. The checks are strict, so a touch
     * exactly on an edge also counts as outside.
     */
    private fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationOnScreen(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.rawX > left && event.rawX < right
                    && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    private fun search() {
        var keyword: String = binding.etSearch.text.toString().trim()
        // An empty box falls back to the passed keyword. If that is empty too, nothing is
        // searched.
        if (TextUtils.isEmpty(keyword)) {
            keyword = defaultSearch
        }
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        KeyboardUtils.hideSoftInput(this)
        searchViewModel.refreshSearch(keyword)
    }

    /**
     * On each finger-down, hides the keyboard when the touch falls outside the focused field. The
     * event is always passed on to super, so the views still get the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view == null) {
                return super.dispatchTouchEvent(ev)
            }
            if (isShouldHideKeyboard(view, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
            return super.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        // Both fragments go into the same container. The showHide call below then leaves only the
        // recommend fragment visible.
        FragmentUtils.add(
            supportFragmentManager,
            recommendFragment,
            R.id.flContainer
        )
        FragmentUtils.add(supportFragmentManager, resultFragment, R.id.flContainer)
        binding.ivBack.setOnClickListener {
            goBack()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val length = s?.length ?: 0
                if (length > 0) {
                    binding.ivSearchDelete.visibility = View.VISIBLE
                } else {
                    // An emptied box always goes back to the recommend page, whether the user
                    // deleted the text or the code cleared it.
                    searchViewModel.pageSwitch(1)
                    binding.ivSearchDelete.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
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
        // Repeated taps within the debounce window start only one search.
        ClickUtils.applySingleDebouncing(binding.tvSearch) {
            search()
        }
        searchViewModel.gameSearchPageSwitchLiveData.observe(this) {
            // Any value other than 1 or 2 leaves the fragments as they are but is still stored in
            // currentType.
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
        // Lets the shared view model write text into the search box.
        searchViewModel.updateSearchKeywordInputLiveData.observe(this) {
            setKeyword(it)
        }
        FragmentUtils.showHide(recommendFragment, resultFragment)
        if (defaultSearch.isNotEmpty()) {
            binding.etSearch.hint = defaultSearch
        }
    }

    /**
     * Moves the caret to the end of the new text. Setting the text also runs the text watcher.
     */
    private fun setKeyword(text: String) {
        binding.etSearch.setText(text)
        val length = binding.etSearch.text.length
        binding.etSearch.setSelection(length)
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        goBack()
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PageGameSearchBinding.inflate(inflater, container, false)




    /**
     * Sends an analytics event each time the page is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsEvents.EventBuilder(StringPool.decode(""))
            .putString(StringPool.decode(""),StringPool.decode("")).send()
    }
}
