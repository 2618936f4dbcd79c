/*
 * Holds typed references to the five views of the cds_tab_layout resource, plus the root they were
 * found under, so callers reach the tab strip, indicator, background, header and pager without
 * their own lookups. An instance comes either from inflate, which builds the layout and then calls
 * bind, or from bind on a view tree that already exists. Both throw a NullPointerException when a
 * required id is absent, so an instance made this way never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_tab_layout. */
public final class CdsTabLayoutBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tabLayoutBg;

  @NonNull
  public final FrameLayout tabLayoutHeader;

  @NonNull
  public final ViewPager2 viewPager;

  public CdsTabLayoutBinding(@NonNull View rootView, @NonNull View indicator, @NonNull TabLayout tabLayout, @NonNull View tabLayoutBg, @NonNull FrameLayout tabLayoutHeader, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tabLayout = tabLayout;
    this.tabLayoutBg = tabLayoutBg;
    this.tabLayoutHeader = tabLayoutHeader;
    this.viewPager = viewPager;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CdsTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdsTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // and that root is what bind needs. A non-null parent still supplies the layout parameters.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cds_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdsTabLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that came back null,
    // and the lines after the block report it. The checks run in field order and stop at the first
    // miss.
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutBg;
      View tabLayoutBg = rootView.findViewById(id);
      if (tabLayoutBg == null) {
        break missingId;
      }

      id = R.id.tabLayoutHeader;
      FrameLayout tabLayoutHeader = rootView.findViewById(id);
      if (tabLayoutHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new CdsTabLayoutBinding(rootView, indicator, tabLayout, tabLayoutBg, tabLayoutHeader, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
