/*
 * Lets the user add one security to one of their watchlists when the dialog is shown. onShow sets
 * the texts, then in the activity's lifecycle scope loads the watchlists and keeps the STATICA
 * ones. Each kept list gets a radio button whose tag holds the list itself, and checking any
 * button enables the add button. A click reads the checked button's tag and posts the item with
 * the list's codice, the ISIN (empty when null) and the type. It then reports success or the error
 * through MainViewModel and dismisses the dialog.
 */
package app.client.shared.core.ui.trading.favorites

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.market.usecase.watchlist.GetWatchListUseCase
import app.market.usecase.watchlist.PostWatchlistItemUseCase
import app.ui.fragment.util.SnackbarMessage
import com.google.android.material.button.MaterialButton
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.finanzamobile.CDWatchlist
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.AppContainer
import kotlinx.coroutines.launch

/**
 * A security's favourite: once shown, the user's watchlists that take securities (the static ones); the one
 * picked gets the security [isin] on the market [type]; the outcome shows as the screens' message.
 */
class FavoriteDialog(val activity: FragmentActivity, private val isin: String?, private val type: String) : DialogInterface.OnShowListener {

    /** The dialog's view (layout dialog_favorite). */
    class Binding(val root: LinearLayout) {
        /**
         * The !! makes a layout that lacks one of these ids fail when the object is built, not
         * later in onShow.
         */
        val title: TextView = root.findViewById(R.id.favorite_title)!!
        val watchlists: RadioGroup = root.findViewById(R.id.favorite_watchlists)!!
        val addButton: MaterialButton = root.findViewById(R.id.favorite_add_button)!!
    }

    /**
     * Inflated with no parent as soon as the object is built, so the view exists before any dialog
     * shows.
     */
    val binding = Binding(LayoutInflater.from(activity).inflate(R.layout.dialog_favorite, null) as LinearLayout)

    /**
     * A getter, so the container is looked up from the activity on every use.
     */
    private val container get() = AppContainer.from(activity)

    override fun onShow(dialog: DialogInterface) {
        binding.title.text = activity.getString(R.string.belvarix_favorite_title)
        binding.addButton.text = activity.getString(R.string.belvarix_favorite_add)
        activity.lifecycleScope.launch {
            val lists = try {
                // If loading fails, the exception's message (empty when null) is shown, the dialog
                // closes and no buttons are added.
                container.get(GetWatchListUseCase::class.java).execute().filter { it.tipo == CDWatchlist.Tipo.STATICA }
            } catch (e: Exception) {
                show(e.message.orEmpty())
                dialog.dismiss()
                return@launch
            }
            lists.forEach { watchlist ->
                binding.watchlists.addView(RadioButton(activity).apply {
                    // A generated id gives each button a distinct checkedRadioButtonId, which the
                    // click handler resolves back to this button.
                    id = View.generateViewId()
                    text = watchlist.nome
                    // The tag carries the whole CDWatchlist, which is read back on click for its
                    // codice and nome.
                    tag = watchlist
                })
            }
            binding.watchlists.setOnCheckedChangeListener { _, _ -> binding.addButton.isEnabled = true }
        }
        binding.addButton.setOnClickListener {
            // With nothing checked, checkedRadioButtonId is -1, no view is found and the click
            // does nothing.
            val picked = binding.watchlists.findViewById<RadioButton>(binding.watchlists.checkedRadioButtonId)?.tag as? CDWatchlist
                ?: return@setOnClickListener
            activity.lifecycleScope.launch {
                try {
                    container.get(PostWatchlistItemUseCase::class.java).execute(picked.codice, isin.orEmpty(), type)
                    show(activity.getString(R.string.belvarix_favorite_added, picked.nome))
                } catch (e: Exception) {
                    show(e.message.orEmpty())
                }
                // Runs after both success and failure, so the dialog closes once the post ends
                // either way.
                dialog.dismiss()
            }
        }
    }

    private fun show(text: CharSequence) =
        ViewModelProvider(activity)[MainViewModel::class.java].showMessage(SnackbarMessage(messageText = text))
}
