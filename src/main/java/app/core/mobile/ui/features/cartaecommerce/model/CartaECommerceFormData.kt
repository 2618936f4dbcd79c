package app.core.mobile.ui.features.cartaecommerce.model

import it.torralin.hb3.evmera.ui.common.UIDispositiveState

/** The e-commerce card's form: the card, its contacts, the secure code and the outcome of its authorisation. */
data class CartaECommerceFormData(
    val codiceRapporto: Long? = null,
    val email: String? = null,
    val cellulare: String? = null,
    val secureCode: String? = null,
    val dispositiveState: UIDispositiveState = UIDispositiveState(),
)
