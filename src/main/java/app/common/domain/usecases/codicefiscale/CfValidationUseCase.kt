package app.common.domain.usecases.codicefiscale

/** An Italian codice fiscale: 16 characters (the omocodia letters allowed in place of digits) whose check letter verifies. */
class CfValidationUseCase {
    operator fun invoke(codiceFiscale: String?): Boolean {
        val s = codiceFiscale?.trim()?.uppercase() ?: return false
        if (!Regex("[A-Z]{6}[0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{3}[A-Z]").matches(s)) return false
        val sum = s.take(15).withIndex().sumOf { (i, c) ->
            val n = if (c.isDigit()) c - '0' else c - 'A'
            if (i % 2 == 0) ODD[n] else n
        }
        return 'A' + sum % 26 == s[15]
    }

    private companion object {
        /** The values of the characters in odd positions (1st, 3rd, ...), by digit or letter. */
        val ODD = intArrayOf(1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23)
    }
}
