/*
 * Binds the mortgage details screen: a NestedScrollView root holding a nested loading layout, a
 * CDSMultipleDetailActionsListView, the personalizza_conto section (title, input layout and its
 * edit text) and the customize_card_list RecyclerView. bind checks each child in turn and builds
 * the nested MortgageDetailsLoadingBinding from the loading_layout view. The constructor fills one
 * view into two fields, since the edit text is stored under its own name and also as
 * aliasEditText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActionsListView;

/** View binding of fragment_mortgage_details.xml, in the generated form. */
public final class MortgageDetailsBinding {
  @NonNull
  public final NestedScrollView root;

  /**
   * A nested binding whose root is the loading_layout view; its ShimmerFrameLayout child is
   * checked when the nested binding is built.
   */
  @NonNull
  public final MortgageDetailsLoadingBinding loadingLayout;

  @NonNull
  public final CDSMultipleDetailActionsListView detailsListView;

  @NonNull
  public final TextView personalizzaContoSectionTitle;

  @NonNull
  public final TextInputLayout personalizzaContoInput;

  @NonNull
  public final TextInputEditText personalizzaContoEditText;

  @NonNull
  public final RecyclerView customizeCardList;

  /** The alias field, under the name the alias' listeners read it by. */
  @NonNull
  public final TextInputEditText aliasEditText;

  /**
   * The constructor takes no alias argument; aliasEditText is derived from
   * personalizzaContoEditText.
   */
  public MortgageDetailsBinding(@NonNull NestedScrollView root, @NonNull MortgageDetailsLoadingBinding loadingLayout, @NonNull CDSMultipleDetailActionsListView detailsListView, @NonNull TextView personalizzaContoSectionTitle, @NonNull TextInputLayout personalizzaContoInput, @NonNull TextInputEditText personalizzaContoEditText, @NonNull RecyclerView customizeCardList) {
    this.root = root;
    this.loadingLayout = loadingLayout;
    this.detailsListView = detailsListView;
    this.personalizzaContoSectionTitle = personalizzaContoSectionTitle;
    this.personalizzaContoInput = personalizzaContoInput;
    this.personalizzaContoEditText = personalizzaContoEditText;
    this.customizeCardList = customizeCardList;
    // This is the same object as personalizzaContoEditText, so text or listeners set through one
    // are seen through the other. Rebinding either field to another view means changing both.
    this.aliasEditText = personalizzaContoEditText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static MortgageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false only for layout params; addView below attaches, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mortgage_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MortgageDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This view is bound as a whole layout. A missing loading_layout breaks out with this id,
      // while a missing child inside it throws from MortgageDetailsLoadingBinding.bind with the
      // child's id.
      id = R.id.loading_layout;
      View loadingLayoutView = rootView.findViewById(id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      MortgageDetailsLoadingBinding loadingLayout = MortgageDetailsLoadingBinding.bind(loadingLayoutView);
      id = R.id.details_list_view;
      CDSMultipleDetailActionsListView detailsListView = rootView.findViewById(id);
      if (detailsListView == null) {
        break missingId;
      }
      id = R.id.personalizza_conto_section_title;
      TextView personalizzaContoSectionTitle = rootView.findViewById(id);
      if (personalizzaContoSectionTitle == null) {
        break missingId;
      }
      id = R.id.personalizza_conto_input;
      TextInputLayout personalizzaContoInput = rootView.findViewById(id);
      if (personalizzaContoInput == null) {
        break missingId;
      }
      id = R.id.personalizza_conto_edit_text;
      TextInputEditText personalizzaContoEditText = rootView.findViewById(id);
      if (personalizzaContoEditText == null) {
        break missingId;
      }
      id = R.id.customize_card_list;
      RecyclerView customizeCardList = rootView.findViewById(id);
      if (customizeCardList == null) {
        break missingId;
      }
      // A root that is not a NestedScrollView fails here with ClassCastException, after all six
      // lookups have passed.
      return new MortgageDetailsBinding((NestedScrollView) rootView, loadingLayout, detailsListView, personalizzaContoSectionTitle, personalizzaContoInput, personalizzaContoEditText, customizeCardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
