package com.lanmelor

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixletia.lxquhe.R

class ItemViewProvider : ViewSlotProvider() {
	override fun firstView(holder: BaseViewHolder): View {
		return holder.getView(R.id.a21)
	}

	override fun secondView(holder: BaseViewHolder): View {
		return holder.getView(R.id.a22)
	}

	override fun thirdView(holder: BaseViewHolder): View {
		return holder.getView(R.id.a23)
	}

	override fun fourthView(holder: BaseViewHolder): View {
		return holder.getView(R.id.a24)
	}

	override fun createView(group: ViewGroup): View {
		return inflate(group, R.layout.fr)
	}
}
