/*
 * Builds the theme picker screen entirely in code, with one radio button for each ThemeStyle.
 * Palette is set from the stored preference first, so every color lookup made while building views
 * resolves against that style. Choosing a different button saves its code to PreferenceManager,
 * applies it to Palette and calls recreate(). That re-runs onCreate, which rebuilds the screen
 * with the new colors.
 */
package com.github.kr328.clash

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.github.kr328.clash.design.Palette
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.ThemeStyle

// 界面风格选择页：切换后立即生效（Palette.apply + recreate）。
class ThemeSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before any Palette color lookup below, because those getters read the
        // style set here. ThemeStyle.of falls back to MIUI when the stored code is null or
        // unknown.
        Palette.apply(ThemeStyle.of(PreferenceManager.theme_style))

        // Density turns dp values into pixels, e.g. 20 dp at density 2.75 gives 55.0, and toInt
        // truncates it to 55.
        val d = resources.displayMetrics.density

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding((20 * d).toInt(), (56 * d).toInt(), (20 * d).toInt(), (20 * d).toInt())
            setBackgroundColor(getColor(Palette.bg))
        }

        root.addView(TextView(this).apply {
            text = "界面风格"
            textSize = 22f
            setTextColor(getColor(Palette.text))
            setPadding(0, 0, 0, (8 * d).toInt())
        })

        root.addView(TextView(this).apply {
            text = "选择你喜欢的界面风格，切换后立即生效"
            textSize = 13f
            setTextColor(getColor(Palette.textSub))
            setPadding(0, 0, 0, (24 * d).toInt())
        })

        val group = RadioGroup(this).apply {
            orientation = LinearLayout.VERTICAL
        }

        for (style in ThemeStyle.values()) {
            val btn = RadioButton(this).apply {
                text = style.label
                textSize = 17f
                setTextColor(getColor(Palette.text))
                // The initial check is set before the listener is attached below, so building the
                // buttons fires no change callback.
                isChecked = (style == Palette.getStyle())
                // The tag carries the enum so the listener can map a checked button id back to its
                // style.
                tag = style
                setPadding((4 * d).toInt(), (14 * d).toInt(), (4 * d).toInt(), (14 * d).toInt())
            }
            group.addView(btn, RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = (8 * d).toInt() })
        }

        group.setOnCheckedChangeListener { _, checkedId ->
            val chosen = group.findViewById<RadioButton>(checkedId)?.tag as? ThemeStyle ?: return@setOnCheckedChangeListener
            // Reselecting the stored style skips both saving and recreating, which avoids a
            // rebuild when nothing changed.
            if (chosen.code != PreferenceManager.theme_style) {
                PreferenceManager.theme_style = chosen.code
                Palette.apply(chosen)
                // 切换风格：重建界面使新样式立即生效
                recreate()
            }
        }

        root.addView(group)
        setContentView(root)
    }
}
