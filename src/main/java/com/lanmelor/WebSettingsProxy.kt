package com.lanmelor

/** 系统 WebView 的设置，即 [WebSettings] */
typealias WebSettingsProxy = WebSettings
