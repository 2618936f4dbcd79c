/*
 * Reacts to events from an authentication dialog flow, and the branch is chosen by kind. Kind 0
 * starts the count-down view. Kind 1 stops the count-down and then dismisses the dialog. Kind 2
 * swaps the nation-choice panel for the OTP panel. Kind 3 builds an error snackbar message and
 * sends it either to the hosting activity or to the dialog's view model, depending on the
 * configured AuthType.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import app.core.banking.ui.BaseViewModel;
import app.ui.binding.SnackbarBinding;
import app.albelia.dialog.AlbeLiaAuthDialog;
import app.ui.fragment.util.AlbeLiaErrorListener;
import app.ui.fragment.util.SnackbarMessage;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Dispatches on kind. Kinds 0, 1 and 3 need a AlbeLiaAuthDialog target and kind 2 a
 * SnackbarBinding. The observed value is ignored by every kind.
 */
public final class AlbeLiaObserver<T> implements Observer<T> {
    /**
     * Selects the branch in onChanged: 0 to 3. Any other value ends in a NullPointerException from
     * throw null.
     */
    public final int kind;
    public final java.lang.Object target;

    @Override
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                AlbeLiaAuthDialog.requireBinding((AlbeLiaAuthDialog) this.target).countDownView.start();
                return;
            case 1:
                AlbeLiaAuthDialog dialog = (AlbeLiaAuthDialog) this.target;
                KProperty<?>[] properties = AlbeLiaAuthDialog.delegatedProperties;
                // The count-down is stopped before dismiss, so it does not keep running after the
                // dialog is gone.
                dialog.stopCountDown();
                ((AlbeLiaAuthDialog) this.target).dismiss();
                return;
            case 2:
                View view = ((SnackbarBinding) this.target).albeLiaNationChoose.root;
                Intrinsics.checkNotNullExpressionValue(view, "albeLiaNationChoose.root");
                // GONE takes the nation-choice panel out of the layout entirely, so the OTP panel
                // shown next takes its place without leaving a gap.
                view.setVisibility(View.GONE);
                View view2 = ((SnackbarBinding) this.target).albeLiaOtp.root;
                Intrinsics.checkNotNullExpressionValue(view2, "albeLiaOtp.root");
                view2.setVisibility(View.VISIBLE);
                return;
            case 3:
                // The message has an error icon, text, a close icon and an indefinite duration.
                // The other slots are null.
                Integer valueOf = Integer.valueOf(R.drawable.ic_error_16dp);
                AlbeLiaAuthDialog albeLiaAuthDialog = (AlbeLiaAuthDialog) this.target;
                KProperty<?>[] delegatedProperties = AlbeLiaAuthDialog.delegatedProperties;
                BaseViewModel viewModel = albeLiaAuthDialog.getViewModel();
                // The resource text is passed through the view model's translate, so the snackbar
                // shows whatever translate returns for it, not the raw resource string.
                String string = ((AlbeLiaAuthDialog) this.target).getString(R.string.albelia_error_errorenellautenticazione_text);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.secur\u2026enellautenticazione_text)");
                SnackbarMessage message = new SnackbarMessage(valueOf, viewModel.translate(string), null, Integer.valueOf(R.drawable.ic_close_edit), CDSFadingSnackbarDuration.INDEFINITE_DURATION, null, null, null, null);
                // With SECURE_CALL_DIRECT the error goes to the hosting activity instead of the
                // view model's snackbar. If that activity does not implement
                // AlbeLiaErrorListener, the error is dropped without any message.
                if (((AlbeLiaAuthDialog) this.target).getViewModel().getAuthConfig().getAuthType() == AuthType.SECURE_CALL_DIRECT) {
                    java.lang.Object requireActivity = ((AlbeLiaAuthDialog) this.target).requireActivity();
                    if (!(requireActivity instanceof AlbeLiaErrorListener)) {
                        requireActivity = null;
                    }
                    AlbeLiaErrorListener albeLiaErrorListener = (AlbeLiaErrorListener) requireActivity;
                    if (albeLiaErrorListener != null) {
                        albeLiaErrorListener.onAlbeLiaError(message);
                        return;
                    }
                    return;
                }
                ((AlbeLiaAuthDialog) this.target).getViewModel().showSnackbar(message);
                return;
            default:
                throw null;
        }
    }

    public AlbeLiaObserver(int i, java.lang.Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
