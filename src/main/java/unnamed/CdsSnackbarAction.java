/*
 * Runs one of a SnackbarMessage's actions, then fades out the snackbar that shows it. classId 0
 * picks primaryAction and classId 1 picks secondaryAction.
 */
package unnamed;

import app.ui.fragment.util.SnackbarMessage;
import it.torralin.hb3.evmera.views.CDSFadingSnackbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CdsSnackbarAction extends Lambda<Unit> implements Function0<Unit> {
    // Selects which of the merged actions runs
    public final int classId;
    public final Object callbacks;
    public final Object snackbar;

    /**
     * The argument order differs from the field order: the first argument is the snackbar and the
     * second is the SnackbarMessage.
     */
    public CdsSnackbarAction(int i, Object obj, Object obj2) {
        super(0);
        this.classId = i;
        this.snackbar = obj;
        this.callbacks = obj2;
    }

    @Override
    public final Unit invoke() {
        // In both cases the action runs before fadeOut, so an action that throws leaves the
        // snackbar on screen.
        switch (this.classId) {
            case 0:
                ((SnackbarMessage) this.callbacks).primaryAction.invoke();
                ((CDSFadingSnackbar) this.snackbar).fadeOut();
                return Unit.INSTANCE;
            case 1:
                ((SnackbarMessage) this.callbacks).secondaryAction.invoke();
                ((CDSFadingSnackbar) this.snackbar).fadeOut();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
