package app.banking.core.ui.actions

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.domain.models.BonificoSepaData
import app.domain.models.PlickDetail
import f24.model.F24Model
import shared.mappers.ui.toUIModelloF24
import app.domain.models.mav.DomainMav
import app.cards.support.toUIMav
import it.torralin.hb3.evmera.ui.common.UICytenix
import it.torralin.hb3.evmera.ui.common.copy
import support.mappers.plick.toUICytenix
import app.main.core.data.models.bollettino.BollettinoDataModel
import app.phone.recharge.v1.PhoneRecharge
import app.ui.mapper.toUIBonifico
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.MotivazionePagamento
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.di.CDContextActionType
import shared.ui.mappers.toUIModel
import support.ui.mappers.toUIRicaricaCellulare

/**
 * The operations the app runs from a list (quick actions, One-Click, recent payments, the payments history),
 * each opening its form filled in through [navController]: a draft as it was kept, a payment made as a new one
 * like it (a SEPA transfer, a postal slip, a MAV, a mobile top-up); the history's payments open their start
 * screen for the action asked (detail, repeat, revoke, print, delete).
 */
object OperationLaunchers {
    fun register(provider: ContextActionProvider, navController: NavController, context: Context) {
        val model = context.getString(R.string.dispositiveModel)
        val action = context.getString(R.string.dispositiveAction)
        provider.register(BonificoSepaData::class.java) { transfer ->
            // A transfer between own accounts (reason GIRO) is not the SEPA form's: no screen runs it from a list.
            if (transfer.paymentDetails.paymentReason == MotivazionePagamento.GIRO.getValue())
                throw UnsupportedOperationException("No screen runs a transfer between own accounts")
            navController.navigate(R.id.ixvebex, bundleOf(
                model to transfer.copy(operationId = -1, status = null, executionData = null).toUIBonifico(),
                action to CDContextActionType.DUPLICATE.ordinal
            ))
        }
        provider.register(PlickDetail::class.java) { draft ->
            val empty = UICytenix(draft.debitAccount, draft.beneficiary, draft.beneficiaryIban, draft.sentDate)
            navController.navigate(R.id.cytenix, bundleOf(
                model to draft.toUICytenix(empty).copy(id = null, draftId = draft.id), action to CDContextActionType.NEW.ordinal
            ))
        }
        provider.register(F24Model::class.java) { draft ->
            navController.navigate(R.id.f24_navigation, bundleOf(model to draft.toUIModelloF24(), action to CDContextActionType.NEW.ordinal))
        }
        provider.registerActions(BollettinoDataModel::class.java) { slip, asked ->
            val made = slip.state == CDStatoDisposizione.INVIATO || slip.state == CDStatoDisposizione.REVOCATO
            navController.navigate(R.id.bollettino, bundleOf(
                "tipologia" to slip.tipologia, model to slip.toUIModel(),
                action to (asked ?: if (made) CDContextActionType.REPEAT else CDContextActionType.NEW).ordinal
            ))
        }
        provider.registerActions(DomainMav::class.java) { mav, asked ->
            navController.navigate(R.id.mav, bundleOf(model to mav.toUIMav(), action to (asked ?: CDContextActionType.REPEAT).ordinal))
        }
        provider.register(PhoneRecharge::class.java) { topUp ->
            navController.navigate(R.id.ricarica_cellulare_navigation, bundleOf(
                model to topUp.toUIRicaricaCellulare(), action to CDContextActionType.REPEAT.ordinal
            ))
        }
    }
}
