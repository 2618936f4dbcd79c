package app.main.core.domain.usecases.piva

/** An Italian VAT number: 11 digits whose last is the check digit of the first ten (Luhn). */
class PivaValidationUseCase {
    operator fun invoke(piva: String?): Boolean {
        val s = piva?.trim() ?: return false
        if (!Regex("[0-9]{11}").matches(s)) return false
        val sum = s.take(10).withIndex().sumOf { (i, c) ->
            val n = c - '0'
            if (i % 2 == 0) n else (n * 2).let { if (it > 9) it - 9 else it }
        }
        return (10 - sum % 10) % 10 == s[10] - '0'
    }
}
