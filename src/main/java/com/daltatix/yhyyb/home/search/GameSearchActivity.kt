/*
 * Runs the game search screen: a text field and a back button sit above one container that holds a
 * recommendation fragment and a result fragment, and only one of the two is shown at a time. Which
 * fragment shows follows the values 1 and 2 that the view model's page-switch LiveData emits. Each
 * value is also copied into currentType, which back handling reads. The IME search key and the
 * search button both go through search(), and the view model can push a keyword back into the
 * field. A touch outside the focused EditText hides the soft keyboard.
 */
package com.daltatix.yhyyb.home.search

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
import com.lanmelor.AnalyticsEvents
import com.lanmelor.StringPool
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.PageGameSearchBinding

class GameSearchActivity : AbstractActivity<PageGameSearchBinding>() {

    // 1-推荐 2-搜索结果
    private var currentType = 1

    /**
     * Built with this activity as the owner, so every access returns the same instance, and it
     * survives configuration changes.
     */
    private val searchViewModel: GameSearchViewModel by lazy { ViewModelProvider(this)[GameSearchViewModel::class.java] }

    private val recommendFragment: GameSearchRecommendFragment by lazy { GameSearchRecommendFragment() }
    private val resultFragment: GameSearchResultFragment by lazy { GameSearchResultFragment() }

    companion object {
        /**
         * The bundle is passed as the start options of startActivity, not as intent extras.
         */
        fun launch(context: Context, bundle: Bundle?) {
            val intent = Intent(context, GameSearchActivity::class.java)
            context.startActivity(intent, bundle)
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): PageGameSearchBinding {
        return PageGameSearchBinding.inflate(inflater, parent, false)
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsEvents.EventBuilder(StringPool.decode(""))
            .putString(StringPool.decode(""), StringPool.decode(""))
            .putString(StringPool.decode(""), StringPool.decode("")).send()
    }

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        // 添加Fragment
        FragmentUtils.add(supportFragmentManager, recommendFragment, R.id.flContainer)
        // Both fragments share one container. The showHide call at the end of initView decides
        // which one is visible first.
        FragmentUtils.add(supportFragmentManager, resultFragment, R.id.flContainer)

        // 返回键
        binding.ivBack.setOnClickListener {
            goBack()
        }
        // 输入框输入监听
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null or empty text hides the clear icon and asks for page 1. This also runs
                // when setKeyword("") clears the field.
                if ((s?.length ?: 0) > 0) {
                    binding.ivSearchDelete.visibility = View.VISIBLE
                } else {
                    // 搜索内容删除 切回到搜索推荐
                    searchViewModel.pageSwitch(1)
                    binding.ivSearchDelete.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // 搜索按键监听
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // Returning true consumes the search action. Any other action returns false and is
                // left to the default handling.
                EditorInfo.IME_ACTION_SEARCH -> {
                    search()
                    true
                }

                else -> false
            }
        }
        // 删除内容icon监听
        binding.ivSearchDelete.setOnClickListener {
            setKeyword("")
            searchViewModel.pageSwitch(1)
        }
        // 搜索点击
        ClickUtils.applySingleDebouncing(binding.tvSearch) {
            // Debounced, so a quick second tap does not start a second search.
            search()
        }

        // 页面状态监听
        searchViewModel.gameSearchPageSwitchLiveData.observe(this) {
            // A value other than 1 or 2 switches no fragment but is still stored in currentType.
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

        // 输入框关键词
        searchViewModel.updateSearchKeywordInputLiveData.observe(this) {
            setKeyword(it)
        }

        // 默认推荐 初始化
        FragmentUtils.showHide(recommendFragment, resultFragment)
    }

    /**
     * 后退
     */
    private fun goBack() {
        // On the results page, back clears the field and shows recommendations instead of
        // finishing. Clearing the field also fires the text watcher, which asks the view model for
        // page 1.
        if (currentType == 2) {
            // 结果页返回推荐页面
            setKeyword("")
            FragmentUtils.showHide(recommendFragment, resultFragment)
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        goBack()
    }

    /**
     * 通过即将关闭输入法的view获取事件点 判断事件响应区域是否为EditText,不是则屏蔽 输入法保留open状态
     * 就是通过获取点击view的边界判断事件落点是否在点击的view的边界内即可
     */
    private fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        // Takes the view's screen bounds and checks the raw touch point against them. For example,
        // a field at (100, 200) that is 300×80 spans x 100–400 and y 200–280. A touch at (150,
        // 250) is inside, so the method returns false and the keyboard stays open.
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationOnScreen(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        // If focus is not on an EditText, the keyboard is never hidden by this check.
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.run {
                // Only ACTION_DOWN with a focused view reaches this point. The event is always
                // passed on to super, whether or not the keyboard is hidden.
                if (!isShouldHideKeyboard(currentFocus!!, ev)) {
                    return super.dispatchTouchEvent(ev)
                }
                KeyboardUtils.hideSoftInput(this@GameSearchActivity)
                return super.dispatchTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun search() {
        val keyword = binding.etSearch.text.toString()
        // Only an empty string is skipped. Whitespace-only input is still sent.
        if (keyword.isEmpty()) {
            return
        }

        KeyboardUtils.hideSoftInput(this)
        searchViewModel.refreshSearch(keyword, StringPool.decode(""))
    }

    private fun setKeyword(keyword: String) {
        binding.etSearch.setText(keyword)
        // Moves the cursor to the end of the new text.
        binding.etSearch.setSelection(binding.etSearch.text.length)
    }
}
