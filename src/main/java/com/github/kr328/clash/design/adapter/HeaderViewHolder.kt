/*
 * Holds a list header with two collapsible banners, technology and pricing, each opened or closed
 * by tapping its title. Both flags start false; visibility changes only on clicks, so the layout
 * sets the first state. The companion walks the whole header view tree and recolours every
 * `TextView`, treating the two arrow views separately.
 */
package com.github.kr328.clash.design.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.litevpn.fast.R

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val techContent: View = view.findViewById(R.id.techBannerContent)
    val techArrow: TextView = view.findViewById(R.id.techArrow)

    val pricingContent: View = view.findViewById(R.id.pricingBannerContent)
    val pricingArrow: TextView = view.findViewById(R.id.pricingArrow)

    /**
     * Changed only by the title click listeners, never on rebind.
     */
    var pricingExpanded = false
    var techExpanded = false

    init {
        val techBannerTitle: View = view.findViewById(R.id.techBannerTitle)
        val pricingBannerTitle: View = view.findViewById(R.id.pricingBannerTitle)

        // 科技服务条点击监听
        techBannerTitle.setOnClickListener {
            techExpanded = !techExpanded
            // GONE removes the content from layout, so the header shrinks as well as hiding the
            // text.
            techContent.visibility = if (techExpanded) View.VISIBLE else View.GONE
            techArrow.text = if (techExpanded) "▲" else "▼"
        }

        // 定价条点击监听
        pricingBannerTitle.setOnClickListener {
            pricingExpanded = !pricingExpanded
            pricingContent.visibility = if (pricingExpanded) View.VISIBLE else View.GONE
            pricingArrow.text = if (pricingExpanded) "▲" else "▼"
        }

    }

    companion object {
        /**
         * Recurses depth-first from `root`; arrows get `goldDark` in dark mode, other text gets
         * `goldLight`.
         */
        fun setAllTextColor(holder: HeaderViewHolder, isDark: Boolean, goldDark: Int, goldLight: Int, root: View) {
            when (root) {
                is TextView -> {
                    if (root == holder.techArrow || root == holder.pricingArrow) {
                        // 箭头用半透明颜色
                        root.setTextColor(if (isDark) goldDark else Color.parseColor("#80333333"))
                    } else {
                        // 普通文字用主题色
                        root.setTextColor(if (isDark) goldLight else Color.parseColor("#333333"))
                    }
                }
            }
            // Containers are searched child by child, so nested `TextView`s at any depth are
            // reached.
            if (root is ViewGroup) {
                for (i in 0 until root.childCount) {
                    setAllTextColor(holder, isDark, goldDark, goldLight, root.getChildAt(i))
                }
            }
        }
    }
}
