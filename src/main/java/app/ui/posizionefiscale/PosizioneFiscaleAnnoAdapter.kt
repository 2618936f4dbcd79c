/*
 * Feeds a RecyclerView with one row per tax year followed by a single footer row. updateData wraps
 * each UIPosizioneFiscaleAnno in a DataItem, appends the footer and submits the list to
 * ListAdapter. ListAdapter compares it with the previous list through DiffCallback, then uses
 * getItemViewType, onCreateViewHolder and onBindViewHolder to build and fill the rows. Year rows
 * switch between an expanded and a collapsed look based on isExpanded, and taps on them are passed
 * to the optional Listener.
 */
package app.ui.posizionefiscale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FooterItemBinding
import app.ui.binding.PosizioneFiscaleItemBinding
import app.ui.fragment.util.AmountFormatter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.posizionefiscale.UIPosizioneFiscaleAnno

/**
 * listener can be replaced or set to null at any time, and clicks then do nothing because each
 * handler reads it when tapped. currentLanguage is passed to every amount formatting call.
 */
class PosizioneFiscaleAnnoAdapter(var listener: Listener?,
                                  val currentLanguage: String) :
        ListAdapter<PosizioneFiscaleAnnoAdapter.DataItem, RecyclerView.ViewHolder>(DiffCallback()) {


    /**
     * The when covers every case of the sealed DataItem, so a new subclass needs a view type here
     * and a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is DataItem.PosizioneFiscaleItem -> TYPE_ITEM
        is DataItem.Footer -> TYPE_FOOTER
    }


    /** Shows the years, closed by the footer. */
    fun updateData(list: List<UIPosizioneFiscaleAnno>?) {
        // For example, two years give three items with the footer at position 2, and a null or
        // empty list still yields the footer alone.
        submitList(list.orEmpty().map { DataItem.PosizioneFiscaleItem(it) } + DataItem.Footer())
    }

    /**
     * Unlike updateData with an empty list, this also removes the footer, leaving no rows.
     */
    fun clearData() = submitList(emptyList())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PosizioneFiscaleViewHolder -> {
                val dataItem = getItem(position)
                // The cast holds because this holder is only created for TYPE_ITEM, which
                // getItemViewType returns only for PosizioneFiscaleItem.
                val posizioneFiscale = (dataItem as DataItem.PosizioneFiscaleItem).posizioneFiscaleAnno


                holder.binding.apply {
                    detailsContainer.visibility = if (posizioneFiscale.isExpanded) View.VISIBLE else View.GONE

                    // Both states are set explicitly because holders are recycled, so a collapsed
                    // row must undo the background and elevation left by an expanded row bound
                    // earlier.
                    itemRoot.background = if (posizioneFiscale.isExpanded) holder.itemView.context.getDrawable(R.drawable.assegni_italia_item_background) else null
                    val expandedElevation = holder.itemView.context.resources.getDimension(R.dimen.size2)
                    itemRoot.elevation = if (!posizioneFiscale.isExpanded) 0f else expandedElevation

                    title.text = posizioneFiscale.anno.toString()

                    subtitle.text = "${posizioneFiscale.scadenzaTranslated} ${posizioneFiscale.annoScadenza}"

                    importoTitle.text = posizioneFiscale.beneficioFiscaleTranslated.toString()
                    // Like the amounts below, a missing credit shows as empty text.
                    importoSubtitle.text = posizioneFiscale.creditiImposta?.let { AmountFormatter.formatAmount(it, 16, 10, currentLanguage) }
                            ?: ""

                    // A missing amount is written as empty text after the label
                    minusAccantonateText.text = "${posizioneFiscale.minusValenzeAccantonateTranslated} " +
                            "${posizioneFiscale.minusvalenzeAccantonate?.let { AmountFormatter.formatAmount(it, 16, 10, currentLanguage) } ?: ""}"

                    benefitText.text = "${posizioneFiscale.importoTotaleTranslated} " +
                            "${posizioneFiscale.importoTotaleAnno?.let { AmountFormatter.formatAmount(it, 16, 10, currentLanguage) } ?: ""}"

                    minusImportateText.text = "${posizioneFiscale.minusValenzeImportateTranslated} " +
                            "${posizioneFiscale.minusvalenzeImportate?.let { AmountFormatter.formatAmount(it, 16, 10, currentLanguage) } ?: ""}"

                    minusCertificateText.text = "${posizioneFiscale.minusValenzeCertificateTranslated} " +
                            "${posizioneFiscale.minusvalenzeCertificate?.let { AmountFormatter.formatAmount(it, 16, 10, currentLanguage) } ?: ""}"

                    detailsButton.text = posizioneFiscale.posizioneFiscaleDetailCtaTranslated

                    // Handlers are set again on every bind so that they capture the item now shown
                    // rather than the one a recycled holder showed before.
                    root.setOnClickListener { listener?.onItemClicked(posizioneFiscale) }
                    detailsButton.setOnClickListener { listener?.onDetailsClicked(posizioneFiscale) }
                }
            }
            is FooterViewHolder -> {
                val footer = getItem(position) as DataItem.Footer
                holder.binding.apply {
                    // getTitle on a Footer is always null, so this sets the footer title to empty
                    // text.
                    footerTitle.text = footer.getTitle()
                }
            }
        }
    }


    /**
     * viewType comes from getItemViewType, and any other value throws. Views are inflated
     * unattached because RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            TYPE_FOOTER -> {
                FooterViewHolder(FooterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_ITEM -> {
                PosizioneFiscaleViewHolder(PosizioneFiscaleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }


    sealed class DataItem {

        abstract fun getTitle(): String?

        data class PosizioneFiscaleItem(val posizioneFiscaleAnno: UIPosizioneFiscaleAnno) : DataItem() {

            // label is computed once from anno when the item is built, and because it is not a
            // constructor property, equality and hashing depend on posizioneFiscaleAnno alone.
            val label = posizioneFiscaleAnno.anno.toString()

            override fun getTitle(): String = label

        }


        class Footer : DataItem() {
            override fun getTitle() = null

            // All footers are equal, as they carry no title
            override fun equals(other: Any?) = this === other || other is Footer

            /**
             * A constant hash stays consistent with equals, which treats every Footer as equal.
             */
            override fun hashCode() = 0

            override fun toString() = "Footer(title=null)"
        }

    }


    inner class PosizioneFiscaleViewHolder(val binding: PosizioneFiscaleItemBinding) : RecyclerView.ViewHolder(binding.root)


    inner class FooterViewHolder(val binding: FooterItemBinding) : RecyclerView.ViewHolder(binding.root)


    class DiffCallback : DiffUtil.ItemCallback<DataItem>() {


        /**
         * Identity is the year. A PosizioneFiscaleItem matches another with the same
         * anno, and any footer matches any footer.
         */
        override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem) = when {
            // Mixed pairs fall through to equals, which is false between a year row and a footer,
            // while two footers are equal, so the footer is kept as the same item across updates.
            oldItem is DataItem.PosizioneFiscaleItem && newItem is DataItem.PosizioneFiscaleItem ->
                oldItem.posizioneFiscaleAnno.anno == newItem.posizioneFiscaleAnno.anno
            else -> oldItem == newItem
        }


        override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem) = when {
            // Only the years, isExpanded, esito and the five amounts are compared, so a change
            // limited to the translated labels or the button text does not rebind an existing row.
            // Two footers both have null titles and compare equal.
            oldItem is DataItem.PosizioneFiscaleItem && newItem is DataItem.PosizioneFiscaleItem ->
                oldItem.posizioneFiscaleAnno.anno == newItem.posizioneFiscaleAnno.anno &&
                        oldItem.posizioneFiscaleAnno.annoScadenza == newItem.posizioneFiscaleAnno.annoScadenza &&
                        oldItem.posizioneFiscaleAnno.isExpanded == newItem.posizioneFiscaleAnno.isExpanded &&
                        oldItem.posizioneFiscaleAnno.esito == newItem.posizioneFiscaleAnno.esito &&
                        oldItem.posizioneFiscaleAnno.importoTotaleAnno == newItem.posizioneFiscaleAnno.importoTotaleAnno &&
                        oldItem.posizioneFiscaleAnno.minusvalenzeAccantonate == newItem.posizioneFiscaleAnno.minusvalenzeAccantonate &&
                        oldItem.posizioneFiscaleAnno.creditiImposta == newItem.posizioneFiscaleAnno.creditiImposta &&
                        oldItem.posizioneFiscaleAnno.minusvalenzeImportate == newItem.posizioneFiscaleAnno.minusvalenzeImportate &&
                        oldItem.posizioneFiscaleAnno.minusvalenzeCertificate == newItem.posizioneFiscaleAnno.minusvalenzeCertificate
            else -> oldItem.getTitle() == newItem.getTitle()
        }

    }


    /**
     * Both callbacks receive the year's data as it was bound. The adapter never changes isExpanded
     * itself, so a row's look follows whatever the next submitted list carries.
     */
    interface Listener {

        fun onItemClicked(posizioneFiscaleAnno: UIPosizioneFiscaleAnno)

        fun onDetailsClicked(posizioneFiscaleAnno: UIPosizioneFiscaleAnno)

    }


    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_FOOTER = 1
    }

}
