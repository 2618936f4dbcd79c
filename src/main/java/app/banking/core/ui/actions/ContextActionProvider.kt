package app.banking.core.ui.actions

import app.domain.models.DataModel
import it.torralin.hb3.evmera.di.CDContextActionType

/**
 * Starts an operation from the context the user is in (a contact, a search result, a payment of the history,
 * with the action asked for it). The contacts list only holds it; the operations' launchers come with the
 * screens that call them.
 */
class ContextActionProvider {
    private val launchers = LinkedHashMap<Class<*>, (DataModel, CDContextActionType?) -> Unit>()

    /** The screen that runs operations of [type] gives its [launcher]. */
    fun <T : DataModel> register(type: Class<T>, launcher: (T) -> Unit) = registerActions(type) { model, _ -> launcher(model) }

    /** The same, for a screen that opens an operation of [type] for the action asked (null: its own default). */
    fun <T : DataModel> registerActions(type: Class<T>, launcher: (T, CDContextActionType?) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        launchers[type] = { model, action -> launcher(model as T, action) }
    }

    /** Runs [model] with the launcher of its type; an operation no screen runs is refused. */
    fun launchOperation(model: DataModel) = launchOperation(model, null)

    /** Runs [model] with the launcher of its type, for [action] (detail, repeat, revoke, ...). */
    fun launchOperation(model: DataModel, action: CDContextActionType?) {
        val launcher = launchers.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw UnsupportedOperationException("No screen runs ${model.javaClass.simpleName}")
        launcher(model, action)
    }
}
