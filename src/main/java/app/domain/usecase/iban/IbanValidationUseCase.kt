package app.domain.usecase.iban

import java.math.BigInteger

/** An IBAN's form: country, check digits and account (15 to 34 characters), its mod-97 check passed. */
class IbanValidationUseCase {
    operator fun invoke(iban: String?): Boolean {
        val s = iban?.replace(" ", "")?.uppercase() ?: return false
        if (!Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}").matches(s)) return false
        val digits = (s.drop(4) + s.take(4)).map { if (it.isDigit()) "$it" else "${it - 'A' + 10}" }.joinToString("")
        return BigInteger(digits).mod(BigInteger.valueOf(97)) == BigInteger.ONE
    }

    fun execute(iban: String?): Boolean = invoke(iban)
}
