/*
 * Shows a bottom sheet with details of one game from a GameItemWrapper and drives its
 * download-and-install flow from a single button area. That area has three states: a continue
 * button when the package is installed, a download button, or a progress bar. resetBtnStatus picks
 * between the first two, and updateDownloadBtnStatus shows the third. A download first passes
 * RewardApi.submitStringCheck, then AppLaunchHelper.downloadFile, whose listener feeds progress
 * into updateRealDownloadProgress, which in turn sends one-off analytics at progress milestones.
 * The companion tracks one dialog at a time through a weak reference, and dismissing the sheet
 * cancels any running download and animation.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lanmelor.AnalyticsEvents
import com.lanmelor.AppLaunchHelper
import com.lanmelor.DownloadListener
import com.lanmelor.DownloadTask
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.PackageInstallPoller
import com.lxj.xpopup.XPopup
import com.lanmelor.RewardApi
import com.lanmelor.load
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogOutsideJumpDetailBinding
import com.daltatix.yhyyb.home.game_list_v2.GameListV2ViewModel.GameItemWrapper
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class OutsideJumpDetailDialog(context: Context, private val wrapper: GameItemWrapper) : BottomPopupView(context), LifecycleObserver {

    /**
     * Null until onCreate binds the layout; every UI helper returns early while it is null, so
     * calls made before binding do nothing.
     */
    private var binding: DialogOutsideJumpDetailBinding? = null
    private val adapter by lazy {
        OutsideJumpDetailAdapter()
    }

    // 当前下载任务
    private var currentDownloadTask: DownloadTask? = null

    /**
     * Non-null only while the fake fill toward PROGRESS_DOWNLOAD_INITIAL runs; both its end and
     * cancel callbacks reset it to null, and updateRealDownloadProgress uses this to decide
     * whether real progress may overwrite the bar.
     */
    private var to30Animator: ValueAnimator? = null

    /**
     * Milestone flags so the 50% and 75% analytics events are each sent once per download;
     * downloadAppPart2 clears both before starting.
     */
    private var isRecord50Percent = false
    private var isRecord75Percent = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_outside_jump_detail
    }

    override fun onCreate() {
        super.onCreate()
        // Binds against rootView inside the popup container and keeps the binding in the field for
        // the later helpers.
        val mBinding = DialogOutsideJumpDetailBinding.bind(bottomPopupContainer.findViewById<ConstraintLayout>(R.id.rootView)).also { binding = it }
        mBinding.ivClose.setOnClickListener {
            dismissCurrent()
        }

        mBinding.ivGameIcon
            .load(
                wrapper.entity.displayIconUrl,

                RequestOptions().transform(
                    RoundedCorners(
                        context.resources.getDimensionPixelSize(R.dimen.wan_dp_14)
                    )
                ),
                placeholder = R.drawable.bg_f4f4f4_c14
            )
        mBinding.tvGameName.text = wrapper.entity.productName
        mBinding.tvReward.text = wrapper.entity.displayIncome + ObfuscatedStrings.decode("")
        mBinding.tvTagType2.text = "${wrapper.entity.appClassifyStr}"

        // The unclaimed-money line appears only for activated entries; the else branch also clears
        // its text.
        if (wrapper.entity.isActivate) {
            mBinding.tvRewardMoney.visibility = View.VISIBLE
            mBinding.tvRewardMoney.text = ObfuscatedStrings.decode("") + wrapper.entity.unclaimedMoney + ObfuscatedStrings.decode("")
        } else {
            mBinding.tvRewardMoney.visibility = View.GONE
            mBinding.tvRewardMoney.text = ""
        }

        mBinding.rvList.layoutManager = LinearLayoutManager(context)
        mBinding.rvList.adapter = adapter
        // toMutableList hands the adapter a copy, so changes the adapter makes do not touch the
        // entity's own list.
        adapter.setNewInstance(wrapper.entity.taskPlanList.toMutableList())

        // When the entry is already marked as downloading, the flow is started again here;
        // currentDownloadTask is still null, so nothing is cancelled first.
        if (wrapper.isDownloading()) {
            downloadApp()
        } else {
            resetBtnStatus()
        }
    }

    private fun downloadApp() {
        // Any task this dialog already holds is cancelled first, so currentDownloadTask tracks at
        // most one download.
        cancelDownload()

        // The download starts only after this check succeeds; on failure a toast is shown and the
        // button area is left unchanged.
        RewardApi.submitStringCheck(wrapper.entity.prdId) { isSuccess, stringCheck, errCode, errDesc ->
            if (isSuccess) {
                downloadAppPart2()
            } else {
                ToastUtils.showShort(ObfuscatedStrings.decode(""))
            }
        }
    }


    private fun downloadAppPart2() {
        // Fresh milestone flags for the new download.
        isRecord50Percent = false
        isRecord75Percent = false

        // Switches to the progress bar before the download call; if starting fails, the catch
        // below restores the buttons.
        updateDownloadBtnStatus()

        // downloadFile returns a Result, and its listener calls back into this dialog for the
        // whole life of the task.
        val resp = AppLaunchHelper.downloadFile(wrapper.entity.packageUrl, wrapper.entity.productName, wrapper.entity.packageName, object : DownloadListener {

            override fun onStarted(task: DownloadTask?) {
            }

            override fun onCompleted(task: DownloadTask?) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + task?.path)
                if (task == null)
                    return
                val path = task.path ?: return

                // Forces the bar to 100 even while the start animation runs, since 100 passes the
                // threshold check, so recordDisplayDownloadProgress reports completion.
                updateRealDownloadProgress(100f)

                AppLaunchHelper.installApk(path)

                // Keeps polling for the package after the installer has been launched.
                PackageInstallPoller.startPolling(wrapper.entity.prdId, wrapper.entity.productName, wrapper.entity.packageName)

                AnalyticsEvents.newEvent(ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), wrapper.entity.prdId)
                    .putString(ObfuscatedStrings.decode(""), wrapper.entity.productName)
                    .send()
                // Dropping the task lets onResume refresh the buttons again, for example to the
                // continue state once the package is installed.
                clearDownloadState()
            }

            override fun onPending(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {

            }

            override fun onPaused(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + (soFarBytes * 100f / totalBytes).toInt())
                // A pause is handled like an end: the buttons return to the download or continue
                // state and the task is dropped, so pressing download again starts a new task.
                resetBtnStatus()
                clearDownloadState()
            }

            override fun onProgress(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {
                // Percentage as a float; for example, 3,000,000 of 12,000,000 bytes gives 25.0.
                val realProgress = soFarBytes * 100f / totalBytes
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + realProgress)
                updateRealDownloadProgress(realProgress)
            }

            override fun onError(task: DownloadTask?, e: Throwable?) {
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + (e?.message ?: ""))
                // Same recovery as a pause, plus a toast for the user.
                resetBtnStatus()
                ToastUtils.showShort(ObfuscatedStrings.decode(""))
                clearDownloadState()
            }

            // Shared by the terminal callbacks; cancelling the animator also nulls to30Animator
            // through its own listener.
            private fun clearDownloadState() {
                currentDownloadTask = null
                to30Animator?.cancel()
            }
        })

        // getOrThrow rethrows the failure stored in the Result, and the catch turns it back into
        // the idle button state.
        try {
            val task = resp.getOrThrow()
            Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + task.describe())
            currentDownloadTask = task
            // The fill animation starts only once a task exists and covers the time before real
            // progress arrives.
            animateToDownload30Percent()
        } catch (e: Exception) {
            e.printStackTrace()
            resetBtnStatus()
        }
    }

    /**
     * Does nothing when no task is held; otherwise cancels the task and tells the user with a
     * toast.
     */
    private fun cancelDownload() {
        currentDownloadTask?.let {
            Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + it.describe())
            it.cancel()
            ToastUtils.showShort(ObfuscatedStrings.decode(""))
        }
    }


    // 状态1： 初始下载化按钮状态，伴随结束无法下载的情况。
    private fun resetBtnStatus() {
        val mBinding = binding ?: return

        // Installation is checked on every call, so the same method also lets onResume pick up
        // installs made outside the dialog.
        if (AppLaunchHelper.isPackageInstalled(wrapper.entity.packageName)) {
            mBinding.tvContinueGame.visibility = View.VISIBLE
            mBinding.tvDownloadGame.visibility = View.GONE
            mBinding.flDownloadProgress.visibility = View.GONE
            // Rapid repeated taps are debounced; launching closes the sheet through the companion,
            // which dismisses whichever dialog is currently registered.
            ClickUtils.applySingleDebouncing(mBinding.tvContinueGame) {

                AppLaunchHelper.launchAppOnMainThread(wrapper.entity.packageName)

                dismissCurrent()

                AnalyticsEvents
                    .EventBuilder(ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), wrapper.entity.prdId)
                    .putString(ObfuscatedStrings.decode(""), wrapper.entity.productName)
                    .send()

            }
        } else {
            mBinding.tvContinueGame.visibility = View.GONE
            mBinding.tvDownloadGame.visibility = View.VISIBLE
            mBinding.flDownloadProgress.visibility = View.GONE
            // Each call registers a new click listener on the visible button in place of the
            // previous one.
            ClickUtils.applySingleDebouncing(mBinding.tvDownloadGame) {
                downloadApp()
                AnalyticsEvents
                    .EventBuilder(ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), wrapper.entity.prdId)
                    .putString(ObfuscatedStrings.decode(""), wrapper.entity.productName)
                    .send()
            }
        }
    }


    // 状态2： 更新下载状态
    private fun updateDownloadBtnStatus() {
        val mBinding = binding ?: return
        mBinding.tvContinueGame.visibility = View.GONE
        mBinding.tvDownloadGame.visibility = View.GONE
        mBinding.flDownloadProgress.visibility = View.VISIBLE
    }

    private fun updateRealDownloadProgress(newProgress: Float) {
        val mBinding = binding ?: return
        var currentUiProgress = mBinding.pbDownload.progress
        // While the start animation runs, real progress below 30 is ignored so the bar does not
        // jump backwards; a value at or above 30 stops the animation and takes over.
        if (to30Animator == null) {
            // 真实进度回退时，界面进度缓慢前进，98%之后停住
            if (newProgress < currentUiProgress) {
                // Example: with the UI at 60 and real progress at 40, the bar becomes 61; at 85 it
                // becomes 85.05; at 98 or more it stays put, so a stalled or restarted download
                // never appears to go backwards.
                if (currentUiProgress < 98f) {
                    if (currentUiProgress >= 80f) {
                        currentUiProgress += 0.05f
                    } else {
                        currentUiProgress += 1
                    }
                }
                if (currentUiProgress > 100f) currentUiProgress = 100f
                mBinding.pbDownload.progress = currentUiProgress
            } else {
                mBinding.pbDownload.progress = newProgress
            }
        } else {
            //30%已到达之后就不需要放缓process
            if (newProgress >= PROGRESS_DOWNLOAD_INITIAL) {
                to30Animator?.cancel()
                mBinding.pbDownload.progress = newProgress
            }
        }

        // Runs on every update, including ignored ones, so milestone checks always see the bar's
        // current value.
        recordDisplayDownloadProgress()
    }


    private fun animateToDownload30Percent() {
        // Animates from 0 to 30 over one second regardless of real progress, writing each frame
        // straight to the bar.
        to30Animator = ValueAnimator.ofFloat(0f, PROGRESS_DOWNLOAD_INITIAL).apply {
            addUpdateListener {
                // Falls back to 0 if the animated value is not a Float.
                val animatedValue = it.animatedValue as? Float ?: 0f
                binding?.pbDownload?.progress = animatedValue
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // Clearing this tells updateRealDownloadProgress the animation is over;
                    // cancel() also reaches onAnimationEnd, so either path leaves the field null.
                    to30Animator = null
                }

                override fun onAnimationCancel(animator: Animator) {
                    to30Animator = null
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
            duration = 1000
            start()
        }
    }


    override fun doAfterShow() {
        super.doAfterShow()

        (context as? FragmentActivity)?.lifecycle?.addObserver(this)

        //埋点:弹窗展示时
        AnalyticsEvents
            .newEvent(ObfuscatedStrings.decode(""))
            .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
            .putString(ObfuscatedStrings.decode(""), wrapper.entity.prdId)
            .putString(ObfuscatedStrings.decode(""), wrapper.entity.productName)
            .send()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        (context as? FragmentActivity)?.lifecycle?.removeObserver(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Closing the sheet cancels an in-flight download, so the download does not go on from
        // this dialog after it is dismissed.
        cancelDownload()
        to30Animator?.cancel()
    }

    /**
     * Fires when the host activity resumes, such as after returning from the installer or the
     * launched app.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        //仅当当前没有进入下载状态情况刷新按钮
        if (currentDownloadTask == null) {
            resetBtnStatus()
        }

    }


    private fun recordDisplayDownloadProgress() {
        val mBinding = binding ?: return
        // Reads the bar itself rather than the real progress, so animated and slowed values count
        // as well.
        val progress = mBinding.pbDownload.progress
        when {
            // Exactly 100 is reached through the forced update in onCompleted.
            progress == 100f -> {
                AnalyticsEvents
                    .newEvent(ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                    .putString(ObfuscatedStrings.decode(""), wrapper.entity.prdId)
                    .putString(ObfuscatedStrings.decode(""), wrapper.entity.productName)
                    .send()
            }

            // At 75 or above both milestones are checked, so a jump from 40 straight to 80 still
            // sends the 50% event before the 75% one.
            progress >= 75f -> {
                if (!isRecord50Percent) {
                    AnalyticsEvents
                        .newEvent(ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), wrapper.entity.prdId)
                        .putString(ObfuscatedStrings.decode(""), wrapper.entity.productName)
                        .send()
                    isRecord50Percent = true
                }


                if (!isRecord75Percent) {
                    AnalyticsEvents
                        .newEvent(ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), wrapper.entity.prdId)
                        .putString(ObfuscatedStrings.decode(""), wrapper.entity.productName)
                        .send()
                    isRecord75Percent = true
                }
            }

            progress >= 50f -> {
                if (!isRecord50Percent) {
                    AnalyticsEvents
                        .newEvent(ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode(""))
                        .putString(ObfuscatedStrings.decode(""), wrapper.entity.prdId)
                        .putString(ObfuscatedStrings.decode(""), wrapper.entity.productName)
                        .send()
                    isRecord50Percent = true
                }
            }
        }
    }

    companion object {
        /**
         * Holds only the most recent dialog, and only weakly, so the companion does not keep a
         * dismissed view alive.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null
        /**
         * Target of the start animation and the threshold at which real progress replaces it.
         */
        private const val PROGRESS_DOWNLOAD_INITIAL = 30f

        fun show(context: Context, wrapper: GameItemWrapper) {
            // 关闭前面的弹窗
            if (weakDialog != null) {
                dismissCurrent()
            }

            // Back press, outside touch and drag are all turned off, so these gestures cannot
            // close the sheet.
            val popuPview = XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .navigationBarColor(Color.parseColor(ObfuscatedStrings.decode("")))
                .asCustom(OutsideJumpDetailDialog(context, wrapper)).show()
            weakDialog = WeakReference(popuPview)
        }

        fun dismissCurrent() {
            // Returns early when nothing is registered; clearing the reference after dismissal
            // makes a second call a no-op.
            weakDialog ?: return
            weakDialog?.get()?.dismiss()
            weakDialog = null
        }
    }
}
