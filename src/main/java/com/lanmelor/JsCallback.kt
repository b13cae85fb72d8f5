package com.lanmelor

import com.yao.guang.adsource.mediatomsource.SdkBridgeCallback

/** 把一次 JS 调用的结果交回网页，即 SDK 桥的 [SdkBridgeCallback] */
typealias JsCallback = SdkBridgeCallback
