package common.ui.helpers

import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet

/** The sheet's peek height, [minHeight] dp, expanded when [expanded]. */
fun CDSBottomSheet.setBottomSheetHeight(minHeight: Float, expanded: Boolean) =
    AppUiHelpers.setBottomSheetHeight(this, minHeight, expanded)
