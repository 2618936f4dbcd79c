package app.ui.common.models;

/** A disposition the user may still revoke (an order not yet executed). */
public interface Revocable {
    Boolean isRevocable();
}
