package app.domain.usecase.contatti

import app.domain.repositories.ContattiRepository

/** The merge of duplicate contacts is offered while the address book holds two contacts of the same name. */
class IsMergeContactsEnabledUseCase(private val repository: ContattiRepository) {
    suspend operator fun invoke(): Boolean = repository.search(null, null, null, null)
        .groupBy { listOf(it.nome, it.cognome, it.azienda).joinToString("|") { part -> part.orEmpty().lowercase() } }
        .any { it.value.size > 1 }
}
