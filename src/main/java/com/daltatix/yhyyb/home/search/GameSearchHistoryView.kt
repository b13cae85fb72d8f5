/*
 * Shows search-history keywords as chips in a flow layout and has an edit mode. In edit mode,
 * tapping a chip reports a delete instead of a click. _editMode holds the current mode:
 * refreshHistoryItem applies it to newly built chips, and switchEditMode pushes changes to the
 * existing chips. All user actions go to the nullable listener, so they are dropped while no
 * listener is set.
 */
package com.daltatix.yhyyb.home.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ClickUtils
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.LayoutGameSearchHistoryBinding

/**
 * 游戏搜索历史列表
 */
class GameSearchHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutGameSearchHistoryBinding
    private var _editMode = false
    var listener: HistoryListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_game_search_history, this)
        binding = LayoutGameSearchHistoryBinding.bind(this)

        // 编辑状态开关
        binding.ivSwitchEdit.setOnClickListener {
            switchEditMode(true)
        }
        // 编辑完成
        binding.tvEditFinish.setOnClickListener {
            switchEditMode(false)
        }
        // 删除全部
        binding.tvEditDeleteAll.setOnClickListener {
            listener?.onDeleteAll()
        }
    }

    /**
     * 刷新列表
     */
    fun refreshHistoryItem(keywords: List<String>) {
        // Each refresh rebuilds every chip, so the index reported later is the keyword's position
        // in this list.
        binding.flowLayout.removeAllViews()
        for ((index, keyword) in keywords.withIndex()) {
            val view = ItemSearchHistoryView(context)
            view.text = keyword
            // New chips start in the current mode, so chips added during edit mode show as
            // editable.
            view.switchEditMode(_editMode)
            ClickUtils.applySingleDebouncing(view) {
                // The chip's own mode at tap time decides between delete and click.
                if (view.getEditMode()) {
                    listener?.onItemDelete(index, keyword)
                } else {
                    listener?.onItemClick(index, keyword)
                }
            }
            binding.flowLayout.addView(view)
        }
    }

    /**
     * 编辑模式
     */
    fun switchEditMode(isEdit: Boolean) {
        _editMode = isEdit
        // The edit switch and the edit controls are shown opposite each other.
        binding.ivSwitchEdit.visibility = if (isEdit) View.GONE else View.VISIBLE
        binding.clEdit.visibility = if (isEdit) View.VISIBLE else View.GONE
        val childCount = binding.flowLayout.childCount
        // 切换Item编辑状态
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val view = binding.flowLayout.getChildAt(i)
                // Only ItemSearchHistoryView children are toggled. Any other child is left alone.
                if (view is ItemSearchHistoryView) {
                    view.switchEditMode(isEdit)
                }
            }
        }
    }

    interface HistoryListener {
        fun onItemClick(position: Int, keyword: String)
        fun onItemDelete(position: Int, keyword: String)
        fun onDeleteAll()
    }
}
