package com.lanmelor

import kotlinx.serialization.Serializable

/** RewardApi.queryIds 的返回（调用方还未读取其中字段） */
@Serializable
class IdsQueryResult
