/*
 * Checks the document archive use cases against an in-process bank stub. A store is loaded from
 * the default data file with a fixed time, and a server is started over it. A session opened
 * directly on the store is put into the cache that the network layer sends with each call. The
 * test first narrows the period to type "1" and account 1001, then widens it to all types and
 * accounts. It then fetches one statement's PDF and measures the unread count before and after.
 */
package app.documents.usecase

import app.data.datasources.CacheDataSource
import app.data.datasources.gestionedocumentale.GestioneDocumentaleDataSource
import app.data.network.BankNetwork
import app.data.repositories.GestioneDocumentaleRepositoryImpl
import app.documents.dto.ArchiveDocumentFilter
import app.evmera.api.DocumentaleApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.bank.BankServer
import stubs.bank.BankStore
import java.io.File
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

/** The document archive: the statements of a period, by type and account; a document's PDF, which marks it read. */
class DocumentArchiveTest {

    /**
     * The lambda gives the store a fixed epoch-millisecond time, so the 2026 data and the filtered
     * period do not depend on the day the test runs.
     */
    private val store = BankStore.load(File(BankStore.DEFAULT_DATA_FILE)) { OffsetDateTime.parse("2026-12-14T12:00:00+01:00").toInstant().toEpochMilli() }
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    /**
     * Turns an ISO date into a Date at midnight in the system zone, so "2026-11-30" is the start
     * of 30 November.
     */
    private fun day(text: String) = Date.from(LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant())

    @Test
    fun documentsAreFilteredAndOpened() = runBlocking {
        val cache = CacheDataSource().apply {
            abi = 3440
            userCode = "10000001"
            // The login happens on the store itself, so the key is one the server already accepts
            // when the repository calls it.
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        val repository = GestioneDocumentaleRepositoryImpl(GestioneDocumentaleDataSource(BankNetwork(cache, server.baseUrl).create(DocumentaleApi::class.java), cache))
        val documenti = GetDocumentiUseCase(repository)

        val statements = documenti.getDocumenti(ArchiveDocumentFilter("1", day("2026-09-01"), day("2026-11-30"), false, 1001))
        assertEquals(listOf("Estratto conto 11/2026", "Estratto conto 10/2026", "Estratto conto 9/2026"), statements.map { it.description })
        val all = documenti.getDocumenti(ArchiveDocumentFilter("", day("2026-09-01"), day("2026-11-30"), false, null))
        assertEquals(8, all.size) // 3 statements of each of the two current accounts, and the summaries of the third quarter
        // The unread count is read before the PDF is fetched, so the one-document drop can be
        // checked after it.
        val unread = repository.countNewMessages()

        // ISO-8859-1 maps each byte to one character, so the PDF header and its text lines can be
        // searched as a string.
        val pdf = String(GetAnteprimaDocumentoUseCase(repository)(statements.first().communicationId, "1"), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-1.4"))
        assertTrue(pdf, pdf.contains("Stipendio novembre  +2450.00 EUR"))
        assertEquals(unread - 1, repository.countNewMessages())
        // The November-only filter must now return exactly one statement, the one just opened,
        // flagged as read.
        assertEquals(true, documenti.getDocumenti(ArchiveDocumentFilter("1", day("2026-11-01"), day("2026-11-30"), false, 1001)).single().read)
    }
}
