/*
 * Binds an exchange details screen: a ScrollView holding description and last-price texts, two
 * multi-row detail views, a line graph, a loading button and three included loading layouts. bind
 * resolves each child in a fixed order. For each included layout it first checks the include's
 * root, then hands it to that layout's own binding, so nested views are reached through
 * loadingLayoutCards, loadingLayoutCarousel and priceLoadingLayout. The first missing ID stops the
 * process and is reported by name.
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

/** View binding of fragment_exchange_details.xml, in the generated form. */
public final class ExchangeDetailsBinding {
  /**
   * The root field is public, so it can be read directly as well as through getRoot.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final CDSMultipleDetailActions fixing;

  @NonNull
  public final TextView lastPrice;

  @NonNull
  public final TextView lastPriceChange;

  @NonNull
  public final CDSLineGraphLayout lineGraphLayout;

  @NonNull
  public final LoadingLayoutCardsBinding loadingLayoutCards;

  /**
   * loadingLayoutCarousel and priceLoadingLayout are two separate instances of the same included
   * layout, each with its own LoadingListLayoutBinding.
   */
  @NonNull
  public final LoadingListLayoutBinding loadingLayoutCarousel;

  @NonNull
  public final CDSLoadingButton loadingView;

  @NonNull
  public final LoadingListLayoutBinding priceLoadingLayout;

  @NonNull
  public final CDSMultipleDetailActions quotationData;

  /**
   * Public constructor, which lets callers assemble a binding from views they already hold without
   * bind's checks.
   */
  public ExchangeDetailsBinding(@NonNull ScrollView rootView, @NonNull TextView description, @NonNull CDSMultipleDetailActions fixing, @NonNull TextView lastPrice, @NonNull TextView lastPriceChange, @NonNull CDSLineGraphLayout lineGraphLayout, @NonNull LoadingLayoutCardsBinding loadingLayoutCards, @NonNull LoadingListLayoutBinding loadingLayoutCarousel, @NonNull CDSLoadingButton loadingView, @NonNull LoadingListLayoutBinding priceLoadingLayout, @NonNull CDSMultipleDetailActions quotationData) {
    this.rootView = rootView;
    this.description = description;
    this.fixing = fixing;
    this.lastPrice = lastPrice;
    this.lastPriceChange = lastPriceChange;
    this.lineGraphLayout = lineGraphLayout;
    this.loadingLayoutCards = loadingLayoutCards;
    this.loadingLayoutCarousel = loadingLayoutCarousel;
    this.loadingView = loadingView;
    this.priceLoadingLayout = priceLoadingLayout;
    this.quotationData = quotationData;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the ScrollView root. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_exchange_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }
      id = R.id.fixing;
      CDSMultipleDetailActions fixing = rootView.findViewById(id);
      if (fixing == null) {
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
      // Included layouts are first found by the include's ID as plain Views, because only their
      // own binding class knows what lies inside them.
      id = R.id.loading_layout_cards;
      View loadingLayoutCardsView = rootView.findViewById(id);
      if (loadingLayoutCardsView == null) {
        break missingId;
      }
      // This method checks only that the include's root exists; its inner views are handled by
      // LoadingLayoutCardsBinding.bind.
      LoadingLayoutCardsBinding loadingLayoutCards = LoadingLayoutCardsBinding.bind(loadingLayoutCardsView);
      id = R.id.loading_layout_carousel;
      View loadingLayoutCarouselView = rootView.findViewById(id);
      if (loadingLayoutCarouselView == null) {
        break missingId;
      }
      LoadingListLayoutBinding loadingLayoutCarousel = LoadingListLayoutBinding.bind(loadingLayoutCarouselView);
      id = R.id.loading_view;
      CDSLoadingButton loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.price_loading_layout;
      View priceLoadingLayoutView = rootView.findViewById(id);
      if (priceLoadingLayoutView == null) {
        break missingId;
      }
      // Nested binds run in step with the lookups, so if an inner bind throws, later IDs such as
      // quotation_data are never checked.
      LoadingListLayoutBinding priceLoadingLayout = LoadingListLayoutBinding.bind(priceLoadingLayoutView);
      id = R.id.quotation_data;
      CDSMultipleDetailActions quotationData = rootView.findViewById(id);
      if (quotationData == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ScrollView.
      return new ExchangeDetailsBinding((ScrollView) rootView, description, fixing, lastPrice, lastPriceChange, lineGraphLayout, loadingLayoutCards, loadingLayoutCarousel, loadingView, priceLoadingLayout, quotationData);
    }
    // For example, if last_price_change is absent, description, fixing and last_price pass, id
    // stays at R.id.last_price_change, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
