package app.core.data.domain.model

/** A province of the address pickers: its code (sigla) and name. */
data class Province(val code: String, val description: String)
