/*
 * Click listener for the repair dialog's send button. On each click it reads whatever is typed in
 * the EditText and passes that text, together with the captured views, actions and shared Ref
 * state, to showAiRepairDialogSend.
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
 * The constructor's field order differs from the order of the call's arguments. When changing
 * fields, match each argument to its parameter by name, not by position.
 */
class AiRepairDialogKtExternalSyntheticLambda2(
    val editText: EditText,
    val activity: AppCompatActivity,
    val flagRef1: Ref.BooleanRef,
    val valueRef1: Ref.ObjectRef<Any?>,
    val layout: LinearLayout,
    val hostActivity: AppCompatActivity,
    val intValue: Int,
    val scrollView: ScrollView,
    val actions: AiRepairActions,
    val valueRef2: Ref.ObjectRef<Any?>,
    val valueRef3: Ref.ObjectRef<Any?>,
    val flagRef2: Ref.BooleanRef,
    val flagRef3: Ref.BooleanRef,
    val flagRef4: Ref.BooleanRef,
    val flagRef5: Ref.BooleanRef,
    val valueRef4: Ref.ObjectRef<Any?>,
    val valueRef5: Ref.ObjectRef<Any?>,
    val valueRef6: Ref.ObjectRef<Any?>,
    val valueRef7: Ref.ObjectRef<Any?>,
    val valueRef8: Ref.ObjectRef<Any?>,
    val dialog: AppCompatDialog,
    val contentView: View,
    val handler: Handler,
) : View.OnClickListener {

    /**
     * The text is read at click time, so an empty field sends an empty string.
     */
    override fun onClick(view: View) {
        // The flag and value boxes are passed as boxes, not values, so any updates made during the
        // send stay visible to every other holder of the same Ref objects.
        showAiRepairDialogSend(
            intValue, activity, hostActivity, handler, contentView, editText, layout, scrollView, dialog,
            actions, editText.text.toString(), flagRef1, flagRef2, flagRef3, flagRef4, flagRef5, valueRef1,
            valueRef2, valueRef3, valueRef4, valueRef5, valueRef6, valueRef7, valueRef8,
        )
    }
}
