package app.mobile.banking.core.ui.common.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.mobile.core.data.model.archive.ComunicazioneItem
import it.torralin.hb3.evmera.ui.documenti.archiviocomunicazioni.ArchivioComunicazioniDetailFragment
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.DocumentOpenClickListener

/**
 * Shows a communication in its detail screen: title and date; the download opens its attachment, "more" its page
 * (shown only when it has one).
 */
class DetailObserver(@JvmField val fragment: ArchivioComunicazioniDetailFragment) : Observer<ComunicazioneItem> {
    override fun onChanged(value: ComunicazioneItem) {
        val binding = fragment.binding
        binding.textViewTitle.text = value.title
        binding.textViewDate.text = value.date?.let { SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(it) }
        binding.textViewDownload.visibility = if (value.allegato != null) View.VISIBLE else View.GONE
        binding.textViewDownload.setOnClickListener(DocumentOpenClickListener(1, this, value))
        binding.buttonMore.visibility = if (value.url != null) View.VISIBLE else View.GONE
        binding.buttonMore.setOnClickListener(DocumentOpenClickListener(0, this, value))
    }
}
