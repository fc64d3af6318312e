/*
 * Holds the currently selected ThemeStyle in process memory and maps each color and corner-radius
 * property to a MIUI or Material value. Every getter is computed on each read, so reads made after
 * apply see the new style. Views that already copied a value keep the old one until they are
 * rebuilt. Persisting the choice happens elsewhere, through PreferenceManager.
 */
package com.github.kr328.clash.design

// 全局主题调色板：根据当前所选 ThemeStyle 解析出颜色/圆角等取值。
object Palette {

    /**
     * Starts as MIUI until apply is called, which matches the fallback in ThemeStyle.of.
     */
    private var style: ThemeStyle = ThemeStyle.MIUI

    fun apply(s: ThemeStyle) {
        style = s
    }

    fun getStyle(): ThemeStyle = style

    /**
     * Any style other than MIUI, currently only MATERIAL, gets the t_mat resources.
     */
    private val miui: Boolean get() = style == ThemeStyle.MIUI

    // —— 颜色（返回 R.color.* 资源 id）——
    val primary: Int get() = if (miui) R.color.t_miui_primary else R.color.t_mat_primary
    val primaryDark: Int get() = if (miui) R.color.t_miui_primary_dark else R.color.t_mat_primary_dark
    val primaryLight: Int get() = if (miui) R.color.t_miui_primary_light else R.color.t_mat_primary_light
    val accent: Int get() = if (miui) R.color.t_miui_accent else R.color.t_mat_accent
    val bg: Int get() = if (miui) R.color.t_miui_bg else R.color.t_mat_bg
    val card: Int get() = if (miui) R.color.t_miui_card else R.color.t_mat_card
    val text: Int get() = if (miui) R.color.t_miui_text else R.color.t_mat_text
    val textSub: Int get() = if (miui) R.color.t_miui_text_sub else R.color.t_mat_text_sub
    val divider: Int get() = if (miui) R.color.t_miui_divider else R.color.t_mat_divider
    val gradientStart: Int get() = if (miui) R.color.t_miui_gradient_start else R.color.t_mat_gradient_start
    val gradientEnd: Int get() = if (miui) R.color.t_miui_gradient_end else R.color.t_mat_gradient_end
    val success: Int get() = if (miui) R.color.t_miui_success else R.color.t_mat_success
    val error: Int get() = if (miui) R.color.t_miui_error else R.color.t_mat_error

    // —— 圆角 ——
    val radiusCard: Float get() = if (miui) 20f else 12f
    /**
     * Radii are raw floats with no density conversion here, e.g. 26f for MIUI buttons against 20f
     * for Material.
     */
    val radiusButton: Float get() = if (miui) 26f else 20f
}
