/*
 * Binds four view slots to the load-more child views found by id in the holder, in the order
 * loading, complete, end and fail, and builds the view by inflating layout fr into the given
 * group.
 */
package com.lanmelor

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixletia.lxquhe.R

class ItemViewProvider : ViewSlotProvider() {
	override fun firstView(holder: BaseViewHolder): View {
		return holder.getView(R.id.load_more_loading_view)
	}

	override fun secondView(holder: BaseViewHolder): View {
		return holder.getView(R.id.load_more_load_complete_view)
	}

	override fun thirdView(holder: BaseViewHolder): View {
		return holder.getView(R.id.load_more_load_end_view)
	}

	override fun fourthView(holder: BaseViewHolder): View {
		return holder.getView(R.id.load_more_load_fail_view)
	}

	/**
	 * The ids looked up by the four slot methods must exist in layout fr, or getView finds no
	 * view.
	 */
	override fun createView(group: ViewGroup): View {
		return inflate(group, R.layout.fr)
	}
}
