/*
 * Compound view for a single search-history entry. It inflates its layout into itself, shows the
 * keyword, and displays a delete icon only while edit mode is on.
 */
package com.daltatix.yhyyb.home.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.ItemSearchHistoryBinding

class ItemSearchHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ItemSearchHistoryBinding

    init {
        // Inflating with this as root attaches the children to this ConstraintLayout, which is why
        // bind(this) can find them.
        LayoutInflater.from(context).inflate(R.layout.item_search_history, this)
        binding = ItemSearchHistoryBinding.bind(this)
    }

    /**
     * The getter reads the TextView, so the backing field only mirrors what was last set.
     */
    var text: String = ""
        get() = binding.tvHistory.text.toString()
        set(value) {
            binding.tvHistory.text = value
            field = value
        }
    private var _editMode = false
    /**
     * Edit mode only toggles the delete icon; GONE also frees its space.
     */
    fun switchEditMode(isEdit: Boolean) {
        _editMode = isEdit
        binding.ivDelete.visibility = if (isEdit) VISIBLE else GONE
    }

    fun getEditMode(): Boolean {
        return _editMode
    }
}
