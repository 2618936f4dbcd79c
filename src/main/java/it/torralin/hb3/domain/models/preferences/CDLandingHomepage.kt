package it.torralin.hb3.domain.models.preferences

/** The screen the app opens on after login, as the user chose it (ACCOUNT when never chosen). */
enum class CDLandingHomepage {
    ACCOUNT
}
