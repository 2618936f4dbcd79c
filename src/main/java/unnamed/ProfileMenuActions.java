package unnamed;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;

import app.ui.screens.menu.MenuItemActions;
import app.ui.screens.menu.MenuItemClickListener;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.profile.ProfileMenuFragment;
import it.torralin.hb3.evmera.views.menu.models.UiMenuItem;
import kotlin.Pair;

/**
 * The profile menu's entries: a group opens the profile's sub-menu (the group with its entries), an
 * entry its screen. Holds the fragment for the menu's dialogs (ProfileMenuDialogAction).
 */
public final class ProfileMenuActions extends MenuItemClickListener {
    public final ProfileMenuFragment fragment;

    public ProfileMenuActions(ProfileMenuFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(NavController navController, UiMenuItem item, MenuItemActions actions) {
        if (item.submenu != null && !item.submenu.isEmpty()) {
            navController.navigate(R.id.navigation_profile_submenu, BundleKt.bundleOf(
                    new Pair<>("submenu", new UiMenuItem[]{item}),
                    new Pair<>("title", item.label == null ? null : item.label.toString())));
        } else {
            actions.open(navController, item);
        }
    }
}
