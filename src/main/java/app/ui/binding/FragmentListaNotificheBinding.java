/*
 * Wraps the fragment_lista_notifiche layout, whose root is a ScrollView, in one object that
 * exposes four section titles, five notification rows, one shimmer row binding, six container
 * layouts and four shimmer views. inflate builds the layout and hands its root to bind. bind looks
 * each id up under that root in a fixed order, turns the views found under six of those ids into
 * nested bindings, and stops at the first id that yields nothing. Nested rows are reached through
 * their own binding objects, while plain views are stored as found. This class offers only the
 * three-argument inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.torralin.evmera.desio.brianza.R;

public final class FragmentListaNotificheBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding for the view found under image_carousel, so its children are reached through
   * this object rather than by new lookups.
   */
  @NonNull
  public final CarouselBinding imageCarousel;

  @NonNull
  public final TextView autorizzazioniTitle;

  @NonNull
  public final TextView documentiTitle;

  @NonNull
  public final TextView comunicazioniTitle;

  @NonNull
  public final TextView webcollaborationTitle;

  /**
   * All five rows share ItemNotificaBinding, so each exposes the same set of child fields; they
   * differ only in the id they were found under.
   */
  @NonNull
  public final ItemNotificaBinding autorizzazioni;

  @NonNull
  public final ItemNotificaBinding docDaLeggere;

  @NonNull
  public final ItemNotificaBinding docDaFirmare;

  @NonNull
  public final ItemNotificaBinding comunicazioni;

  @NonNull
  public final ItemNotificaBinding webcollaboration;

  /**
   * The only ShimmerNotificaBinding field; the four shimmer fields further down are held as plain
   * View objects, so only View methods are reachable on them through this class.
   */
  @NonNull
  public final ShimmerNotificaBinding docDaFirmareShimmer;

  @NonNull
  public final LinearLayout autorizzazioniLay;

  @NonNull
  public final LinearLayout webcollaborationLay;

  @NonNull
  public final LinearLayout autorizzazioniInnerLay;

  @NonNull
  public final LinearLayout documentiInnerLay;

  @NonNull
  public final LinearLayout comunicazioniInnerLay;

  @NonNull
  public final LinearLayout webcollaborationInnerLay;

  @NonNull
  public final View shimmerAutorizzazioni;

  @NonNull
  public final View shimmerDocumenti;

  @NonNull
  public final View shimmerComunicazioni;

  @NonNull
  public final View shimmerWebcollaboration;

  private FragmentListaNotificheBinding(@NonNull ScrollView rootView,
      @NonNull CarouselBinding imageCarousel,
      @NonNull TextView autorizzazioniTitle,
      @NonNull TextView documentiTitle,
      @NonNull TextView comunicazioniTitle,
      @NonNull TextView webcollaborationTitle,
      @NonNull ItemNotificaBinding autorizzazioni,
      @NonNull ItemNotificaBinding docDaLeggere,
      @NonNull ItemNotificaBinding docDaFirmare,
      @NonNull ItemNotificaBinding comunicazioni,
      @NonNull ItemNotificaBinding webcollaboration,
      @NonNull ShimmerNotificaBinding docDaFirmareShimmer,
      @NonNull LinearLayout autorizzazioniLay,
      @NonNull LinearLayout webcollaborationLay,
      @NonNull LinearLayout autorizzazioniInnerLay,
      @NonNull LinearLayout documentiInnerLay,
      @NonNull LinearLayout comunicazioniInnerLay,
      @NonNull LinearLayout webcollaborationInnerLay,
      @NonNull View shimmerAutorizzazioni,
      @NonNull View shimmerDocumenti,
      @NonNull View shimmerComunicazioni,
      @NonNull View shimmerWebcollaboration) {
    this.rootView = rootView;
    this.imageCarousel = imageCarousel;
    this.autorizzazioniTitle = autorizzazioniTitle;
    this.documentiTitle = documentiTitle;
    this.comunicazioniTitle = comunicazioniTitle;
    this.webcollaborationTitle = webcollaborationTitle;
    this.autorizzazioni = autorizzazioni;
    this.docDaLeggere = docDaLeggere;
    this.docDaFirmare = docDaFirmare;
    this.comunicazioni = comunicazioni;
    this.webcollaboration = webcollaboration;
    this.docDaFirmareShimmer = docDaFirmareShimmer;
    this.autorizzazioniLay = autorizzazioniLay;
    this.webcollaborationLay = webcollaborationLay;
    this.autorizzazioniInnerLay = autorizzazioniInnerLay;
    this.documentiInnerLay = documentiInnerLay;
    this.comunicazioniInnerLay = comunicazioniInnerLay;
    this.webcollaborationInnerLay = webcollaborationInnerLay;
    this.shimmerAutorizzazioni = shimmerAutorizzazioni;
    this.shimmerDocumenti = shimmerDocumenti;
    this.shimmerComunicazioni = shimmerComunicazioni;
    this.shimmerWebcollaboration = shimmerWebcollaboration;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListaNotificheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while false leaves
    // attaching to the explicit addView below; attachToParent true with a null parent therefore
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_lista_notifiche, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id surfaces as an exception after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentListaNotificheBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and the block is left, id still holds the id
    // of the view that was not found.
    int id;
    missingId: {
      id = R.id.image_carousel;
      // Looked up as a plain View because it is only handed to CarouselBinding.bind; the
      // carousel's typed children come through that nested binding.
      View imageCarousel = rootView.findViewById(id);
      if (imageCarousel == null) {
        break missingId;
      }
      // The nested bind runs before the next id is checked, so any exception it raises propagates
      // from here and the later ids are never looked up.
      CarouselBinding binding_imageCarousel = CarouselBinding.bind(imageCarousel);
      id = R.id.autorizzazioni_title;
      TextView autorizzazioniTitle = rootView.findViewById(id);
      if (autorizzazioniTitle == null) {
        break missingId;
      }
      id = R.id.documenti_title;
      TextView documentiTitle = rootView.findViewById(id);
      if (documentiTitle == null) {
        break missingId;
      }
      id = R.id.comunicazioni_title;
      TextView comunicazioniTitle = rootView.findViewById(id);
      if (comunicazioniTitle == null) {
        break missingId;
      }
      id = R.id.webcollaboration_title;
      TextView webcollaborationTitle = rootView.findViewById(id);
      if (webcollaborationTitle == null) {
        break missingId;
      }
      id = R.id.autorizzazioni;
      View autorizzazioni = rootView.findViewById(id);
      if (autorizzazioni == null) {
        break missingId;
      }
      // Each row is bound as soon as it is found; for example, if doc_da_leggere is absent,
      // autorizzazioni has already been bound and the thrown message names doc_da_leggere.
      ItemNotificaBinding binding_autorizzazioni = ItemNotificaBinding.bind(autorizzazioni);
      id = R.id.doc_da_leggere;
      View docDaLeggere = rootView.findViewById(id);
      if (docDaLeggere == null) {
        break missingId;
      }
      ItemNotificaBinding binding_docDaLeggere = ItemNotificaBinding.bind(docDaLeggere);
      id = R.id.doc_da_firmare;
      View docDaFirmare = rootView.findViewById(id);
      if (docDaFirmare == null) {
        break missingId;
      }
      ItemNotificaBinding binding_docDaFirmare = ItemNotificaBinding.bind(docDaFirmare);
      id = R.id.comunicazioni;
      View comunicazioni = rootView.findViewById(id);
      if (comunicazioni == null) {
        break missingId;
      }
      ItemNotificaBinding binding_comunicazioni = ItemNotificaBinding.bind(comunicazioni);
      id = R.id.webcollaboration;
      View webcollaboration = rootView.findViewById(id);
      if (webcollaboration == null) {
        break missingId;
      }
      ItemNotificaBinding binding_webcollaboration = ItemNotificaBinding.bind(webcollaboration);
      id = R.id.doc_da_firmare_shimmer;
      View docDaFirmareShimmer = rootView.findViewById(id);
      if (docDaFirmareShimmer == null) {
        break missingId;
      }
      ShimmerNotificaBinding binding_docDaFirmareShimmer = ShimmerNotificaBinding.bind(docDaFirmareShimmer);
      id = R.id.autorizzazioni_lay;
      // The assignment casts the found view to LinearLayout, so a view of another class under this
      // id fails with ClassCastException rather than the missing-view message.
      LinearLayout autorizzazioniLay = rootView.findViewById(id);
      if (autorizzazioniLay == null) {
        break missingId;
      }
      id = R.id.webcollaboration_lay;
      LinearLayout webcollaborationLay = rootView.findViewById(id);
      if (webcollaborationLay == null) {
        break missingId;
      }
      id = R.id.autorizzazioni_inner_lay;
      LinearLayout autorizzazioniInnerLay = rootView.findViewById(id);
      if (autorizzazioniInnerLay == null) {
        break missingId;
      }
      id = R.id.documenti_inner_lay;
      LinearLayout documentiInnerLay = rootView.findViewById(id);
      if (documentiInnerLay == null) {
        break missingId;
      }
      id = R.id.comunicazioni_inner_lay;
      LinearLayout comunicazioniInnerLay = rootView.findViewById(id);
      if (comunicazioniInnerLay == null) {
        break missingId;
      }
      id = R.id.webcollaboration_inner_lay;
      LinearLayout webcollaborationInnerLay = rootView.findViewById(id);
      if (webcollaborationInnerLay == null) {
        break missingId;
      }
      id = R.id.shimmer_autorizzazioni;
      View shimmerAutorizzazioni = rootView.findViewById(id);
      if (shimmerAutorizzazioni == null) {
        break missingId;
      }
      id = R.id.shimmer_documenti;
      View shimmerDocumenti = rootView.findViewById(id);
      if (shimmerDocumenti == null) {
        break missingId;
      }
      id = R.id.shimmer_comunicazioni;
      View shimmerComunicazioni = rootView.findViewById(id);
      if (shimmerComunicazioni == null) {
        break missingId;
      }
      id = R.id.shimmer_webcollaboration;
      View shimmerWebcollaboration = rootView.findViewById(id);
      if (shimmerWebcollaboration == null) {
        break missingId;
      }
      // The root itself is cast to ScrollView only after every id was found, so a root of another
      // class passes all lookups and then fails here with ClassCastException.
      return new FragmentListaNotificheBinding((ScrollView) rootView, binding_imageCarousel, autorizzazioniTitle, documentiTitle, comunicazioniTitle, webcollaborationTitle, binding_autorizzazioni, binding_docDaLeggere, binding_docDaFirmare, binding_comunicazioni, binding_webcollaboration, binding_docDaFirmareShimmer, autorizzazioniLay, webcollaborationLay, autorizzazioniInnerLay, documentiInnerLay, comunicazioniInnerLay, webcollaborationInnerLay, shimmerAutorizzazioni, shimmerDocumenti, shimmerComunicazioni, shimmerWebcollaboration);
    }
    // Converts the failing numeric id into its resource name, so the message shows the id string
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: callers get either every field filled or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
