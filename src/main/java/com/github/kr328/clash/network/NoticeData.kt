package com.github.kr328.clash.network

import java.io.Serializable

// 公告数据模型
data class NoticeData(
    val id: Int?,
    val title: String?,
    val content: String?,
    val img_url: String?,
    val created_at: Long?,
    val updated_at: Long?
) : Serializable
