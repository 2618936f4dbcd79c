/*
 * Binds the investments layout, whose root is a nested scroll view: bind checks eight required
 * children in order and keeps the title, the scroll view, the more-info button and the image. The
 * id variable tracks the view being looked up, so the exception thrown after the nested checks
 * names the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;

public final class InvestmentsBinding {

  public final TextView title;

  public final NestedScrollView scrollView;

  public final MaterialButton moreInfoButton;

  public final ImageView image;

  /**
   * Only four of the ten arguments are stored: title, scrollView, moreInfoButton and icon, the
   * last under the field name image; container, guidelines, subtitle and the not-found placeholder
   * are checked by bind but not kept.
   */
  public InvestmentsBinding(
       NestedScrollView rootView,
       LinearLayout container,
       Guideline guideline1,
       Guideline guideline2,
      TextView subtitle,
      TextView title,
      NestedScrollView scrollView,
      ConstraintLayout notFound,
      MaterialButton moreInfoButton,
      ImageView icon) {
    this.title = title;
    this.scrollView = scrollView;
    this.moreInfoButton = moreInfoButton;
    this.image = icon;
  }

  public static InvestmentsBinding bind( View rootView) {
    int id = R.id.Container;
    LinearLayout container = rootView.findViewById(id);
    if (container != null) {
      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 != null) {
        id = R.id.guideline2;
        Guideline guideline2 = rootView.findViewById(id);
        if (guideline2 != null) {
          id = R.id.investments_subtitle;
          TextView subtitle = rootView.findViewById(id);
          if (subtitle != null) {
            id = R.id.investments_title;
            TextView title = rootView.findViewById(id);
            if (title != null) {
              // scrollView is the root itself, not a child lookup, so no id is checked for it, and
              // the cast throws ClassCastException if the root is another type.
              NestedScrollView scrollView = (NestedScrollView) rootView;
              id = R.id.placholderNotFound;
              ConstraintLayout notFound = rootView.findViewById(id);
              if (notFound != null) {
                id = R.id.txt_more_info;
                MaterialButton moreInfoButton = rootView.findViewById(id);
                if (moreInfoButton != null) {
                  id = R.id.view2;
                  ImageView icon = rootView.findViewById(id);
                  if (icon != null) {
                    return new InvestmentsBinding(
                        (NestedScrollView) rootView,
                        container,
                        guideline1,
                        guideline2,
                        subtitle,
                        title,
                        scrollView,
                        notFound,
                        moreInfoButton,
                        icon);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; id still holds that view's id, for example
    // R.id.view2 when the icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
