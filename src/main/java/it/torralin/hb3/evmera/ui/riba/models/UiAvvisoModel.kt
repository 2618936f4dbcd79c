/*
 * Holds one row of a notice list, either a notice or a section header, plus the DiffUtil callback
 * a RecyclerView adapter uses to match old and new rows. Header rows come from the secondary
 * constructor, which fills only the code, title, select-all label and type. Notice rows fill the
 * remaining fields. The read-only aliases return the same values under other names.
 */
package it.torralin.hb3.evmera.ui.riba.models

import androidx.recyclerview.widget.DiffUtil

data class UiAvvisoModel(
    @JvmField val dataScadenza: String? = null,
    @JvmField val dataScadenzaLabel: CharSequence? = null,
    @JvmField val numeroAvviso: Int? = null,
    @JvmField val numeroRicevuta: String? = null,
    @JvmField val numeroRicevutaLabel: CharSequence? = null,
    @JvmField val creditore: String? = null,
    @JvmField val motivazionePagamento: String? = null,
    @JvmField val motivazionePagamentoLabel: CharSequence? = null,
    @JvmField val importoText: CharSequence? = null,
    @JvmField val importoDouble: Double? = null,
    @JvmField val codiceFiscale: String? = null,
    @JvmField val headerLabel: CharSequence? = null,
    @JvmField val numeroOperazione: Long? = null,
    @JvmField val isSelected: Boolean = false,
    @JvmField val selectAllLabel: CharSequence? = null,
    @JvmField val viewType: RibaType = RibaType.PARTITA_IVA,
    @JvmField val iconColorResId: Int? = null,
    @JvmField val iconResId: Int? = null
) {

    /** A section's header: its title, the debtor's code ([subtitle]) and the select-all label. */
    constructor(subtitle: String?, title: CharSequence?, subButton: CharSequence?, type: RibaType) :
        this(codiceFiscale = subtitle, headerLabel = title, selectAllLabel = subButton, viewType = type)

    // The names the screen and its view model give the fields.
    val id get() = numeroOperazione
    val type get() = viewType
    val ribaType get() = viewType
    val groupKey get() = codiceFiscale
    val code get() = numeroAvviso
    val reference get() = numeroRicevuta
    val number get() = numeroOperazione
    val dueDate get() = dataScadenza
    val scadenza get() = dataScadenza

    /**
     * Each kind carries its own Int value, separate from its ordinal: PARTITA_IVA has value 1 but
     * ordinal 0.
     */
    enum class RibaType(val value: Int) {
        PARTITA_IVA(1),
        CODICE_FISCALE(2),
        CODICE_FISCALE_HEADER(3),
        PARTITA_IVA_HEADER(4)
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<UiAvvisoModel> = object : DiffUtil.ItemCallback<UiAvvisoModel>() {
            // Rows are compared on these fields only, so a change only in the labels, icons,
            // importoText or numeroOperazione does not trigger a rebind.
            override fun areContentsTheSame(oldItem: UiAvvisoModel, newItem: UiAvvisoModel): Boolean {
                return (oldItem.numeroAvviso == newItem.numeroAvviso) && oldItem.creditore.toString() == newItem.creditore.toString() &&
                        (oldItem.motivazionePagamento == newItem.motivazionePagamento) && (oldItem.importoDouble == newItem.importoDouble) &&
                        (oldItem.codiceFiscale == newItem.codiceFiscale) && (oldItem.isSelected == newItem.isSelected) &&
                        (oldItem.viewType == newItem.viewType) && (oldItem.dataScadenza == newItem.dataScadenza) && (oldItem.numeroRicevuta == newItem.numeroRicevuta)
            }

            // Identity includes isSelected, so toggling selection makes the row count as a
            // different item, which DiffUtil removes and inserts again. Header rows have null in
            // both numbers, so two headers with equal selection count as the same item.
            override fun areItemsTheSame(oldItem: UiAvvisoModel, newItem: UiAvvisoModel): Boolean =
                (oldItem.numeroAvviso == newItem.numeroAvviso) &&
                        (oldItem.numeroRicevuta == newItem.numeroRicevuta && (oldItem.isSelected == newItem.isSelected))
        }
    }
}
