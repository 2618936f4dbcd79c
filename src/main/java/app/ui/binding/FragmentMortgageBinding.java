/*
 * Binds the fragment_mortgage layout, whose CoordinatorLayout root holds a content LinearLayout, a
 * carousel view, a TextInputLayout, a TextInputEditText, a LoanChartView and a placeholder
 * section. inflate builds the layout and hands the root to bind. bind looks up six ids in order
 * and wraps the placeholder view in its own MortgagePlaceholderBinding before building the holder.
 * The constructor is public, so it also accepts references obtained elsewhere, with no checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.loanchart.LoanChartView;

/** View binding of fragment_mortgage.xml, in the generated form. */
public final class FragmentMortgageBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout content;

  /**
   * Held as a plain View with no nested binding, unlike placeholder, so this class exposes none of
   * its children.
   */
  @NonNull
  public final View financialCardCarousel;

  @NonNull
  public final TextInputLayout progressiviLayout;

  @NonNull
  public final TextInputEditText progressiviDropDown;

  @NonNull
  public final LoanChartView loanChart;

  @NonNull
  public final MortgagePlaceholderBinding placeholder;

  public FragmentMortgageBinding(@NonNull CoordinatorLayout root, @NonNull LinearLayout content, @NonNull View financialCardCarousel, @NonNull TextInputLayout progressiviLayout, @NonNull TextInputEditText progressiviDropDown, @NonNull LoanChartView loanChart, @NonNull MortgagePlaceholderBinding placeholder) {
    this.root = root;
    this.content = content;
    this.financialCardCarousel = financialCardCarousel;
    this.progressiviLayout = progressiviLayout;
    this.progressiviDropDown = progressiviDropDown;
    this.loanChart = loanChart;
    this.placeholder = placeholder;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMortgageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the root is added to parent by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mortgage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMortgageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      id = R.id.financial_card_carousel;
      View financialCardCarousel = rootView.findViewById(id);
      if (financialCardCarousel == null) {
        break missingId;
      }
      id = R.id.progressivi_layout;
      TextInputLayout progressiviLayout = rootView.findViewById(id);
      if (progressiviLayout == null) {
        break missingId;
      }
      id = R.id.progressivi_drop_down;
      TextInputEditText progressiviDropDown = rootView.findViewById(id);
      if (progressiviDropDown == null) {
        break missingId;
      }
      id = R.id.loan_chart;
      LoanChartView loanChart = rootView.findViewById(id);
      if (loanChart == null) {
        break missingId;
      }
      id = R.id.placeholder;
      // Found as a plain View and only then passed to MortgagePlaceholderBinding.bind; any
      // exception raised there propagates from this call.
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }
      MortgagePlaceholderBinding placeholder = MortgagePlaceholderBinding.bind(placeholderView);
      // The root is cast to CoordinatorLayout last, so a root of another class fails with
      // ClassCastException after all lookups have succeeded.
      return new FragmentMortgageBinding((CoordinatorLayout) rootView, content, financialCardCarousel, progressiviLayout, progressiviDropDown, loanChart, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
