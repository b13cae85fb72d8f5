/*
 * Shows a full-screen popup where the user picks one or more entries from a ClassifyListBean's
 * classifyList in a three-column grid, then hands the picked AvatarInfo items, or a cancel, to a
 * caller-supplied callback. The companion opens the popup through XPopup and keeps a weak
 * reference to the last one, so show35, dismiss and both buttons share that single slot. Taps
 * toggle a SelectionState2 wrapper's selected flag, and refreshConfirmBtn keeps the confirm button
 * in step with the selection.
 */
package com.daltatix.yhyyb.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.AvatarInfo
import com.lanmelor.ClassifyListBean
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lxj.xpopup.XPopup
import com.lanmelor.SelectionState2
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogGameIntentionBinding
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class GameIntentionDialog(
    context: Context,
    private val likeGameClassifyBean: ClassifyListBean,
    val callback: GameIntentionCallback,
) : FullScreenPopupView(context) {

    interface GameIntentionCallback {
        fun onSelected(items: List<AvatarInfo>)
        fun onCancel()
    }

    private val adapter = GameIntentionListAdapter()

    /**
     * Enables confirm only when at least one wrapper is selected, so an empty list leaves it
     * disabled; the text colour switches with that state.
     */
    private fun refreshConfirmBtn(bd: DialogGameIntentionBinding) {
        val anySelected = adapter.data.any { it.selected }
        if (anySelected) {
            bd.tvConfirm.isEnabled = true
            bd.tvConfirm.setTextColor(Color.parseColor(ObfuscatedStrings.decode("")))
        } else {
            bd.tvConfirm.isEnabled = false
            bd.tvConfirm.setTextColor(Color.parseColor(ObfuscatedStrings.decode("")))
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        Logger.newEvent(ObfuscatedStrings.decode(""))
            .put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            .send()
    }

    override fun onCreate() {
        super.onCreate()
        val bd = DialogGameIntentionBinding.bind(contentView)
        bd.rvGameList.layoutManager = GridLayoutManager(context, 3)
        bd.rvGameList.adapter = adapter
        // Debounced so a quick double tap can't deliver the selection twice. With nothing selected
        // the tap does nothing; otherwise the callback runs before the tracked dialog is
        // dismissed.
        ClickUtils.applySingleDebouncing(bd.tvConfirm) {
            val selected = adapter.data.asSequence().filter { it.selected }.map { it.item }.toList()
            if (selected.isNotEmpty()) {
                callback.onSelected(selected)
                Companion.dismiss()
                Logger.newEvent(ObfuscatedStrings.decode(""))
                    .put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .send()
            }
        }
        ClickUtils.applySingleDebouncing(bd.tvCancel) {
            callback.onCancel()
            Companion.dismiss()
            Logger.newEvent(ObfuscatedStrings.decode(""))
                .put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                .put(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                .send()
        }

        // getOrNull drops a tap whose position is no longer in the data. The whole list is rebound
        // so the toggled cell redraws, then the confirm state is checked again.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            item.selected = !item.selected
            adapter.notifyDataSetChanged()
            refreshConfirmBtn(bd)
        }
        adapter.setNewInstance(likeGameClassifyBean.classifyList.map { SelectionState2(it) }
            .toMutableList())
        refreshConfirmBtn(bd)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_game_intention

    companion object {
        private var weakDialog: WeakReference<BasePopupView>? = null

        fun show35(context: Context, classifyBean: ClassifyListBean, callback: GameIntentionCallback) {
            // Closing any earlier tracked dialog first keeps at most one instance in the slot.
            if (weakDialog != null) {
                dismiss()
            }
            // Back presses and outside touches don't close it, so the user leaves through confirm
            // or cancel.
            val dialog = XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .asCustom(GameIntentionDialog(context, classifyBean, callback))
                .show()
            weakDialog = WeakReference(dialog)
        }

        /**
         * If the weak reference was cleared, get() is null and nothing is dismissed, but the slot
         * is still emptied.
         */
        fun dismiss() {
            if (weakDialog == null) {
                return
            }
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }

        /**
         * Checks the slot, not the popup, so it stays true from show35 until the companion's
         * dismiss runs.
         */
        fun isShowing(): Boolean {
            return weakDialog != null
        }
    }
}
