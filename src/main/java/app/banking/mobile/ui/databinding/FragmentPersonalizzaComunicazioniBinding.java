/*
 * Binds the communications' personalisation layout. inflate creates the view tree and bind finds
 * the list and the left and right buttons. The private constructor keeps those three and the root,
 * and getRoot exposes the root. A view missing from the layout stops bind with a
 * NullPointerException naming its resource.
 */
package app.banking.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_personalizza_comunicazioni.xml, in the generated form. */
public final class FragmentPersonalizzaComunicazioniBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView comunicazioniList;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  /**
   * The constructor is private, so instances come only from bind, directly or through inflate, and
   * every field has passed its null check.
   */
  private FragmentPersonalizzaComunicazioniBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView comunicazioniList, @NonNull Button leftButton, @NonNull Button rightButton) {
    this.rootView = rootView;
    this.comunicazioniList = comunicazioniList;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizzaComunicazioniBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personalizza_comunicazioni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizzaComunicazioniBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go list, left button, right button. The first null breaks out with id set to that
    // view's id, and the message after the block names it via getResourceName.
    missingId: {
      id = R.id.comunicazioni_list;
      RecyclerView comunicazioniList = rootView.findViewById(id);
      if (comunicazioniList == null) {
        break missingId;
      }
      id = R.id.left_button;
      Button leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }
      id = R.id.right_button;
      Button rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }
      return new FragmentPersonalizzaComunicazioniBinding((LinearLayout) rootView, comunicazioniList, leftButton, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
