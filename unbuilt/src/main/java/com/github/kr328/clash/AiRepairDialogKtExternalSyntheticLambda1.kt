/*
 * Click listener that stores the repair dialog's views, its actions and its shared state, and
 * sends a fixed text through showAiRepairDialogSend on every click.
 */
package com.github.kr328.clash

import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import kotlin.jvm.internal.Ref

/**
 * The text is captured when the listener is built, so each click sends the same string whatever is
 * typed in editText. The flag and value Ref boxes are passed by reference, so changes made during
 * a send are seen by every holder of the same boxes.
 */
class AiRepairDialogKtExternalSyntheticLambda1(
    val intValue: Int,
    val activity: AppCompatActivity,
    val hostActivity: AppCompatActivity,
    val handler: Handler,
    val contentView: View,
    val editText: EditText,
    val layout: LinearLayout,
    val scrollView: ScrollView,
    val dialog: AppCompatDialog,
    val actions: AiRepairActions,
    val text: String,
    val flagRef1: Ref.BooleanRef,
    val flagRef2: Ref.BooleanRef,
    val flagRef3: Ref.BooleanRef,
    val flagRef4: Ref.BooleanRef,
    val flagRef5: Ref.BooleanRef,
    val valueRef1: Ref.ObjectRef<Any?>,
    val valueRef2: Ref.ObjectRef<Any?>,
    val valueRef3: Ref.ObjectRef<Any?>,
    val valueRef4: Ref.ObjectRef<Any?>,
    val valueRef5: Ref.ObjectRef<Any?>,
    val valueRef6: Ref.ObjectRef<Any?>,
    val valueRef7: Ref.ObjectRef<Any?>,
    val valueRef8: Ref.ObjectRef<Any?>,
) : View.OnClickListener {

    /**
     * Each click sends the text again, so repeated taps send repeated requests unless the shared
     * flags stop them inside the send.
     */
    override fun onClick(view: View) {
        // Arguments follow the constructor's order exactly; keep them in line with
        // showAiRepairDialogSend's parameter order when adding state.
        showAiRepairDialogSend(
            intValue, activity, hostActivity, handler, contentView, editText, layout, scrollView, dialog,
            actions, text, flagRef1, flagRef2, flagRef3, flagRef4, flagRef5, valueRef1, valueRef2, valueRef3,
            valueRef4, valueRef5, valueRef6, valueRef7, valueRef8,
        )
    }
}
