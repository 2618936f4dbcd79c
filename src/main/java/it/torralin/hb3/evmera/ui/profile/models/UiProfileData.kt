package it.torralin.hb3.evmera.ui.profile.models

/** The user's profile as the image screen shows and saves it: the full name and the personal image (a data URL) with its name. */
data class UiProfileData(
    val nomeCompleto: String = "",
    val immaginePersonale: String = "",
    val immaginePersonaleNome: String = ""
)
