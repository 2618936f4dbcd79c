package app.banking.client.ui.screens.assegni

/** The counters of the cheque books screen. */
data class Dati(val numeroCarnet: Int, val totaleAssegniAMano: Int)
