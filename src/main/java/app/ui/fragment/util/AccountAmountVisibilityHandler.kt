package app.ui.fragment.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The user's "show/hide balances" choice, shared by every screen that shows amounts. It starts
 * from [initiallyVisible] (the saved preference) and every change is told to [onChanged] (which
 * saves it).
 */
class AccountAmountVisibilityHandler(
    initiallyVisible: Boolean = true,
    private val onChanged: (Boolean) -> Unit = {}
) {
    @Volatile
    private var current = initiallyVisible
    private val visible = MutableLiveData(initiallyVisible)
    val amountVisibility: LiveData<Boolean> get() = visible

    fun isAmountVisible(): Boolean = current

    fun setAmountVisible(isVisible: Boolean) {
        if (isVisible == current) return
        current = isVisible
        visible.postValue(isVisible)
        onChanged(isVisible)
    }

    fun toggle() = setAmountVisible(!isAmountVisible())
}
