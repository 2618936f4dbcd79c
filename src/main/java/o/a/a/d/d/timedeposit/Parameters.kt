package o.a.a.d.d.timedeposit

import java.util.Date

/** The bank's settings for time deposits (the "parametri" map of the parameters answer). */
data class Parameters(
    val acquisitionElaborationActualTime: String,
    val infoLastExpireDateDefault: Date?,
    val infoHideProductPriceList: Boolean,
    val acquisitionBlockActualTime: String,
    val timeDepositFlowTypeExecution: Boolean,
    val acquisitionHideFine: Boolean,
    val acquisitionElaborationEndTime: String,
    val closingFunction: String,
    val printDetailTimeDepositInfo: Boolean,
    val infoListOfStatesFilter: String,
    val acquisitionAvailableBalanceDefault: Boolean,
    val infoHideTypeCommissions: Boolean,
    val infoStartDateOfDecorrenzaDefault: Date?,
    val infoPrintElencoDefault: Boolean,
    val infoLastDecorrenzaDateDefault: Date?,
    val infoStartDateScadenzaDefault: Date?,
    val acquisitionVerifyAcceptance: Boolean,
    val infoLog: Boolean,
    val infoPringPianoCedolare: Boolean,
    val acquisitionBlockActualFinalTime: String,
    val timeDepositAcquisto: Boolean,
    val acquisitionVetoForEstinzioneAnticipatePerWeb: Boolean,
    val openingFunction: String,
    val infoHideImportoCommissions: Boolean,
)
