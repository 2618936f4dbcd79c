/*
 * Binds a loading layout with a FrameLayout action list and three sections. Each section is held
 * as a LoadingSectionBinding built from that section's container view. bind finds the list, then
 * each section container in turn, and passes the container to LoadingSectionBinding.bind. A
 * missing container is reported here with its own id. The constructor also fills a second set of
 * fields pointing at the same objects, so either set of names reaches the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of loading_layout_cards.xml, in the generated form. */
public final class LoadingLayoutCardsBinding {
  /**
   * Public root, also returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout loadingActionList;

  /**
   * Nested bindings, each wrapping the subtree of one section container.
   */
  @NonNull
  public final LoadingSectionBinding quotationSection;

  @NonNull
  public final LoadingSectionBinding cardSection;

  @NonNull
  public final LoadingSectionBinding thirdSection;

  /** The same views under the names the exchange rate's detail reads. */
  @NonNull
  public final FrameLayout shimmerLayout;

  /**
   * sectionOne, sectionTwo and sectionThree are quotationSection, cardSection and thirdSection, in
   * that order.
   */
  @NonNull
  public final LoadingSectionBinding sectionOne;

  @NonNull
  public final LoadingSectionBinding sectionTwo;

  @NonNull
  public final LoadingSectionBinding sectionThree;

  public LoadingLayoutCardsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout loadingActionList, @NonNull LoadingSectionBinding quotationSection, @NonNull LoadingSectionBinding cardSection, @NonNull LoadingSectionBinding thirdSection) {
    this.rootView = rootView;
    this.loadingActionList = loadingActionList;
    this.quotationSection = quotationSection;
    this.cardSection = cardSection;
    this.thirdSection = thirdSection;
    // These are plain reference copies, so each alias is the very same object as its source field.
    // Changing which section feeds which name means changing both assignments here.
    this.shimmerLayout = loadingActionList;
    this.sectionOne = quotationSection;
    this.sectionTwo = cardSection;
    this.sectionThree = thirdSection;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. With attachToParent true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.loading_layout_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutCardsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block with id set to the missing view's id.
    missingId: {
      id = R.id.loading_action_list;
      FrameLayout loadingActionList = rootView.findViewById(id);
      if (loadingActionList == null) {
        break missingId;
      }
      id = R.id.quotation_section;
      View quotationSectionView = rootView.findViewById(id);
      if (quotationSectionView == null) {
        break missingId;
      }
      // Nothing here catches an exception from LoadingSectionBinding.bind, so one raised for an
      // incomplete section passes straight to the caller.
      LoadingSectionBinding quotationSection = LoadingSectionBinding.bind(quotationSectionView);
      id = R.id.card_section;
      View cardSectionView = rootView.findViewById(id);
      if (cardSectionView == null) {
        break missingId;
      }
      LoadingSectionBinding cardSection = LoadingSectionBinding.bind(cardSectionView);
      id = R.id.third_section;
      View thirdSectionView = rootView.findViewById(id);
      if (thirdSectionView == null) {
        break missingId;
      }
      LoadingSectionBinding thirdSection = LoadingSectionBinding.bind(thirdSectionView);
      // Reached only after all four lookups succeed, and the root must be a LinearLayout for the
      // cast.
      return new LoadingLayoutCardsBinding((LinearLayout) rootView, loadingActionList, quotationSection, cardSection, thirdSection);
    }
    // For example, without third_section, the list and the first two sections bind, and the
    // message names R.id.third_section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
