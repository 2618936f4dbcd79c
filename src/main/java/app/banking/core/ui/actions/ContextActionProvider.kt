package app.banking.core.ui.actions

/**
 * Starts an operation from the context the user is in (a contact, a search result). The contacts list
 * only holds it; the operations' launchers come with the screens that call them.
 */
class ContextActionProvider
