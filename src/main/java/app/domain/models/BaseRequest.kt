package app.domain.models

/** A request body a repository builds for an authorisation (the checked disposition with the credential). */
interface BaseRequest
