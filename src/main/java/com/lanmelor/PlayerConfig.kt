package com.lanmelor

/** 视频播放器的全局设置 */
object PlayerConfig {
    /** 渲染方式：0 为 TextureView，应用的播放器都用它 */
    private const val RENDER_TEXTURE = 0

    @JvmStatic
    fun getRenderType(): Int = RENDER_TEXTURE
}
