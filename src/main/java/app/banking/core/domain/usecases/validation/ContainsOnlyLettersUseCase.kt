package app.banking.core.domain.usecases.validation

/** True when the text is not empty and holds letters only (any alphabet). */
class ContainsOnlyLettersUseCase {
    operator fun invoke(text: String): Boolean = text.isNotEmpty() && text.all { it.isLetter() }
}
