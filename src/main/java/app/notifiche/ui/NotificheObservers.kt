package app.notifiche.ui

import android.util.Base64
import android.view.View
import androidx.lifecycle.Observer
import app.bank.mobile.domain.model.banner.BannerData
import app.bank.mobile.domain.model.notifiche.NotificationItem
import app.credit.model.PdfResponse
import app.mobile.banking.domain.models.PendingOperation
import app.ui.carousel.CarouselImage
import app.ui.fragment.util.showFile
import app.ui.fragment.util.writeBytesAsPdf
import androidx.core.text.HtmlCompat
import it.torralin.hb3.achilleapi.models.MessaggioBody

/** The operation waiting for the user's authorisation: the authorisations' row. */
class StateObserver(private val fragment: NotificheListFragment) : Observer<PendingOperation> {
    override fun onChanged(value: PendingOperation) {
        fragment.binding.autorizzazioni.notificaTitle.text = value.toString()
        fragment.setAutorizzazioniVisible(false)
    }
}

/** How many authorisations wait (none when null): the authorisations' row. */
class PendingCountObserver(private val fragment: NotificheListFragment) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        if (value != null && value > 0) {
            fragment.binding.autorizzazioni.notificaTitle.text =
                "${fragment.viewModel.translate("listanotifiche.autorizzazionidaconfermare.label")}: $value"
        }
        fragment.setAutorizzazioniVisible(false)
    }
}

/** How many documents wait to be read: the documents' row. */
class AlertCountObserver(private val fragment: NotificheListFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.binding.docDaLeggere.notificaTitle.text =
            "${fragment.viewModel.translate("listanotifiche.documentidaleggere.label")}: $value"
        fragment.setDocumentiVisible(false)
    }
}

/** The bank's banner for the user: the suggestions' row. */
class BannerDataObserver(private val fragment: NotificheListFragment) : Observer<BannerData?> {
    override fun onChanged(value: BannerData?) {
        fragment.binding.webcollaboration.notificaTitle.text = value?.titolo.orEmpty()
    }
}

/** Whether the suggestions' section (web collaboration) is offered: shown loaded, or left out. */
class VisibleFlagObserver(private val fragment: NotificheListFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding.webcollaborationLay.visibility = if (value) View.VISIBLE else View.GONE
        fragment.binding.webcollaboration.notificaTitle.text = fragment.viewModel.translate("listanotifiche.webcollaboration.label")
        fragment.setWebcollaborationVisible(false)
    }
}

/** A document asked for (a banner's attachment): shown as a PDF. */
class OperationStateObserver(private val fragment: NotificheListFragment) : Observer<PdfResponse?> {
    override fun onChanged(value: PdfResponse?) {
        val pdf = value?.pdf ?: return
        fragment.requireActivity().showFile(fragment.writeBytesAsPdf(pdf.toByteArray(), "allegato"), "application/pdf")
    }
}

/** The notifications: the carousel's cards (their text, their image, the unread ones highlighted). */
class ItemsObserver(private val fragment: NotificheListFragment) : Observer<List<NotificationItem>?> {
    override fun onChanged(value: List<NotificationItem>?) {
        fragment.imageCarouselAdapter.setImages(value.orEmpty().map { item ->
            CarouselImage(
                item.title?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) },
                item.imageKey?.let { runCatching { Base64.decode(it, Base64.DEFAULT) }.getOrNull() },
                item.isPending == true
            )
        }, 0)
    }
}

/** The communications: the communications' row tells how many are still to be read. */
class NotificationsObserver(private val fragment: NotificheListFragment) : Observer<List<MessaggioBody>> {
    override fun onChanged(value: List<MessaggioBody>) {
        val unread = value.count { it.letto != true }
        fragment.binding.comunicazioni.notificaTitle.text =
            if (unread == 0) fragment.viewModel.translate("listanotifiche.nessunacomunicazione.label")
            else "${fragment.viewModel.translate("listanotifiche.comunicazionidaleggere.label")}: $unread"
        fragment.setComunicazioniVisible(false)
    }
}
