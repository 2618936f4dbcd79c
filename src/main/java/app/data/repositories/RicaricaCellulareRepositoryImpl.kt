/*
 * Connects a mobile phone top-up feature to a remote data source, local DAO storage and an
 * in-memory cache, and converts the source's Italian-named response objects into the domain's
 * PhoneRecharge, TelephoneCarrier and RechargeDenominations models. Once the carrier list is
 * fetched, it is served from the cache, and it can also be written to or read back from a local
 * operator table. Each successful check result is mapped and kept in the private _data field,
 * which the DataHolder members expose, replace and clear. Drafts are looked up per session user
 * and per RICARICA_CELLULARE draft type, and saving overwrites the last stored draft instead of
 * adding another row.
 */
package app.data.repositories

import app.data.datasources.CacheDataSource
import app.data.datasources.RicaricaCellulareDataSource
import it.torralin.hb3.data.database.entities.OperatorEntity
import app.domain.repositories.RicaricaCellulareRepository
import app.f24.mapping.BaseRepository
import app.data.mappers.toAccountStatements
import app.domain.DataHolder
import app.domain.models.DataModel
import app.phone.recharge.v1.PhoneRecharge
import app.phone.recharge.v1.RechargeCheckRequest
import app.phone.recharge.v1.RechargeDenomination
import app.phone.recharge.v1.RechargeDenominations
import app.phone.recharge.v1.RechargeParameters
import app.phone.recharge.v1.TelephoneCarrier
import app.data.repositories.toDate
import app.data.mappers.toDraftEntity
import it.torralin.hb3.achilleapi.models.RicaricaCellulareBozzaControlloRichiesta
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import app.core.shared.domain.models.bozza.BozzaInfo
import app.core.shared.domain.models.f24.F24Sent
import app.domain.models.credentials.Credential
import app.domain.models.BaseRequest
import java.time.OffsetDateTime

/**
 * Implements the repository contract and also acts as a holder of the current PhoneRecharge for
 * the DataHolder interface.
 */
class RicaricaCellulareRepositoryImpl(
    private val dataSource: RicaricaCellulareDataSource,
    private val cacheDataSource: CacheDataSource,
) : BaseRepository(), RicaricaCellulareRepository, DataHolder<DataModel> {
    /**
     * Null until checkRicaricaCellulare succeeds or setData is called, and null again after clear.
     */
    private var _data: PhoneRecharge? = null

    override suspend fun saveLocalOperators(list: List<TelephoneCarrier>) {
        // A null denomination or siaCode is stored as an empty string, so a carrier read back
        // later has "" where it had null.
        val entities = list.map { element ->
            OperatorEntity(
                denomination = element.denomination ?: "",
                siaCode = element.siaCode ?: "",
            )
        }
        dataSource.operatorDao.insertAll(entities)
    }

    override suspend fun getLocalOperators(): List<TelephoneCarrier> {
        return dataSource.operatorDao.getAll().map { entity ->
            TelephoneCarrier(
                denomination = entity.denomination,
                siaCode = entity.siaCode,
            )
        }
    }

    override suspend fun getElencoGestori(): List<TelephoneCarrier>? {
        // Any non-null cached list returns early, including an empty one, so the remote call runs
        // only while cachedOperators is null.
        if (cacheDataSource.cachedOperators != null) {
            return cacheDataSource.cachedOperators
        }
        val carriersList = dataSource.getElencoGestori()
        // A null remote result becomes an empty list, and that empty list is cached, so later
        // calls skip the remote source as well.
        val carriers = carriersList?.map { element ->
            TelephoneCarrier(
                denomination = element.denominazione,
                siaCode = element.codiceSia,
            )
        } ?: emptyList()
        cacheDataSource.cachedOperators = carriers
        return carriers
    }

    override suspend fun stampaRicaricaCellulare(
        userCode: String,
        rechargeId: Long,
        dateFrom: OffsetDateTime,
        dateTo: OffsetDateTime,
    ): ByteArray {
        val response = dataSource.stampaRicaricaCellulare(userCode, rechargeId, dateFrom, dateTo)
        val bytes = response?.toBytes()
        // Throws IllegalStateException when the source returns no response or the response yields
        // no bytes, so callers never get a null array.
        return bytes ?: error("Byte array is null")
    }

    override fun authorizeFunction(
        functionType: CDAutenticazioniFunctionType,
        dispCredentials: Credential,
    ): BaseRequest {
        TODO("Not yet implemented")
    }

    override suspend fun updateDraft(recharge: PhoneRecharge): PhoneRecharge {
        TODO("Not yet implemented")
    }

    override suspend fun checkRicaricaCellulare(request: RechargeCheckRequest): PhoneRecharge? {
        val checkRequest = RicaricaCellulareBozzaControlloRichiesta(
            codiceRapporto = request.accountCode,
            taglioRicarica = request.rechargeAmount,
            numeroCellulare = request.mobileNumber,
            codiceSia = request.siaCode
        )
        // A null check response returns null before anything is built, which leaves the previously
        // held _data unchanged.
        val checkResponse = dataSource.checkRicaricaCellulare(checkRequest) ?: return null
        // The mapped result is stored in _data before it is returned, so data always reflects the
        // latest successful check.
        return PhoneRecharge(
            rechargeId = checkResponse.id,
            draft = checkResponse.bozza?.let {
                BozzaInfo(
                    lastModified = it.dataUltimaModifica.toDate(),
                    amount = it.importo,
                    header = it.intestazione,
                    currency = it.divisa,
                )
            },
            sent = checkResponse.inviato?.let {
                F24Sent(
                    date = it.dataDisposizione?.toDate(),
                    amount = it.importo,
                    header = it.intestazione,
                )
            },
            rrn = checkResponse.rrn,
            institutionCode = checkResponse.codiceIstituto,
            userCode = checkResponse.codiceUtente,
            accountCode = checkResponse.codiceRapporto,
            rechargeAmount = checkResponse.taglioRicarica,
            totalCharge = checkResponse.totaleValrenex,
            serviceFee = checkResponse.commissioniServizio,
            operationFee = checkResponse.commissioniOperazione,
            accountingDate = checkResponse.dataContabile,
            valueDate = checkResponse.dataValuta,
            mobileNumber = checkResponse.numeroCellulare,
            beneficiaryContactId = checkResponse.idContattoBeneficiario,
            beneficiaryName = checkResponse.nomeBeneficiario,
            rechargeStatus = checkResponse.statoRicarica,
            carrierName = checkResponse.nomeGestore,
            siaCode = checkResponse.codiceSia,
            linkedDraftId = checkResponse.idBozzaCollegata,
            rrnYear = checkResponse.annoRrn,
            responseDateTime = checkResponse.dataOraRisposta,
            currency = checkResponse.divisa,
            operationId = checkResponse.idOperazione,
            linkedOneClickId = checkResponse.idOneClickCollegata,
        ).also { _data = it }
    }

    override suspend fun getTagli(id: Long, siaCode: String, userCode: String): RechargeDenominations? {
        // A null response gives null, while a response with no tagliRicarica list gives an empty
        // denominations list.
        val response = dataSource.getTagli(id, siaCode, userCode) ?: return null
        return RechargeDenominations(
            denominations = response.tagliRicarica?.map {
                RechargeDenomination(
                    operationFee = it.commissioniOperazione,
                    serviceFee = it.commissioniServizio,
                    currency = it.divisa,
                    amount = it.importo,
                    totalCharge = it.totaleValrenex,
                )
            } ?: emptyList(),
            rrn = response.rrn,
            rrnYear = response.annoRrn,
            responseDateTime = response.dataOraRisposta,
        )
    }

    override suspend fun saveDraft(draft: PhoneRecharge, autosaveType: TipologiaDraftAutosave) {
        // The lookup always uses the session user id and the RICARICA_CELLULARE type, whatever
        // autosaveType is passed; that parameter only goes into the stored entity.
        val lastDraft = dataSource.dao.getLastDraft(dataSource.session.userId.orEmpty(), TipologiaDraftAutosave.RICARICA_CELLULARE.value)
        if (lastDraft == null) {
            val newDraft = toDraftEntity(
                cacheDataSource.userId,
                autosaveType,
                draft
            )
            dataSource.dao.insert(newDraft)
        } else {
            val newDraft = toDraftEntity(
                cacheDataSource.userId,
                autosaveType,
                draft
            )
            // Copying the existing id makes update overwrite that row, so repeated saves keep a
            // single draft per user and type.
            newDraft.id = lastDraft.id
            dataSource.dao.update(newDraft)
        }
    }

    override suspend fun getLastDraft(): PhoneRecharge? {
        // Uses the same user id and draft type as saveDraft and deleteDrafts, so it reads back the
        // row those methods manage.
        val draft = dataSource.dao.getLastDraft(dataSource.session.userId.orEmpty(), TipologiaDraftAutosave.RICARICA_CELLULARE.value) ?: return null
        // Only the account, amount, mobile number and SIA code are restored from the stored draft.
        return PhoneRecharge(
            accountCode = draft.codiceRapporto,
            rechargeAmount = draft.taglioRicarica,
            mobileNumber = draft.numeroCellulare,
            siaCode = draft.codiceSia,
        )
    }

    override suspend fun deleteDrafts() {
        val drafts = dataSource.dao.getDrafts(dataSource.session.userId.orEmpty(), TipologiaDraftAutosave.RICARICA_CELLULARE.value)
        // A null draft list deletes nothing; otherwise each draft is removed with its own delete
        // call.
        drafts?.forEach { draft ->
            dataSource.dao.delete(draft)
        }
    }

    override suspend fun getParameters(): RechargeParameters? {
        val parameters = dataSource.getParameters()
        // Always returns an object, even when the source returns null, in which case both accounts
        // and parameters are null.
        return RechargeParameters(
            accounts = parameters?.dordedex?.toAccountStatements(),
            parameters = parameters?.parametri
        )
    }

    override val data: DataModel?
        get() = _data

    override fun setData(data: DataModel) {
            // The cast throws ClassCastException for any DataModel that is not a PhoneRecharge.
            _data = data as PhoneRecharge
        }

    override fun clear() {
        // Clears only the held recharge; the cached operators and stored drafts are not touched.
        _data = null
    }
}
