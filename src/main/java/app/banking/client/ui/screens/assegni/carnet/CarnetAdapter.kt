/*
 * Shows a list of CarnetModel items as CarnetItemView cards through a ListAdapter, which diffs
 * each new list against the shown one off the main thread. Every bind first gives the card its
 * labels and language from the constructor's Labels and localeCode, then the item. Taps on a
 * card's detail go to itemListener, and sheetListener is called after each submitted list is
 * committed.
 */
package app.banking.client.ui.screens.assegni.carnet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.banking.client.ui.screens.assegni.Helper
import app.base.common.data.model.cheques.CarnetModel
import app.base.common.ui.screens.cheques.translations.CarnetTranslations
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.assegni.list.CarnetItemView

/** The cheque books of an account, one card each; a card's detail opens its cheques. */
class CarnetAdapter(
    private val labels: Labels,
    private val itemListener: ItemListener,
    private val sheetListener: SheetListener,
    val helper: Helper,
    private val localeCode: String
) : ListAdapter<CarnetModel, CarnetAdapter.ViewHolder>(DIFF) {

    interface ItemListener {
        fun onItemClicked(item: CarnetModel)
    }

    /** Told each time a list has been shown (to show or hide the placeholder). */
    interface SheetListener {
        fun onItemSelectedSheet()
    }

    class ViewHolder(val view: CarnetItemView) : RecyclerView.ViewHolder(view)

    /**
     * The row layout's root must be a CarnetItemView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.assegniitalia_row_carnet, parent, false) as CarnetItemView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.view.translations = CarnetTranslations(labels.dateLabel, labels.compositionText, labels.inHandLabel, labels.detailLabel)
        holder.view.currentLanguage = localeCode
        holder.view.bind(getItem(position))
        holder.view.setDetailCardClickListener { itemListener.onItemClicked(it) }
    }

    /**
     * The commit callback runs once the new list is in place, also for an empty or null list, so
     * itemCount already reflects that list when sheetListener runs.
     */
    override fun submitList(list: List<CarnetModel>?) = super.submitList(list) { sheetListener.onItemSelectedSheet() }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CarnetModel>() {
            // Two cheque books count as the same row when their firstNumber matches; equals then
            // decides whether that row is redrawn.
            override fun areItemsTheSame(a: CarnetModel, b: CarnetModel) = a.firstNumber == b.firstNumber
            override fun areContentsTheSame(a: CarnetModel, b: CarnetModel) = a == b
        }
    }
}
