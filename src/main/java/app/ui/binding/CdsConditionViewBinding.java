/*
 * Binds cds_condition_view: a LinearLayout root containing a detail LinearLayout, a title, a
 * subtitle and a MaterialCheckBox. Callers either inflate through one of the overloads or pass an
 * existing root to bind. In each case bind is the single place that checks the four children and
 * builds the holder. A failed lookup ends binding with a NullPointerException naming the child's
 * resource, so no instance has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.checkbox.MaterialCheckBox;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_condition_view. */
public final class CdsConditionViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cdsConditionDetailClickArea;

  @NonNull
  public final TextView cdsConditionTitle;

  @NonNull
  public final TextView cdsConditionSubtitle;

  /**
   * Typed as MaterialCheckBox, so a plain CheckBox under this id throws ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final MaterialCheckBox cdsConditionChk;

  private CdsConditionViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cdsConditionDetailClickArea, @NonNull TextView cdsConditionTitle, @NonNull TextView cdsConditionSubtitle, @NonNull MaterialCheckBox cdsConditionChk) {
    this.rootView = rootView;
    this.cdsConditionDetailClickArea = cdsConditionDetailClickArea;
    this.cdsConditionTitle = cdsConditionTitle;
    this.cdsConditionSubtitle = cdsConditionSubtitle;
    this.cdsConditionChk = cdsConditionChk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdsConditionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdsConditionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attachToParent alone decides attachment. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.cds_condition_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdsConditionViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null leaves the block with id naming it. For
    // example, a layout without a subtitle reports cds_condition_subtitle even if the checkbox is
    // also absent.
    missingId: {
      id = R.id.cds_condition_detail_click_area;
      LinearLayout cdsConditionDetailClickArea = rootView.findViewById(id);
      if (cdsConditionDetailClickArea == null) {
        break missingId;
      }

      id = R.id.cds_condition_title;
      TextView cdsConditionTitle = rootView.findViewById(id);
      if (cdsConditionTitle == null) {
        break missingId;
      }

      id = R.id.cds_condition_subtitle;
      TextView cdsConditionSubtitle = rootView.findViewById(id);
      if (cdsConditionSubtitle == null) {
        break missingId;
      }

      id = R.id.cds_condition_chk;
      MaterialCheckBox cdsConditionChk = rootView.findViewById(id);
      if (cdsConditionChk == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new CdsConditionViewBinding((LinearLayout) rootView, cdsConditionDetailClickArea, cdsConditionTitle, cdsConditionSubtitle, cdsConditionChk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
