package it.torralin.hb3.evmera.ui.saldomovimenti

import java.io.Serializable

/**
 * A movement as its detail shows it: amount (signed), dates, descriptions, currency, category,
 * tags and the bank's own id (nativeId). [segno], [idCategoriaPfm] and [causale] are the backend's
 * names of [sign], [categoryId] and [reason].
 */
data class UiMovement(
    val movementId: String? = null,
    val amount: Double = 0.0,
    val releaseDate: String? = null,
    val availableBalance: String? = null,
    val description: String? = null,
    val operationDate: String? = null,
    val currencyCode: String? = null,
    val dealDetail: String? = null,
    val isPending: Boolean? = null,
    val isVerRequired: Boolean? = null,
    val notAccounted: Boolean? = null,
    val type: String? = null,
    val movementDetail: String? = null,
    val dimAttr: String? = null,
    val descriptions: List<String> = emptyList(),
    val date: String? = null,
    val currencySymbol: String? = null,
    val sign: String? = null,
    val categoryId: String? = null,
    val reason: String? = null,
    val tags: List<String>? = null,
    val comparto: String? = null,
    val nativeId: String? = null,
) : Serializable {
    val segno: String? get() = sign
    val idCategoriaPfm: String? get() = categoryId
    val causale: String? get() = reason
}
