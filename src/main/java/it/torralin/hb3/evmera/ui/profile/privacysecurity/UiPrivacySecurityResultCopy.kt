package it.torralin.hb3.evmera.ui.profile.privacysecurity

/** A copy of the result with the given fields changed. */
fun UiPrivacySecurityResult.copy(
    isSuccessful: Boolean = this.isSuccessful,
    resultTitle: CharSequence = this.resultTitle,
    resultContent: CharSequence = this.resultContent,
    resultActionTitle: CharSequence = this.resultActionTitle
): UiPrivacySecurityResult =
    UiPrivacySecurityResult(navBarLabel, isSuccessful, resultTitle, resultContent, resultActionTitle, actionsSectionLabel)
