/*
 * Loads an order book for a title on a market and turns up to six of its levels into display rows.
 * loadBooks runs the repository call in viewModelScope, converts the BookQuote with
 * toBookOrderItemData and posts the rows to books. Any exception goes to the base class's
 * handleError, and the screen sees it through uiState, which bookItems returns.
 */
package it.torralin.hb3.evmera.ui.trading.search.product.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.UiState
import app.banking.mobile.ui.views.book.BookItem
import support.live.LiveValue
import ca.cards.support.AppUiHelpers
import app.market.model.BookQuote
import domain.usecase.book.GetBookTitoloUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import kotlinx.coroutines.launch

class ProductBookViewModel(
    private val getBookTitoloUseCase: GetBookTitoloUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    private val mutableBooks = LiveValue<List<BookItem>>()
    val books: LiveData<List<BookItem>> = mutableBooks

    /** The book's errors, for the screen to show. */
    fun bookItems(): LiveData<UiState> = uiState

    private fun onError(e: Exception) = handleError(e)

    /**
     * Each call starts a new coroutine, so calls made close together can finish in any order, and
     * the last one to complete sets books.
     */
    fun loadBooks(title: String, market: String) {
        viewModelScope.launch {
            try {
                val book = getBookTitoloUseCase.repository.getBooks(market, title)
                mutableBooks.update(book.toBookOrderItemData())
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * The number of rows comes only from denariCounts: if it is null or empty the list is empty,
     * even when the letter lists hold data. The letter cells use getOrNull, so when a letter list
     * is shorter than denariCounts those cells become empty text.
     */
    fun BookQuote.toBookOrderItemData(): List<BookItem> {
        fun transform(value: Double?) : CharSequence {
            // A null value becomes empty text; any other value goes through AmountFormatter with
            // the current locale.
            return value?.let { AmountFormatter.format(it, 12, 12, currentLocale(), null, false) } ?: ""
        }

        val innerList = mutableListOf<BookItem>()

        // At most the first six levels of the book
        val size = denariCounts?.size ?: 0
        if (size > 0) {
            // The upper bound is capped at index 5, so a size of 8 gives i = 0..5 (six rows) and a
            // size of 3 gives i = 0..2 (three rows).
            for (i in 0..minOf(size - 1, 5)) {
                // The cells are denari count, value and volume, then letter volume, value and
                // count, in that order.
                val orderBook = BookItem(
                    denariCounts?.get(i).toString(),
                    transform(denariValues?.get(i)),
                    denariVolumes?.get(i)?.let { AppUiHelpers.formatNumberSpan(it, 12, currentLocale()) } ?: "",
                    letterVolumes?.getOrNull(i)?.let { AppUiHelpers.formatNumberSpan(it, 12, currentLocale()) } ?: "",
                    transform(letterValues?.getOrNull(i)),
                    letterCounts?.getOrNull(i)?.toString() ?: ""
                )
                innerList.add(orderBook)
            }
        }

        return innerList
    }
}
