/*
 * Holds the LinearLayout root of cds_accordion with its title text, divider and content
 * LinearLayout. Both inflate overloads delegate to bind after inflation. bind resolves the three
 * children in the order title, divider, content and creates the holder only when all are present.
 * The @NonNull marks on the fields and getter hold because the private constructor is reached only
 * after those checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_accordion. */
public final class CdsAccordionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cdsAccordionTitle;

  @NonNull
  public final View cdsAccordionDivider;

  /**
   * Typed as LinearLayout, so a content view of another type under this id fails at the assignment
   * in bind with ClassCastException, not with the missing-id error.
   */
  @NonNull
  public final LinearLayout cdsAccordionContent;

  private CdsAccordionBinding(@NonNull LinearLayout rootView, @NonNull TextView cdsAccordionTitle, @NonNull View cdsAccordionDivider, @NonNull LinearLayout cdsAccordionContent) {
    this.rootView = rootView;
    this.cdsAccordionTitle = cdsAccordionTitle;
    this.cdsAccordionDivider = cdsAccordionDivider;
    this.cdsAccordionContent = cdsAccordionContent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdsAccordionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdsAccordionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens in the next step when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.cds_accordion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdsAccordionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup tried, so when the block is left early it names
    // the absent view.
    missingId: {
      id = R.id.cds_accordion_title;
      TextView cdsAccordionTitle = rootView.findViewById(id);
      if (cdsAccordionTitle == null) {
        break missingId;
      }

      id = R.id.cds_accordion_divider;
      View cdsAccordionDivider = rootView.findViewById(id);
      if (cdsAccordionDivider == null) {
        break missingId;
      }

      id = R.id.cds_accordion_content;
      LinearLayout cdsAccordionContent = rootView.findViewById(id);
      if (cdsAccordionContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new CdsAccordionBinding((LinearLayout) rootView, cdsAccordionTitle, cdsAccordionDivider, cdsAccordionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
