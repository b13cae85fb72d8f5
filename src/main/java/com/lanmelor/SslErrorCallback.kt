package com.lanmelor

/** 网页证书错误的处理，即 [JsPromptResult] */
typealias SslErrorCallback = JsPromptResult
