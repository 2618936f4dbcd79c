package core.util

import androidx.annotation.StringRes
import app.domain.resources.ResourceProvider

/** The string [id] of the app's resources (a label's dictionary key). */
fun resolveString(provider: ResourceProvider, @StringRes id: Int): String = provider.getString(id)
