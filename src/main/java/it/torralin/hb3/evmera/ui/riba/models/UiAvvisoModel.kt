package it.torralin.hb3.evmera.ui.riba.models

import androidx.recyclerview.widget.DiffUtil as m

data class UiAvvisoModel(
    val dataScadenza: String? = null,
    val dataScadenzaLabel: CharSequence? = null,
    val numeroAvviso: Int? = null,
    val numeroRicevuta: String? = null,
    val numeroRicevutaLabel: CharSequence? = null,
    val creditore: String? = null,
    val motivazionePagamento: String? = null,
    val motivazionePagamentoLabel: CharSequence? = null,
    val importoText: CharSequence? = null,
    val importoDouble: Double? = null,
    val codiceFiscale: String? = null,
    val headerLabel: CharSequence? = null,
    val numeroOperazione: Long? = null,
    val isSelected: Boolean = false,
    val selectAllLabel: CharSequence? = null,
    val viewType: RibaType = RibaType.PARTITA_IVA,
    val iconColorResId: Int? = null,
    val iconResId: Int? = null
) {

    /**
     * value runs 1–4, one above the ordinal.
     */
    enum class RibaType(val value: Int) {
        PARTITA_IVA(1),
        CODICE_FISCALE(2),
        CODICE_FISCALE_HEADER(3),
        PARTITA_IVA_HEADER(4)
    }

    companion object {
        val DIFF_CALLBACK: m.ItemCallback<UiAvvisoModel> = object : m.ItemCallback<UiAvvisoModel>() {
            override fun areContentsTheSame(oldItem: UiAvvisoModel, newItem: UiAvvisoModel): Boolean {
                // Labels, importoText, the header label and icon fields are left out, so items
                // differing only in those return true. creditore goes through toString(), so a
                // null creditore equals the string "null".
                return (oldItem.numeroAvviso == newItem.numeroAvviso) && oldItem.creditore.toString() == newItem.creditore.toString() &&
                        (oldItem.motivazionePagamento == newItem.motivazionePagamento) && (oldItem.importoDouble == newItem.importoDouble) &&
                        (oldItem.codiceFiscale == newItem.codiceFiscale) && (oldItem.isSelected == newItem.isSelected) &&
                        (oldItem.viewType == newItem.viewType) && (oldItem.dataScadenza == newItem.dataScadenza) && (oldItem.numeroRicevuta == newItem.numeroRicevuta)
            }

            // Only numeroAvviso, numeroRicevuta and isSelected are checked, so toggling selection
            // yields false. Two items with both numbers null match whenever isSelected agrees.
            override fun areItemsTheSame(oldItem: UiAvvisoModel, newItem: UiAvvisoModel): Boolean =
                (oldItem.numeroAvviso == newItem.numeroAvviso) &&
                        (oldItem.numeroRicevuta == newItem.numeroRicevuta && (oldItem.isSelected == newItem.isSelected))
        }
    }
}
