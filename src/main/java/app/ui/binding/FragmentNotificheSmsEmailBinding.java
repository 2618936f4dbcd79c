/*
 * Binds the fragment_notifiche_sms_email layout: back and next Buttons, a ViewPager2, a
 * NestedScrollView and a TabLayout under a LinearLayout root. inflate creates the tree and calls
 * bind. bind looks up the five children in order. It returns the holder when all of them exist and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import it.torralin.evmera.desio.brianza.R;

public final class FragmentNotificheSmsEmailBinding {
  /**
   * Private and read through getRoot. The child fields are public and final, so a holder never
   * changes which views it points to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ViewPager2 pageContentPager;

  @NonNull
  public final NestedScrollView scrollViewNotifiche;

  @NonNull
  public final TabLayout sliderDots;

  private FragmentNotificheSmsEmailBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull Button nextButton, @NonNull ViewPager2 pageContentPager,
      @NonNull NestedScrollView scrollViewNotifiche, @NonNull TabLayout sliderDots) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.pageContentPager = pageContentPager;
    this.scrollViewNotifiche = scrollViewNotifiche;
    this.sliderDots = sliderDots;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificheSmsEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. If attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_notifiche_sms_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificheSmsEmailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path. Because id is reassigned
    // just before each findViewById, a missing pager leaves id equal to R.id.page_content_pager.
    missingId: {
      id = R.id.back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.page_content_pager;
      ViewPager2 pageContentPager = rootView.findViewById(id);
      if (pageContentPager == null) {
        break missingId;
      }
      id = R.id.scroll_view_notifiche;
      NestedScrollView scrollViewNotifiche = rootView.findViewById(id);
      if (scrollViewNotifiche == null) {
        break missingId;
      }
      id = R.id.slider_dots;
      TabLayout sliderDots = rootView.findViewById(id);
      if (sliderDots == null) {
        break missingId;
      }
      // The cast requires the bound view itself to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentNotificheSmsEmailBinding((LinearLayout) rootView, backButton, nextButton,
          pageContentPager, scrollViewNotifiche, sliderDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
