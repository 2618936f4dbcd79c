package app.main.core.domain.usecases.cap

/** An Italian postcode (CAP): five digits. */
class ValidateCapUseCase {
    fun isValid(cap: String?): Boolean = cap != null && Regex("[0-9]{5}").matches(cap)
}
