package app.core.shared.ui.binding

/** The binding of fragment_pin_change, under the name the login's PIN reset uses. */
typealias FragmentPinChangeBinding = app.ui.binding.PinChangeBinding
