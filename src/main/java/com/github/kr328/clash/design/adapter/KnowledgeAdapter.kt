/*
 * Shows `KnowledgeItem` rows in a RecyclerView through `ListAdapter`, which diffs each list passed
 * to `submitList` using `DiffCallback`. Each holder sets its click listener once at creation and
 * reads `currentItem`, which every bind overwrites. A reused holder therefore reports the item it
 * shows now.
 */
package com.github.kr328.clash.design.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.github.kr328.clash.design.KnowledgeItem
import com.litevpn.fast.R

class KnowledgeAdapter(
    val onItemClick: (KnowledgeItem) -> Unit
) : ListAdapter<KnowledgeItem, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_knowledge, parent, false)
        return ViewHolder(view, onItemClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ViewHolder).apply {
            // Set on every bind, so the click listener made at creation sends the item shown now,
            // not a recycled one.
            currentItem = item
            iconText.text = item.icon
            titleText.text = item.title
            summaryText.text = item.summary
        }
    }

    class ViewHolder(
        view: View,
        val onItemClick: (KnowledgeItem) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        val iconText: TextView = view.findViewById(R.id.icon_text)
        val titleText: TextView = view.findViewById(R.id.title_text)
        val summaryText: TextView = view.findViewById(R.id.summary_text)

        var currentItem: KnowledgeItem? = null

        init {
            view.setOnClickListener {
                // Before the first bind `currentItem` is null and the tap is ignored.
                currentItem?.let { onItemClick.invoke(it) }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<KnowledgeItem>() {
        override fun areItemsTheSame(oldItem: KnowledgeItem, newItem: KnowledgeItem): Boolean {
            // Identity is the title alone, so a changed icon or summary under the same title
            // updates the row in place.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: KnowledgeItem, newItem: KnowledgeItem): Boolean {
            // Uses `KnowledgeItem`'s `equals` to decide whether the row must be rebound.
            return oldItem == newItem
        }
    }
}
