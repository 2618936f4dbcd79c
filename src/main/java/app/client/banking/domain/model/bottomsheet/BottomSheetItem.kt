package app.client.banking.domain.model.bottomsheet

import it.torralin.hb3.evmera.ui.trading.asset.insurance.details.CDSFondo

/** A row of the policy's bottom sheet: an investment line, its value and the line itself for its detail. */
data class BottomSheetItem(val title: String?, val amount: Double?, val currency: String?, val fondo: CDSFondo)
