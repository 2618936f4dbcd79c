/*
 * Switches the app theme from the theme settings screen. classId 0, 1 and 2 each pass a number to
 * updateAppTheme and store the matching CDThemeMode in the view model: iNHERIT, lIGHT or dARK. Any
 * other classId throws.
 */
package unnamed;

import android.view.View;

import app.banking.client.ui.screens.theme.ThemeSettingsFragment;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode;

public final class ThemeModeClickListener implements View.OnClickListener {
    // Selects which of the merged listeners runs
    public final int classId;
    public final Object fragment;

    public ThemeModeClickListener(int i, Object obj) {
        this.classId = i;
        this.fragment = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.classId;
        if (i == 0) {
            // The theme is applied before the view model is updated. The number and the
            // CDThemeMode in each branch must stay paired, for example -1 with iNHERIT, or the
            // stored setting and the applied theme will disagree.
            FragmentUtilsKt.updateAppTheme((ThemeSettingsFragment) this.fragment, -1);
            ThemeSettingsFragment themeFragment = (ThemeSettingsFragment) this.fragment;
            int i2 = ThemeSettingsFragment.defaultCode;
            themeFragment.getViewModel().setThemeMode(CDThemeMode.iNHERIT);
        } else if (i == 1) {
            FragmentUtilsKt.updateAppTheme((ThemeSettingsFragment) this.fragment, 1);
            ThemeSettingsFragment themeFragment2 = (ThemeSettingsFragment) this.fragment;
            int i3 = ThemeSettingsFragment.defaultCode;
            themeFragment2.getViewModel().setThemeMode(CDThemeMode.lIGHT);
        } else if (i == 2) {
            FragmentUtilsKt.updateAppTheme((ThemeSettingsFragment) this.fragment, 2);
            ThemeSettingsFragment themeFragment3 = (ThemeSettingsFragment) this.fragment;
            int i4 = ThemeSettingsFragment.defaultCode;
            themeFragment3.getViewModel().setThemeMode(CDThemeMode.dARK);
        } else {
            throw null;
        }
    }
}
