package app.common.resources

import androidx.annotation.StringRes
import app.domain.resources.ResourceProvider

/** The string [id] (the label's dictionary key). */
fun ResourceProvider.getStringResource(@StringRes id: Int): String = getString(id)
