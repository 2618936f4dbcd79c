package app.cards.support

import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet

/** Gives the sheet [newHeight] as its collapsed height, never above [maxHeight]; a sheet that is not [isModal] stays shown. */
fun CDSBottomSheet.setBottomSheetSize(newHeight: Int, maxHeight: Int, isModal: Boolean) {
    setPeekHeight(minOf(newHeight, maxHeight))
    if (!isModal && view != null) behavior.isHideable = false
}
