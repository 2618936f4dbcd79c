package app.bilancio.category

import app.ui.binding.FragmentBilancioCategoryBinding
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet

/** Once laid out, the movements' sheet starts below the category's figures. */
class BottomSheetRunnable(
    private val binding: FragmentBilancioCategoryBinding,
    private val bottomSheet: CDSBottomSheet
) : Runnable {
    override fun run() {
        val below = binding.root.height - binding.categoryInfoContainer.bottom
        if (below > 0) bottomSheet.setPeekHeight(below)
    }
}
