package app.data.repositories

import androidx.annotation.StringRes
import app.domain.resources.ResourceProvider

/** The string [id] (the name the trading view models import it by). */
fun ResourceProvider.getStringResource(@StringRes id: Int): String = getString(id)
