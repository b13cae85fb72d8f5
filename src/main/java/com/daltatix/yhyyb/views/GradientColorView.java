/*
 * Fills the whole view with a vertical linear gradient from startColor at the top to endColor at
 * the bottom. Each setter stores the color and invalidates, and the gradient is rebuilt on every
 * draw.
 */
package com.daltatix.yhyyb.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 从上到下的渐变背景，起止颜色可随时修改。
 */
public class GradientColorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The defaults fade from opaque white to fully transparent white.
     */
    private int startColor = 0xFFFFFFFF;
    private int endColor = 0x00FFFFFF;

    public GradientColorView(Context context) {
        this(context, null);
    }

    public GradientColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Built from the current height, so a resized view still spans the full gradient; CLAMP
        // only matters outside that range.
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
