/*
 * Shows a centered popup that back presses and outside touches cannot dismiss. It offers an exit
 * action, a shortcut reward action, and a two-column grid of other games fetched for the current
 * game's key. The companion keeps a weak reference to the shown popup, so a new showDialog first
 * dismisses the previous one and dismissDialog clears the reference. onCreate binds the views and
 * wires each action in the same order: notify ExitCallback, dismiss, then send a tracking event.
 * onCreate ends by starting the fetch, whose result fills the adapter and sends one tracking event
 * per game. doAfterShow sends a tracking event once the popup is visible.
 */
package com.daltatix.yhyyb.game.bussiness.container

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lanmelor.GameApi
import com.lanmelor.GameInfo
import com.lxj.xpopup.XPopup
import com.lanmelor.ProductInfo2
import com.lanmelor.ProductList3
import com.lanmelor.SensorsTracker2
import com.lanmelor.StringPool
import com.daltatix.yhyyb.game.bussiness.R
import com.daltatix.yhyyb.game.bussiness.databinding.WanGameBusinessDialogExitMoreBinding
import java.lang.ref.WeakReference
import org.json.JSONObject

@SuppressLint("ViewConstructor")
class GameExitMoreDialog(
    context: Context,
    private val gameRequest: GameInfo,
    private val nextTaskReward4Shortcut: String,
    private val currentGameLevel: Int,
    private val callback: ExitCallback
) : CenterPopupView(context) {

    companion object {

        /**
         * 防止 dialog 重复弹出
         */
        private var weakDialog: WeakReference<BasePopupView>? = null

        /**
         * get() may already return null if the popup was collected; the reference is cleared in
         * either case, so the next showDialog starts fresh.
         */
        fun dismissDialog() {
            if (null == weakDialog) return
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }

        fun showDialog(
            activity: Activity,
            gameRequest: GameInfo,
            nextTaskReward4Shortcut: String,
            currentGameLevel: Int,
            callback: ExitCallback
        ) {
            // Dismissing first means at most one popup is tracked by weakDialog at a time.
            if (null != weakDialog) dismissDialog()
            val popupView = XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    GameExitMoreDialog(
                        activity,
                        gameRequest,
                        nextTaskReward4Shortcut,
                        currentGameLevel,
                        callback
                    )
                )
                .show()
            popupView.show()
            // The stored reference is what the close, exit, shortcut and item handlers later use
            // to dismiss this popup.
            weakDialog = WeakReference(popupView)
        }
    }

    interface ExitCallback {
        fun onExit()
        fun onGameSelected(info: ProductInfo2)
        fun onGameReward(reward: String)
    }

    public override fun getImplLayoutId(): Int = R.layout.wan_game_business_dialog_exit_more

    /**
     * The level property is added only when currentGameLevel is zero or more, so passing a
     * negative level leaves it out of the event.
     */
    public override fun doAfterShow() {
        super.doAfterShow()
        // 神策埋点
        val prop = JSONObject()
        prop.put(
            StringPool.decode(""),
            StringPool.decode("")
        )
        if (currentGameLevel >= 0) {
            prop.put(StringPool.decode(""), currentGameLevel)
        }
        prop.put(StringPool.decode(""), gameRequest.key)
        prop.put(StringPool.decode(""), gameRequest.value)
        SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), prop)
    }

    /**
     * This stays null until onCreate binds it. Every access uses safe calls, so a view missing
     * from the binding just skips that step.
     */
    private var binding: WanGameBusinessDialogExitMoreBinding? = null

    public override fun onCreate() {
        super.onCreate()
        // The binding is made against contentView, which the popup inflates from the layout
        // returned by getImplLayoutId.
        binding = WanGameBusinessDialogExitMoreBinding.bind(contentView)
        // 隐藏底部导航栏
        getHostWindow()?.let { BarUtils.setNavBarVisibility(it, false) }

        // 更多游戏选择
        binding?.rvGameList?.layoutManager = GridLayoutManager(context, 2)
        // This first access to the lazy adapter creates it, so the fetch started at the end of
        // onCreate has an attached adapter to fill.
        binding?.rvGameList?.adapter = adapter
        // Close only dismisses: no callback is called and no event is sent.
        binding?.ivClose?.setOnClickListener {
            dismissDialog()
        }

        // 游戏概要信息
        binding?.ivGameIcon?.let {
            // A missing config loads an empty string as the icon source.
            Glide.with(context)
                .load(gameRequest.config?.suffix ?: "")
                .into(it)
        }
        binding?.tvGameName?.text = gameRequest.value
        // When config is null, the rating bar gets 0.0 and an empty note.
        binding?.gameScoreRatingBar?.bindScore(
            gameRequest.config?.rate ?: 0.0, gameRequest.config?.note ?: ""
        )
        // The callback runs before dismissal. The tracking properties come only from constructor
        // fields, so they remain available after the popup is dismissed.
        binding?.tvExit?.setOnClickListener {
            callback.onExit()
            dismissDialog()
            // 神策埋点
            val prop = JSONObject()
            prop.put(
                StringPool.decode(""),
                StringPool.decode("")
            )
            prop.put(StringPool.decode(""), StringPool.decode(""))
            prop.put(StringPool.decode(""), gameRequest.key)
            prop.put(StringPool.decode(""), gameRequest.value)
            SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), prop)
        }

        binding?.tvShortcut?.setOnClickListener {
            // The reward string given at construction is passed on unchanged.
            callback.onGameReward(nextTaskReward4Shortcut)
            dismissDialog()
            // 神策埋点
            val prop = JSONObject()
            prop.put(
                StringPool.decode(""),
                StringPool.decode("")
            )
            prop.put(StringPool.decode(""), StringPool.decode(""))
            prop.put(StringPool.decode(""), gameRequest.key)
            prop.put(StringPool.decode(""), gameRequest.value)
            SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), prop)
        }

        // If the index is out of range or the item is not a ProductInfo2, the handler returns
        // without calling back, dismissing or tracking.
        adapter.setOnItemClickListener { adapter, view, index ->
            val info = adapter.data.getOrNull(index) as? ProductInfo2
                ?: return@setOnItemClickListener

            callback.onGameSelected(info)
            dismissDialog()

            // 神策埋点
            val prop = JSONObject()
            prop.put(
                StringPool.decode(""),
                StringPool.decode("")
            )
            prop.put(StringPool.decode(""), info.productName)
            prop.put(StringPool.decode(""), StringPool.decode(""))
            prop.put(StringPool.decode(""), gameRequest.key)
            prop.put(StringPool.decode(""), gameRequest.value)
            SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), prop)
        }
        requestSameStyleGame()
    }

    private val adapter: GameExitMoreGameAdapter by lazy {
        GameExitMoreGameAdapter(R.layout.wan_game_business_item_game_exit_more)
    }

    private fun requestSameStyleGame() {
        GameApi.fetchProductList3(gameRequest.key, object : GameApi.ResultCallback<ProductList3> {
            override fun onResult(
                success: Boolean,
                result: ProductList3?,
                errorCode: String?,
                errorMsg: String?
            ) {// 已经销毁了，就不再处理数据了
                // The fetch can complete after the popup has been dismissed; such results are
                // dropped. A null result is also ignored whatever the success flag says, and
                // errorCode and errorMsg are not used.
                if (isDismiss || result == null) return
                // toMutableList builds a new list, which replaces whatever the adapter held
                // before.
                adapter.setNewInstance(result.productList.toMutableList())
                // One event is sent per returned game; an empty list sends none.
                result.productList.forEach { gameInfo ->
                    // 神策埋点
                    val prop = JSONObject()
                    prop.put(
                        StringPool.decode(""),
                        StringPool.decode("")
                    )
                    prop.put(StringPool.decode(""), gameInfo.productName)
                    prop.put(StringPool.decode(""), gameRequest.key)
                    prop.put(StringPool.decode(""), gameRequest.value)
                    prop.put(StringPool.decode(""), gameInfo.iconPictureId)
                    prop.put(StringPool.decode(""), gameInfo.iconPictureName)
                    SensorsTracker2.trackPropertiesEvent(StringPool.decode(""), prop)
                }
            }
        })
    }
}
