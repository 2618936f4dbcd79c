package app.core.android.ui.screens.payments.list

import app.payments.list.OnPaymentActionListener
import app.payments.list.PaymentsListAdapter

/** The payments history's list: each payment with its actions (details, repeat, share, cancel, delete). */
fun PaymentsListHeaderAdapter(
    listener: OnPaymentActionListener?,
    detailsText: CharSequence,
    statoText: CharSequence,
    subtitleText: CharSequence,
    repeatFirst: Boolean
) = PaymentsListAdapter(listener, detailsText, statoText, subtitleText, repeatFirst, showActions = true)
