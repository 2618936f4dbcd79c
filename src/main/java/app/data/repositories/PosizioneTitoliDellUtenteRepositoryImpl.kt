/*
 * Maps the fiscal-position data source's responses into domain models: a per-year list of monthly
 * entries, a multi-year summary, and a PDF print of the months. Each method makes one data source
 * call and copies its fields into the matching model. If the data source returns null, the method
 * returns null instead of throwing.
 */
package app.data.repositories

import app.credit.model.PdfResponse
import app.domain.repository.PosizioneTitoliRepository
import app.domain.repositories.PreferenceRepository
import app.posizionetitoli.datasource.PosizioneTitoliDataSource
import app.main.modules.domain.model.posizionefiscale.PosizioneFiscaleAnniElementoModel
import app.main.modules.domain.model.posizionefiscale.PosizioneFiscaleAnniModel
import app.main.modules.domain.model.posizionefiscale.PosizioneFiscaleMeseElementoModel
import app.main.modules.domain.model.posizionefiscale.PosizioneFiscaleMeseModel

class PosizioneTitoliDellUtenteRepositoryImpl(
    private val posizioneTitoliDellUtenteDataSource: PosizioneTitoliDataSource,
    private val preferenceRepository: PreferenceRepository
) : PosizioneTitoliRepository {

    /**
     * The year is passed to the data source unchanged. A null movimenti list stays null in the
     * model rather than becoming an empty list.
     */
    override suspend fun posizioneFiscaleMese(anno: Int): PosizioneFiscaleMeseModel? {
        val response = posizioneTitoliDellUtenteDataSource.getPosizioneFiscaleMese(anno)
        // The let block always returns from the function, so the elvis branch below runs only when
        // response is null.
        response?.let {
            return PosizioneFiscaleMeseModel(
                codiceFiscale = response.codiceFiscale,
                intestatario = response.intestatario,
                anno = response.anno,
                movimenti = response.movimenti?.map { movimento ->
                    movimento.run {
                        // Arguments are positional, so their order must match the constructor's
                        // parameters. Absent dates stay null and never reach DateUtils.toDate.
                        PosizioneFiscaleMeseElementoModel(
                            dataInserimento?.let { DateUtils.toDate(it) },
                            numeroInserimento,
                            dataValuta?.let { DateUtils.toDate(it) },
                            nomeTitolo,
                            ritenutaVersata,
                            creditoImpostaDisponibile,
                            segnoImporto,
                            importo
                        )
                    }
                }
            )
        } ?: run { return null }
    }

    /**
     * Only the pdf field is carried into PdfResponse, and any other field of the response is
     * dropped. A null response gives null, the same as in the other methods.
     */
    override suspend fun stampaTipizzataPosizioneFiscaleMesi(anno: Int): PdfResponse? {
        val response = posizioneTitoliDellUtenteDataSource.getStampaTipizzataPosizioneFiscaleMesi(anno)
        response?.let {
            return PdfResponse(
                it.pdf
            )
        } ?: run { return null }
    }

    /**
     * Takes no year and returns every year the data source reports. A null anni list stays null in
     * the model.
     */
    override suspend fun posizioneFiscaleAnni(): PosizioneFiscaleAnniModel? {
        val response = posizioneTitoliDellUtenteDataSource.getPosizioneFiscaleAnni()
        response?.let {
            return PosizioneFiscaleAnniModel(
                codiceFiscale = response.codiceFiscale,
                intestatario = response.intestatario,
                anni = response.anni?.map { elemento ->
                    elemento.run {
                        // These arguments are also positional, so their order must match the
                        // constructor. The values are copied without any conversion, unlike the
                        // dates in the monthly mapping.
                        PosizioneFiscaleAnniElementoModel(
                            anno,
                            annoScadenza,
                            esito,
                            importoTotaleAnno,
                            minusvalenzeAccantonate,
                            creditiImposta,
                            minusvalenzeImportate,
                            minusvalenzeCertificate
                        )
                    }
                }
            )
        } ?: run { return null }
    }
}
