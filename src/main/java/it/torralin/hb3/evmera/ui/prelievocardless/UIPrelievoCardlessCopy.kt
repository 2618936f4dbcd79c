/*
 * Copies the cardless withdrawal with some fields replaced: copy changes only the outcome state,
 * while with can also replace the QR code and status.
 */
package it.torralin.hb3.evmera.ui.prelievocardless

import it.torralin.hb3.evmera.ui.common.UIDispositiveState

/** The withdrawal with its outcome [dispositiveState]. */
fun UIPrelievoCardless.copy(dispositiveState: UIDispositiveState) = with(dispositiveState = dispositiveState)

/**
 * A null from isRevocable() becomes false in the copy.
 */
fun UIPrelievoCardless.with(
    dispositiveState: UIDispositiveState = this.dispositiveState,
    qrCode: String? = this.qrCode,
    status: Int? = this.status
) = UIPrelievoCardless(
    id, amount, state, dispositiveState, isRevocable() ?: false, debitAccount, iban, currency, selfServiceContractCode,
    relationship, status, qrCode, returnCode, description, receiptType, notificationReading, expiryDate
)
