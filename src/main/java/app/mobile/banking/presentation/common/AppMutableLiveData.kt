package app.mobile.banking.presentation.common

import androidx.lifecycle.MutableLiveData

/** The app's mutable live data: a screen's value that its view model posts. */
class AppMutableLiveData<T> : MutableLiveData<T>()
