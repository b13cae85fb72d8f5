package com.lanmelor

import com.yao.guang.adsource.mediatomsource.SdkBridgeCallback

/** 把结果 JSON 回给 JS 端的回调，即 SDK 桥的 [SdkBridgeCallback]（与 [JsCallback] 同一个） */
typealias Callback2 = SdkBridgeCallback
