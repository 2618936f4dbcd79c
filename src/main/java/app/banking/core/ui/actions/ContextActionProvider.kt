package app.banking.core.ui.actions

import app.domain.models.DataModel

/**
 * Starts an operation from the context the user is in (a contact, a search result). The contacts list
 * only holds it; the operations' launchers come with the screens that call them.
 */
class ContextActionProvider {
    private val launchers = LinkedHashMap<Class<*>, (DataModel) -> Unit>()

    /** The screen that runs operations of [type] gives its [launcher]. */
    fun <T : DataModel> register(type: Class<T>, launcher: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        launchers[type] = { launcher(it as T) }
    }

    /** Runs [model] with the launcher of its type; an operation no screen runs is refused. */
    fun launchOperation(model: DataModel) {
        val launcher = launchers.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw UnsupportedOperationException("No screen runs ${model.javaClass.simpleName}")
        launcher(model)
    }
}
