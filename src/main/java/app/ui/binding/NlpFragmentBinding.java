/*
 * Binds fragment_nlp: a search label, a text input layout with its edit text, a second label, a
 * placeholder (icon, title, subtitle), a RecyclerView and a button. bind searches each id under
 * the root in this order and, at the first miss, throws a NullPointerException carrying that id's
 * resource name. Only when all nine are found does it cast the root and build the binding through
 * the private constructor. inflate builds the tree from fragment_nlp and then defers to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

public final class NlpFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView searchLabel;

  /**
   * searchNlp is the TextInputLayout; the editable field is textInputSearchNlp, which is looked up
   * separately by its own id.
   */
  @NonNull
  public final TextInputLayout searchNlp;

  @NonNull
  public final TextInputEditText textInputSearchNlp;

  @NonNull
  public final TextView funzionalitaLabel;

  @NonNull
  public final ImageView placeholderIcon;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final TextView placeholderSubtitle;

  @NonNull
  public final RecyclerView nlpRecycler;

  @NonNull
  public final Button advancedNlpButton;

  private NlpFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView searchLabel, @NonNull TextInputLayout searchNlp, @NonNull TextInputEditText textInputSearchNlp, @NonNull TextView funzionalitaLabel, @NonNull ImageView placeholderIcon, @NonNull TextView placeholderTitle, @NonNull TextView placeholderSubtitle, @NonNull RecyclerView nlpRecycler, @NonNull Button advancedNlpButton) {
    this.rootView = rootView;
    this.searchLabel = searchLabel;
    this.searchNlp = searchNlp;
    this.textInputSearchNlp = textInputSearchNlp;
    this.funzionalitaLabel = funzionalitaLabel;
    this.placeholderIcon = placeholderIcon;
    this.placeholderTitle = placeholderTitle;
    this.placeholderSubtitle = placeholderSubtitle;
    this.nlpRecycler = nlpRecycler;
    this.advancedNlpButton = advancedNlpButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NlpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets fitting layout params. addView below does
    // the attaching, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_nlp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NlpFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the exception after the block always names the view
    // that failed. For example, a layout with everything but advanced_nlp_button passes eight
    // checks and then reports that id.
    missingId: {
      id = R.id.search_label;
      TextView searchLabel = rootView.findViewById(id);
      if (searchLabel == null) {
        break missingId;
      }

      id = R.id.search_nlp;
      TextInputLayout searchNlp = rootView.findViewById(id);
      if (searchNlp == null) {
        break missingId;
      }

      id = R.id.text_input_search_nlp;
      TextInputEditText textInputSearchNlp = rootView.findViewById(id);
      if (textInputSearchNlp == null) {
        break missingId;
      }

      id = R.id.funzionalita_label;
      TextView funzionalitaLabel = rootView.findViewById(id);
      if (funzionalitaLabel == null) {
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

      id = R.id.nlp_recycler;
      RecyclerView nlpRecycler = rootView.findViewById(id);
      if (nlpRecycler == null) {
        break missingId;
      }

      id = R.id.advanced_nlp_button;
      // The field is typed as Button, so any Button subclass carrying this id passes the lookup.
      Button advancedNlpButton = rootView.findViewById(id);
      if (advancedNlpButton == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new NlpFragmentBinding((LinearLayout) rootView, searchLabel, searchNlp, textInputSearchNlp, funzionalitaLabel, placeholderIcon, placeholderTitle, placeholderSubtitle, nlpRecycler, advancedNlpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
