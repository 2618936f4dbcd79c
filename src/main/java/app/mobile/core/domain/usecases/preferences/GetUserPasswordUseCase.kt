package app.mobile.core.domain.usecases.preferences

/** The password the user logged in with, kept in memory for the enrolment that follows the login. */
class GetUserPasswordUseCase {

    @Volatile var password: String? = null

    suspend operator fun invoke(): String? = password
}
