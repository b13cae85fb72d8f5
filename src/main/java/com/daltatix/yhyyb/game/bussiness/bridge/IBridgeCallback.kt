/*
 * Defines the contract that the game bridge uses to reach its hosting screen. Through it the
 * bridge runs JavaScript in the H5 page, controls video playback, the feed ad container and the
 * error view, manages back navigation, and requests permissions. Members that return a value or
 * act on the UI are abstract, so every implementer must supply them. The loading, task-sync,
 * reward, download-progress and threshold notifications have empty default bodies, so an
 * implementer overrides only the events it cares about. The interface keeps no state of its own.
 */
package com.daltatix.yhyyb.game.bussiness.bridge

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanmelor.PermissionResult
import com.lanmelor.TaskValue
import com.lanmelor.AdConfig
import com.lanmelor.PlatformInfo
import com.yao.guang.adsource.mediatomsource.VideoRewardEvent as RedBagReward
import com.lanmelor.JsCallback
import com.lanmelor.ResourceInterceptor
import com.lanmelor.TaskRecord
import com.lanmelor.TaskInfo
import org.json.JSONObject

/**
 * 游戏逻辑回调接口
 */
interface IBridgeCallback {
    /**
     * 处理后退事件
     */
    fun handleBackPressed()

    /**
     * 打开 H5 页面，默认不处理
     */
    fun launchH5Page(jsonObject: JSONObject): Boolean {
        // By default the JSON argument is ignored and false is returned, so an implementer that
        // does not override this reports that it opened nothing.
        return false
    }


    /**
     * 调用H5代码
     */
    fun evaluateJavascript(evaluateValue: String)

    /**
     * 游戏开始
     */
    fun gameBegin()

    /**
     * 获取活动实例
     */
    fun getActivityInstance(): Activity?

    fun getContextInstance(): Context?

    /**
     * Activity 是否正常
     */
    fun isActivityRunning(): Boolean

    /**
     * 结束游戏加载
     */
    fun finishGameLaunch()

    /**
     * 结束游戏加载，带参数的版本，默认不处理
     */
    fun finishGameLaunch(info: PlatformInfo) {

    }

    /**
     * 退出游戏页面
     */
    fun exitPage()

    /**
     * 重新加载
     */
    fun reload()

    /**
     * 播放下一个视频
     */
    fun playNextVideo()

    /**
     * 播放上一个视频
     */
    fun playLastVideo()

    /**
     * 设置用户性别
     */
    fun setUserGenderVideoType(userGender: String)

    /**
     * 设置用户年龄
     */
    fun setUserAgeVideoType(userAge: String)

    /**
     * 显示无网络弹窗
     */
    fun showNoNetworkDialog()

    /**
     * 隐藏视频页面
     */
    fun hideVideoView()

    /**
     * 暂停视频
     */
    fun pauseVideo()

    /**
     * 播放在暂停的视频
     */
    fun resumeVideo()

    /**
     * 显示视频页面
     */
    fun showVideoView()

    /**
     * The result may be null, so a caller must check it before touching the view tree.
     */
    fun getRootView(): View?

    /**
     * 接管返回事件
     */
    fun takeOverBackPressed(enable: Boolean)

    /**
     * 获取信息流广告视图容器
     */
    fun getFeedAdContainer(): ViewGroup?

    /**
     * 上报答案
     */
    fun reportAnswer(index: Int)

    /**
     * 设置监听问题回调的监听器。
     */
    fun setVideoQuestionListener(callback: JsCallback)

    /**
     * 每一次成功获得奖励的回调。
     */
    fun onVideoAdGetReward(redBagReward: RedBagReward) {

    }

    /**
     * arpu 是否达到阈值。
     */
    fun onArpuThresholdReached(isReached: Boolean) {

    }

    /**
     * 创建网页请求时的回调。
     */
    fun onCreateWebRequestCall(interceptor: ResourceInterceptor?) {

    }

    /**
     * 请求游戏成功
     */
    fun onRequestGameSuccess(taskRecord: TaskRecord) {

    }

    /**
     * 离线包下载进度
     */
    fun onDownloadOfflinePackageProgress(progress: Float) {

    }

    /**
     * 请求游戏失败。
     */
    fun onRequestGameFailed(code: String, message: String) {

    }

    /**
     * 加载游戏
     */
    fun onLoadGame(taskRecord: TaskRecord) {

    }

    /**
     * 开始加载
     */
    fun onLoadingBegin(taskRecord: TaskRecord, isLoadById: Boolean) {

    }

    /**
     * 同步任务结束
     */
    fun onSyncTaskEnd(taskValue: TaskValue) {

    }

    /**
     * 同步任务成功
     */
    fun onSyncTaskSuccess(adConfig: AdConfig) {

    }

    /**
     * 速通记录完成。
     */
    fun onSpeedPassRecordFinish() {

    }

    /**
     * 开始同步任务
     */
    fun onSyncTaskBegin(taskInfo: TaskInfo) {

    }

    /**
     * 开始加载游戏。
     */
    fun startLoadGame() {

    }

    /**
     * 获取权限
     */
    fun requestPermission(
        permissions: Array<String>,
        permissionCallback: PermissionResult?
    )


    /**
     * 处理事件，默认直接回调
     */
    fun handleEvent(obj: JSONObject, callback: JsCallback) {
        // By default the incoming object is handed back unchanged to the same callback. Unless
        // handleEvent is overridden, the caller receives its own request as the reply.
        callback.callback(obj)
    }



    /**
     * 显示错误。
     */
    fun showErrorViewFromGP() {

    }

    /**
     * Like showErrorViewFromGP, this does nothing by default. An implementer that overrides one of
     * the pair should override the other too, so that a shown error view can also be hidden.
     */
    fun hideErrorViewFromGP() {

    }
}
