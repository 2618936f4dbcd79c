/*
 * Click handler for the settings detail screen, chosen by `which`. Codes 0 and 1 reset the view
 * model's selection, set the option enabled to true or false respectively, and reapply the auth
 * state to the binding. Code 2 calls the fragment's cancel handler and code 3 its confirm handler
 * with the binding. Any other code throws NullPointerException. `target` must be the
 * SettingsDetailFragment, and `extra` must be its SettingsDetailBinding for codes 0, 1 and 3.
 */
package unnamed;

import android.view.View;

import app.main.databinding.SettingsDetailBinding;
import app.main.ui.settings.detail.SettingsDetailFragment;
import kotlin.reflect.KProperty;

public final class RenmeTorSettingsClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;
    public final Object extra;

    public RenmeTorSettingsClickListener(int i, Object obj, Object obj2) {
        this.which = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        if (i != 0) {
            if (i == 1) {
                SettingsDetailFragment fragment = (SettingsDetailFragment) this.target;
                KProperty[] properties = SettingsDetailFragment.delegatedProperties;
                // The selection is reset before the option changes, so applyAuthState redraws from
                // a cleared selection with the new enabled value.
                fragment.getViewModel().selection.reset();
                ((SettingsDetailFragment) this.target).getViewModel().setOptionEnabled(false);
                SettingsDetailFragment.applyAuthState((SettingsDetailFragment) this.target, (SettingsDetailBinding) this.extra);
            } else if (i == 2) {
                // Code 2 does not use `extra`, so it may hold anything for this listener.
                SettingsDetailFragment.onCancelClicked((SettingsDetailFragment) this.target);
            } else if (i == 3) {
                SettingsDetailFragment.onConfirmClicked((SettingsDetailFragment) this.target, (SettingsDetailBinding) this.extra);
            } else {
                throw null;
            }
        } else {
            SettingsDetailFragment fragment2 = (SettingsDetailFragment) this.target;
            KProperty[] properties2 = SettingsDetailFragment.delegatedProperties;
            fragment2.getViewModel().selection.reset();
            ((SettingsDetailFragment) this.target).getViewModel().setOptionEnabled(true);
            SettingsDetailFragment.applyAuthState((SettingsDetailFragment) this.target, (SettingsDetailBinding) this.extra);
        }
    }
}
