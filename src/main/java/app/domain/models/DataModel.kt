package app.domain.models

/**
 * Marks the domain models that travel as the generic payload of a disposition, an outcome or a
 * cached result (e.g. the disposition returned with an authorization outcome).
 */
interface DataModel
