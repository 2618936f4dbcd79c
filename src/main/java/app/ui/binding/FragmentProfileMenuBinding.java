/*
 * Collects a name label, a RecyclerView and two MaterialButtons from an inflated layout whose root
 * is a LinearLayout. bind checks them in that order and throws NullPointerException naming the
 * first missing id; on success it hands them to the public constructor. The root is exposed as the
 * public field root rather than through a getter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_profile_menu.xml, in the generated form. */
public final class FragmentProfileMenuBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView profileMenuName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final MaterialButton switchUserButton;

  public FragmentProfileMenuBinding(@NonNull LinearLayout root, @NonNull TextView profileMenuName,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton logoutButton,
      @NonNull MaterialButton switchUserButton) {
    this.root = root;
    this.profileMenuName = profileMenuName;
    this.recyclerView = recyclerView;
    this.logoutButton = logoutButton;
    this.switchUserButton = switchUserButton;
  }

  @NonNull
  public static FragmentProfileMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each break leaves id set to the failing resource. For example, if logout_button is
      // missing, id holds R.id.logout_button and switch_user_button is never looked up.
      id = R.id.profile_menu_name;
      TextView profileMenuName = rootView.findViewById(id);
      if (profileMenuName == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.logout_button;
      MaterialButton logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }
      id = R.id.switch_user_button;
      MaterialButton switchUserButton = rootView.findViewById(id);
      if (switchUserButton == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout, even when all four children
      // exist.
      return new FragmentProfileMenuBinding((LinearLayout) rootView, profileMenuName, recyclerView,
          logoutButton, switchUserButton);
    }
    // getResourceName turns the id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
