package app.shared.ui.model.common.revocation

/** A disposition shown on screen that may still be revoked (its backend's `revocabile`). */
interface Revocable {
    fun isRevocable(): Boolean?
}
