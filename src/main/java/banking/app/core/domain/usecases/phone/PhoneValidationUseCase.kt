package banking.app.core.domain.usecases.phone

/** An Italian mobile number: 3 and 8 or 9 more digits, with or without +39 / 0039, spaces and dots aside. */
class PhoneValidationUseCase {
    fun isValid(phone: String): Boolean =
        Regex("(\\+39|0039)?3[0-9]{8,9}").matches(phone.replace(" ", "").replace(".", "").replace("-", ""))
}
