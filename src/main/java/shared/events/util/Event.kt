package shared.events.util

import androidx.lifecycle.MutableLiveData

/** A one-shot value for a screen (a navigation request): [consume] hands it out once. */
class Event<out T>(private val content: T) {
    private var handled = false

    fun consume(): T? = if (handled) null else content.also { handled = true }
}

fun <T> T.toEvent(): Event<T> = Event(this)

/** Publishes [event] from the main thread. */
fun <T> MutableLiveData<T>.emitEvent(event: T) {
    value = event
}
