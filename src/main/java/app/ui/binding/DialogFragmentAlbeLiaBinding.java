/*
 * Wraps an already inflated secure-call dialog layout. bind looks up three children of the given
 * root and fails fast if any is absent. It wraps the two included sub-layouts in their own
 * bindings, so callers reach the nested views through albeLiaNationChoose and albeLiaOtp.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import it.torralin.evmera.desio.brianza.R;

/** View binding of dialog_fragment_secure_call: the choice, the code and the wait of the secure call. */
public final class DialogFragmentAlbeLiaBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull public final AlbeLiaNationBinding albeLiaNationChoose;
    @NonNull public final AlbeLiaOtpBinding albeLiaOtp;
    @NonNull public final ProgressBar directLoading;

    private DialogFragmentAlbeLiaBinding(@NonNull FrameLayout rootView, @NonNull AlbeLiaNationBinding albeLiaNationChoose,
            @NonNull AlbeLiaOtpBinding albeLiaOtp, @NonNull ProgressBar directLoading) {
        this.rootView = rootView;
        this.albeLiaNationChoose = albeLiaNationChoose;
        this.albeLiaOtp = albeLiaOtp;
        this.directLoading = directLoading;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentAlbeLiaBinding bind(@NonNull View rootView) {
        View nation = rootView.findViewById(R.id.albelia_nation_choose);
        View otp = rootView.findViewById(R.id.albelia_otp);
        ProgressBar directLoading = rootView.findViewById(R.id.direct_loading);
        // All three lookups are checked together, so the exception text does not say which view
        // was missing. The check must come before the nested bind calls, which would otherwise be
        // handed null.
        if (nation == null || otp == null || directLoading == null) {
            throw new NullPointerException("Missing required view in dialog_fragment_secure_call");
        }
        // The root is cast to FrameLayout, so a root of another type throws ClassCastException
        // even after every null check has passed.
        return new DialogFragmentAlbeLiaBinding((FrameLayout) rootView, AlbeLiaNationBinding.bind(nation),
                AlbeLiaOtpBinding.bind(otp), directLoading);
    }
}
