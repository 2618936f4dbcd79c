/*
 * Wraps an input layout whose edit text, if it is an AutoCompleteTextView, gets a
 * RubricaSuggestionAdapter when the view is built. setItems gives that adapter its suggestions and
 * connects clicks on a suggestion to a callback that receives the picked RubricaItem. The other
 * members pass error, hint and end-icon settings straight to the wrapped layout.
 */
package it.torralin.hb3.evmera.views.autocomplete

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import it.torralin.evmera.desio.brianza.R

import app.ui.binding.AutocompleteBinding
import app.ui.list.rubrica.RubricaItem
import app.evmera.common.ui.components.rubrica.RubricaSuggestionAdapter

class CDSRubricaAutocomplete(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  private val binding: AutocompleteBinding

  init {
    val rootView = LayoutInflater.from(context).inflate(R.layout.cds_autocomplete, null, false)
    binding = AutocompleteBinding.bind(rootView)
    addView(binding.root)
    (binding.autoComplete.editText as? AutoCompleteTextView)?.setAdapter(RubricaSuggestionAdapter(context))
  }

  /**
   * Turns clicks on the suggestion list into a typed callback; if the callback is null, clicks do
   * nothing.
   */
  class ItemClickListener(private val onclick: ((RubricaItem) -> Unit)?) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
      val item = parent?.getItemAtPosition(position) as RubricaItem
      onclick?.invoke(item)
    }
  }

  /**
   * Items are stored only if the adapter is still a RubricaSuggestionAdapter. Each call replaces
   * the click listener, so only the most recent handle is called.
   */
  fun setItems(items: List<RubricaItem>, handle: ((RubricaItem) -> Unit)?) {
    (binding.autoComplete.editText as? AutoCompleteTextView)?.adapter?.let {
      (it as? RubricaSuggestionAdapter)?.items = items
    }
    (binding.autoComplete.editText as? AutoCompleteTextView)?.onItemClickListener = ItemClickListener(handle)

  }

  /**
   * icon is a drawable resource id and color is a color resource id; both are resolved against the
   * view's context.
   */
  fun setEndIcon(descr: CharSequence, icon: Int, color: Int) {
    // mutate gives this drawable its own state, so tinting it does not change other drawables
    // loaded from the same resource.
    val iconDrawable = ContextCompat.getDrawable(context, icon)?.mutate()
    val iconListColor = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    iconDrawable?.setTintList(iconListColor)
    binding.autoComplete.endIconDrawable = iconDrawable
    binding.autoComplete.setEndIconTintList(iconListColor)
    binding.autoComplete.endIconContentDescription = descr
  }

  val editText get() = binding.autoComplete.editText

  var error: CharSequence?
    get() = binding.autoComplete.error
    set(value) {
      binding.autoComplete.error = value
    }

  var hint: CharSequence?
    get() = binding.autoComplete.hint
    set(value) {
      binding.autoComplete.hint = value
    }

  fun setEndIconOnClickListener(listener: View.OnClickListener) {
    binding.autoComplete.setEndIconOnClickListener(listener)
  }

  fun setErrorEnabled(enabled: Boolean) {
    binding.autoComplete.isErrorEnabled = enabled
  }
}
