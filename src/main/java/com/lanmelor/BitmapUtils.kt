/*
 * Helpers that turn views and URLs into bitmaps. captureRoundedView chains drawViewToBitmap, which
 * lays out a view at an exact size and draws it, with roundBitmap, which masks the result to
 * rounded corners and applies an alpha. loadBitmap suspends the caller until Glide reports through
 * BitmapTarget. scaleBitmap fits an image inside a box while keeping its aspect ratio.
 * isPinWidgetSupported reports whether a widget pin request can be made.
 */
package com.lanmelor

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.View
import com.blankj.utilcode.util.RomUtils
import com.bumptech.glide.Glide
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min

object BitmapUtils {
    /**
     * 将bitmap处理成圆角
     * @param bitmap 源图
     * @param radius 圆角半径
     * @param alpha 透明度 100(不透明)
     */
    fun roundBitmap(bitmap: Bitmap, radius: Float, alpha: Int): Bitmap {
        // 创建一个空的Bitmap
        val outputImage = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        // 创建画布
        val paintImage = Canvas(outputImage)
        // 创建画笔
        val paint = Paint()
        // 边界
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(0F, 0f, bitmap.width * 1f, bitmap.height * 1f)
        // 设置画笔抗锯齿
        paint.isAntiAlias = true
        // 刷画布为透明
        paintImage.drawARGB(0, 0, 0, 0)
        // 设置画笔颜色
        paint.color = Color.BLACK
        // 两个 radius 参数是图片圆角的半径,决定了图片圆角程度
        paintImage.drawRoundRect(
            rectF, radius, radius, paint
        )
        // 将源图画到画布上， setXfermode(paint)实际上是对两张图片的一个设置过程
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Maps the 0–100 percentage to Paint's 0–255 alpha with integer math: 100 gives 255, and
        // 50 gives 12750/100 = 127.
        paint.alpha =alpha *255/100

        // Because of SRC_IN, the source is kept only where the black rounded rectangle was
        // painted, so the corners stay transparent.
        paintImage.drawBitmap(bitmap, rect, rect, paint)
        return outputImage
    }

    fun drawViewToBitmap(
        view: View, width: Int, height: Int
    ): Bitmap {
        // EXACTLY specs force the requested size whatever the view's layout params are. Measure
        // and layout must run before draw, or a view that was never attached would draw at zero
        // size.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            width, height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    fun captureRoundedView(view: View, width: Int, height: Int, radius: Float, alpha: Int = 100): Bitmap {
        val bitmap = drawViewToBitmap(view, width, height)
        val roundedBitmap = roundBitmap(bitmap, radius, alpha)
        return roundedBitmap
    }


    /**
     * suspendCoroutine cannot be cancelled, so the caller stays suspended until one of the
     * target's callbacks fires. A cleared or failed request yields null.
     */
    suspend fun loadBitmap(context: Context, url: String): Bitmap? =
        suspendCoroutine { continuation ->
            val target = BitmapTarget(continuation)
            Glide.with(context).asBitmap().load(url).into(target)
        }

    // 工具函数（缩放图片）
    fun scaleBitmap(src: Bitmap, w: Int, h: Int): Bitmap {
        val width = src.width
        val height = src.height
        // The smaller ratio makes the whole image fit inside w×h. A 200×100 source fitted into
        // 100×100 gives min(0.5, 1.0) = 0.5, which yields 100×50.
        val scale = min(w.toFloat() / width, h.toFloat() / height)
        val matrix = Matrix().apply { postScale(scale, scale) }
        val result = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true)
        return result
    }

    fun isPinWidgetSupported(): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(App.getContext())
        // Requires API 26, a matching ROM, and a launcher that reports pin support. Because &&
        // short-circuits, isRequestPinAppWidgetSupported is read only after the SDK and ROM checks
        // pass.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (RomUtils.isHuawei() || RomUtils.isOppo() || ObfuscatedStrings.decode("") == RomUtils.getRomInfo().name || ObfuscatedStrings.decode("") == RomUtils.getRomInfo().name || RomUtils.isGoogle()) && appWidgetManager.isRequestPinAppWidgetSupported
    }

}
