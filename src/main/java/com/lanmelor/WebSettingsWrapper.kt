package com.lanmelor

/** X5 WebView 的设置，即 [WebSettings] */
typealias WebSettingsWrapper = WebSettings
