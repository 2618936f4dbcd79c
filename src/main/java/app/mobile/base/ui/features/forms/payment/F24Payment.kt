package app.mobile.base.ui.features.forms.payment

/** The reasons' screen's content as F24ViewModel takes it. */
typealias F24Payment = app.main.modules.presentation.ui.f24.payment.F24PaymentDraft
