/*
 * Checks that ThemeSettingsActivity offers two styles as radio buttons, and that picking the other
 * one saves it, switches Palette and re-creates the screen in its colours. The helpers reach the
 * views by child position: the RadioGroup is the third child of the content root, and the
 * background is read from that root's ColorDrawable. Palette holds the style process-wide, so
 * @After puts MIUI back for later tests.
 */
package com.github.kr328.clash

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.github.kr328.clash.design.Palette
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.ThemeStyle
import com.litevpn.fast.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeSettingsTest {
    @After
    fun restore() = Palette.apply(ThemeStyle.MIUI)

    /**
     * The layout's root view; the helpers below depend on its child order.
     */
    private fun ThemeSettingsActivity.content() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    private fun ThemeSettingsActivity.choices() = content().getChildAt(2) as RadioGroup
    private fun ThemeSettingsActivity.background() = (content().background as ColorDrawable).color

    @Test
    fun choosingTheOtherStyleSavesAppliesAndRecreatesWithItsColours() {
        val controller = Robolectric.buildActivity(ThemeSettingsActivity::class.java).setup()
        val first = controller.get()
        val buttons = (0..1).map { first.choices().getChildAt(it) as RadioButton }
        // MIUI comes first and is checked at start; Material comes second.
        assertEquals(listOf("MIUI 风格" to true, "Material 风格" to false), buttons.map { it.text.toString() to it.isChecked })
        assertEquals(first.getColor(R.color.t_miui_bg), first.background())

        // One click saves "material", applies it to Palette and re-creates the activity.
        buttons[1].performClick()
        idleMain()
        assertEquals("material", PreferenceManager.theme_style)
        assertEquals(ThemeStyle.MATERIAL, Palette.getStyle())
        // The controller now holds the re-created instance, so a different object is expected.
        val second = controller.get()
        assertNotSame(first, second)
        assertEquals(second.getColor(R.color.t_mat_bg), second.background())
        assertEquals(listOf(false, true), (0..1).map { (second.choices().getChildAt(it) as RadioButton).isChecked })
    }
}
