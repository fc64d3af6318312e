package com.github.kr328.clash.design.util

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup

/** The Activity's content frame, for layout params when inflating; null for other contexts. */
val Context.root: ViewGroup?
    get() = (this as? Activity)?.findViewById(android.R.id.content)

fun resolveThemedColor(context: Context, attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}

fun resolveThemedBoolean(context: Context, attr: Int): Boolean {
    val value = TypedValue()
    return context.theme.resolveAttribute(attr, value, true) && value.data != 0
}
