/*
 * Shows the knowledge list and turns its requests into navigation. GoBack finishes the activity.
 * ViewDetail opens KnowledgeDetailActivity with the item's title and content as extras. main loops
 * on a select over activity events and design requests until its coroutine is cancelled.
 */
package com.github.kr328.clash

import android.content.Intent
import com.github.kr328.clash.design.KnowledgeDesign
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

class KnowledgeActivity : BaseActivity<KnowledgeDesign>() {
    override suspend fun main() {
        val design = KnowledgeDesign(this)
        setContentDesign(design)

        while (isActive) {
            select<Unit> {
                // Activity events are taken off the channel and ignored; only design requests lead
                // to any action.
                events.onReceive {}
                design.requests.onReceive {
                    when (it) {
                        is KnowledgeDesign.Request.GoBack -> finish()
                        is KnowledgeDesign.Request.ViewDetail -> {
                            val intent = Intent(this@KnowledgeActivity, KnowledgeDetailActivity::class.java)
                            // The extras use plain string keys, so whatever reads them must use
                            // exactly "title" and "content".
                            intent.putExtra("title", it.title)
                            intent.putExtra("content", it.content)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }
}
