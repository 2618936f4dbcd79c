package app.bank.transfer.params

import app.correspondence.dto.AccountStatement

/** The bank's parameters of the recurring transfers: the choices of each field, its settings and the debit accounts. */
data class AccountCardData(
    val tipoImporto: List<Map.Entry<String, String>> = emptyList(),
    val tipoPeriodo: List<Map.Entry<String, String>> = emptyList(),
    val periodo: List<Map.Entry<String, String>> = emptyList(),
    val statiAttivi: List<Map.Entry<String, String>> = emptyList(),
    val statiStorici: List<Map.Entry<String, String>> = emptyList(),
    val statiTerminati: List<Map.Entry<String, String>> = emptyList(),
    val tipoDisposizione: List<Map.Entry<String, String>> = emptyList(),
    val parametri: RepeatingTransferParams? = null,
    val dordedex: List<AccountStatement> = emptyList(),
)
