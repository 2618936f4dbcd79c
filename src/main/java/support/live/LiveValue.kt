package support.live

import androidx.lifecycle.MutableLiveData

/** A LiveData the view model sets with [update]. */
class LiveValue<T> : MutableLiveData<T>() {
    fun update(value: T?) = setValue(value)
}
