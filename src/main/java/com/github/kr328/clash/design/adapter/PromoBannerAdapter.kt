/*
 * Shows promotional cards in a RecyclerView, each card filled from one PromoPage.
 * onCreateViewHolder inflates the card layout, onBindViewHolder passes the page to the holder's
 * bind and wires the tap callback, and bind draws a rounded gradient background from the page's
 * two colors. The companion builds a fixed four-page list that can serve as the pages argument.
 */
package com.github.kr328.clash.design.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.design.R

/**
 * pages is read only by index and size, so adapter positions map one to one onto list order; a
 * null onClick makes taps do nothing.
 */
class PromoBannerAdapter(
    private val pages: List<PromoPage>,
    private val onClick: ((PromoPage, Int) -> Unit)? = null
) : RecyclerView.Adapter<PromoBannerAdapter.PromoViewHolder>() {

    /**
     * startColor and endColor are ARGB ints that bind draws as a gradient from top-left to
     * bottom-right.
     */
    data class PromoPage(
        val title: String,
        val subtitle: String,
        val badge: String,
        val startColor: Int,
        val endColor: Int
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_promo_banner, parent, false)
        return PromoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        val page = pages[position]
        holder.bind(page)
        // The listener is replaced on every bind, so a recycled view reports its current page, not
        // the one it showed before.
        holder.itemView.setOnClickListener { onClick?.invoke(page, position) }
    }

    override fun getItemCount(): Int = pages.size

    class PromoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.promo_title)
        private val subtitle: TextView = view.findViewById(R.id.promo_subtitle)
        private val badge: TextView = view.findViewById(R.id.promo_badge)

        fun bind(page: PromoPage) {
            title.text = page.title
            subtitle.text = page.subtitle
            badge.text = page.badge
            // Converts 14 dp to pixels; at density 2.0 the radius is 28 px.
            val radius = 14 * itemView.resources.displayMetrics.density
            // A new drawable on each bind gives every card its own colors and replaces any
            // background set in the layout.
            itemView.background = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(page.startColor, page.endColor)
            ).apply { cornerRadius = radius }
        }
    }

    companion object {
        /**
         * Each call builds a new list.
         */
        fun defaultPages(): List<PromoPage> = listOf(
            PromoPage(
                title = "邀请好友 免费加时长",
                subtitle = "每成功邀请 1 位好友注册，立得 10 分钟使用时长",
                badge = "10",
                startColor = Color.parseColor("#2FBF71"),
                endColor = Color.parseColor("#0E8C5A")
            ),
            PromoPage(
                title = "邀请 15 人 永久免费",
                subtitle = "累计邀请满 15 位好友，直接解锁永久使用资格",
                badge = "15",
                startColor = Color.parseColor("#F7B733"),
                endColor = Color.parseColor("#E07B00")
            ),
            PromoPage(
                title = "全网最快加速器",
                subtitle = "一键连接 · 全球节点 · 4K 视频秒开不卡顿",
                badge = "⚡",
                startColor = Color.parseColor("#3B82F6"),
                endColor = Color.parseColor("#1D4ED8")
            ),
            PromoPage(
                title = "稳定不掉线",
                subtitle = "智能选路 · 晚高峰同样流畅 · 7×24 小时客服",
                badge = "🚀",
                startColor = Color.parseColor("#A855F7"),
                endColor = Color.parseColor("#6D28D9")
            )
        )
    }
}
