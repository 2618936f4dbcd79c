/*
 * Collects thirteen views of the tag-filter layout under a LinearLayout root: a search field and
 * its inner edit text, labels, buttons, a chip group, a progress bar, a RecyclerView and
 * placeholder views. Only the three-argument inflate exists, so callers choose parent and
 * attachment explicitly. inflate creates the tree detached, adds it to the parent if asked, and
 * passes it to bind. bind resolves each id in field order and constructs the object only when none
 * is missing, so every field of an instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentSaldoEMovimentiFiltraTagBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout searchTag;

  /**
   * Looked up by its own id, independently of searchTag; bind throws if the layout lacks
   * text_input_search_tag even when search_tag is present.
   */
  @NonNull
  public final TextInputEditText textInputSearchTag;

  @NonNull
  public final TextView tagsDescriptionLabel;

  @NonNull
  public final MaterialButton addTagCta;

  @NonNull
  public final ChipGroup chipsTagList;

  @NonNull
  public final TextView periodLabel;

  /**
   * The progress bar, the list and the placeholder icon, title and subtitle are all required at
   * bind time whichever of them is visible; this class sets no visibility.
   */
  @NonNull
  public final ProgressBar loadingPlaceholder;

  /**
   * bind sets no adapter or layout manager on the list; whoever uses the binding must supply both
   * before items can be shown.
   */
  @NonNull
  public final RecyclerView saldoEMovimentiResultsRecyclerView;

  @NonNull
  public final ImageView placeholderIcon;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final TextView placeholderSubtitle;

  @NonNull
  public final MaterialButton buttonConfirm;

  private FragmentSaldoEMovimentiFiltraTagBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout searchTag, @NonNull TextInputEditText textInputSearchTag, @NonNull TextView tagsDescriptionLabel, @NonNull MaterialButton addTagCta, @NonNull ChipGroup chipsTagList, @NonNull TextView periodLabel, @NonNull ProgressBar loadingPlaceholder, @NonNull RecyclerView saldoEMovimentiResultsRecyclerView, @NonNull ImageView placeholderIcon, @NonNull TextView placeholderTitle, @NonNull TextView placeholderSubtitle, @NonNull MaterialButton buttonConfirm) {
    this.rootView = rootView;
    this.searchTag = searchTag;
    this.textInputSearchTag = textInputSearchTag;
    this.tagsDescriptionLabel = tagsDescriptionLabel;
    this.addTagCta = addTagCta;
    this.chipsTagList = chipsTagList;
    this.periodLabel = periodLabel;
    this.loadingPlaceholder = loadingPlaceholder;
    this.saldoEMovimentiResultsRecyclerView = saldoEMovimentiResultsRecyclerView;
    this.placeholderIcon = placeholderIcon;
    this.placeholderTitle = placeholderTitle;
    this.placeholderSubtitle = placeholderSubtitle;
    this.buttonConfirm = buttonConfirm;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Callers without a container pass null and false; passing null with true throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentSaldoEMovimentiFiltraTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout params without the inflater attaching the view, so
    // the result is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_saldo_e_movimenti_filtra_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaldoEMovimentiFiltraTagBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks straight to the throw below, with id naming the view
    // that was missing.
    missingId: {
      id = R.id.search_tag;
      TextInputLayout searchTag = rootView.findViewById(id);
      if (searchTag == null) {
        break missingId;
      }
      id = R.id.text_input_search_tag;
      TextInputEditText textInputSearchTag = rootView.findViewById(id);
      if (textInputSearchTag == null) {
        break missingId;
      }
      id = R.id.tags_description_label;
      TextView tagsDescriptionLabel = rootView.findViewById(id);
      if (tagsDescriptionLabel == null) {
        break missingId;
      }
      id = R.id.add_tag_cta;
      MaterialButton addTagCta = rootView.findViewById(id);
      if (addTagCta == null) {
        break missingId;
      }
      id = R.id.chips_tag_list;
      ChipGroup chipsTagList = rootView.findViewById(id);
      if (chipsTagList == null) {
        break missingId;
      }
      id = R.id.period_label;
      TextView periodLabel = rootView.findViewById(id);
      if (periodLabel == null) {
        break missingId;
      }
      id = R.id.loading_placeholder;
      ProgressBar loadingPlaceholder = rootView.findViewById(id);
      if (loadingPlaceholder == null) {
        break missingId;
      }
      id = R.id.saldo_e_movimenti_results_recycler_view;
      RecyclerView saldoEMovimentiResultsRecyclerView = rootView.findViewById(id);
      if (saldoEMovimentiResultsRecyclerView == null) {
        break missingId;
      }
      id = R.id.placeholder_icon;
      ImageView placeholderIcon = rootView.findViewById(id);
      if (placeholderIcon == null) {
        break missingId;
      }
      id = R.id.placeholder_title;
      TextView placeholderTitle = rootView.findViewById(id);
      if (placeholderTitle == null) {
        break missingId;
      }
      id = R.id.placeholder_subtitle;
      TextView placeholderSubtitle = rootView.findViewById(id);
      if (placeholderSubtitle == null) {
        break missingId;
      }
      id = R.id.button_confirm;
      MaterialButton buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }
      // Built only when all thirteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentSaldoEMovimentiFiltraTagBinding((LinearLayout) rootView, searchTag, textInputSearchTag, tagsDescriptionLabel, addTagCta, chipsTagList, periodLabel, loadingPlaceholder, saldoEMovimentiResultsRecyclerView, placeholderIcon, placeholderTitle, placeholderSubtitle, buttonConfirm);
    }
    // Example: search_tag through chips_tag_list are found but period_label is not, so the message
    // reports package:id/period_label and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
