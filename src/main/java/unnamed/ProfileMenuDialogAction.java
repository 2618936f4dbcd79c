/*
 * Shows a two-button confirmation dialog from the profile menu: kind 0 for logout, kind 1 for
 * switching user. Both read three string resources for the content, confirm and cancel labels and
 * pass each through the base view model's formatText. They then build the dialog with
 * AppUiHelpers.createDialogWithTwoButtons and an action object bound to the fragment, and store
 * the shown dialog on the fragment. The fragment is taken from the ProfileMenuActions holder each
 * time invoke runs.
 */
package unnamed;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.profile.ProfileMenuFragment;

import androidx.fragment.app.FragmentActivity;

import app.profile.LogoutDialogAction;
import app.profile.SwitchUserDialogAction;
import app.ui.BaseViewModel;
import ca.cards.support.AppUiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileMenuDialogAction extends Lambda implements Function0 {
    public final int kind;
    public final Object holder;

    public ProfileMenuDialogAction(int kind, Object holder) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        ProfileMenuFragment profileFragment;
        int state;
        FragmentActivity activity;
        BaseViewModel contentViewModel;
        String contentLabel;
        CharSequence content;
        BaseViewModel positiveViewModel;
        String positiveLabel;
        CharSequence positive;
        BaseViewModel negativeViewModel;
        String negativeLabel;
        switch(this.kind) {
            case 0:
                profileFragment = ((ProfileMenuActions)this.holder).fragment;
                state = ProfileMenuFragment.STATE_NONE;
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // the dialog can only be built while it is attached.
                activity = profileFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                contentViewModel = profileFragment.getBaseViewModel();
                contentLabel = profileFragment.getString(R.string.profilo_logout_dialog_content_label);
                Intrinsics.checkNotNullExpressionValue(contentLabel, "getString(R.string.profi\u2026out_dialog_content_label)");
                // getBaseViewModel is called again for each label rather than cached.
                content = contentViewModel.formatText(contentLabel);
                positiveViewModel = profileFragment.getBaseViewModel();
                positiveLabel = profileFragment.getString(R.string.profilo_logout_dialog_pos_btn_label);
                Intrinsics.checkNotNullExpressionValue(positiveLabel, "getString(R.string.profi\u2026out_dialog_pos_btn_label)");
                positive = positiveViewModel.formatText(positiveLabel);
                negativeViewModel = profileFragment.getBaseViewModel();
                negativeLabel = profileFragment.getString(R.string.profilo_logout_dialog_neg_btn_label);
                Intrinsics.checkNotNullExpressionValue(negativeLabel, "getString(R.string.profi\u2026out_dialog_neg_btn_label)");
                // The title is the empty string, the negative label is passed before the positive
                // one, and LogoutDialogAction receives the fragment. The shown dialog replaces
                // whatever the fragment's dialog field held before.
                profileFragment.dialog = AppUiHelpers.createDialogWithTwoButtons(activity, "", content, negativeViewModel.formatText(negativeLabel), positive, new LogoutDialogAction(profileFragment)).show();
                return Unit.INSTANCE;
            case 1:
                profileFragment = ((ProfileMenuActions)this.holder).fragment;
                state = ProfileMenuFragment.STATE_NONE;
                activity = profileFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                contentViewModel = profileFragment.getBaseViewModel();
                contentLabel = profileFragment.getString(R.string.profilo_switch_user_dialog_content_label);
                Intrinsics.checkNotNullExpressionValue(contentLabel, "getString(R.string.profi\u2026ser_dialog_content_label)");
                content = contentViewModel.formatText(contentLabel);
                positiveViewModel = profileFragment.getBaseViewModel();
                positiveLabel = profileFragment.getString(R.string.profilo_switch_user_dialog_pos_btn_label);
                Intrinsics.checkNotNullExpressionValue(positiveLabel, "getString(R.string.profi\u2026ser_dialog_pos_btn_label)");
                positive = positiveViewModel.formatText(positiveLabel);
                negativeViewModel = profileFragment.getBaseViewModel();
                negativeLabel = profileFragment.getString(R.string.profilo_switch_user_dialog_neg_btn_label);
                Intrinsics.checkNotNullExpressionValue(negativeLabel, "getString(R.string.profi\u2026ser_dialog_neg_btn_label)");
                // Same layout as the logout dialog, with SwitchUserDialogAction as the action.
                profileFragment.dialog = AppUiHelpers.createDialogWithTwoButtons(activity, "", content, negativeViewModel.formatText(negativeLabel), positive, new SwitchUserDialogAction(profileFragment)).show();
                return Unit.INSTANCE;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
