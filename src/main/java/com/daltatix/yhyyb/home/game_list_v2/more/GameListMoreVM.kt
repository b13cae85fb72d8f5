/*
 * Fetches the category list by launching a coroutine in viewModelScope. The coroutine suspends
 * while RewardApi answers through RequestCategoryCallback, then publishes the result to
 * categoryLiveData.
 */
package com.daltatix.yhyyb.home.game_list_v2.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmelor.RewardApi
import com.daltatix.yhyyb.bean.GameV2CategoryBean
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class GameListMoreVM : ViewModel() {

    val categoryLiveData = MutableLiveData<List<GameV2CategoryBean>>()

    fun requestCategory() {
        viewModelScope.launch {
            val categories = suspendCoroutine<List<GameV2CategoryBean>> { continuation ->
                RewardApi.fetchCategories(
                    RequestCategoryCallback(continuation)
                )
            }
            // Publishes a fresh mutable copy rather than the list that came from the callback.
            categoryLiveData.value = mutableListOf<GameV2CategoryBean>().also {
                it.addAll(categories)
            }
        }
    }
}
