package app.shared.core.ui.feature.dialogs

/** A dialog that a view model asks its screen to show (the DP310 view model's dialog event); nothing reads its content yet. */
class DialogModel
