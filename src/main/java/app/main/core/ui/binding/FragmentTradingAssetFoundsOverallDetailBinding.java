/*
 * Binds the dossiers' securities detail layout. The constructor looks up each view through find in
 * field order, so the first missing one throws a NullPointerException naming its resource and no
 * binding is built.
 */
package app.main.core.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_trading_asset_founds_overall_detail: the securities of the dossiers. */
public final class FragmentTradingAssetFoundsOverallDetailBinding {
    private final android.view.ViewGroup rootView;
    public final TextView profit;
    public final TextView profitValue;
    public final ImageView optionsIcon;
    public final TextView availability;
    public final TextView availabilityValue;
    /** The pie of the securities' classes (the screen names it pieGraph, its observer pieChart). */
    public final PieChart pieChart;
    public final PieChart pieGraph;
    public final RecyclerView assetRecycler;

    private FragmentTradingAssetFoundsOverallDetailBinding(android.view.ViewGroup rootView) {
        this.rootView = rootView;
        profit = find(rootView, R.id.profit);
        profitValue = find(rootView, R.id.profit_value);
        optionsIcon = find(rootView, R.id.options_icon);
        availability = find(rootView, R.id.availability);
        availabilityValue = find(rootView, R.id.availability_value);
        pieChart = find(rootView, R.id.pie_chart);
        // No second lookup happens here: pieGraph refers to the same PieChart object, so data or
        // listeners set through either name reach one chart.
        pieGraph = pieChart;
        assetRecycler = find(rootView, R.id.asset_recycler);
    }

    /**
     * T comes from the field being assigned and the cast is unchecked here. A view of another
     * class under that id fails with ClassCastException at the assignment in the constructor.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }

    public android.view.ViewGroup getRoot() {
        return rootView;
    }

    /**
     * A root that is not a ViewGroup throws ClassCastException before any lookup.
     */
    public static FragmentTradingAssetFoundsOverallDetailBinding bind(View rootView) {
        return new FragmentTradingAssetFoundsOverallDetailBinding((android.view.ViewGroup) rootView);
    }
}
