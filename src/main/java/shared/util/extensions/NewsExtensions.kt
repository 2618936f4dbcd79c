package shared.util.extensions

import app.core.banking.ui.util.ValidationException
import it.torralin.hb3.achilleapi.models.NewsItem
import it.torralin.hb3.evmera.ui.trading.news.NewsFragmentViewModel
import it.torralin.hb3.evmera.views.trading.CDSNew
import java.time.format.DateTimeFormatter

/** The news as the list shows them: id, day of publication, title (the subject) and text. */
fun List<NewsItem>.toCDSNewList(): List<CDSNew> = map {
    CDSNew(it.idNews, it.data?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), it.oggetto, it.testo)
}

/** A search the bank can answer: the period's start not after its end. */
@Throws(ValidationException::class)
fun validateFilter(params: NewsFragmentViewModel.RicercaNewsParams?) {
    val start = params?.startDate
    val end = params?.endDate
    if (start != null && end != null && start.isAfter(end))
        throw ValidationException("La data iniziale non può essere successiva alla data finale")
}
