package app.domain.models.riba

/** A checked RiBa payment (the notices, their total and fees) as the domain keeps it. */
typealias RibaViewModel = app.payments.riba.RibaViewModel2
