/*
 * Binds the eleven views of fragment_bilancio from a root view that bind receives already
 * inflated. bind passes the result of find for each ID straight into the constructor. find returns
 * the view or throws a NullPointerException with the ID's resource name, so a binding is only
 * created when every view exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bilancio (the budget). */
public final class FragmentBilancioBinding {
    /**
     * Typed as plain View and stored without a cast, so any root class is accepted.
     */
    private final View rootView;

    public final TextView bilancioPeriod;
    public final TextView bilancioAccount;
    public final MaterialButton bilancioFilterButton;
    public final TextView bilancioIncomes;
    public final TextView bilancioOutcomes;
    public final MaterialButtonToggleGroup bilancioChartToggle;
    public final MaterialButton bilancioPieButton;
    public final MaterialButton bilancioHistogramButton;
    public final PieChart bilancioPieChart;
    public final BarChart bilancioBarChart;
    public final RecyclerView bilancioCategoryList;

    private FragmentBilancioBinding(View rootView, TextView bilancioPeriod, TextView bilancioAccount, MaterialButton bilancioFilterButton,
                                    TextView bilancioIncomes, TextView bilancioOutcomes, MaterialButtonToggleGroup bilancioChartToggle,
                                    MaterialButton bilancioPieButton, MaterialButton bilancioHistogramButton, PieChart bilancioPieChart,
                                    BarChart bilancioBarChart, RecyclerView bilancioCategoryList) {
        this.rootView = rootView;
        this.bilancioPeriod = bilancioPeriod;
        this.bilancioAccount = bilancioAccount;
        this.bilancioFilterButton = bilancioFilterButton;
        this.bilancioIncomes = bilancioIncomes;
        this.bilancioOutcomes = bilancioOutcomes;
        this.bilancioChartToggle = bilancioChartToggle;
        this.bilancioPieButton = bilancioPieButton;
        this.bilancioHistogramButton = bilancioHistogramButton;
        this.bilancioPieChart = bilancioPieChart;
        this.bilancioBarChart = bilancioBarChart;
        this.bilancioCategoryList = bilancioCategoryList;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * The return type is inferred from where the result is used. The check against the expected
     * class therefore happens at each call site in bind, not in here, and a view of the wrong
     * class surfaces as ClassCastException there.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // Names the ID in package:type/entry form, so the failure points to the view the
            // layout lacks.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static FragmentBilancioBinding bind(View root) {
        // Java evaluates arguments left to right, so the lookups run in the order written. If both
        // bilancioAccount and bilancioPieChart are missing, find throws for bilancioAccount first,
        // and the constructor is never called.
        return new FragmentBilancioBinding(root, find(root, R.id.bilancioPeriod), find(root, R.id.bilancioAccount),
                find(root, R.id.bilancioFilterButton), find(root, R.id.bilancioIncomes), find(root, R.id.bilancioOutcomes),
                find(root, R.id.bilancioChartToggle), find(root, R.id.bilancioPieButton), find(root, R.id.bilancioHistogramButton),
                find(root, R.id.bilancioPieChart), find(root, R.id.bilancioBarChart), find(root, R.id.bilancioCategoryList));
    }
}
