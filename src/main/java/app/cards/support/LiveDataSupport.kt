package app.cards.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/** Observes [data] while [owner] is active. */
fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) = data.observe(owner, observer)
