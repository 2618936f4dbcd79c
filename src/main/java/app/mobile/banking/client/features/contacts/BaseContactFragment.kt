package app.mobile.banking.client.features.contacts

/** The contact screens' base (their view models from the app's container), under the name the delete screen gives it. */
typealias BaseContactFragment = app.mobile.banking.evmera.ui.contacts.detail.BaseContactFragment
