/*
 * Shows a full-screen popup that lists the products of a ProductGroup, with the group's title and
 * button text above the list. CPLGameGuideListAdapter binds each row from a ProductInfo. Tapping a
 * row opens a web page for that product's periodId and logs its periodNum, while the more button
 * calls onConfirm and dismisses. The companion keeps at most one tracked instance in a weak
 * reference and dismisses the old one on a new show. onCreate sets up the listeners and texts
 * first, then fills the list and calls setFlagL on AdRewardManager.
 */
package com.daltatix.yhyyb.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.base.widget.GameScoreRatingBar
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.AdRewardManager
import com.lanmelor.Logger
import com.lxj.xpopup.XPopup
import com.lanmelor.ProductGroup
import com.lanmelor.ProductInfo
import com.lanmelor.StringPool
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogCplGameGuideBinding
import com.daltatix.yhyyb.utils.WanUtil
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class CPLGameGuideDialog(
    context: Context,
    private val bean: ProductGroup,
    private val callback: CPLGameGuideCallback
) : FullScreenPopupView(context) {

    interface CPLGameGuideCallback {
        fun onConfirm()
    }

    class CPLGameGuideListAdapter :
        BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_dialog_cpl_game_guide) {

        /**
         * Each view is looked up with getViewOrNull, so a row layout that lacks one of these ids
         * skips that field instead of throwing.
         */
        override fun convert(holder: BaseViewHolder, ck: ProductInfo) {

            holder.getViewOrNull<ImageView>(R.id.ivGameIcon)?.let {

                it.load(
                    ck.iconUrl,
                    placeholder = R.drawable.bg_f4f4f4_c6,
                )
            }

            holder.getViewOrNull<TextView>(R.id.tvGameName)?.apply {
                text = ck.productName
            }

            holder.getViewOrNull<TextView>(R.id.tvGameSubTitle)?.apply {
                text = ck.simpleDesc
            }

            holder.getViewOrNull<TextView>(R.id.tvMoney)?.apply {
                // A constant string is appended after incomeStr.
                text = ck.incomeStr + StringPool.decode("")
            }

            holder.getViewOrNull<GameScoreRatingBar>(R.id.gameScoreRatingBar)?.apply {
                this.bindScore(ck.star, ck.starScore)
            }

        }

    }

    companion object {

        private var weakDialog: WeakReference<BasePopupView>? = null

        fun show(context: Context, bean: ProductGroup, callback: CPLGameGuideCallback) {
            // A still-tracked earlier guide is dismissed before the new one is built.
            if (weakDialog != null) dismissDialog()

            val view = XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor(StringPool.decode("")))
                .asCustom(CPLGameGuideDialog(context, bean, callback))
                .show()

            weakDialog = WeakReference(view)

        }

        fun dismissDialog() {
            if (weakDialog == null) return
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }

        fun isShowing() = weakDialog != null

    }

    override fun doAfterShow() {
        super.doAfterShow()

        Logger.newEvent(StringPool.decode(""))
            .putString(
                StringPool.decode(""),
                StringPool.decode(""),
            ).send()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_cpl_game_guide

    /**
     * Lazy, so one adapter instance is created on first use in onCreate and shared by the
     * RecyclerView, the click listener and setNewInstance.
     */
    private val adapter: CPLGameGuideListAdapter by lazy {
        CPLGameGuideListAdapter()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        val binding = DialogCplGameGuideBinding.bind(contentView)

        binding.rvGameList.apply {
            // The qualifiers are needed because inside apply, context and adapter would resolve to
            // the RecyclerView's own properties.
            layoutManager = LinearLayoutManager(this@CPLGameGuideDialog.context)
            adapter = this@CPLGameGuideDialog.adapter
        }

        adapter.setOnItemClickListener { _, view, position ->
            if (!DebouncingUtils.isValid(view, 800)) return@setOnItemClickListener
            // Returns without action if the row at that position is not a ProductInfo.
            val item = adapter.data[position] as? ProductInfo ?: return@setOnItemClickListener
            WanUtil.openWebPageWithLongAndExtra(
                context,
                StringPool.decode(""),
                item.periodId,
                StringPool.decode(""),
            )

            Logger.newEvent(StringPool.decode(""))
                .putString(
                    StringPool.decode(""),
                    StringPool.decode(""),
            )
                .putInt(
                    StringPool.decode(""),
                    item.periodNum,
            ).send()
        }

        binding.tvTitle.text = bean.title
        binding.tvMore.text = bean.button

        // Debounced: onConfirm runs before the popup is dismissed, and the event is logged last.
        // This callback has no onDismiss, so callers learn only of confirmation.
        ClickUtils.applySingleDebouncing(binding.ivMore) {
            callback.onConfirm()
            dismissDialog()

            Logger.newEvent(StringPool.decode(""))
                .putString(
                    StringPool.decode(""),
                    StringPool.decode(""),
                ).send()
        }

        // Closing only dismisses and reports nothing to the callback.
        binding.ivClose.setOnClickListener {
            dismissDialog()
        }

        // Hands the adapter a fresh ArrayList copy of productList, so later changes to the
        // adapter's data leave the list in bean untouched.
        adapter.setNewInstance(ArrayList<ProductInfo>().apply {
            addAll(bean.productList)
        })

        AdRewardManager.getInstance().setFlagL()

    }

}
