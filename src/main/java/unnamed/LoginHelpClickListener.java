/*
 * Click listener for the login help screen, where kind picks the action: 0 navigates to the
 * call-center contact destination, 1 opens a more-info web page, 2 asks the view model to open its
 * info, 3 navigates to the desktop authentication mode choice. Kinds 0, 1 and 3 catch any
 * Exception and pass it to the view model's handleError, so a failed action does not end the click
 * with a crash.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.mobile.banking.ui.BaseViewModel;
import app.mobile.banking.ui.feature.login.LoginHelpFragment;
import it.torralin.evmera.desio.brianza.R;

public final class LoginHelpClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LoginHelpClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                try {
                    // navigate throws, for example, when the action is not reachable from the
                    // current destination; the catch turns that into handleError.
                    androidx.navigation.fragment.NavHostFragment.findNavController((LoginHelpFragment) this.target).navigate(R.id.open_contact_call_center, new Bundle(), null);
                    return;
                } catch (Exception e) {
                    ((LoginHelpFragment) this.target).getViewModel().handleError(e);
                    return;
                }
            case 1:
                try {
                    Fragment fragment = (LoginHelpFragment) this.target;
                    BaseViewModel viewModel = ((LoginHelpFragment) this.target).getViewModel();
                    Fragment fragment2 = (LoginHelpFragment) this.target;
                    // The resource string is passed through localize before parsing, so the
                    // address opened is the localized result rather than the raw resource text.
                    String string = fragment2.getString(R.string.login_nonseiancoracliente_url_more_info);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.login\u2026oracliente_url_more_info)");
                    Uri parse = Uri.parse(viewModel.localize(string).toString());
                    // If no activity can handle the VIEW intent, startActivity throws
                    // ActivityNotFoundException, which the catch hands to handleError.
                    fragment.startActivity(new Intent("android.intent.action.VIEW", parse));
                    return;
                } catch (Exception e2) {
                    ((LoginHelpFragment) this.target).getViewModel().handleError(e2);
                    return;
                }
            // openInfo is called outside any try block, so an exception from it is not routed to
            // handleError.
            case 2:
                ((LoginHelpFragment) this.target).getViewModel().openInfo();
                return;
            case 3:
                try {
                    androidx.navigation.fragment.NavHostFragment.findNavController((LoginHelpFragment) this.target).navigate(R.id.navigate_to_desktop_auth_mode_choose, new Bundle(), null);
                    return;
                } catch (Exception e3) {
                    ((LoginHelpFragment) this.target).getViewModel().handleError(e3);
                    return;
                }
            // Kinds outside 0 to 3 throw a NullPointerException.
            default:
                throw null;
        }
    }
}
