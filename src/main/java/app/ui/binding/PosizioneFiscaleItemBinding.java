/*
 * Inflates and binds one fiscal-position list item. inflate creates the item layout, optionally
 * attaches it and hands it to bind, which looks up twelve required child views in a fixed order
 * and builds the binding with all of them plus the root. A missing view stops the lookup chain and
 * raises a NullPointerException naming that view's resource, so the layout and this class must
 * keep the same ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import it.torralin.evmera.desio.brianza.R;

public final class PosizioneFiscaleItemBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final View divider;

  @NonNull public final ConstraintLayout detailsContainer;

  @NonNull public final MaterialButton detailsButton;

  @NonNull public final AppCompatTextView benefitText;

  @NonNull public final ShapeableImageView icon;

  @NonNull public final AppCompatTextView importoSubtitle;

  @NonNull public final AppCompatTextView importoTitle;

  @NonNull public final ConstraintLayout itemRoot;

  @NonNull public final AppCompatTextView minusAccantonateText;

  @NonNull public final AppCompatTextView minusCertificateText;

  @NonNull public final AppCompatTextView minusImportateText;

  @NonNull public final AppCompatTextView subtitle;

  @NonNull public final AppCompatTextView title;

  /**
   * Every argument is stored unchanged; bind passes the same root view as both rootView and
   * itemRoot, so root and itemRoot refer to one object.
   */
  public PosizioneFiscaleItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View divider,
      @NonNull ConstraintLayout detailsContainer,
      @NonNull MaterialButton detailsButton,
      @NonNull AppCompatTextView benefitText,
      @NonNull ShapeableImageView icon,
      @NonNull AppCompatTextView importoSubtitle,
      @NonNull AppCompatTextView importoTitle,
      @NonNull ConstraintLayout itemRoot,
      @NonNull AppCompatTextView minusAccantonateText,
      @NonNull AppCompatTextView minusCertificateText,
      @NonNull AppCompatTextView minusImportateText,
      @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.root = rootView;
    this.divider = divider;
    this.detailsContainer = detailsContainer;
    this.detailsButton = detailsButton;
    this.benefitText = benefitText;
    this.icon = icon;
    this.importoSubtitle = importoSubtitle;
    this.importoTitle = importoTitle;
    this.itemRoot = itemRoot;
    this.minusAccantonateText = minusAccantonateText;
    this.minusCertificateText = minusCertificateText;
    this.minusImportateText = minusImportateText;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static PosizioneFiscaleItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand when requested, so parent
    // only supplies layout parameters during inflation and the binding's root is the item view
    // itself, not the parent.
    View root = inflater.inflate(R.layout.posizione_fiscale_item, parent, false);
    if (attachToParent) {
      // addView appends the item as the last child of parent, keeping the layout parameters
      // produced during inflation.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws even though the view is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static PosizioneFiscaleItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each findViewById so that after a failed check it still holds the id
    // that returned null; for example, with no subtitle view the chain ends with id equal to
    // R.id.posizione_fiscale_item_subtitle.
    int id = R.id.divider;
    View divider = rootView.findViewById(id);
    if (divider != null) {
      id = R.id.posizione_fiscale_details_cointainer;
      ConstraintLayout detailsContainer = rootView.findViewById(id);
      if (detailsContainer != null) {
        id = R.id.posizione_fiscale_dettaglio;
        MaterialButton detailsButton = rootView.findViewById(id);
        if (detailsButton != null) {
          id = R.id.posizione_fiscale_item_Beneficio_fiscale;
          AppCompatTextView benefitText = rootView.findViewById(id);
          if (benefitText != null) {
            id = R.id.posizione_fiscale_item_icon;
            ShapeableImageView icon = rootView.findViewById(id);
            if (icon != null) {
              id = R.id.posizione_fiscale_item_importo_subtitle;
              AppCompatTextView importoSubtitle = rootView.findViewById(id);
              if (importoSubtitle != null) {
                id = R.id.posizione_fiscale_item_importo_title;
                AppCompatTextView importoTitle = rootView.findViewById(id);
                if (importoTitle != null) {
                  // itemRoot is the root view cast directly, not a looked-up child, so it needs no
                  // null check; a root that is not a ConstraintLayout throws ClassCastException
                  // here.
                  ConstraintLayout itemRoot = (ConstraintLayout) rootView;
                  id = R.id.posizione_fiscale_item_minus_valenze_accantonate;
                  AppCompatTextView minusAccantonateText = rootView.findViewById(id);
                  if (minusAccantonateText != null) {
                    id = R.id.posizione_fiscale_item_minus_valenze_certificate;
                    AppCompatTextView minusCertificateText = rootView.findViewById(id);
                    if (minusCertificateText != null) {
                      id = R.id.posizione_fiscale_item_minus_valenze_importate;
                      AppCompatTextView minusImportateText = rootView.findViewById(id);
                      if (minusImportateText != null) {
                        id = R.id.posizione_fiscale_item_subtitle;
                        AppCompatTextView subtitle = rootView.findViewById(id);
                        if (subtitle != null) {
                          id = R.id.posizione_fiscale_item_title;
                          AppCompatTextView title = rootView.findViewById(id);
                          if (title != null) {
                            // Reached only when all twelve lookups found their views.
                            return new PosizioneFiscaleItemBinding((ConstraintLayout) rootView, divider,
                                detailsContainer, detailsButton, benefitText, icon, importoSubtitle,
                                importoTitle, itemRoot, minusAccantonateText, minusCertificateText,
                                minusImportateText, subtitle, title);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when any lookup returned null; getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
