/*
 * Binds the index details screen, rooted at a ScrollView, to typed fields, three of which are
 * bindings of included loading layouts. inflate builds the tree and calls bind. bind resolves ten
 * required ids in a fixed order, wrapping each included root in its own binding type right after
 * its null check, and throws for the first id that is missing. The constructor is public and
 * stores what it is given with no checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSLoadingButton;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.graphlayout.CDSLineGraphLayout;

/** View binding of fragment_index_details.xml, in the generated form. */
public final class IndexDetailsBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CDSLoadingButton addToSearchListButton;

  @NonNull
  public final CDSMultipleDetailActions card;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView lastPrice;

  @NonNull
  public final TextView lastPriceChange;

  @NonNull
  public final CDSLineGraphLayout lineGraphLayout;

  /**
   * This field and the next two hold bindings of included layouts rather than views, so their
   * inner views are reached through them.
   */
  @NonNull
  public final LoadingLayoutCarDetailsBinding loadingLayoutCarDetails;

  @NonNull
  public final LoadingLayoutCardsBinding loadingLayoutCards;

  @NonNull
  public final LoadingListLayoutBinding priceLoadingLayout;

  @NonNull
  public final CDSMultipleDetailActions quotationData;

  /**
   * Unchecked: callers that bypass bind supply every view and nested binding themselves.
   */
  public IndexDetailsBinding(@NonNull ScrollView rootView, @NonNull CDSLoadingButton addToSearchListButton, @NonNull CDSMultipleDetailActions card, @NonNull TextView description, @NonNull TextView lastPrice, @NonNull TextView lastPriceChange, @NonNull CDSLineGraphLayout lineGraphLayout, @NonNull LoadingLayoutCarDetailsBinding loadingLayoutCarDetails, @NonNull LoadingLayoutCardsBinding loadingLayoutCards, @NonNull LoadingListLayoutBinding priceLoadingLayout, @NonNull CDSMultipleDetailActions quotationData) {
    this.rootView = rootView;
    this.addToSearchListButton = addToSearchListButton;
    this.card = card;
    this.description = description;
    this.lastPrice = lastPrice;
    this.lastPriceChange = lastPriceChange;
    this.lineGraphLayout = lineGraphLayout;
    this.loadingLayoutCarDetails = loadingLayoutCarDetails;
    this.loadingLayoutCards = loadingLayoutCards;
    this.priceLoadingLayout = priceLoadingLayout;
    this.quotationData = quotationData;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_index_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the shared throw below names whichever view was found
    // missing first.
    missingId: {
      id = R.id.add_to_search_list_button;
      CDSLoadingButton addToSearchListButton = rootView.findViewById(id);
      if (addToSearchListButton == null) {
        break missingId;
      }
      id = R.id.card;
      CDSMultipleDetailActions card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }
      id = R.id.last_price;
      TextView lastPrice = rootView.findViewById(id);
      if (lastPrice == null) {
        break missingId;
      }
      id = R.id.last_price_change;
      TextView lastPriceChange = rootView.findViewById(id);
      if (lastPriceChange == null) {
        break missingId;
      }
      id = R.id.line_graph_layout;
      CDSLineGraphLayout lineGraphLayout = rootView.findViewById(id);
      if (lineGraphLayout == null) {
        break missingId;
      }
      id = R.id.loading_layout_car_details;
      // The included root is fetched as a plain View and checked before it is wrapped, so the
      // nested bind never gets null.
      View loadingLayoutCarDetailsView = rootView.findViewById(id);
      if (loadingLayoutCarDetailsView == null) {
        break missingId;
      }
      // Runs before the next id is assigned, so any exception thrown by this call escapes directly
      // rather than through the missing-id path below.
      LoadingLayoutCarDetailsBinding loadingLayoutCarDetails = LoadingLayoutCarDetailsBinding.bind(loadingLayoutCarDetailsView);
      id = R.id.loading_layout_cards;
      View loadingLayoutCardsView = rootView.findViewById(id);
      if (loadingLayoutCardsView == null) {
        break missingId;
      }
      LoadingLayoutCardsBinding loadingLayoutCards = LoadingLayoutCardsBinding.bind(loadingLayoutCardsView);
      id = R.id.price_loading_layout;
      View priceLoadingLayoutView = rootView.findViewById(id);
      if (priceLoadingLayoutView == null) {
        break missingId;
      }
      LoadingListLayoutBinding priceLoadingLayout = LoadingListLayoutBinding.bind(priceLoadingLayoutView);
      // Checked last. If only quotation_data is missing, the three nested bindings have already
      // been built and are dropped when the message naming quotation_data is thrown.
      id = R.id.quotation_data;
      CDSMultipleDetailActions quotationData = rootView.findViewById(id);
      if (quotationData == null) {
        break missingId;
      }
      // The ScrollView cast runs only after all ten lookups pass.
      return new IndexDetailsBinding((ScrollView) rootView, addToSearchListButton, card, description, lastPrice, lastPriceChange, lineGraphLayout, loadingLayoutCarDetails, loadingLayoutCards, priceLoadingLayout, quotationData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
