/*
 * Renders `NoticeData` rows in a RecyclerView, diffed by `id`. Each bind fills the title, a
 * shortened body and a formatted time. Placeholder text stands in for missing values. The click
 * listener is set again on every bind, so it always sends the notice shown now.
 */
package com.github.kr328.clash.design.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.network.NoticeData
import com.litevpn.fast.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NoticesAdapter(
    val onItemClick: (NoticeData) -> Unit
) : ListAdapter<NoticeData, RecyclerView.ViewHolder>(NoticeDiffCallback()) {

    class NoticeViewHolder(
        itemView: View,
        val onItemClick: (NoticeData) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.titleText)
        val contentText: TextView = itemView.findViewById(R.id.contentText)
        val timeText: TextView = itemView.findViewById(R.id.timeText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notice, parent, false)
        return NoticeViewHolder(view, onItemClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notice = getItem(position)
        with(holder as NoticeViewHolder) {
            titleText.text = notice.title ?: "无标题"
            val content = notice.content ?: "暂无内容"
            // Bodies over 100 characters are cut to the first 100 plus "...", e.g. 150 characters
            // become 103 shown.
            contentText.text = if (content.length > 100) content.substring(0, 100) + "..." else content
            val createdAt = notice.created_at
            // `created_at` is taken as Unix seconds and times 1000 gives milliseconds; null or
            // non-positive values show the placeholder.
            timeText.text = if (createdAt != null && createdAt > 0) {
                // A fresh formatter is made on every bind, using the device's default locale and
                // time zone.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                sdf.format(Date(createdAt * 1000))
            } else {
                "未知时间"
            }
            itemView.setOnClickListener { onItemClick.invoke(notice) }
        }
    }

    class NoticeDiffCallback : DiffUtil.ItemCallback<NoticeData>() {
        /**
         * Rows match by `id`; content changes are found through `NoticeData`'s `equals`.
         */
        override fun areItemsTheSame(oldItem: NoticeData, newItem: NoticeData): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: NoticeData, newItem: NoticeData): Boolean = oldItem == newItem
    }
}
