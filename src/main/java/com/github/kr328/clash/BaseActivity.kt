/*
 * Runs an Activity's screen logic as one coroutine in the activity's MainScope. onCreate launches
 * main, setContentDesign shows a design and passes the system-bar insets to its surface, and
 * onStart and onStop push lifecycle events into a channel that main can select on. onDestroy
 * cancels the scope, which ends main.
 */
package com.github.kr328.clash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.github.kr328.clash.design.Design
import com.github.kr328.clash.design.ui.Insets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** An Activity driven by [main], which shows a [Design] and reads its requests and [events]. */
abstract class BaseActivity<D : Design<*>> : AppCompatActivity(), CoroutineScope by MainScope() {
    enum class Event { ActivityStart, ActivityStop }

    /**
     * Unlimited capacity means trySend in onStart and onStop never fails on a full buffer, even
     * while main is not reading.
     */
    val events = Channel<Event>(Channel.UNLIMITED)

    abstract suspend fun main()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launch { main() }
    }

    fun setContentDesign(design: D) {
        setContentView(design.root)
        ViewCompat.setOnApplyWindowInsetsListener(design.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            design.surface.insets = Insets(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
    }

    override fun onStart() {
        super.onStart()
        events.trySend(Event.ActivityStart)
    }

    override fun onStop() {
        super.onStop()
        events.trySend(Event.ActivityStop)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
