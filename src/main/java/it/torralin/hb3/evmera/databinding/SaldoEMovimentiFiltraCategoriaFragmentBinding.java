/*
 * Holds typed references to the views of the saldo_e_movimenti_filtra_categoria_fragment layout: a
 * search field, a description label, a category list, a placeholder icon with title and subtitle,
 * and a confirm button. inflate builds the layout and passes its root to bind. bind looks up each
 * view by id in a fixed order and stops at the first one it cannot find, so a binding is created
 * only when all eight views are present. Callers reach the root through getRoot.
 */
package it.torralin.hb3.evmera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

public final class SaldoEMovimentiFiltraCategoriaFragmentBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the view it receives to that type,
   * so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout searchCategory;

  @NonNull
  public final TextInputEditText textInputSearchCategory;

  @NonNull
  public final TextView categoryDescriptionLabel;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final ImageView placeholderIcon;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final TextView placeholderSubtitle;

  @NonNull
  public final MaterialButton buttonConfirm;

  private SaldoEMovimentiFiltraCategoriaFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout searchCategory,
      @NonNull TextInputEditText textInputSearchCategory, @NonNull TextView categoryDescriptionLabel,
      @NonNull RecyclerView recyclerCategory, @NonNull ImageView placeholderIcon, @NonNull TextView placeholderTitle,
      @NonNull TextView placeholderSubtitle, @NonNull MaterialButton buttonConfirm) {
    this.rootView = rootView;
    this.searchCategory = searchCategory;
    this.textInputSearchCategory = textInputSearchCategory;
    this.categoryDescriptionLabel = categoryDescriptionLabel;
    this.recyclerCategory = recyclerCategory;
    this.placeholderIcon = placeholderIcon;
    this.placeholderTitle = placeholderTitle;
    this.placeholderSubtitle = placeholderSubtitle;
    this.buttonConfirm = buttonConfirm;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaldoEMovimentiFiltraCategoriaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, while the parent still supplies the layout parameters. The view is then added by
    // hand below, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.saldo_e_movimenti_filtra_categoria_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaldoEMovimentiFiltraCategoriaFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code past the labelled
    // block knows which view was missing.
    int id;
    missingId: {
      id = R.id.search_category;
      TextInputLayout searchCategory = rootView.findViewById(id);
      if (searchCategory == null) {
        break missingId;
      }
      id = R.id.text_input_search_category;
      TextInputEditText textInputSearchCategory = rootView.findViewById(id);
      if (textInputSearchCategory == null) {
        break missingId;
      }
      id = R.id.category_description_label;
      TextView categoryDescriptionLabel = rootView.findViewById(id);
      if (categoryDescriptionLabel == null) {
        break missingId;
      }
      id = R.id.recycler_category;
      RecyclerView recyclerCategory = rootView.findViewById(id);
      if (recyclerCategory == null) {
        break missingId;
      }
      id = R.id.placeholder_icon;
      ImageView placeholderIcon = rootView.findViewById(id);
      if (placeholderIcon == null) {
        break missingId;
      }
      id = R.id.placeholder_title;
      TextView placeholderTitle = rootView.findViewById(id);
      if (placeholderTitle == null) {
        break missingId;
      }
      id = R.id.placeholder_subtitle;
      TextView placeholderSubtitle = rootView.findViewById(id);
      if (placeholderSubtitle == null) {
        break missingId;
      }
      id = R.id.button_confirm;
      MaterialButton buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded.
      return new SaldoEMovimentiFiltraCategoriaFragmentBinding((LinearLayout) rootView, searchCategory, textInputSearchCategory,
          categoryDescriptionLabel, recyclerCategory, placeholderIcon, placeholderTitle, placeholderSubtitle, buttonConfirm);
    }
    // Turns the numeric id into the resource's full name, so the exception message names the
    // missing view from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
