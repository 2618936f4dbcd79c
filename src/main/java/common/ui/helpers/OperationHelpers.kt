package common.ui.helpers

import app.banking.core.ui.actions.ContextActionProvider
import app.domain.models.DataModel
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models.UIRicaricaCarte

/** The bank's ABI code, as the F24 form takes it. */
data class BankAbiModel(val abi: Int?)

/** A simplified F24 for the user's bank, opened empty. */
data class BankOperation(val abi: Int?) : DataModel

fun toBankAbiModel(abi: Int?): BankAbiModel = BankAbiModel(abi)

fun toBankOperation(model: BankAbiModel): DataModel = BankOperation(model.abi)

/** A card recharge is run as the operation it describes. */
fun toCardRechargeOperation(recharge: UIRicaricaCarte): DataModel = recharge

/** Runs [model] with the launcher of its type, as [ContextActionProvider.launchOperation]. */
fun ContextActionProvider.perform(model: DataModel) = launchOperation(model)
