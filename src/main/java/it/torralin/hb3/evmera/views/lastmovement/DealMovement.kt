package it.torralin.hb3.evmera.views.lastmovement

/**
 * One row of a movements list (balance and movements, operations not booked): its id, date, amount
 * as shown, description, the line under it, the kind of amount (income or outgoing), the icon of its
 * category and the label of its detail link.
 */
data class DealMovement(
    val id: String? = null,
    val date: String? = null,
    val amount: CharSequence? = null,
    val movName: String? = null,
    val createdAt: String = "",
    val transactionType: TransactionType? = null,
    val detailIcon: Int? = null,
    val detailLabel: String? = null,
) {
    /** Income (avere) or outgoing (dare): the amount's colour. */
    enum class TransactionType { INCOME, OUTGOING }
}
