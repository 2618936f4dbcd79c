package app.main.modules.presentation.common

import androidx.lifecycle.MutableLiveData

/** A MutableLiveData whose value is posted from any thread as postValue2. */
class MutableLiveData2<T> : MutableLiveData<T>() {
    fun postValue2(value: T) = postValue(value)
}
