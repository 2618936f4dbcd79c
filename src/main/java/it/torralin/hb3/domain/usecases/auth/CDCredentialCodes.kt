package it.torralin.hb3.domain.usecases.auth

/** The credential a change applies to (codiceCredenziale of the change request). */
enum class CDCredentialCodes { PIN }
