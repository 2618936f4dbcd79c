/*
 * Wraps the movement-detail layout, whose root is a ScrollView, in one object that holds direct
 * references to nine of its child views, so callers need no repeated lookups. Either inflate
 * overload builds the tree from R.layout.fragment_saldo_e_movimenti_detail and passes it to bind.
 * bind resolves each id in turn and throws on the first one that is absent; only when all are
 * found does it call the private constructor. Because only bind reaches that constructor, every
 * public field of an instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentSaldoEMovimentiDetailBinding {
  /**
   * Kept private and exposed only through getRoot, whose ScrollView return type depends on the
   * cast made in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView movementValue;

  @NonNull
  public final TextView movementDate;

  @NonNull
  public final TextView movementDescription;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final TextInputLayout category;

  @NonNull
  public final TextInputLayout tag;

  /**
   * Only the group itself is resolved; bind adds no chips, so it starts with whatever children the
   * layout declares.
   */
  @NonNull
  public final ChipGroup chipsTagList;

  @NonNull
  public final ImageView placeholderIcon;

  @NonNull
  public final TextView placeholderSubtitle;

  private FragmentSaldoEMovimentiDetailBinding(@NonNull ScrollView rootView, @NonNull TextView movementValue, @NonNull TextView movementDate, @NonNull TextView movementDescription, @NonNull LinearLayout descriptionContainer, @NonNull TextInputLayout category, @NonNull TextInputLayout tag, @NonNull ChipGroup chipsTagList, @NonNull ImageView placeholderIcon, @NonNull TextView placeholderSubtitle) {
    this.rootView = rootView;
    this.movementValue = movementValue;
    this.movementDate = movementDate;
    this.movementDescription = movementDescription;
    this.descriptionContainer = descriptionContainer;
    this.category = category;
    this.tag = tag;
    this.chipsTagList = chipsTagList;
    this.placeholderIcon = placeholderIcon;
    this.placeholderSubtitle = placeholderSubtitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSaldoEMovimentiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaldoEMovimentiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the inflater uses parent only to build layout params;
    // attaching by hand below keeps the returned view the layout's own root, whereas the inflater
    // returns parent itself when it attaches.
    View root = inflater.inflate(R.layout.fragment_saldo_e_movimenti_detail, parent, false);
    if (attachToParent) {
      // parent is @Nullable, yet passing null together with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaldoEMovimentiDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, skipping the constructor call.
    missingId: {
      id = R.id.movement_value;
      TextView movementValue = rootView.findViewById(id);
      if (movementValue == null) {
        break missingId;
      }
      id = R.id.movement_date;
      TextView movementDate = rootView.findViewById(id);
      if (movementDate == null) {
        break missingId;
      }
      id = R.id.movement_description;
      TextView movementDescription = rootView.findViewById(id);
      if (movementDescription == null) {
        break missingId;
      }
      id = R.id.description_container;
      LinearLayout descriptionContainer = rootView.findViewById(id);
      if (descriptionContainer == null) {
        break missingId;
      }
      id = R.id.category;
      TextInputLayout category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }
      id = R.id.tag;
      TextInputLayout tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }
      id = R.id.chips_tag_list;
      ChipGroup chipsTagList = rootView.findViewById(id);
      if (chipsTagList == null) {
        break missingId;
      }
      id = R.id.placeholder_icon;
      ImageView placeholderIcon = rootView.findViewById(id);
      if (placeholderIcon == null) {
        break missingId;
      }
      id = R.id.placeholder_subtitle;
      TextView placeholderSubtitle = rootView.findViewById(id);
      if (placeholderSubtitle == null) {
        break missingId;
      }
      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root passed in is not a ScrollView.
      return new FragmentSaldoEMovimentiDetailBinding((ScrollView) rootView, movementValue, movementDate, movementDescription, descriptionContainer, category, tag, chipsTagList, placeholderIcon, placeholderSubtitle);
    }
    // Example: movement_value is found but movement_date is not, so id holds R.id.movement_date
    // and the message ends in the form package:id/movement_date. Only the first missing id is
    // reported, even when later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
