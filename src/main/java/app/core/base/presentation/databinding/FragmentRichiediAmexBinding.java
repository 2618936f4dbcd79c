/*
 * Binds layout fragment_richiedi_amex: its LinearLayout root, three texts, the RecyclerView of
 * accounts and the MaterialButton that continues. bind looks the five views up by id in a fixed
 * order: title, subtitle, description, list, button. It throws a NullPointerException naming the
 * first id it cannot find. Both inflate variants pass the new layout to bind, so every path yields
 * either a complete binding or that exception.
 */
package app.core.base.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentRichiediAmexBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardSubtilte;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final RecyclerView amexRecycler;

  @NonNull
  public final MaterialButton buttonNext;

  private FragmentRichiediAmexBinding(@NonNull LinearLayout rootView, @NonNull TextView cardTitle, @NonNull TextView cardSubtilte, @NonNull TextView cardDescription, @NonNull RecyclerView amexRecycler, @NonNull MaterialButton buttonNext) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.cardSubtilte = cardSubtilte;
    this.cardDescription = cardDescription;
    this.amexRecycler = amexRecycler;
    this.buttonNext = buttonNext;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRichiediAmexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRichiediAmexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when attachToParent is true and added afterwards, so bind always
    // receives the layout root; in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_richiedi_amex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRichiediAmexBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block with break skips the constructor and reaches the error below,
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.card_title;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }
      id = R.id.card_subtilte;
      TextView cardSubtilte = rootView.findViewById(id);
      if (cardSubtilte == null) {
        break missingId;
      }
      id = R.id.card_description;
      TextView cardDescription = rootView.findViewById(id);
      if (cardDescription == null) {
        break missingId;
      }
      id = R.id.amex_recycler;
      RecyclerView amexRecycler = rootView.findViewById(id);
      if (amexRecycler == null) {
        break missingId;
      }
      id = R.id.button_next;
      MaterialButton buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }
      // Requires the layout's outermost view to be a LinearLayout.
      return new FragmentRichiediAmexBinding((LinearLayout) rootView, cardTitle, cardSubtilte, cardDescription, amexRecycler, buttonNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
