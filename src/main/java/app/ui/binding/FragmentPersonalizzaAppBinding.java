/*
 * Binds the fragment_personalizza_app layout: a ScrollView root with a title and RadioGroup
 * holding three RadioButtons, plus a second title and RadioGroup. inflate builds the tree and
 * passes it to bind. bind resolves the seven children in declaration order and returns the holder,
 * or throws a NullPointerException naming the first missing id. The root is a public final field
 * named root, and there is no getRoot accessor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_personalizza_app.xml, in the generated form. */
public final class FragmentPersonalizzaAppBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView themeTitle;

  @NonNull
  public final RadioGroup themeGroup;

  @NonNull
  public final RadioButton themeInherit;

  @NonNull
  public final RadioButton themeLight;

  @NonNull
  public final RadioButton themeDark;

  @NonNull
  public final TextView landingHomepageTitle;

  @NonNull
  public final RadioGroup landingHomepageGroup;

  /**
   * Public, so callers may build a holder without bind. In that case nothing checks the arguments
   * at runtime; the NonNull annotations do not enforce anything.
   */
  public FragmentPersonalizzaAppBinding(@NonNull ScrollView root, @NonNull TextView themeTitle, @NonNull RadioGroup themeGroup, @NonNull RadioButton themeInherit, @NonNull RadioButton themeLight, @NonNull RadioButton themeDark, @NonNull TextView landingHomepageTitle, @NonNull RadioGroup landingHomepageGroup) {
    this.root = root;
    this.themeTitle = themeTitle;
    this.themeGroup = themeGroup;
    this.themeInherit = themeInherit;
    this.themeLight = themeLight;
    this.themeDark = themeDark;
    this.landingHomepageTitle = landingHomepageTitle;
    this.landingHomepageGroup = landingHomepageGroup;
  }

  @NonNull
  public static FragmentPersonalizzaAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_personalizza_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizzaAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.theme_title;
      TextView themeTitle = rootView.findViewById(id);
      if (themeTitle == null) {
        break missingId;
      }
      id = R.id.theme_group;
      RadioGroup themeGroup = rootView.findViewById(id);
      if (themeGroup == null) {
        break missingId;
      }
      // The three theme buttons are looked up from rootView, not from themeGroup. They only have
      // to be somewhere inside the root for bind to succeed.
      id = R.id.theme_inherit;
      RadioButton themeInherit = rootView.findViewById(id);
      if (themeInherit == null) {
        break missingId;
      }
      id = R.id.theme_light;
      RadioButton themeLight = rootView.findViewById(id);
      if (themeLight == null) {
        break missingId;
      }
      id = R.id.theme_dark;
      RadioButton themeDark = rootView.findViewById(id);
      if (themeDark == null) {
        break missingId;
      }
      id = R.id.landing_homepage_title;
      TextView landingHomepageTitle = rootView.findViewById(id);
      if (landingHomepageTitle == null) {
        break missingId;
      }
      // Only the second group itself is required; no buttons inside it are bound here.
      id = R.id.landing_homepage_group;
      RadioGroup landingHomepageGroup = rootView.findViewById(id);
      if (landingHomepageGroup == null) {
        break missingId;
      }
      // Throws ClassCastException if the given root is not a ScrollView.
      return new FragmentPersonalizzaAppBinding((ScrollView) rootView, themeTitle, themeGroup, themeInherit, themeLight, themeDark, landingHomepageTitle, landingHomepageGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
