package com.github.kr328.clash.design

import android.content.Context
import android.view.View
import android.widget.Toast
import com.github.kr328.clash.design.ui.Surface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel

/**
 * A screen's views. User actions become [requests] that the owning Activity (or sheet) reads;
 * coroutines run in the owner's scope when it has one.
 */
abstract class Design<R>(val context: Context) :
    CoroutineScope by (context as? CoroutineScope ?: MainScope()) {
    abstract val root: View

    val surface = Surface()

    val requests: Channel<R> = Channel(Channel.UNLIMITED)

    fun request(request: R) {
        requests.trySend(request)
    }

    fun showToast(message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
