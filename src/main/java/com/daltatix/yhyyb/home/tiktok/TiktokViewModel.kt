/*
 * Keeps the video feed list in LiveData and forwards like or unlike requests. fetchTiktokList
 * waits in viewModelScope for the RewardApi callback, then publishes the list. tiktokLikeOrCancel
 * submits the item and only logs the result.
 */
package com.daltatix.yhyyb.home.tiktok

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmelor.GameFeedItem
import com.lanmelor.Logger
import com.lanmelor.ObfuscatedStrings
import com.lanmelor.RewardApi
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TiktokViewModel : ViewModel(){
    val tiktokListLiveData = MutableLiveData<List<GameFeedItem>>()

    //获取 首页-视频 列表
    fun fetchTiktokList(){
        viewModelScope.launch {
            // suspendCoroutine turns the callback into a suspension; resuming it a second time
            // would throw, and a null result or missing list yields null.
            val data = suspendCoroutine<List<GameFeedItem>?> { con->
                RewardApi.fetchVideoList { _, res, _, _ -> con.resume(res?.videoList) }
            }
            // viewModelScope runs on the main thread, so value can be set directly; a null result
            // is published as well.
            tiktokListLiveData.value = data
        }
    }

    /*
     点赞
     @param bean 必填字段
     @param position 视频播放的索引
     */

    fun tiktokLikeOrCancel(bean: GameFeedItem, position: Int){
        // success only picks which message is logged; the position appears only in the success
        // log.
        RewardApi.submitGameFeedItem(bean) { success, code, msg, uri->
            if (success){
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + msg + " $uri $position")
            }else{
                Logger.log(ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("") + msg + " $uri")
            }
        }
    }
}
