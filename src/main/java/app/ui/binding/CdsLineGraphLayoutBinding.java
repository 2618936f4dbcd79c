/*
 * Wraps a MaterialCardView holding a LineChart, a TabLayout, left and right value texts with their
 * labels, message texts, three ConstraintLayout barriers, a placeholder text and a loading
 * section. bind makes fifteen lookups in a fixed order. For the loading section it checks only the
 * section's root view, then hands that view to LoadingLayoutGraphBinding.bind, so that field holds
 * a nested binding rather than a view. The inflate overload inflates without letting the inflater
 * attach, optionally adds the card to parent, and delegates to bind. The constructor is public, so
 * an instance can also be assembled directly without any lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_line_graph_layout.xml, in the generated form. */
public final class CdsLineGraphLayoutBinding {
  /**
   * Public as well as returned by getRoot; both give the same card.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView graphAdditionalMessage;

  @NonNull
  public final ConstraintLayout graphContainer;

  @NonNull
  public final TabLayout graphDataRangeChooser;

  /**
   * Barriers are ConstraintLayout helpers that place views against the farthest edge of a
   * referenced group. They draw nothing, yet bind still requires all three to be present.
   */
  @NonNull
  public final Barrier graphEmphasizedValueLabelsBarrier;

  @NonNull
  public final Barrier graphEmphasizedValuesBarrier;

  @NonNull
  public final TextView graphLeftValue;

  @NonNull
  public final TextView graphLeftValueLabel;

  /**
   * Typed as the chart library's LineChart, so a view of another type under this id fails at the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final LineChart graphLineChart;

  @NonNull
  public final Barrier graphMessageBarrier;

  @NonNull
  public final TextView graphMessageLabel;

  @NonNull
  public final TextView graphMessageValue;

  @NonNull
  public final TextView graphRightValue;

  @NonNull
  public final TextView graphRightValueLabel;

  /**
   * Nested binding for the loading section. Its views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final LoadingLayoutGraphBinding loadingLayoutGraph;

  @NonNull
  public final TextView placeholderChart;

  /**
   * Stores each argument as given, without checks. Only instances made by bind are sure to hold
   * views actually found in the card.
   */
  public CdsLineGraphLayoutBinding(@NonNull MaterialCardView rootView, @NonNull TextView graphAdditionalMessage, @NonNull ConstraintLayout graphContainer, @NonNull TabLayout graphDataRangeChooser, @NonNull Barrier graphEmphasizedValueLabelsBarrier, @NonNull Barrier graphEmphasizedValuesBarrier, @NonNull TextView graphLeftValue, @NonNull TextView graphLeftValueLabel, @NonNull LineChart graphLineChart, @NonNull Barrier graphMessageBarrier, @NonNull TextView graphMessageLabel, @NonNull TextView graphMessageValue, @NonNull TextView graphRightValue, @NonNull TextView graphRightValueLabel, @NonNull LoadingLayoutGraphBinding loadingLayoutGraph, @NonNull TextView placeholderChart) {
    this.rootView = rootView;
    this.graphAdditionalMessage = graphAdditionalMessage;
    this.graphContainer = graphContainer;
    this.graphDataRangeChooser = graphDataRangeChooser;
    this.graphEmphasizedValueLabelsBarrier = graphEmphasizedValueLabelsBarrier;
    this.graphEmphasizedValuesBarrier = graphEmphasizedValuesBarrier;
    this.graphLeftValue = graphLeftValue;
    this.graphLeftValueLabel = graphLeftValueLabel;
    this.graphLineChart = graphLineChart;
    this.graphMessageBarrier = graphMessageBarrier;
    this.graphMessageLabel = graphMessageLabel;
    this.graphMessageValue = graphMessageValue;
    this.graphRightValue = graphRightValue;
    this.graphRightValueLabel = graphRightValueLabel;
    this.loadingLayoutGraph = loadingLayoutGraph;
    this.placeholderChart = placeholderChart;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CdsLineGraphLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no overload without a parent. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.cds_line_graph_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdsLineGraphLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so leaving the block early leaves id naming the
    // first absent view. For example, if both graphLineChart and graphRightValue were absent,
    // graphLineChart is reported because it is checked earlier.
    missingId: {
      id = R.id.graphAdditionalMessage;
      TextView graphAdditionalMessage = rootView.findViewById(id);
      if (graphAdditionalMessage == null) {
        break missingId;
      }
      id = R.id.graphContainer;
      ConstraintLayout graphContainer = rootView.findViewById(id);
      if (graphContainer == null) {
        break missingId;
      }
      id = R.id.graphDataRangeChooser;
      TabLayout graphDataRangeChooser = rootView.findViewById(id);
      if (graphDataRangeChooser == null) {
        break missingId;
      }
      id = R.id.graphEmphasizedValueLabelsBarrier;
      Barrier graphEmphasizedValueLabelsBarrier = rootView.findViewById(id);
      if (graphEmphasizedValueLabelsBarrier == null) {
        break missingId;
      }
      id = R.id.graphEmphasizedValuesBarrier;
      Barrier graphEmphasizedValuesBarrier = rootView.findViewById(id);
      if (graphEmphasizedValuesBarrier == null) {
        break missingId;
      }
      id = R.id.graphLeftValue;
      TextView graphLeftValue = rootView.findViewById(id);
      if (graphLeftValue == null) {
        break missingId;
      }
      id = R.id.graphLeftValueLabel;
      TextView graphLeftValueLabel = rootView.findViewById(id);
      if (graphLeftValueLabel == null) {
        break missingId;
      }
      id = R.id.graphLineChart;
      LineChart graphLineChart = rootView.findViewById(id);
      if (graphLineChart == null) {
        break missingId;
      }
      id = R.id.graphMessageBarrier;
      Barrier graphMessageBarrier = rootView.findViewById(id);
      if (graphMessageBarrier == null) {
        break missingId;
      }
      id = R.id.graphMessageLabel;
      TextView graphMessageLabel = rootView.findViewById(id);
      if (graphMessageLabel == null) {
        break missingId;
      }
      id = R.id.graphMessageValue;
      TextView graphMessageValue = rootView.findViewById(id);
      if (graphMessageValue == null) {
        break missingId;
      }
      id = R.id.graphRightValue;
      TextView graphRightValue = rootView.findViewById(id);
      if (graphRightValue == null) {
        break missingId;
      }
      id = R.id.graphRightValueLabel;
      TextView graphRightValueLabel = rootView.findViewById(id);
      if (graphRightValueLabel == null) {
        break missingId;
      }
      // Only the loading section's root is checked here. Its inner views are left to
      // LoadingLayoutGraphBinding.bind, which is called next.
      id = R.id.loading_layout_graph;
      View loadingLayoutGraphView = rootView.findViewById(id);
      if (loadingLayoutGraphView == null) {
        break missingId;
      }
      // This runs before placeholder_chart is checked, so any exception from the nested bind
      // surfaces ahead of a missing-placeholder error.
      LoadingLayoutGraphBinding loadingLayoutGraph = LoadingLayoutGraphBinding.bind(loadingLayoutGraphView);
      id = R.id.placeholder_chart;
      TextView placeholderChart = rootView.findViewById(id);
      if (placeholderChart == null) {
        break missingId;
      }
      // Passes fourteen views and the nested binding. The cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new CdsLineGraphLayoutBinding((MaterialCardView) rootView, graphAdditionalMessage, graphContainer, graphDataRangeChooser, graphEmphasizedValueLabelsBarrier, graphEmphasizedValuesBarrier, graphLeftValue, graphLeftValueLabel, graphLineChart, graphMessageBarrier, graphMessageLabel, graphMessageValue, graphRightValue, graphRightValueLabel, loadingLayoutGraph, placeholderChart);
    }
    // getResourceName gives the package:type/entry form, so the message points to the exact id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
