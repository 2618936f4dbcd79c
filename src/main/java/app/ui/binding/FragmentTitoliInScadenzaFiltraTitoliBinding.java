/*
 * Binds the period filter layout: a label, three preset-period buttons, an end-date field and the
 * clear and apply buttons. bind checks all seven IDs in array order before the private constructor
 * finds and stores each one, and the root must be a LinearLayout. The class only holds views; the
 * behaviour of the buttons is wired elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_titoli_in_scadenza_filtra_titoli: the period the expiring securities fall due in. */
public final class FragmentTitoliInScadenzaFiltraTitoliBinding {
    private final LinearLayout rootView;

    public final TextView periodLabel;
    public final MaterialButton threeMonthsButton;
    public final MaterialButton sixMonthsButton;
    public final MaterialButton oneYearButton;
    public final TextInputLayout periodTo;
    public final MaterialButton clearFilterButton;
    public final MaterialButton applyFilterButton;

    /**
     * The constructor repeats bind's lookups without checking them; it is private and reached only
     * after bind's loop has found every ID.
     */
    private FragmentTitoliInScadenzaFiltraTitoliBinding(LinearLayout rootView) {
        this.rootView = rootView;
        periodLabel = rootView.findViewById(R.id.period_label);
        threeMonthsButton = rootView.findViewById(R.id.three_months_button);
        sixMonthsButton = rootView.findViewById(R.id.six_months_button);
        oneYearButton = rootView.findViewById(R.id.one_year_button);
        periodTo = rootView.findViewById(R.id.period_to);
        clearFilterButton = rootView.findViewById(R.id.clear_filter_button);
        applyFilterButton = rootView.findViewById(R.id.apply_filter_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTitoliInScadenzaFiltraTitoliBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_titoli_in_scadenza_filtra_titoli, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTitoliInScadenzaFiltraTitoliBinding bind(View rootView) {
        // The first missing ID in this order is the one reported, for example six_months_button
        // before apply_filter_button.
        int[] ids = {R.id.period_label, R.id.three_months_button, R.id.six_months_button, R.id.one_year_button, R.id.period_to, R.id.clear_filter_button, R.id.apply_filter_button};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The cast requires a LinearLayout root and throws ClassCastException otherwise.
        return new FragmentTitoliInScadenzaFiltraTitoliBinding((LinearLayout) rootView);
    }
}
