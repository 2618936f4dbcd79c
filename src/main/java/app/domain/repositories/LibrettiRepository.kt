package app.domain.repositories

import app.payments.savings.SavingsBook
import app.payments.savings.SavingsBookRequest
import java.time.OffsetDateTime

/** The user's savings books: the list with balances and search parameters, and a book's movements. */
interface LibrettiRepository {
    suspend fun getParametriElencoDepositiRisparmio(): SavingsBookRequest

    /** The movements of the book [id] booked from [from] to [to] (today when null) whose description holds [text]. */
    suspend fun getElencoDepositiRisparmio(id: Long, from: OffsetDateTime, to: OffsetDateTime?, text: String?, tp: String?): SavingsBook
}
