package app.bank.mobile.ui.features.documenti.filter

import java.util.Date

/** The communications archive's filter: the period, first and last day. */
data class ComunicazioneFilter(val startDate: Date, val endDate: Date)
