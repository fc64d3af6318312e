/*
 * A horizontal strip of node cells that the user drags, flings or taps to choose one. offset is
 * the shared state: touch moves change it directly, settleTo animates it to a whole multiple of
 * itemWidth, and onDraw places every cell from it around centerX. The cell nearest the centre is
 * highlighted, and settleTo reports a newly centred name through onNodeSettled.
 */
package com.github.kr328.clash.design.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 拨盘式节点选择器：一排大格子、当前格居中带描边并放大，左右格渐远渐透；
 * 每格底部显示该节点延迟（绿/橙/红）。手指拖动跟随，松手吸附到最近节点；
 * 轻触任意格子直接跳转。
 */
class NodeDialView(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {

    /**
     * Cell i shows names[i]; the same strings look up delays and are passed to onNodeSettled.
     */
    var names: List<String> = emptyList()
        set(value) {
            field = value
            // A shorter list pulls the strip back to its last cell, so one cell stays centred.
            offset = offset.coerceAtMost(((value.size - 1) * itemWidth).coerceAtLeast(0f))
            invalidate()
        }

    /** 节点名 → 延迟毫秒（用于格子底部延迟标签）；<=0 视为未测。 */
    var delays: Map<String, Int> = emptyMap()
        set(value) { if (value != field) { field = value; invalidate() } }

    /** 松手吸附后居中节点变化时回调节点名。 */
    var onNodeSettled: ((String) -> Unit)? = null

    /**
     * All sizes below are dp values scaled by this factor; for example, at density 3, itemWidth is
     * 222 px.
     */
    private val density = resources.displayMetrics.density
    private val itemWidth = 74f * density      // 单格宽度
    private val touchSlop = 8f * density
    private var offset = 0f                    // 当前横向偏移（第 n 格居中时 = n*itemWidth）
    /**
     * Set on ACTION_DOWN and compared with the ACTION_UP position against touchSlop to tell a tap
     * from a drag.
     */
    private var downX = 0f
    /**
     * lastX and lastT hold the previous touch sample; each move measures its step and its velocity
     * against them.
     */
    private var lastX = 0f
    private var lastT = 0L
    /**
     * Pixels per second, taken from the last move step alone; ACTION_UP uses it to project a
     * fling.
     */
    private var velocity = 0f
    /**
     * The running snap animation; it is cancelled by a new touch or a new settle, so only one
     * animation drives offset at a time.
     */
    private var animator: ValueAnimator? = null
    /**
     * Starts at 0, so an early settle on the first cell fires no callback.
     */
    private var current = 0                    // 当前居中索引（变化时回调）

    /**
     * Uppercases the name, so lowercase codes also match, and takes the first FLAGS key it
     * contains; for example, "hk-01" matches the HK entry. A Latin code counts only where no letter
     * stands before it, so "Australia" does not match US. With no match it falls back to the
     * globe.
     */
    private fun flagOf(name: String): String {
        val u = name.uppercase()
        return FLAG_PATTERNS.firstOrNull { it.first.containsMatchIn(u) }?.second ?: "🌐"
    }

    private val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val cellBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = 1.2f * density; color = Color.WHITE
    }
    private val namePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER }
    private val emojiPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = Color.WHITE }
    private val delayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    // 格子居中的横向坐标（padding 内区域有效时取其中心，否则取整个视图中心）
    fun centerX(): Float {
        val l = paddingLeft.toFloat()
        val r = (width - paddingRight).toFloat()
        // Averages the inner left and right edges; for example, width 1080 with paddingLeft 40 and
        // paddingRight 0 gives 560.
        return (if (r > l) l + r else width.toFloat()) / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat(); val h = height.toFloat()
        if (w <= 0f || h <= 0f) return
        val cx = centerX()
        val n = names.size
        if (n == 0) return
        // Rounds offset to the nearest cell; for example, an offset of 1.6 × itemWidth selects
        // cell 2, which gets the border and full alpha.
        val idx = (offset / itemWidth).roundToInt()      // 当前最居中的格索引
        for (i in 0 until n) {
            val x = cx + i * itemWidth - offset          // 该格中心横坐标
            if (x < -itemWidth || x > w + itemWidth) continue   // 视外裁剪
            // 与中心距离归一化（0=居中，接近1=边缘），驱动缩放/透明
            val d = (abs(x - cx) / (w / 2.4f)).coerceAtMost(1f)
            // d reaches 1 at w/2.4 from the centre; for example, w = 1080 gives 450 px, so a cell
            // 225 px off centre gets f = 0.5.
            val f = 1f - d
            val gap = 8f * density
            // Each cell is gap narrower than itemWidth, which leaves space between neighbours; at
            // density 3 that is 222 − 24 = 198 px.
            val half = (itemWidth - gap) / 2f
            val left = x - half; val right = x + half
            val top = h * 0.05f; val bottom = h * 0.95f   // 格子贴满可用高度
            val isSel = (i == idx)
            // Unselected backgrounds fade from alpha 32 at the centre to 10 at the edge.
            cellPaint.alpha = if (isSel) 46 else (22 * f + 10).toInt()
            // 圆角半径
            val r = 12f * density
            canvas.drawRoundRect(RectF(left, top, right, bottom), r, r, cellPaint)
            if (isSel) {
                cellBorderPaint.alpha = 150
                canvas.drawRoundRect(RectF(left, top, right, bottom), r, r, cellBorderPaint)
            }
            // 国旗（选中略大）
            emojiPaint.textSize = (if (isSel) 17f else 13f) * density
            emojiPaint.alpha = if (isSel) 255 else (150 * f + 70).toInt()
            val flag = flagOf(names[i])
            val flagY = top + 19f * density
            canvas.drawText(flag, x, flagY, emojiPaint)
            // 节点名：去掉空白；超过 maxChars 时截取前 maxChars 字，并在首个分隔符处截断
            var cleaned = names[i].filter { !it.isWhitespace() }
            // Only names longer than maxChars are trimmed: first to maxChars characters, then back
            // to just before the first separator within them. For example, "HK-Premium01" becomes
            // "HK-Prem" and then "HK". A separator at index 0 keeps the whole prefix.
            if (cleaned.length > maxChars) {
                cleaned = cleaned.take(maxChars)
                val cut = cleaned.indexOfFirst { it in "（(【[-_|·—" }
                if (cut > 0) cleaned = cleaned.substring(0, cut)
            }
            // 名称纵向中段（国旗与延迟之间），按可用高度均分排布
            val nameTop = flagY + gap
            val nameBottom = bottom - 17f * density
            if (cleaned.isNotEmpty()) {
                // The name is stacked vertically, one character per line. The band, at least 18dp
                // tall, is split into equal slots, and the text size is the smaller of the cap and
                // 95% of a slot. For example, at density 3 and 600 px height the band is 408 px,
                // seven characters get 58 px slots, and the 42 px selected cap applies.
                val lines = cleaned.length
                val lineHeight = (nameBottom - nameTop).coerceAtLeast(18f * density) / lines
                namePaint.textSize = if (isSel) { min(14f * density, lineHeight * 0.95f) } else { min(12.5f * density, lineHeight * 0.95f) }
                namePaint.isFakeBoldText = isSel
                namePaint.alpha = if (isSel) 255 else (150 * f + 80).toInt()
                val step = namePaint.textSize * 1.12f
                // Centres lines × step on the band's midpoint; the extra 0.6 × textSize moves the
                // first baseline down, because drawText places text by its baseline.
                var y = (nameTop + nameBottom) / 2f - (lines - 1) * step / 2f + namePaint.textSize * 0.6f
                for (ch in cleaned) { canvas.drawText(ch.toString(), x, y, namePaint); y += step }
            }
            // 延迟（所有格子；居中格稍大）
            val ms = delays[names[i]]
            delayPaint.textSize = (if (isSel) 10.5f else 9.5f) * density
            // The bands are inclusive: up to 120 ms takes the first colour, 121 to 300 the second,
            // and anything above the third. Missing or non-positive delays get a neutral colour
            // and show "- ms".
            delayPaint.color = when {
                ms == null || ms <= 0 -> 0xB3FFFFFF.toInt()
                ms <= 120 -> 0xFF4ADE80.toInt()
                ms <= 300 -> 0xFFFFD166.toInt()
                else -> 0xFFFF6B5A.toInt()
            }
            // Set after color, because setting color also replaces alpha; unselected labels fade
            // from 220 to 70.
            delayPaint.alpha = if (isSel) 255 else (150 * f + 70).toInt()
            canvas.drawText(if (ms != null && ms > 0) "$ms ms" else "- ms", x, bottom - 6f * density, delayPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width always takes the spec size. Height asks for 200dp, and resolveSize lets an EXACTLY
        // spec replace it or an AT_MOST spec cap it.
        val h = (200f * density).toInt()   // 拨盘默认高度
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 左侧 padding 区域内按下不抢占触摸；已开始的手势移入 padding 仍照常处理
        if (event.actionMasked == MotionEvent.ACTION_DOWN && event.x < paddingLeft) return false
        val cx = centerX()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over horizontal drags; the request is
                // released again on ACTION_UP and ACTION_CANCEL.
                parent?.requestDisallowInterceptTouchEvent(true)
                // Cancelling the snap lets the finger take over offset from wherever the animation
                // stopped.
                animator?.cancel(); animator = null
                downX = event.x; lastX = downX; lastT = event.eventTime; velocity = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                // Content follows the finger, so moving right lowers offset. The clamp lets the
                // first and last cells reach the centre but no further, and with fewer than two
                // names the range is 0..0.
                offset = (offset - dx).coerceIn(0f, ((names.size - 1) * itemWidth).coerceAtLeast(0f))
                // The time step is floored at 1 ms, so the velocity division never divides by
                // zero.
                val dt = (event.eventTime - lastT).let { if (it < 1) 1 else it }
                // For example, a 30 px step to the left over 10 ms gives 3000 px/s.
                velocity = -dx / dt * 1000f   // 正值=向左拖（向后一格）
                lastX = event.x; lastT = event.eventTime
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // With no names there is no cell to snap to.
                if (names.isEmpty()) return true
                val delta = event.x - downX
                if (abs(delta) < touchSlop) {
                    // Inverts onDraw's x = cx + i*itemWidth − offset to find the touched cell
                    // index.
                    val tapped = ((event.x - cx + offset) / itemWidth).roundToInt()
                    settleTo(tapped)
                } else {
                    // Projects 0.12 s of the last velocity; for example, 3000 px/s adds 360 px,
                    // which is over one and a half cells at density 3. settleTo then rounds and
                    // clamps the result.
                    val target = offset + velocity * 0.12f   // 飞掷距离
                    settleTo((target / itemWidth).roundToInt())
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture leaves offset where the drag stopped, with no snap.
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    /** 吸附到第 i 格并回调（有动画）。 */
    private fun settleTo(i: Int) {
        if (names.isEmpty()) return
        // Taps past either end and long flings produce out-of-range indices; these are clamped to
        // the first or last cell.
        val target = i.coerceIn(0, names.size - 1)
        // The callback fires before the animation, and only when the index changes; settling again
        // on the same cell just re-centres it.
        if (target != current) {
            current = target
            onNodeSettled?.invoke(names[target])
        }
        animator?.cancel()
        // Animates from the current offset to the exact cell position over 280 ms, slowing toward
        // the end.
        animator = ValueAnimator.ofFloat(offset, target * itemWidth).apply {
            duration = 280
            interpolator = DecelerateInterpolator()
            // Each frame writes offset and redraws, so onDraw always reads the animated value.
            addUpdateListener { offset = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    companion object {
        /** 国旗映射（按节点名子串匹配，先匹配到的优先）。 */
        private val FLAGS: List<Pair<String, String>> = listOf(
            "香港" to "🇭🇰", "HK" to "🇭🇰",
            "台湾" to "🇹🇼", "TW" to "🇹🇼",
            "日本" to "🇯🇵", "JP" to "🇯🇵",
            "美国" to "🇺🇸", "US" to "🇺🇸",
            "新加坡" to "🇸🇬", "SG" to "🇸🇬",
            "韩国" to "🇰🇷", "KR" to "🇰🇷",
            "英国" to "🇬🇧", "UK" to "🇬🇧",
            "德国" to "🇩🇪",
            "法国" to "🇫🇷",
            "荷兰" to "🇳🇱",
            "俄罗斯" to "🇷🇺",
            "中国" to "🇨🇳", "CN" to "🇨🇳",
        )

        /** FLAGS as patterns, built once for onDraw; a Latin code must not follow a letter. */
        private val FLAG_PATTERNS: List<Pair<Regex, String>> = FLAGS.map { (key, flag) ->
            Regex(if (key[0] in 'A'..'Z') "(?<![A-Z])$key" else key) to flag
        }

        /** 每格名称最多保留的字数（多出的被截断）。 */
        private const val maxChars = 7
    }
}
