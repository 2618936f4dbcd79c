/*
 * Wraps the fragment_nlp_scegli_contatto layout's root LinearLayout and three required children, a
 * RecyclerView and two TextViews, in one holder whose fields never change. A caller either calls
 * inflate, which builds the view tree and hands it to bind, or calls bind on a tree it already
 * has. bind fails at once if any required child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

public final class FragmentNlpScegliContattoBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView contactsRecycler;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final TextView bottomSubtitle;

  private FragmentNlpScegliContattoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView contactsRecycler, @NonNull TextView bottomTitle, @NonNull TextView bottomSubtitle) {
    this.rootView = rootView;
    this.contactsRecycler = contactsRecycler;
    this.bottomTitle = bottomTitle;
    this.bottomSubtitle = bottomSubtitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNlpScegliContattoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout parameters, and attaching is
    // done by hand below. With attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_nlp_scegli_contatto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNlpScegliContattoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first child not found.
    // For example, if the recycler exists but the title does not, id is R.id.bottom_title.
    missingId: {
      id = R.id.contacts_recycler;
      RecyclerView contactsRecycler = rootView.findViewById(id);
      if (contactsRecycler == null) {
        break missingId;
      }

      id = R.id.bottom_title;
      TextView bottomTitle = rootView.findViewById(id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.bottom_subtitle;
      TextView bottomSubtitle = rootView.findViewById(id);
      if (bottomSubtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentNlpScegliContattoBinding((LinearLayout) rootView, contactsRecycler, bottomTitle, bottomSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
