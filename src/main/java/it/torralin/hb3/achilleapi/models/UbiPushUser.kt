package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

/**
 * userAlias defaults to null, so an empty JSON object is accepted.
 */
@s(generateAdapter = true)
data class UbiPushUser(

    @q(name = "userAlias")
    val userAlias: kotlin.String? = null

)
