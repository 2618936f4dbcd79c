package banking.app.core.ui.models.operators

import androidx.annotation.DrawableRes

/** A mobile operator as the top-up form shows it: name, icon, SIA code, chosen, selectable. */
data class OperatorItem(
    val name: String,
    @DrawableRes val iconRes: Int,
    val isSelected: Boolean,
    val siaCode: String,
    val isEnabled: Boolean,
)
