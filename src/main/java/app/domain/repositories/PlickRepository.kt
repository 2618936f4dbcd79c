package app.domain.repositories

import app.domain.DataHolder
import app.domain.models.BaseRequest
import app.domain.models.ContoSummary
import app.domain.models.DataModel
import app.domain.models.PlickDetail
import app.domain.models.credentials.Credential
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave

/** Payment by link (cytenix): the bank's parameters, check, PIN, link sending, receipt and the form's local draft. */
interface PlickRepository : DataHolder<DataModel> {
    suspend fun parametri(mobileEngine: Boolean?): ContoSummary

    /** The parameters, as the form's loader calls them. */
    suspend fun getParametri(mobileEngine: Boolean?): ContoSummary = parametri(mobileEngine)

    suspend fun controllo(cytenix: PlickDetail): PlickDetail

    suspend fun generaPin(): String

    /** Sends the link of the authorised payment [id] again; the number of sends so far. */
    suspend fun inviaLink(id: Long): Int

    suspend fun inserisciBozzaRemota(cytenix: PlickDetail): PlickDetail

    suspend fun stampaTipizzataCytenixDettaglio(s: String): ByteArray

    suspend fun saveDraft(cytenix: PlickDetail, autosave: TipologiaDraftAutosave)

    suspend fun getLastDraft(autosave: TipologiaDraftAutosave): PlickDetail?

    suspend fun deleteDrafts(autosave: TipologiaDraftAutosave)

    fun buildAuthRequest(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest
}
