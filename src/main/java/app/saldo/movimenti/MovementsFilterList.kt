package app.saldo.movimenti

import app.credit.model.MovementFilter

/** The filter of the movements list (dates, amounts, groups, sign, text, tags). */
typealias MovementsFilterList = MovementFilter
