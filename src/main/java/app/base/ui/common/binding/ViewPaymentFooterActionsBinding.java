/*
 * Holds typed references to a payment footer's views: a container for additional buttons, a
 * details button, a divider and six icon actions (close, create new, delete, options, repeat,
 * share), all under a ConstraintLayout root. inflate builds the layout and hands its root to bind.
 * bind looks up the nine views in a fixed order and creates the binding only when all of them are
 * present. The first lookup that fails ends the search with a NullPointerException naming the
 * resource, so a layout that drops or renames one of these ids fails on the first bind rather than
 * when the view is used.
 */
package app.base.ui.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;

/** View binding of view_payment_footer_actions. */
public final class ViewPaymentFooterActionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout paymentFooterActionsViewAdditionalButtonsContainer;

  @NonNull
  public final ImageView paymentFooterActionsViewClose;

  @NonNull
  public final ImageView paymentFooterActionsViewCreateNew;

  @NonNull
  public final ImageView paymentFooterActionsViewDelete;

  @NonNull
  public final MaterialButton paymentFooterActionsViewDetailsButton;

  /**
   * Typed as a plain View, so any view type carrying this id satisfies bind.
   */
  @NonNull
  public final View paymentFooterActionsViewDivider;

  @NonNull
  public final ImageView paymentFooterActionsViewOptions;

  @NonNull
  public final ImageView paymentFooterActionsViewRepeat;

  @NonNull
  public final ImageView paymentFooterActionsViewShare;

  /**
   * Takes the views as given and checks none of them; only bind verifies that they exist in the
   * layout.
   */
  public ViewPaymentFooterActionsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout paymentFooterActionsViewAdditionalButtonsContainer, @NonNull ImageView paymentFooterActionsViewClose, @NonNull ImageView paymentFooterActionsViewCreateNew, @NonNull ImageView paymentFooterActionsViewDelete, @NonNull MaterialButton paymentFooterActionsViewDetailsButton, @NonNull View paymentFooterActionsViewDivider, @NonNull ImageView paymentFooterActionsViewOptions, @NonNull ImageView paymentFooterActionsViewRepeat, @NonNull ImageView paymentFooterActionsViewShare) {
    this.rootView = rootView;
    this.paymentFooterActionsViewAdditionalButtonsContainer = paymentFooterActionsViewAdditionalButtonsContainer;
    this.paymentFooterActionsViewClose = paymentFooterActionsViewClose;
    this.paymentFooterActionsViewCreateNew = paymentFooterActionsViewCreateNew;
    this.paymentFooterActionsViewDelete = paymentFooterActionsViewDelete;
    this.paymentFooterActionsViewDetailsButton = paymentFooterActionsViewDetailsButton;
    this.paymentFooterActionsViewDivider = paymentFooterActionsViewDivider;
    this.paymentFooterActionsViewOptions = paymentFooterActionsViewOptions;
    this.paymentFooterActionsViewRepeat = paymentFooterActionsViewRepeat;
    this.paymentFooterActionsViewShare = paymentFooterActionsViewShare;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentFooterActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentFooterActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater create layout parameters for that
    // parent without adding the view; the view is added only afterwards and only on request. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_payment_footer_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentFooterActionsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: id is updated before each lookup, so when a lookup
    // returns null the break leaves id set to that view's resource. For example, id is left at
    // payment_footer_actions_view_delete when the delete icon is absent.
    missingId: {
      id = R.id.payment_footer_actions_view_additional_buttons_container;
      ConstraintLayout paymentFooterActionsViewAdditionalButtonsContainer = rootView.findViewById(id);
      if (paymentFooterActionsViewAdditionalButtonsContainer == null) {
        break missingId;
      }

      id = R.id.payment_footer_actions_view_close;
      ImageView paymentFooterActionsViewClose = rootView.findViewById(id);
      if (paymentFooterActionsViewClose == null) {
        break missingId;
      }

      id = R.id.payment_footer_actions_view_create_new;
      ImageView paymentFooterActionsViewCreateNew = rootView.findViewById(id);
      if (paymentFooterActionsViewCreateNew == null) {
        break missingId;
      }

      id = R.id.payment_footer_actions_view_delete;
      ImageView paymentFooterActionsViewDelete = rootView.findViewById(id);
      if (paymentFooterActionsViewDelete == null) {
        break missingId;
      }

      id = R.id.payment_footer_actions_view_details_button;
      MaterialButton paymentFooterActionsViewDetailsButton = rootView.findViewById(id);
      if (paymentFooterActionsViewDetailsButton == null) {
        break missingId;
      }

      id = R.id.payment_footer_actions_view_divider;
      View paymentFooterActionsViewDivider = rootView.findViewById(id);
      if (paymentFooterActionsViewDivider == null) {
        break missingId;
      }

      id = R.id.payment_footer_actions_view_options;
      ImageView paymentFooterActionsViewOptions = rootView.findViewById(id);
      if (paymentFooterActionsViewOptions == null) {
        break missingId;
      }

      id = R.id.payment_footer_actions_view_repeat;
      ImageView paymentFooterActionsViewRepeat = rootView.findViewById(id);
      if (paymentFooterActionsViewRepeat == null) {
        break missingId;
      }

      id = R.id.payment_footer_actions_view_share;
      ImageView paymentFooterActionsViewShare = rootView.findViewById(id);
      if (paymentFooterActionsViewShare == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views. The root is cast to ConstraintLayout,
      // so a root of another type throws ClassCastException.
      return new ViewPaymentFooterActionsBinding((ConstraintLayout) rootView, paymentFooterActionsViewAdditionalButtonsContainer, paymentFooterActionsViewClose, paymentFooterActionsViewCreateNew, paymentFooterActionsViewDelete, paymentFooterActionsViewDetailsButton, paymentFooterActionsViewDivider, paymentFooterActionsViewOptions, paymentFooterActionsViewRepeat, paymentFooterActionsViewShare);
    }
    // The local String can share the label's name because Java keeps labels and variables apart.
    // getResourceName gives the package:type/name form of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
