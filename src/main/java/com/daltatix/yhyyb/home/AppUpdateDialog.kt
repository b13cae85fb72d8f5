/*
 * Full-screen popup that shows upgrade notes and the version name, then offers update, skip or
 * close controls according to the upgrade type. A companion keeps a weak reference to the dialog
 * opened through showDialog, and a new call dismisses the previous one first. onCreate binds the
 * layout and calls resetBtnStatus. An update tap runs downloadApp, which swaps the buttons for a
 * progress bar and passes a listener to AppLaunchHelper.downloadFile. The listener updates
 * progress, installs the file on success and restores the buttons on error, and dismissing the
 * dialog cancels any running download.
 */
package com.daltatix.yhyyb.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lanmelor.AnalyticsEvents
import com.lanmelor.AppLaunchHelper
import com.lanmelor.DownloadListener
import com.lanmelor.DownloadTask
import com.lanmelor.Logger
import com.lxj.xpopup.XPopup
import com.lanmelor.StringPool
import com.lanmelor.UiUtils
import com.lanmelor.UpgradeInfo
import com.daltatix.yhyyb.R
import com.daltatix.yhyyb.databinding.DialogAppUpdateBinding

import java.lang.ref.WeakReference

/**
 * 新版本更新弹框
 */
@SuppressLint("ViewConstructor")
class AppUpdateDialog(
    context: Context,
    private val versionUpgradeVo: UpgradeInfo,
    private val callback: UpdateCallback
): FullScreenPopupView(context) {
    companion object {
        /**
         * Holds the dialog from the last showDialog call and is cleared only by dismissCurrent.
         */
        private var weakDialog: WeakReference<BasePopupView>? = null

        fun isShowing(): Boolean {
            // Reports true while a reference is held, even if the dialog was closed some other way
            // or collected.
            return weakDialog != null
        }

        /**
         * 显示更新弹框
         */
        fun showDialog(context: Context, upgradeInfo: UpgradeInfo, callback: UpdateCallback) {
            if (weakDialog != null) {
                dismissCurrent()
            }
            val dialog = AppUpdateDialog(context, upgradeInfo, callback)
            // Back press and outside touches are disabled, so the popup closes only through its
            // own controls or dismissCurrent.
            val builder = XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .backgroundColor(Color.parseColor(StringPool.decode("")))
                .asCustom(dialog)
            builder.show()
            dialog.show()
            weakDialog = WeakReference(dialog)
        }

        fun dismissCurrent() {
            if (weakDialog == null) return
            weakDialog?.get()?.dismiss()
            // Clearing the reference makes isShowing false and keeps a later showDialog from
            // dismissing again.
            weakDialog = null
        }
    }

    /**
     * Null until onCreate binds the content view, and the button helpers return early while it is
     * null.
     */
    private var binding: DialogAppUpdateBinding? = null

    /**
     * @desc 当前下载任务
     */
    private var currentDownloadTask: DownloadTask? = null

    /**
     * 取消下载
     */
    private fun cancelDownload() {
        // Acts only when a task is held. The reference is not cleared here; the listener's
        // onCancel clears it.
        currentDownloadTask?.let {
            Logger.log(StringPool.decode(""),StringPool.decode("") + it.tag)
            it.cancel()
            UiUtils.showShortToast(context, StringPool.decode(""))
        }
    }

    /**
     * 下载应用
     */
    private fun downloadApp() {
        // 取消当前正在下载的任务
        cancelDownload()
        // The progress bar replaces the buttons before the download starts.
        updateDownloadBtnStatus()
        // An empty url is passed when the upgrade info has none. A failed start comes back in the
        // Result and is handled below.
        val result = AppLaunchHelper.downloadFile(
            versionUpgradeVo.info?.url ?: "",
            StringPool.decode(""),
            StringPool.decode(""),
            object : DownloadListener {
                override fun onStart(task: DownloadTask?) {}
                override fun onPause(task: DownloadTask?, currentProgress: Int, totalProgress: Int) {}

                override fun onCancel(task: DownloadTask?, currentProgress: Int, totalProgress: Int) {
                    // Logs the percentage reached; for example, 30 of 120 logs 25.
                    Logger.log(StringPool.decode(""),StringPool.decode("") + ((currentProgress * 100f / totalProgress).toInt()))
                    clearCurrentTask()
                }

                override fun onProgress(task: DownloadTask?, currentProgress: Int, totalProgress: Int) {
                    val progress = currentProgress * 100f / totalProgress
                    Logger.log(StringPool.decode(""),StringPool.decode("") + progress)
                    // For example, 45 of 60 sets 75.0 on the progress bar.
                    binding?.pbDownload?.progress = progress
                }

                override fun onSuccess(task: DownloadTask?) {
                    Logger.log(StringPool.decode(""),StringPool.decode("") + task?.path)
                    // With no path the method returns here, so nothing is installed and the task
                    // reference is kept.
                    val filePath = task?.path ?: return
                    binding?.pbDownload?.progress = 100f
                    AppLaunchHelper.installApk(filePath)
                    clearCurrentTask()
                }

                override fun onError(task: DownloadTask?, e: Throwable?) {
                    Logger.log(StringPool.decode(""),StringPool.decode("") + e?.message.orEmpty())
                    // Restores the type-specific buttons so the user can start the download again.
                    resetBtnStatus()
                    ToastUtils.showShort(StringPool.decode(""))
                    clearCurrentTask()
                }

                private fun clearCurrentTask() {
                    currentDownloadTask = null
                }
            }
        )
        try {
            // getOrThrow turns a failed Result into an exception, and the catch brings the buttons
            // back.
            val task = result.getOrThrow()
            Logger.log(StringPool.decode(""),StringPool.decode("") + task.tag)
            currentDownloadTask = task
        } catch (e: Exception) {
            e.printStackTrace()
            resetBtnStatus()
        }
    }

    private fun resetBtnStatus() {
        binding ?: return
        // Type 2 shows only the update button and hides close. Type 3 shows skip, update and
        // close. Any other type closes the dialog at once and reports a skip.
        when (versionUpgradeVo.type) {
            2 -> {
                binding?.tvForceUpdate?.visibility = View.VISIBLE
                // applySingleDebouncing ignores repeated taps on this view within its debounce
                // window.
                ClickUtils.applySingleDebouncing(binding?.tvForceUpdate) {
                    downloadApp()
                    AnalyticsEvents.EventBuilder(StringPool.decode(""))
                        .putString(StringPool.decode(""), StringPool.decode(""))
                        .putString(StringPool.decode(""), StringPool.decode(""))
                        .send()
                }
                binding?.ivClose?.visibility = View.INVISIBLE //不可取消
                binding?.ivClose?.setOnClickListener(null)
            }
            3 -> {
                binding?.flOptionalUpdate?.visibility = View.VISIBLE
                ClickUtils.applySingleDebouncing(binding?.tvOptionalSkip) {
                    // Closing through the companion runs onDismiss, which cancels any download
                    // before the skip is reported.
                    dismissCurrent()
                    callback.onSkip()
                    AnalyticsEvents.EventBuilder(StringPool.decode(""))
                        .putString(StringPool.decode(""), StringPool.decode(""))
                        .putString(StringPool.decode(""), StringPool.decode(""))
                        .send()
                }
                ClickUtils.applySingleDebouncing(binding?.tvOptionalUpdate) {
                    downloadApp()
                    AnalyticsEvents.EventBuilder(StringPool.decode(""))
                        .putString(StringPool.decode(""), StringPool.decode(""))
                        .putString(StringPool.decode(""), StringPool.decode(""))
                        .send()
                }
                binding?.ivClose?.visibility = View.VISIBLE
                binding?.ivClose?.setOnClickListener {
                    dismissCurrent()
                    callback.onSkip()
                }
            }
            else -> {
                dismissCurrent()
                callback.onSkip()
            }
        }
    }

    private fun updateDownloadBtnStatus() {
        binding ?: return
        binding?.tvForceUpdate?.visibility = View.GONE
        binding?.flOptionalUpdate?.visibility = View.GONE
        binding?.pbDownload?.visibility = View.VISIBLE
        // Sets the text template the progress bar uses to show its value.
        binding?.pbDownload?.progressTemplate = StringPool.decode("")
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Sends one value for type 2 and another for every other type.
        AnalyticsEvents.EventBuilder(StringPool.decode(""))
            .putString(StringPool.decode(""), if (versionUpgradeVo.type == 2) StringPool.decode("") else StringPool.decode(""))
            .send()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogAppUpdateBinding.bind(contentView)
        // The update notes are rendered as HTML, and the movement method lets them scroll inside
        // the text view.
        binding?.tvUpdateInfo?.text = Html.fromHtml(versionUpgradeVo.info?.upgradeContent.orEmpty())
        binding?.tvUpdateInfo?.movementMethod = ScrollingMovementMethod.getInstance()
        binding?.tvVersionName?.text = versionUpgradeVo.info?.versionCodeStr.orEmpty()
        // Buttons are set up here because resetBtnStatus does nothing until binding exists.
        resetBtnStatus()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Any running download is cancelled whenever the dialog closes, whatever closed it.
        cancelDownload()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_app_update
    }

    interface UpdateCallback {
        fun onSkip()
    }
}
