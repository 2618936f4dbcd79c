package core.mobile.shared.domain.models.timedeposit

import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit

/** A row of the deposits' detail: the deposit it shows. */
data class TimeDepositDetailItem(val detail: CDTimeDeposit?)

/** The deposits a screen was opened on (their rows), among which the list looks for the selected one. */
data class TimeDepositReference(val items: List<TimeDepositDetailItem>?)
