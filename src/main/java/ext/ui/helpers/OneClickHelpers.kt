package ext.ui.helpers

import android.content.Context
import app.banking.core.ui.actions.ContextActionProvider
import app.domain.models.DataModel

/** The screen's context, which must be there (the screen is attached). */
fun checkContext(context: Context?): Context = requireNotNull(context) { "The screen has no context" }

/** Runs the operation [model] describes with the launcher its screen gave the provider; false when no screen runs it. */
fun ContextActionProvider.handleDefault(model: DataModel): Boolean = runCatching { launchOperation(model) }.isSuccess
