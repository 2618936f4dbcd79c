/*
 * Binds the RiBa notices layout, whose root must be a LinearLayout, to typed fields. bind first
 * checks that every required view exists. It then looks each one up again and hands them to the
 * private constructor, so a binding is built only when all nine views are found.
 */
package app.main.client.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_riba (the RiBa notices of an account). */
public final class FragmentRibaBinding {
    /**
     * The inflated layout's root, returned by getRoot for whatever shows the screen.
     */
    private final LinearLayout rootView;
    public final AppBarLayout appBar;
    public final View accountCardCarousel;
    public final TextView generalTitle;
    public final RecyclerView ribaListRecycler;
    public final TextView placeholderTitle;
    public final TextView placeholderSubtitle;
    public final TextView selectedPaymentText;
    public final TextView selectedPaymentSum;
    public final Button nextBtn;

    private FragmentRibaBinding(LinearLayout rootView, AppBarLayout appBar, View accountCardCarousel, TextView generalTitle,
                                RecyclerView ribaListRecycler, TextView placeholderTitle, TextView placeholderSubtitle,
                                TextView selectedPaymentText, TextView selectedPaymentSum, Button nextBtn) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.accountCardCarousel = accountCardCarousel;
        this.generalTitle = generalTitle;
        this.ribaListRecycler = ribaListRecycler;
        this.placeholderTitle = placeholderTitle;
        this.placeholderSubtitle = placeholderSubtitle;
        this.selectedPaymentText = selectedPaymentText;
        this.selectedPaymentSum = selectedPaymentSum;
        this.nextBtn = nextBtn;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The loop runs before any lookup is kept, so the first id in array order with no view throws
     * a NullPointerException naming its resource. For example, a layout lacking only nextBtn fails
     * with a message naming nextBtn. Past the loop each findViewById takes its parameter's type by
     * inference, and a root that is not a LinearLayout throws ClassCastException.
     */
    public static FragmentRibaBinding bind(View rootView) {
        int[] ids = {R.id.appBar, R.id.accountCardCarousel, R.id.generalTitle, R.id.ribaListRecycler, R.id.placeholderTitle,
            R.id.placeholderSubtitle, R.id.selectedPaymentText, R.id.selectedPaymentSum, R.id.nextBtn};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        return new FragmentRibaBinding((LinearLayout) rootView, rootView.findViewById(R.id.appBar),
            rootView.findViewById(R.id.accountCardCarousel), rootView.findViewById(R.id.generalTitle),
            rootView.findViewById(R.id.ribaListRecycler), rootView.findViewById(R.id.placeholderTitle),
            rootView.findViewById(R.id.placeholderSubtitle), rootView.findViewById(R.id.selectedPaymentText),
            rootView.findViewById(R.id.selectedPaymentSum), rootView.findViewById(R.id.nextBtn));
    }
}
