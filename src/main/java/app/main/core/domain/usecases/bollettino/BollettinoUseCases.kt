package app.main.core.domain.usecases.bollettino

import app.domain.repositories.BollettinoRepository
import app.main.core.data.models.bollettino.BollettinoDataModel
import app.main.core.data.models.bollettino.BollettinoParametri
import it.torralin.hb3.domain.models.bollettino.CDTipologia

/** The slip form's parameters: debit accounts, provinces (bollettini/parametri). */
class BollettinoParametriUseCase(val repository: BollettinoRepository) {
    suspend fun execute(codiceRapporto: Long? = null): BollettinoParametri = repository.getParametri(codiceRapporto)
}

/** Checks a slip at the bank: the priced slip kept pending for its authorisation (bollettini/controllo). */
class BollettinoControlloUseCase(val repository: BollettinoRepository) {
    suspend fun execute(bollettino: BollettinoDataModel): BollettinoDataModel = repository.controllo(bollettino)
}

/** The receipt PDF of a paid slip (bollettini/stampatipizzata/quietanza). */
class BollettinoStampaUseCase(val repository: BollettinoRepository) {
    suspend fun execute(bollettino: BollettinoDataModel): ByteArray = repository.stampaQuietanza(bollettino)
}

/** The form's checks of a slip's codes: the postal account (up to 12 digits), a pre-marked slip's 18-digit code. */
class ValidateBollettinoUseCase {
    fun isValidContoCorrente(value: String?): Boolean = value != null && Regex("[0-9]{1,12}").matches(value)

    fun isValidCodice(tipologia: CDTipologia, value: String?): Boolean =
        tipologia == CDTipologia.bIANCO || value != null && Regex("[0-9]{18}").matches(value)
}
