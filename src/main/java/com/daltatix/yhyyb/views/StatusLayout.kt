/*
 * Wraps content with an empty view and a loading view, which are inflated in init and added as the
 * first two children. Children declared in XML come after them, so the last child is treated as
 * the content. Each show method hides every child and then reveals one, and onFinishInflate shows
 * the content as the starting state.
 */
package com.daltatix.yhyyb.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.daltatix.yhyyb.R
import kotlin.jvm.JvmOverloads

class StatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {

    val emptyView: View
    val loadingView: View

    init {
        var emptyLayout = R.layout.layout_common_page_empty
        var loadingLayout = R.layout.layout_common_page_loading
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.StatusLayout).apply {
                // Indexes 0 and 1 of the StatusLayout styleable choose the layouts; unset values
                // fall back to the common empty and loading pages.
                emptyLayout =
                    getResourceId(0, R.layout.layout_common_page_empty)
                loadingLayout =
                    getResourceId(1, R.layout.layout_common_page_loading)
                recycle()
            }
        }
        // Inflated against this parent without attaching, then added with match-parent params that
        // fill the frame.
        emptyView = LayoutInflater.from(context).inflate(emptyLayout, this, false)
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        loadingView = LayoutInflater.from(context).inflate(loadingLayout, this, false)
        addView(loadingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showEmpty(message: String = "") {
        children.forEach {
            it.visibility = GONE
        }
        emptyView.visibility = VISIBLE
        // An empty message keeps the text from the layout, and the TextView step is skipped when
        // the layout lacks that id.
        if (message.isNotEmpty()) {
            emptyView.findViewById<TextView>(R.id.status_empty_message)?.apply {
                text = message
            }
        }
    }

    fun setEmptyBackgroundColor(color: Int) {
        emptyView.setBackgroundColor(color)
    }

    fun setEmptyRetryListener(clickListener: OnClickListener) {
        emptyView.findViewById<TextView>(R.id.status_empty_retry)?.apply {
            setOnClickListener(clickListener)
        }
    }

    fun showLoading() {
        children.forEach {
            it.visibility = GONE
        }
        loadingView.visibility = VISIBLE
    }

    fun setLoadingBackgroundColor(color: Int) {
        loadingView.setBackgroundColor(color)
    }

    fun showContent() {
        children.forEach {
            it.visibility = GONE
        }
        if (childCount > 0) {
            // With no XML content the last child is the loading view, so that is the one shown.
            getChildAt(childCount - 1).visibility = VISIBLE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        showContent()
    }
}
