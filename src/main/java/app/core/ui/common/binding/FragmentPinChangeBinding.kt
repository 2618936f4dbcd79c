package app.core.ui.common.binding

/** The binding of fragment_pin_change, under the name the profile's PIN change uses. */
typealias FragmentPinChangeBinding = app.ui.binding.PinChangeBinding
