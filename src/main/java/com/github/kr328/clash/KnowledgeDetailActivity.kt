/*
 * Shows one entry whose title and content come from intent extras; a missing extra shows as empty
 * text. The activity finishes on the design's GoBack request.
 */
package com.github.kr328.clash

import com.github.kr328.clash.design.KnowledgeDetailDesign
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

/** One FAQ entry: the question and answer that KnowledgeActivity passes as "title" and "content". */
class KnowledgeDetailActivity : BaseActivity<KnowledgeDetailDesign>() {
    override suspend fun main() {
        val design = KnowledgeDetailDesign(
            this,
            intent.getStringExtra("title").orEmpty(),
            intent.getStringExtra("content").orEmpty(),
        )
        setContentDesign(design)

        // isActive turns false when onDestroy cancels the activity's scope, and that ends this
        // loop.
        while (isActive) {
            select<Unit> {
                events.onReceive {}
                design.requests.onReceive {
                    when (it) {
                        KnowledgeDetailDesign.Request.GoBack -> finish()
                    }
                }
            }
        }
    }
}
