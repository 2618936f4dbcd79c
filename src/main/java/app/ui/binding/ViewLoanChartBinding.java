/*
 * Wraps view_loan_chart: inflate builds the layout, optionally adds it to the parent and passes
 * the root to bind, which resolves each child by ID and returns a binding whose fields are all
 * non-null. The included loading layout is found as a plain View and wrapped by
 * ViewLoanChartLoadingBinding.bind, so that method checks its children. A missing view ends in a
 * NullPointerException naming the first ID that could not be found.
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
import it.torralin.hb3.evmera.views.loanchart.SpeedometerChart;

/** View binding of view_loan_chart.xml, in the generated form. */
public final class ViewLoanChartBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView loanChartSituationLabel;

  @NonNull
  public final SpeedometerChart loanChartSpeedometer;

  @NonNull
  public final TextView loanChartPaidAmount;

  @NonNull
  public final TextView loanChartPaidLabel;

  @NonNull
  public final TextView loanChartTargetAmount;

  @NonNull
  public final TextView loanChartTargetLabel;

  @NonNull
  public final TextView loanChartResidualAmount;

  @NonNull
  public final TextView loanChartResidualLabel;

  /**
   * A nested binding, not a view; its getRoot is the view found at R.id.loading_layout.
   */
  @NonNull
  public final ViewLoanChartLoadingBinding loadingLayout;

  public ViewLoanChartBinding(@NonNull LinearLayout root, @NonNull TextView loanChartSituationLabel, @NonNull SpeedometerChart loanChartSpeedometer, @NonNull TextView loanChartPaidAmount, @NonNull TextView loanChartPaidLabel, @NonNull TextView loanChartTargetAmount, @NonNull TextView loanChartTargetLabel, @NonNull TextView loanChartResidualAmount, @NonNull TextView loanChartResidualLabel, @NonNull ViewLoanChartLoadingBinding loadingLayout) {
    this.root = root;
    this.loanChartSituationLabel = loanChartSituationLabel;
    this.loanChartSpeedometer = loanChartSpeedometer;
    this.loanChartPaidAmount = loanChartPaidAmount;
    this.loanChartPaidLabel = loanChartPaidLabel;
    this.loanChartTargetAmount = loanChartTargetAmount;
    this.loanChartTargetLabel = loanChartTargetLabel;
    this.loanChartResidualAmount = loanChartResidualAmount;
    this.loanChartResidualLabel = loanChartResidualLabel;
    this.loadingLayout = loadingLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewLoanChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root rather than parent, which
    // bind needs; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_loan_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoanChartBinding bind(@NonNull View rootView) {
    // Declared before the block so that after a break it still holds the ID being looked up, which
    // the throw below turns into a name.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the single throw, and
    // only a complete set reaches the return inside.
    missingId: {
      id = R.id.loan_chart_situation_label;
      TextView loanChartSituationLabel = rootView.findViewById(id);
      if (loanChartSituationLabel == null) {
        break missingId;
      }
      id = R.id.loan_chart_speedometer;
      SpeedometerChart loanChartSpeedometer = rootView.findViewById(id);
      if (loanChartSpeedometer == null) {
        break missingId;
      }
      id = R.id.loan_chart_paid_amount;
      TextView loanChartPaidAmount = rootView.findViewById(id);
      if (loanChartPaidAmount == null) {
        break missingId;
      }
      id = R.id.loan_chart_paid_label;
      TextView loanChartPaidLabel = rootView.findViewById(id);
      if (loanChartPaidLabel == null) {
        break missingId;
      }
      id = R.id.loan_chart_target_amount;
      TextView loanChartTargetAmount = rootView.findViewById(id);
      if (loanChartTargetAmount == null) {
        break missingId;
      }
      id = R.id.loan_chart_target_label;
      TextView loanChartTargetLabel = rootView.findViewById(id);
      if (loanChartTargetLabel == null) {
        break missingId;
      }
      id = R.id.loan_chart_residual_amount;
      TextView loanChartResidualAmount = rootView.findViewById(id);
      if (loanChartResidualAmount == null) {
        break missingId;
      }
      id = R.id.loan_chart_residual_label;
      TextView loanChartResidualLabel = rootView.findViewById(id);
      if (loanChartResidualLabel == null) {
        break missingId;
      }
      id = R.id.loading_layout;
      View loadingLayoutView = rootView.findViewById(id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // If a loading child is missing, this call throws its own exception naming that child's ID,
      // so the throw below is not reached.
      ViewLoanChartLoadingBinding loadingLayout = ViewLoanChartLoadingBinding.bind(loadingLayoutView);
      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ViewLoanChartBinding((LinearLayout) rootView, loanChartSituationLabel, loanChartSpeedometer, loanChartPaidAmount, loanChartPaidLabel, loanChartTargetAmount, loanChartTargetLabel, loanChartResidualAmount, loanChartResidualLabel, loadingLayout);
    }
    // For example, a layout without loan_chart_paid_amount breaks out after the speedometer check
    // with id set to that ID, and the message ends with its full name in
    // package:id/loan_chart_paid_amount form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
