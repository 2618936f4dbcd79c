/*
 * Binds a pie chart with its legend: bind looks up both required views, throws naming the first
 * one missing, and stores the root twice, as root and as chartContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.PieChart;

import it.torralin.evmera.desio.brianza.R;

public final class TradingChartBinding {

  public final ConstraintLayout root;

  public final PieChart tradingChart;

  public final LinearLayout legend;

  /** The chart with its legend (the root). */
  public final ConstraintLayout chartContainer;

  /**
   * root2 fills both root and chartContainer, so both fields refer to one object; rootView is not
   * held.
   */
  public TradingChartBinding(
      ConstraintLayout rootView,
      ConstraintLayout root2,
      PieChart chart,
      LinearLayout legend) {
    this.root = root2;
    this.chartContainer = root2;
    this.tradingChart = chart;
    this.legend = legend;
  }

  @NonNull
  public static TradingChartBinding bind(@NonNull View rootView) {
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id = R.id.trading_chart;
    // Casting a possibly null result is allowed in Java, since null passes any reference cast; the
    // null check follows.
    PieChart chart = (PieChart) rootView.findViewById(id);
    if (chart != null) {
      id = R.id.trading_chart_legend;
      LinearLayout legend = (LinearLayout) rootView.findViewById(id);
      if (legend != null) {
        return new TradingChartBinding(root, root, chart, legend);
      }
    }
    final String errorMsg =
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(errorMsg);
  }
}
