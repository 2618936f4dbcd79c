/*
 * Supports the documents screen of a buy or sell order. It holds the navigation argument saying
 * how the screen was reached, and a click listener that records which documents were ticked and
 * leaves. It also has observers that show the security's card in a dialog and write the KIID bytes
 * to a file before sharing it.
 */
package app.client.presentation.ui.trading.buysell

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import android.view.View
import app.ui.fragment.util.shareFile
import it.torralin.hb3.evmera.ui.compravenditatitoli.CompravenditaTitoliDocumentiFragment
import it.torralin.hb3.evmera.ui.compravenditatitoli.UiTitoloNavDocumenti
import java.io.File

/** Safe Args of the documents' screen: to see them, or to declare them seen before the order. */
data class CompravenditaTitoliDocumentiArgs(val navType: UiTitoloNavDocumenti) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("navType", navType) }

    companion object {
        /**
         * A missing navType, or one of another type, throws, since the argument has no default.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompravenditaTitoliDocumentiArgs =
            CompravenditaTitoliDocumentiArgs(bundle.getSerializable("navType") as? UiTitoloNavDocumenti
                ?: throw IllegalArgumentException("Argument \"navType\" is missing and does not have an android:defaultValue"))
    }
}

/** The documents declared seen: the order goes on with them. */
class ConfirmClickListener(private val fragment: CompravenditaTitoliDocumentiFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both flags are stored before popBackStack, so they are set by the time the screen
        // leaves.
        fragment.viewModel.presaVisioneScheda = fragment.binding.schedaTitolo.checked
        fragment.viewModel.kiidPresaVisione = fragment.binding.kiid.checked
        fragment.findNavController().popBackStack()
    }
}

/** The security's card, shown in a dialog. */
class SchedaTitoloObserver(private val fragment: CompravenditaTitoliDocumentiFragment) : Observer<String> {
    override fun onChanged(value: String) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(fragment.binding.schedaTitolo.titleText)
            .setMessage(value)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

/** The security's KIID: shared as a PDF. */
class KiidObserver(private val fragment: CompravenditaTitoliDocumentiFragment) : Observer<ByteArray?> {
    override fun onChanged(value: ByteArray?) {
        // A null KIID is ignored, and no file is written.
        value ?: return
        // mkdirs creates userPdfs under the app's files directory if it is absent, and each KIID
        // overwrites the same kiid.pdf.
        val file = File(File(fragment.requireContext().filesDir, "userPdfs").apply { mkdirs() }, "kiid.pdf")
        file.writeBytes(value)
        fragment.shareFile(file)
    }
}
