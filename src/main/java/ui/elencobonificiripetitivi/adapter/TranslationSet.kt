/*
 * Carries the nine translated labels of a recurring transfer row, and exposes them again under the
 * names the row reads. Each alias is a getter over a constructor field, so both names always
 * return the same value, and equals and copy involve only the constructor fields.
 */
package ui.elencobonificiripetitivi.adapter

/** The translated labels of a recurring transfer's row; the row reads them under its own names. */
data class TranslationSet(
    val nextPaymentLabel: CharSequence,
    val beneficiaryLabel: CharSequence,
    val reasonLabel: CharSequence,
    val statusLabel: CharSequence,
    val detailsButtonLabel: CharSequence,
    val activeStatusLabel: CharSequence,
    val suspendedStatusLabel: CharSequence,
    val revokedStatusLabel: CharSequence,
    val closedErrorStatusLabel: CharSequence,
) {
    /**
     * title reads beneficiaryLabel and subtitlePrefix reads nextPaymentLabel, not fields with
     * similar names.
     */
    val title get() = beneficiaryLabel
    val subtitlePrefix get() = nextPaymentLabel
    val causale get() = reasonLabel
    val statusPrefix get() = statusLabel
    val detailButtonTitle get() = detailsButtonLabel
    val statusAttiva get() = activeStatusLabel
    val statusStornata get() = suspendedStatusLabel
    val statusAnnullata get() = revokedStatusLabel
    val statusDefault get() = closedErrorStatusLabel
}
