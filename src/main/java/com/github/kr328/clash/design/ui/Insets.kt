package com.github.kr328.clash.design.ui

/** System bar insets in pixels, by layout direction. */
data class Insets(val start: Int, val top: Int, val end: Int, val bottom: Int) {
    companion object {
        val EMPTY = Insets(0, 0, 0, 0)
    }
}
