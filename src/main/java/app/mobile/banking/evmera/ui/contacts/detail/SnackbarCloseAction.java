package app.mobile.banking.evmera.ui.contacts.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The close icon of the contact screens' snackbar: the snackbar closes itself, nothing else happens. */
public final class SnackbarCloseAction implements Function0<Unit> {
    public static final SnackbarCloseAction INSTANCE = new SnackbarCloseAction();

    private SnackbarCloseAction() {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
