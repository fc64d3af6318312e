/*
 * Plain data holder for one knowledge entry's icon, title, summary and content text.
 */
package com.github.kr328.clash.design

data class KnowledgeItem(
    val icon: String,
    val title: String,
    val summary: String,
    val content: String
)
