package app.client.core.domain.errors

import kotlinx.coroutines.CancellationException

/** The polling of a secure call's outcome was stopped (the call completed, or the dialog closed). */
class PollingCancelledException : CancellationException("Polling cancelled")
