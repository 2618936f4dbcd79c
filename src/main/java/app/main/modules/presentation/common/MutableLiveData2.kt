package app.main.modules.presentation.common

import app.ui.fragment.util.SingleLiveEvent

/** A one-shot event (a payer loaded, a contact picked) posted from any thread as postValue2: a screen shown again does not get it twice. */
class MutableLiveData2<T> : SingleLiveEvent<T>() {
    fun postValue2(value: T) = postValue(value)
}
