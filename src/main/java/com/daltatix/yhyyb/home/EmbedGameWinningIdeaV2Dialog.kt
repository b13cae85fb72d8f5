/*
 * Plays a short guided sequence of three video clips in a full-screen popup, then shows a game
 * offer, either one game card (style A) or a list (style B). `player` runs the three-clip playlist
 * while `bgPlayer` plays one separate clip behind it. The playlist listener and taps on the
 * overlays both set `currentFrame`, and `switchNext` turns that number into which overlay is
 * visible. Entering a game reports the product to `GameSdkFacade`, closes the popup through the
 * companion and logs an event. The host activity's lifecycle pauses, resumes and releases both
 * players, and the companion tracks at most one shown dialog through a weak reference.
 */
package com.daltatix.yhyyb.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.AdRewardManager
import com.lanmelor.GameList
import com.lanmelor.GameSdkFacade
import com.lanmelor.Logger
import com.google.android.exoplayer2.MediaItem
import com.lxj.xpopup.XPopup
import com.lanmelor.ProductSummary
import com.lanmelor.StringPool
import com.lanmelor.UiUtils
import com.google.android.exoplayer2.ExoPlayer
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogEmbedGameWinningIdeaV2Binding
import java.lang.ref.WeakReference

/**
 * Popup whose frame-2 mask highlights the rectangle given by `frame2MaskLocation` (x at index 0, y
 * at index 1) and `frame2MaskW` × `frame2MaskH`; the game card shown at frame 4 comes from
 * `winningIdeaPopGameBean`.
 */
@SuppressLint("ViewConstructor")
class EmbedGameWinningIdeaV2Dialog(
    context: Context,
    private val winningIdeaPopGameBean: GameList,
    private val frame2MaskLocation: IntArray,
    private val frame2MaskW: Int,
    private val frame2MaskH: Int,
) :
    FullScreenPopupView(context), LifecycleEventObserver {
    /**
     * Stays null until `onCreate` binds the content view, so every `binding?.run` block before
     * that is a no-op.
     */
    private var binding: DialogEmbedGameWinningIdeaV2Binding? = null
    /**
     * Position in this list decides the frame: the item at index i is shown as frame i + 1.
     */
    private val mediaItems = listOf(
        MediaItem.fromUri(StringPool.decode("") + context.packageName + StringPool.decode("")),
        MediaItem.fromUri(StringPool.decode("") + context.packageName + StringPool.decode("")),
        MediaItem.fromUri(StringPool.decode("") + context.packageName + StringPool.decode(""))
    )
    /**
     * Both players are lazy, so they are built on first use, which is normally in `onCreate`.
     */
    private val player by lazy { ExoPlayer.Builder(context).build() }
    private val bgPlayer by lazy { ExoPlayer.Builder(context).build() }
    /**
     * Frames are numbered from 1: frames 1–3 go with the three clips and frame 4 is the game card.
     */
    private var currentFrame = 1
    private val maxFrame = 4
    /**
     * Keeps `currentFrame` in step with what the playlist is actually playing, so overlays change
     * even when the user never taps.
     */
    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            // Matches the new item to `mediaItems` by URI, and -1 means no match; if two items
            // shared a URI, the first one would win.
            val currentPlayingIndex =
                mediaItems.indexOfFirst { it.localConfiguration != null && it.localConfiguration?.uri == mediaItem?.localConfiguration?.uri }
            // Only indices 0 to 2 pass, giving frames 1 to 3. For example, index 1 sets frame 2
            // and shows `cl2`. Index 0 sets frame 1, which `switchNext` has no branch for, so the
            // views stay as they are.
            if (currentPlayingIndex >= 0 && currentPlayingIndex + 1 <= maxFrame - 1) {
                currentFrame = currentPlayingIndex + 1
                switchNext()
            }
        }

        // STATE_ENDED is reached after the last clip finishes on its own, and it jumps straight to
        // the game card.
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                currentFrame = maxFrame
                switchNext()
            }
        }

        // Any playback error closes the popup instead of leaving it stuck on a frame.
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Companion.dismiss()
        }

    }

    /**
     * Shared by the card tap and the delayed auto-entry. `forceEntered` only changes the logged
     * event, which then carries an extra int field set to 1.
     */
    private fun go2GameWithStyleA(
        product: ProductSummary,
        forceEntered: Boolean = false
    ) {
        Logger.trackEvent(
            StringPool.decode("") + product.prdId + StringPool.decode("") + product.productName
        )
        GameSdkFacade.getInstance().sendEvent(product.prdId, product.productName)
        GameSdkFacade.getInstance().setInitialized(true)
        // Dismissing runs `beforeDismiss`, which cancels any pending auto-entry runnable and
        // releases both players.
        Companion.dismiss()
        if (!forceEntered) {
            Logger.newEvent(StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(StringPool.decode(""), product.prdId)
                .putString(StringPool.decode(""), product.productName)
                .send()
        } else {
            Logger.newEvent(StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putInt(StringPool.decode(""), 1)
                .putString(StringPool.decode(""), product.prdId)
                .putString(StringPool.decode(""), product.productName)
                .send()
        }
    }

    /**
     * When `entered` is true there is no close button, and the card enters the game either on a
     * tap or on its own after the delay set in `switchNext`.
     */
    private fun styleA(entered: Boolean, product: ProductSummary) {
        binding?.run {
            ivGameStyleA.load(
                product.pictureUrl
            )
            if (entered) {
                ivCloseStyleA.visibility = View.GONE
                ClickUtils.applySingleDebouncing(ivGameStyleA) {
                    // Cancelling the pending auto-entry first keeps a tap from entering the game a
                    // second time through the runnable.
                    delay2ForceEnterGameRunnable?.let {
                        ThreadUtils.getMainHandler().removeCallbacks(it)
                    }
                    go2GameWithStyleA(product)
                }
            } else {
                // Without `entered`, the user may close the offer, and closing logs the shown
                // product.
                ivCloseStyleA.visibility = View.VISIBLE
                ivCloseStyleA.setOnClickListener {
                    Companion.dismiss()
                    Logger.newEvent(StringPool.decode(""))
                        .putString(StringPool.decode(""), StringPool.decode(""))
                        .putString(StringPool.decode(""), StringPool.decode(""))
                        .putString(StringPool.decode(""), product.prdId)
                        .putString(StringPool.decode(""), product.productName)
                        .send()
                }
                ClickUtils.applySingleDebouncing(ivGameStyleA) {
                    go2GameWithStyleA(product)
                }
            }
        }
    }

    /**
     * Fills the list card, sizes its container to the number of games, and wires close and item
     * taps. Here the id and name fields are logged as joined strings of every game.
     */
    private fun styleB(gameList: List<ProductSummary>) {
        binding?.run {
            clGameStyleB.ivCloseStyleB.setOnClickListener {
                Companion.dismiss()
                Logger.newEvent(StringPool.decode(""))
                    .putString(StringPool.decode(""), StringPool.decode(""))
                    .putString(StringPool.decode(""), StringPool.decode(""))
                    .putString(
                        StringPool.decode(""),
                        gameList.joinToString(StringPool.decode("")) {
                            it.prdId
                        })
                    .putString(
                        StringPool.decode(""),
                        gameList.joinToString(StringPool.decode("")) {
                            it.productName
                        })
                    .send()
            }
            val gameListStyleB = EmbedGameWinningIdeaV2GameAdapter()
            clGameStyleB.rvGameListStyleB.layoutManager = LinearLayoutManager(context)
            clGameStyleB.rvGameListStyleB.adapter = gameListStyleB
            // 自适应高度
            val singleItemHeight = UiUtils.getPixelSize(context, R.dimen.wan_dp_149)
            val padding = UiUtils.getPixelSize(context, R.dimen.wan_dp_2)
            var listHeight = singleItemHeight * gameList.size + padding
            val maxHeight = UiUtils.getPixelSize(context, R.dimen.wan_dp_450)
            if (listHeight >= maxHeight) {
                listHeight = maxHeight
            }
            (clGameStyleB.vGameListStyleB.layoutParams as? ConstraintLayout.LayoutParams)?.apply {

                height = listHeight
                clGameStyleB.vGameListStyleB.layoutParams = this
            }
            gameListStyleB.setOnItemClickListener { adapter, view, position ->
                if (!DebouncingUtils.isValid(view, 800)) return@setOnItemClickListener
                // Guards against a stale position after the data changes, so an out-of-range tap
                // does nothing.
                val productInfo = gameListStyleB.data.getOrNull(position) ?: return@setOnItemClickListener
                Logger.trackEvent(
                    StringPool.decode("") + productInfo.prdId + StringPool.decode("") + productInfo.productName
                )
                GameSdkFacade.getInstance().sendEvent(productInfo.prdId, productInfo.productName)
                GameSdkFacade.getInstance().setInitialized(true)
                Companion.dismiss()
                Logger.newEvent(StringPool.decode(""))
                    .putString(StringPool.decode(""), StringPool.decode(""))
                    .putString(StringPool.decode(""), StringPool.decode(""))
                    .putString(StringPool.decode(""), productInfo.prdId)
                    .putString(StringPool.decode(""), productInfo.productName)
                    .send()
            }
            // Hands the adapter its own copy of the list, so later changes to `gameList` don't
            // reach it.
            gameListStyleB.setNewInstance(ArrayList<ProductSummary>().apply { addAll(gameList) })
        }
    }

    /**
     * Product and runnable for style A's auto-entry. They are kept as fields so that a card tap
     * and `beforeDismiss` can cancel the runnable.
     */
    private var delay2ForceEnterGameInfo: ProductSummary? = null
    private var delay2ForceEnterGameRunnable: Runnable? = null

    /**
     * Shows the overlay that belongs to `currentFrame`. Frame 1 and any value above 4 match no
     * branch and change nothing.
     */
    private fun switchNext() {
        when (currentFrame) {
            2 -> {
                binding?.run {
                    cl1.visibility = View.GONE
                    cl2.visibility = View.VISIBLE
                    cl3.visibility = View.GONE
                    clGameStyleA.visibility = View.GONE
                    clGameStyleB.root.visibility = View.GONE
                }
            }

            3 -> {
                binding?.run {
                    cl1.visibility = View.GONE
                    cl2.visibility = View.GONE
                    cl3.visibility = View.VISIBLE
                    clGameStyleA.visibility = View.GONE
                    clGameStyleB.root.visibility = View.GONE
                }
            }

            4 -> {
                binding?.run {
                    cl1.visibility = View.GONE
                    cl2.visibility = View.GONE
                    cl3.visibility = View.GONE
                    // `isTypeTwo` picks the list card; otherwise the single card for `gameList[0]`
                    // is shown.
                    if (winningIdeaPopGameBean.isTypeTwo) {
                        clGameStyleB.root.visibility = View.VISIBLE
                        clGameStyleA.visibility = View.GONE
                    } else {
                        clGameStyleA.visibility = View.VISIBLE
                        clGameStyleB.root.visibility = View.GONE
                        // For entered users, the game opens by itself 1000 ms after the card
                        // appears, unless a tap or a dismiss cancels it first.
                        if (winningIdeaPopGameBean.isEntered) {
                            // Reads index 0 directly, so an empty `gameList` throws here.
                            delay2ForceEnterGameInfo = winningIdeaPopGameBean.gameList[0]
                            delay2ForceEnterGameRunnable = Runnable {
                                (delay2ForceEnterGameInfo ?: return@Runnable).apply {
                                    go2GameWithStyleA(
                                        this,
                                        true
                                    )
                                }
                            }
                            delay2ForceEnterGameRunnable?.let {
                                ThreadUtils.runOnUiThreadDelayed(it, 1000)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pausing keeps each player's position, so `resume` continues where playback stopped.
     */
    private fun pause() {
        bgPlayer.pause()
        player.pause()
    }

    private fun release() {
        bgPlayer.release()
        // The listener is removed before `release`, so no late callback can call `switchNext` on a
        // released dialog.
        player.removeListener(playerListener)
        player.release()
    }

    /**
     * Setting `playWhenReady` resumes any prepared player. This also happens on ON_RESUME after
     * the card has stopped playback.
     */
    private fun resume() {
        bgPlayer.playWhenReady = true
        player.playWhenReady = true
    }

    /**
     * Runs on every close path, whether that is a game entry, the close button or a playback
     * error.
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        // Removing the callback keeps the delayed auto-entry from firing after the popup has
        // closed.
        delay2ForceEnterGameRunnable?.run { ThreadUtils.getMainHandler().removeCallbacks(this) }
        (context as? FragmentActivity)?.lifecycle?.removeObserver(this)
        release()
    }

    /**
     * Called by taps on the frame overlays to skip ahead one frame.
     */
    private fun stopAndPlayNext() {
        // For example, a tap on frame 2 moves to 3 and seeks to the next clip; a tap on frame 3
        // moves to 4, where playback stops and the card shows.
        if (currentFrame <= maxFrame) {
            currentFrame ++

            if (currentFrame == maxFrame) {
                if (player.playWhenReady) {
                    // 第四帧立刻停止播放
                player.playWhenReady = false
                }
            } else {
                // The seek also fires `onMediaItemTransition`, which sets the same frame number
                // again from the new item's index.
                player.seekToNextWindow()
            }
        }
        // Called directly as well, because at frame 4 playback is stopped and no player callback
        // will switch the view.
        switchNext()
    }

    /**
     * Logs an exposure event once the popup is on screen. The list card logs all ids and names,
     * and the single card logs the first product or empty strings when there is none.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        if (winningIdeaPopGameBean.isTypeTwo) {
            Logger.newEvent(StringPool.decode(""))
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(
                    StringPool.decode(""),
                    winningIdeaPopGameBean.gameList.joinToString(StringPool.decode("")) {
                        it.prdId
                    }
                )
                .putString(
                    StringPool.decode(""),
                    winningIdeaPopGameBean.gameList.joinToString(StringPool.decode("")) {
                        it.productName
                    }
                )
                .send()
        } else {
            val product = winningIdeaPopGameBean.gameList.getOrNull(0)
            Logger.newEvent(
                StringPool.decode("")
            )
                .putString(StringPool.decode(""), StringPool.decode(""))
                .putString(
                    StringPool.decode(""), product?.prdId ?: ""
                )
                .putString(
                    StringPool.decode(""), product?.productName ?: ""
                )
                .send()
        }
    }

    override fun onCreate() {
        super.onCreate()
        (context as? FragmentActivity)?.lifecycle?.addObserver(this)
        // Binding has to happen first, since `styleA`, `styleB` and the mask setup all read
        // `binding`.
        val binding = DialogEmbedGameWinningIdeaV2Binding.bind(contentView)
        this.binding = binding
        if (winningIdeaPopGameBean.isTypeTwo) {
            styleB(winningIdeaPopGameBean.gameList)
        } else {
            // Style A assumes `gameList` has at least one entry; `gameList[0]` throws otherwise.
            styleA(
                winningIdeaPopGameBean.isEntered,
                winningIdeaPopGameBean.gameList[0]
            )
        }
        // Missing x or y entries in the location array fall back to 0.
        binding.frame2MaskView.setHighlightRect(
            frame2MaskLocation.getOrNull(0) ?: 0,
            frame2MaskLocation.getOrNull(1) ?: 0,
            frame2MaskW,
            frame2MaskH
        )


        // Reads the rectangle back from the mask view so the arrow lines up with the highlighted
        // area.
        val rect = binding.frame2MaskView.rect

        (binding.ivArrow.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // The arrow's start margin is set to the rectangle's center x.
            setMarginStart(rect.centerX().toInt())
        }
        val bgMediaSource = MediaItem.fromUri(StringPool.decode("") + context.packageName + StringPool.decode(""))
        bgPlayer.setMediaItem(bgMediaSource)
        bgPlayer.prepare()
        bgPlayer.play()

        // Playlist order follows `mediaItems`, which is what makes the index-to-frame mapping in
        // the listener hold.
        player.addMediaItems(mediaItems)
        player.prepare()
        // The listener is added before `play()`, so the first item transition is already observed.
        player.addListener(playerListener)
        player.play()
        AdRewardManager.getInstance().saveTodayH()
        // Each clip overlay advances one frame when tapped.
        binding.cl1.setOnClickListener {
            stopAndPlayNext()
        }
        binding.cl2.setOnClickListener {
            stopAndPlayNext()
        }
        binding.cl3.setOnClickListener {
            stopAndPlayNext()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_embed_game_winning_idea_v2
    }

    /**
     * Follows the host activity, and only when the context is a `FragmentActivity`. ON_PAUSE and
     * ON_RESUME pause and restart both players, and ON_DESTROY releases them.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // 恢复播放
                resume()
            }

            Lifecycle.Event.ON_PAUSE -> {
                pause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                release()
            }

            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_START -> {}
            Lifecycle.Event.ON_STOP -> {}
            Lifecycle.Event.ON_ANY -> {}
        }
    }

    /**
     * Static entry points that hold the shown popup, so other code can close or query it without
     * keeping the view.
     */
    companion object {
        /**
         * A weak reference, so holding it here does not keep the popup or its context from being
         * collected.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null
        /**
         * Also clears the reference, so `isShowing` turns false even if the popup was already
         * gone.
         */
        fun dismiss() {
            if (weakDialog == null) return
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }

        /**
         * True from `show` until the companion's `dismiss` clears the reference. It says nothing
         * about whether the popup is still attached.
         */
        fun isShowing() = weakDialog != null

        fun show(
            context: Context,
            winningIdeaPopGameBean: GameList,
            frame2MaskLocation: IntArray,
            frame2MaskW: Int,
            frame2MaskH: Int,
        ) {
            // Closes any earlier popup first, so only one is tracked at a time.
            if (weakDialog != null) {
                dismiss()
            }
            // Back press and outside touches are disabled, so the popup closes only through its
            // own buttons, a game entry or a playback error.
            weakDialog = XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .navigationBarColor(Color.TRANSPARENT)
                .hasShadowBg(false)
                .asCustom(
                    EmbedGameWinningIdeaV2Dialog(
                        context,
                        winningIdeaPopGameBean,
                        frame2MaskLocation,
                        frame2MaskW,
                        frame2MaskH
                    )
                )
                .show()
                .let {
                    WeakReference(it)
                }
        }
    }
}
