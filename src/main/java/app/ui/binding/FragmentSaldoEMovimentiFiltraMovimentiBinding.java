/*
 * Gives typed access to the twelve views of the fragment_saldo_e_movimenti_filtra_movimenti layout
 * under its ScrollView root: six buttons, five text-input layouts and one LinearLayout. Data flows
 * one way: an inflate overload creates the tree, optionally adds it to a parent, and hands it to
 * bind. bind checks each id in field order and builds the object only when every view is present.
 * The binding keeps no state beyond these final references, so it stays tied to the one tree it
 * was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentSaldoEMovimentiFiltraMovimentiBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton filterOneMonth;

  @NonNull
  public final MaterialButton filterTwoMonths;

  @NonNull
  public final MaterialButton filterThreeMonths;

  @NonNull
  public final TextInputLayout fromDate;

  @NonNull
  public final TextInputLayout toDate;

  @NonNull
  public final TextInputLayout fromAmount;

  @NonNull
  public final TextInputLayout toAmount;

  @NonNull
  public final TextInputLayout searchText;

  @NonNull
  public final MaterialButton filterTypes;

  /**
   * Under R.id.tag this layout holds a LinearLayout, while the detail layout binds the same id as
   * a TextInputLayout; the type comes from each layout, not from the id.
   */
  @NonNull
  public final LinearLayout tag;

  @NonNull
  public final MaterialButton filterTags;

  @NonNull
  public final MaterialButton applyFilter;

  private FragmentSaldoEMovimentiFiltraMovimentiBinding(@NonNull ScrollView rootView, @NonNull MaterialButton filterOneMonth, @NonNull MaterialButton filterTwoMonths, @NonNull MaterialButton filterThreeMonths, @NonNull TextInputLayout fromDate, @NonNull TextInputLayout toDate, @NonNull TextInputLayout fromAmount, @NonNull TextInputLayout toAmount, @NonNull TextInputLayout searchText, @NonNull MaterialButton filterTypes, @NonNull LinearLayout tag, @NonNull MaterialButton filterTags, @NonNull MaterialButton applyFilter) {
    this.rootView = rootView;
    this.filterOneMonth = filterOneMonth;
    this.filterTwoMonths = filterTwoMonths;
    this.filterThreeMonths = filterThreeMonths;
    this.fromDate = fromDate;
    this.toDate = toDate;
    this.fromAmount = fromAmount;
    this.toAmount = toAmount;
    this.searchText = searchText;
    this.filterTypes = filterTypes;
    this.tag = tag;
    this.filterTags = filterTags;
    this.applyFilter = applyFilter;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaldoEMovimentiFiltraMovimentiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent, so layout params written on the root element are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaldoEMovimentiFiltraMovimentiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached on purpose; attaching here as well as in addView below would add the
    // same view twice.
    View root = inflater.inflate(R.layout.fragment_saldo_e_movimenti_filtra_movimenti, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaldoEMovimentiFiltraMovimentiBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that was not found, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.filter_one_month;
      // findViewById is generic and casts on assignment, so a view of the wrong class under
      // filter_one_month, such as a plain Button, fails with ClassCastException here rather than
      // with the missing-id error below.
      MaterialButton filterOneMonth = rootView.findViewById(id);
      if (filterOneMonth == null) {
        break missingId;
      }
      id = R.id.filter_two_months;
      MaterialButton filterTwoMonths = rootView.findViewById(id);
      if (filterTwoMonths == null) {
        break missingId;
      }
      id = R.id.filter_three_months;
      MaterialButton filterThreeMonths = rootView.findViewById(id);
      if (filterThreeMonths == null) {
        break missingId;
      }
      id = R.id.from_date;
      TextInputLayout fromDate = rootView.findViewById(id);
      if (fromDate == null) {
        break missingId;
      }
      id = R.id.to_date;
      TextInputLayout toDate = rootView.findViewById(id);
      if (toDate == null) {
        break missingId;
      }
      id = R.id.from_amount;
      TextInputLayout fromAmount = rootView.findViewById(id);
      if (fromAmount == null) {
        break missingId;
      }
      id = R.id.to_amount;
      TextInputLayout toAmount = rootView.findViewById(id);
      if (toAmount == null) {
        break missingId;
      }
      id = R.id.search_text;
      TextInputLayout searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }
      id = R.id.filter_types;
      MaterialButton filterTypes = rootView.findViewById(id);
      if (filterTypes == null) {
        break missingId;
      }
      id = R.id.tag;
      LinearLayout tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }
      id = R.id.filter_tags;
      MaterialButton filterTags = rootView.findViewById(id);
      if (filterTags == null) {
        break missingId;
      }
      id = R.id.apply_filter;
      MaterialButton applyFilter = rootView.findViewById(id);
      if (applyFilter == null) {
        break missingId;
      }
      // The root cast to ScrollView runs last, after all twelve lookups have passed.
      return new FragmentSaldoEMovimentiFiltraMovimentiBinding((ScrollView) rootView, filterOneMonth, filterTwoMonths, filterThreeMonths, fromDate, toDate, fromAmount, toAmount, searchText, filterTypes, tag, filterTags, applyFilter);
    }
    // Example: the first eight views are found but filter_types is not; id holds R.id.filter_types
    // and the exception text ends with its resource name, package:id/filter_types.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
