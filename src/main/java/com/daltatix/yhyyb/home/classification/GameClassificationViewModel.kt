/*
 * Loads the game category list through RewardApi's callback and publishes it to
 * classificationLiveData as selectable items. requestCategoryList suspends in viewModelScope until
 * the callback answers, then assigns the built list on that scope's main dispatcher.
 */
package com.daltatix.yhyyb.home.classification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmelor.RewardApi
import com.lanmelor.SelectableClassification
import com.daltatix.yhyyb.bean.GameV2ClassificationBean
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GameClassificationViewModel: ViewModel() {

	val classificationLiveData = MutableLiveData<List<SelectableClassification>>()

	fun requestCategoryList(defaultId: Int) {
		viewModelScope.launch {
			// A null response becomes an empty list, so observers still receive a value.
			val result = suspendCoroutine<List<GameV2ClassificationBean>> { continuation ->
				RewardApi.fetchClassification { _, res, _, _ ->
					continuation.resume(res?.categoryList ?: emptyList())
				}
			}
			val list = mutableListOf<SelectableClassification>()
			result.mapIndexed { index, bean ->
				val selected = if (defaultId == -1) {
					// 选择第一个
					index == 0
				} else {
					// 默认选择指定ID的游戏分类
					bean.id == defaultId
				}
				SelectableClassification(bean, selected)
			}.apply {
				list.addAll(this)
			}
			classificationLiveData.value = list
		}
	}

}
