package core.app.modules.ui.common

import androidx.lifecycle.MutableLiveData

/** A value the screens observe, set by [update]. */
class StateLiveData<T> : MutableLiveData<T>() {
    fun update(value: T) {
        this.value = value
    }
}
