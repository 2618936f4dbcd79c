package app.main.modules.domain.usecase.fiscalcode

/** Checks an Italian fiscal code: a person's 16 characters with their check letter, or a company's 11 digits with their check digit. */
class FiscalCodeValidationUseCase {
    fun validate(code: String): Boolean {
        val cf = code.trim().uppercase()
        if (cf.length == 11 && cf.all { it.isDigit() }) {
            val sum = cf.take(10).mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 0) d else (d * 2).let { if (it > 9) it - 9 else it } } }.sum()
            return (10 - sum % 10) % 10 == cf[10] - '0'
        }
        if (!Regex("[A-Z]{6}[0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{3}[A-Z]").matches(cf)) return false
        val sum = cf.take(15).mapIndexed { i, c ->
            val n = if (c.isDigit()) c - '0' else c - 'A'
            if (i % 2 == 1) n else ODD[n]
        }.sum()
        return 'A' + sum % 26 == cf[15]
    }

    private companion object {
        /** The values of the characters in odd positions (1st, 3rd, ...), by digit or letter index. */
        val ODD = intArrayOf(1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23)
    }
}
