/*
 * Search screen that stacks a recommendation fragment (page 1) and a result fragment (page 2) in
 * one container. The view model's page-switch LiveData shows one and hides the other, and it
 * records the page in currentType, which back navigation reads. The IME search action and the
 * debounced search button both run search(). search() falls back to the default keyword passed
 * through start(), which is also shown as the hint, then asks the view model to refresh. Emptying
 * the input returns to page 1. The view model can push keyword text back into the input. Touching
 * outside the focused EditText hides the keyboard.
 */
package com.daltatix.yhyyb.home.joint_search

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
import com.lanmelor.fi2
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.PageJointGameSearchBinding

class JointGameSearchActivity : AbstractActivity<PageJointGameSearchBinding>() {

    companion object {
        /**
         * The default keyword is stored under the same extra key that the defaultSearch property
         * reads back. options is handed straight to startActivity.
         */
        fun start(context: Context, defaultSearch: String, options: Bundle?) {
            val intent = Intent(context, JointGameSearchActivity::class.java).apply {
                putExtra(fi2.a(""), defaultSearch)
            }
            context.startActivity(intent, options)
        }
    }

    private val recommendFragment: JointGameSearchRecommendFragment by lazy {
        JointGameSearchRecommendFragment()
    }

    private val resultFragment: JointGameSearchResultFragment by lazy {
        JointGameSearchResultFragment()
    }

    private val searchViewModel: JointGameSearchViewModel by lazy {
        ViewModelProvider(this)[JointGameSearchViewModel::class.java]
    }

    /**
     * Holds the last page value from gameSearchPageSwitchLiveData: 1 for recommendations, 2 for
     * results. It starts at 1 to match the initial showHide in initView.
     */
    private var currentType: Int = 1

    private val defaultSearch by lazy {
        intent.getStringExtra(fi2.a("")) ?: ""
    }

    private fun goBack() {
        // On the result page, back clears the input instead of finishing. Setting empty text also
        // fires the watcher's empty branch, which calls pageSwitch(1).
        if (currentType == 2) {
            setKeyword("")
            FragmentUtils.showHide(recommendFragment, resultFragment)
        } else {
            finish()
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch's raw screen point lies
     * outside its on-screen rectangle. The comparisons are strict, so a touch exactly on an edge
     * counts as outside. Any other focused view returns false.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationOnScreen(l)
            val left: Int = l[0]
            val top: Int = l[1]
            val bottom: Int = top + v.getHeight()
            val right: Int = left + v.getWidth()
            // 保留点击EditText的事件
            return !(event.rawX > left && event.rawX < right
                    && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    private fun search() {
        var keyword = binding.etSearch.text.toString().trim()
        // An empty input falls back to the default keyword. If both are empty, search() returns
        // early and the keyboard stays open.
        if (keyword.isEmpty()) {
            keyword = defaultSearch
        }
        if (keyword.isEmpty()) {
            return
        }
        KeyboardUtils.hideSoftInput(this)
        searchViewModel.refreshSearch(keyword)
    }

    private fun setKeyword(keyword: String) {
        binding.etSearch.setText(keyword)
        // Moves the caret to the end after programmatic text, so further typing appends.
        binding.etSearch.setSelection(binding.etSearch.text.length)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked. Every event is still passed to super, so child views keep
        // receiving touches.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 隐藏键盘
            val view = currentFocus ?: return super.dispatchTouchEvent(ev)
            if (isShouldHideKeyboard(view, ev)) {
                KeyboardUtils.hideSoftInput(this@JointGameSearchActivity)
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        // Both fragments are added to the same container and later only shown or hidden, so each
        // keeps its state across switches.
        FragmentUtils.add(supportFragmentManager, recommendFragment, R.id.flContainer)
        FragmentUtils.add(supportFragmentManager, resultFragment, R.id.flContainer)
        binding.ivBack.setOnClickListener {
            goBack()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any change that leaves the text empty, including setKeyword(""), switches back
                // to page 1.
                if (s?.isNotEmpty() == true) {
                    binding.ivSearchDelete.visibility = View.VISIBLE
                } else {
                    searchViewModel.pageSwitch(1)
                    binding.ivSearchDelete.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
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
        // Debouncing keeps rapid repeated taps from starting several searches.
        ClickUtils.applySingleDebouncing(binding.tvSearch) {
            search()
        }
        searchViewModel.gameSearchPageSwitchLiveData.observe(this) {
            when (it) {
                1 -> {
                    FragmentUtils.showHide(recommendFragment, resultFragment)
                }

                2 -> {
                    FragmentUtils.showHide(resultFragment, recommendFragment)
                }
            }
            // Any emitted value is stored, but only 1 and 2 change which fragment is visible.
            currentType = it
        }
        searchViewModel.updateSearchKeywordInputLiveData.observe(this) {
            // Non-empty text pushed here fires the watcher, which shows the delete icon.
            setKeyword(it)
        }
        FragmentUtils.showHide(recommendFragment, resultFragment)
        if (defaultSearch.isNotEmpty()) {
            // The default keyword is only a hint and never real text, so search() reaches it
            // through the empty-input fallback.
            binding.etSearch.hint = defaultSearch
        }
    }

    override fun onBackPressed() {
        // super is not called, so back on the result page returns to recommendations instead of
        // closing the screen.
        goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): PageJointGameSearchBinding {
        return PageJointGameSearchBinding.inflate(inflater, container, false)
    }

    override fun initData() {
    }
}
