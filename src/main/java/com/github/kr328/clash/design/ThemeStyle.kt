/*
 * Each style pairs a stored preference code with a display label, and of() maps a code back to a
 * style, defaulting to MIUI.
 */
package com.github.kr328.clash.design

// 应用可选的视觉风格。设置页可切换，切换后全局生效。
enum class ThemeStyle(val code: String, val label: String) {
    MIUI("miui", "MIUI 风格"),
    MATERIAL("material", "Material 风格");

    companion object {
        fun of(code: String?): ThemeStyle = values().firstOrNull { it.code == code } ?: MIUI
    }
}
