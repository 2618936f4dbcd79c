/*
 * Holds typed references to a selectable item's card, checkbox, icon, subtitle and title under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which looks up
 * each view by id in a fixed order. The binding is created only when all five are found; otherwise
 * the first missing id is reported by resource name in a NullPointerException.
 */
package app.base.ui.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_selectable_item. */
public final class CdsSelectableItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final MaterialCheckBox cdsConditionChk;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public CdsSelectableItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cardView, @NonNull MaterialCheckBox cdsConditionChk, @NonNull ShapeableImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cdsConditionChk = cdsConditionChk;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdsSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdsSelectableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true; a null
    // parent then fails at addView.
    View root = inflater.inflate(R.layout.cds_selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdsSelectableItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the missing view
    // for the message below.
    missingId: {
      id = R.id.cardView;
      ConstraintLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cds_condition_chk;
      MaterialCheckBox cdsConditionChk = rootView.findViewById(id);
      if (cdsConditionChk == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a different root type throws
      // ClassCastException.
      return new CdsSelectableItemBinding((ConstraintLayout) rootView, cardView, cdsConditionChk, icon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
