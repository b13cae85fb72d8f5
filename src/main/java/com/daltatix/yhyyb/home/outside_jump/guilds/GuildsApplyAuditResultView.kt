/*
 * Shows guild application audit results as an overlay in a FrameLayout: a list of guilds, each
 * marked passed or not, plus one action button. show() fills a RecyclerView, picks the layout and
 * button behaviour from whether any entry has pass == 1, sizes the list to its content up to a
 * cap, and attaches itself. The button reports through ResultCallback, onConfirm when at least one
 * guild passed and onRetry otherwise, and then removes the overlay.
 */
package com.daltatix.yhyyb.home.outside_jump.guilds

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmelor.GuildAccess
import com.lanmelor.StringPool
import com.lanmelor.UiUtils
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogGuildsApplyAuditResultBinding
import com.daltatix.yhyyb.databinding.ItemGuildsApplyAuditResultBinding

// 外部图标跳转,公会申请首页提示弹窗
class GuildsApplyAuditResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = DialogGuildsApplyAuditResultBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Set this before the user taps the button; if it is null the tap only dismisses.
     */
    var callback: ResultCallback? = null

    fun show(container: FrameLayout, resultList: MutableList<GuildAccess>) {

        val adapter = GuildsApplyAuditListAdapter()
        binding.rvList.adapter = adapter
        binding.rvList.layoutManager = LinearLayoutManager(context)

        // The adapter takes the caller's list instance, so later changes to that list affect what
        // the adapter holds.
        adapter.setNewInstance(resultList)

        // A single passed entry is enough to choose the success layout, even when the other
        // entries failed.
        val any = resultList.find { it.pass == 1 }
        if (any != null) {
            binding.iv1.visibility = View.VISIBLE
            binding.v2.visibility = View.VISIBLE

            (binding.tvTitle.layoutParams as? LayoutParams)?.let {
                it.topMargin = UiUtils.getPixelSize(context, R.dimen.wan_dp_59)
                binding.tvTitle.layoutParams = it
            }

            binding.tvGo.text = StringPool.decode("")
            ClickUtils.applySingleDebouncing(binding.tvGo) {
                callback?.onConfirm()
                dismiss()
            }
        } else {
            binding.iv1.visibility = View.GONE
            binding.v2.visibility = View.GONE

            (binding.tvTitle.layoutParams as? LayoutParams)?.let {
                it.topMargin = UiUtils.getPixelSize(context, R.dimen.wan_dp_24)
                binding.tvTitle.layoutParams = it
            }

            binding.tvGo.text = StringPool.decode("")
            ClickUtils.applySingleDebouncing(binding.tvGo) {
                callback?.onRetry()
                dismiss()
            }
        }

        // The list shows all rows up to a cap: with 37dp rows, 4 results give 148dp, while 5 would
        // give 185dp and are clamped to 164dp, so the list scrolls; an empty list gets height 0.
        val itemHeight = UiUtils.getPixelSize(context, R.dimen.wan_dp_37)
        val maxHeight = UiUtils.getPixelSize(context, R.dimen.wan_dp_164)
        val calHeight = itemHeight * resultList.size
        val height = if (calHeight <= maxHeight) {
            calHeight
        } else {
            maxHeight
        }

        (binding.rvList.layoutParams as? LayoutParams)?.let {
            it.height = height
            binding.rvList.layoutParams = it
        }

        ClickUtils.applySingleDebouncing(binding.ivClose) {
            dismiss()
        }
        binding.root.setOnClickListener {
            //隐藏点击
        }
        // addView throws if this view already has a parent, so each instance is shown once.
        container.addView(this)
    }

    fun dismiss() {
        this.visibility = View.GONE
        val parent = parent
        if (parent != null && parent is ViewGroup) {
            parent.removeView(this)
        }
    }


    /**
     * Binds each GuildAccess row, treating pass == 1 as passed and any other value as not passed.
     */
    class GuildsApplyAuditListAdapter :
        BaseQuickAdapter<GuildAccess, BaseViewHolder>(R.layout.item_guilds_apply_audit_result) {
        override fun convert(holder: BaseViewHolder, item: GuildAccess) {
            // Binding to the recycled itemView resets every styled property in both branches, so
            // reused rows keep no stale colours.
            val binding = ItemGuildsApplyAuditResultBinding.bind(holder.itemView)
            binding.tvGuildsName.text = item.guildName
            if (item.pass == 1) {
                binding.vPoint.setBackgroundResource(R.drawable.bg_ffdb2f_c51)
                binding.tvStatus.text = StringPool.decode("")
                binding.tvStatus.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.root.setBackgroundResource(R.drawable.bg_1affdb2f_c6)
            } else {
                binding.vPoint.setBackgroundResource(R.drawable.bg_eeeeee_c51)
                binding.tvStatus.text = StringPool.decode("")
                binding.tvStatus.setTextColor(Color.parseColor(StringPool.decode("")))
                binding.root.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Only the button tap calls these; the close button dismisses without a callback.
     */
    interface ResultCallback {
        fun onConfirm()
        fun onRetry()
    }


}
