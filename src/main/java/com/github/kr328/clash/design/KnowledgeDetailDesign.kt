/*
 * Shows one question with its answer, both passed in at construction and written straight into the
 * layout's text views. The layout is inflated unattached and exposed through root. Two back
 * buttons, one in the header and one at the bottom, send the same GoBack request.
 */
package com.github.kr328.clash.design

import android.view.LayoutInflater
import android.view.View
import com.github.kr328.clash.BaseActivity
import com.github.kr328.clash.design.databinding.ActivityKnowledgeDetailBinding
import com.github.kr328.clash.design.util.root

class KnowledgeDetailDesign(
    context: BaseActivity<*>,
    question: String,
    answer: String
) : Design<KnowledgeDetailDesign.Request>(context) {
    val binding: ActivityKnowledgeDetailBinding =
        ActivityKnowledgeDetailBinding.inflate(LayoutInflater.from(context), context.root, false)

    override val root: View
        get() = binding.root

    sealed class Request {
        object GoBack : Request()
    }

    init {
        binding.self = this
        binding.questionTitle.text = question
        binding.answerContent.text = answer

        // 头部返回按钮
        binding.backButton.setOnClickListener {
            requests.trySend(Request.GoBack)
        }
        
        // 底部返回按钮
        binding.backButtonBottom.setOnClickListener {
            // This sends the same request as the header button, so the receiver cannot tell which
            // one was pressed.
            requests.trySend(Request.GoBack)
        }
    }
}
