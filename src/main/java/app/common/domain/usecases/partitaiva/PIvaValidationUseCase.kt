package app.common.domain.usecases.partitaiva

/** An Italian partita IVA: 11 digits whose last is the check digit of the first ten. */
class PIvaValidationUseCase {
    operator fun invoke(partitaIva: String?): Boolean {
        val s = partitaIva?.trim() ?: return false
        if (!Regex("[0-9]{11}").matches(s)) return false
        val sum = (0 until 10).sumOf { i ->
            val d = s[i] - '0'
            if (i % 2 == 0) d else (d * 2).let { if (it > 9) it - 9 else it }
        }
        return (10 - sum % 10) % 10 == s[10] - '0'
    }
}
