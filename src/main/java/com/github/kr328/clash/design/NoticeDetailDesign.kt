/*
 * Inflates the notice detail layout and turns back-button clicks into GoBack requests on the
 * inherited requests channel.
 */
package com.github.kr328.clash.design

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.github.kr328.clash.design.databinding.ActivityNoticeDetailBinding
import com.github.kr328.clash.design.util.root

class NoticeDetailDesign(context: Context) : Design<NoticeDetailDesign.Request>(context) {
    /**
     * context.root is passed only for layout parameters; attaching is left to setContentView.
     */
    val binding = ActivityNoticeDetailBinding
        .inflate(LayoutInflater.from(context), context.root, false)
    
    override val root: View
        get() = binding.root
    
    sealed class Request {
        object GoBack : Request()
    }
    
    init {
        binding.self = this
        binding.backButton.setOnClickListener {
            // trySend does not suspend, so it can be called from the click listener.
            requests.trySend(Request.GoBack)
        }
    }
}
