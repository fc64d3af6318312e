/*
 * Fills the whole view with a three-stop diagonal blue gradient from the top-left corner to the
 * bottom-right. The shader is rebuilt on every draw from the current width and height, so after
 * any resize it still spans the full bounds.
 */
package com.github.kr328.clash.design.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * 自绘背景：左上到右下的蓝色线性渐变（由深到浅）。
 */
class AppleGradientView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val sky = Paint(Paint.ANTI_ALIAS_FLAG)

    init { setLayerType(LAYER_TYPE_HARDWARE, null) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat(); val h = height.toFloat()
        // Nothing is drawn until layout has given the view a nonzero size.
        if (w <= 0f || h <= 0f) return
        // Because the gradient line runs corner to corner, stops 0, 0.5 and 1 put the middle
        // colour on the diagonal through the rectangle's centre.
        sky.shader = LinearGradient(
            0f, 0f, w, h,
            intArrayOf(0xFF4A7CB8.toInt(),    // 深蓝
                       0xFF7AA9DD.toInt(),    // 中蓝
                       0xFFC5E0F5.toInt()),   // 浅蓝
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, 0f, w, h, sky)
    }
}
