/*
 * Click handler for LinkFragment. Kind 0 opens a URL built from the fragment's url in an external
 * viewer, and kinds 1 and 2 both close the screen by popping the navigation back stack.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.mobile.banking.client.ui.link.LinkFragment;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;

    public LinkClickListener(int i, Object linkFragment) {
        this.kind = i;
        this.fragment = linkFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        LinkFragment linkFragment = (LinkFragment) this.fragment;
        switch (i) {
            case 0:
                LinkFragment linkFragment2 = linkFragment;
                // The provider's string is a format template that receives the fragment's url as
                // its only argument: a template "x?u=%s" with url "abc" gives "x?u=abc".
                String format = String.format(linkFragment.getViewModel().urlProvider.get(), Arrays.copyOf(new Object[]{linkFragment.url}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
                try {
                    // Launch failures, such as no app handling ACTION_VIEW, are caught and handed
                    // to the view model instead of propagating.
                    linkFragment2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(format)));
                    return;
                } catch (Exception e) {
                    linkFragment2.getViewModel().handleException(e);
                    return;
                }
            case 1:
                // Kinds 1 and 2 behave identically.
                androidx.navigation.fragment.NavHostFragment.findNavController(linkFragment).popBackStack();
                return;
            case 2:
                androidx.navigation.fragment.NavHostFragment.findNavController(linkFragment).popBackStack();
                return;
            default:
                throw null;
        }
    }
}
