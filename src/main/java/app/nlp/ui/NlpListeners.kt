package app.nlp.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.Observer
import app.profilo.model.ScreenParameters
import app.ui.binding.NlpFragmentBinding
import app.ui.fragment.util.closeSoftKeyboard
import app.ui.fragment.util.showSoftKeyboard
import app.ui.screens.menu.MenuItemActions
import app.ui.screens.menu.MenuItemClickListener
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.nlp.NlpViewModel
import it.torralin.hb3.evmera.views.menu.models.UiMenuItem

/** The search screen that [it.torralin.hb3.evmera.ui.nlp.NlpFragment] extends. */
typealias BaseNlpFragment = NlpFragment

/** The screen's reactions to the soft keyboard. */
interface KeyboardListener {
    fun clearSearchFocus()
    fun onKeyboardShown(keyBoardHeight: Int)
}

/** A tap on a found entry: an entry with a sub-menu opens it, any other its feature. */
class MenuItemCallback private constructor() : MenuItemClickListener() {
    companion object {
        @JvmField
        val INSTANCE = MenuItemCallback()
    }
}

/** What a found entry opens: its feature's graph, as in the menu. */
class MenuItemClickHandler(viewModel: NlpViewModel) : MenuItemActions(viewModel)

/** The keyboard's search key closes the keyboard. */
class EditorActionListener private constructor() : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false
        val imm = v?.context?.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(v?.windowToken, 0)
        return true
    }

    companion object {
        @JvmField
        val INSTANCE = EditorActionListener()
    }
}

/** Once the screen is laid out, the search field takes the focus and the keyboard. */
class SearchFocusRunnable(private val binding: NlpFragmentBinding, private val fragment: NlpFragment) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        binding.searchNlp.requestFocus()
        showSoftKeyboard(binding.searchNlp.editText)
    }
}

/** With no text typed, the list shows the frequent operations. */
class FrequentOperationsObserver(private val fragment: NlpFragment) : Observer<List<UiMenuItem>> {
    override fun onChanged(value: List<UiMenuItem>) {
        if (fragment.binding.textInputSearchNlp.text.isNullOrEmpty()) fragment.menuItemAdapter.submitItems(value, false)
    }
}

/** The typed text filters the menu's entries; with none the frequent operations show again. */
class SearchTextWatcher(private val binding: NlpFragmentBinding, private val fragment: NlpFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        val found = if (text.isEmpty()) fragment.viewModel.frequentOperations.value.orEmpty() else fragment.viewModel.filterMenuItems(text)
        fragment.menuItemAdapter.submitItems(found, false)
        with(fragment) { binding.setPlaceholderVisibility(text.isNotEmpty() && found.isEmpty()) }
    }
}

/** "Lasciati aiutare": the typed request goes to the bank's search engine. */
class AdvancedNlpClickListener(private val binding: NlpFragmentBinding, private val fragment: NlpFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = binding.textInputSearchNlp.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        closeSoftKeyboard(fragment)
        fragment.viewModel.search(text)
    }
}

/** While the field has the focus its label hides. */
class SearchFocusChangeListener(private val binding: NlpFragmentBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        binding.searchLabel.visibility = if (hasFocus) View.GONE else View.VISIBLE
    }
}

/** The engine found no operation: the placeholder says so. */
class FallbackEventObserver(private val fragment: NlpFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.binding.placeholderTitle.text = fragment.viewModel.translate(fragment.getString(R.string.nlp_fallback_title))
        with(fragment) { binding.setPlaceholderVisibility(true) }
    }
}

/** The profile menu's parameters: nothing in the view model posts them, the screen does nothing with them. */
class MenuProfiloObserver(private val fragment: NlpFragment) : Observer<ScreenParameters> {
    override fun onChanged(value: ScreenParameters) = Unit
}
