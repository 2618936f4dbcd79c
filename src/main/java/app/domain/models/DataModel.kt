package app.domain.models

/** A domain model that a repository can hold between the check of a disposition and its authorisation (DataHolder). */
interface DataModel
