/*
 * Wraps view_loan_chart_loading, which the loan chart binding also binds as its nested loading
 * layout. inflate builds the layout and optionally attaches it, and bind resolves the four labels
 * by ID, returning a binding only when all of them are found.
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

/** View binding of view_loan_chart_loading.xml, in the generated form. */
public final class ViewLoanChartLoadingBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView loadingLoanChartSituationLabel;

  @NonNull
  public final TextView loadingLoanChartPaidLabel;

  @NonNull
  public final TextView loadingLoanChartTargetLabel;

  @NonNull
  public final TextView loadingLoanChartResidualLabel;

  public ViewLoanChartLoadingBinding(@NonNull LinearLayout root, @NonNull TextView loadingLoanChartSituationLabel, @NonNull TextView loadingLoanChartPaidLabel, @NonNull TextView loadingLoanChartTargetLabel, @NonNull TextView loadingLoanChartResidualLabel) {
    this.root = root;
    this.loadingLoanChartSituationLabel = loadingLoanChartSituationLabel;
    this.loadingLoanChartPaidLabel = loadingLoanChartPaidLabel;
    this.loadingLoanChartTargetLabel = loadingLoanChartTargetLabel;
    this.loadingLoanChartResidualLabel = loadingLoanChartResidualLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewLoanChartLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind requires; addView does
    // the attaching when asked.
    View root = inflater.inflate(R.layout.view_loan_chart_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoanChartLoadingBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw can name the lookup that failed.
    int id;
    // Each missing label breaks out at once, so later labels are not looked up and the first
    // missing ID, in the order below, is reported.
    missingId: {
      id = R.id.loading_loan_chart_situation_label;
      TextView loadingLoanChartSituationLabel = rootView.findViewById(id);
      if (loadingLoanChartSituationLabel == null) {
        break missingId;
      }
      id = R.id.loading_loan_chart_paid_label;
      TextView loadingLoanChartPaidLabel = rootView.findViewById(id);
      if (loadingLoanChartPaidLabel == null) {
        break missingId;
      }
      id = R.id.loading_loan_chart_target_label;
      TextView loadingLoanChartTargetLabel = rootView.findViewById(id);
      if (loadingLoanChartTargetLabel == null) {
        break missingId;
      }
      id = R.id.loading_loan_chart_residual_label;
      TextView loadingLoanChartResidualLabel = rootView.findViewById(id);
      if (loadingLoanChartResidualLabel == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ViewLoanChartLoadingBinding((LinearLayout) rootView, loadingLoanChartSituationLabel, loadingLoanChartPaidLabel, loadingLoanChartTargetLabel, loadingLoanChartResidualLabel);
    }
    // getResourceName turns the stored ID into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
