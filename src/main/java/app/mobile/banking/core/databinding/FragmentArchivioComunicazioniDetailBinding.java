/*
 * Holds the four views of layout fragment_archivio_comunicazioni_detail under a LinearLayout root.
 * inflate builds the tree without attaching it during inflation, adds it to the parent only on
 * request, and hands it to bind. bind finds button_more, text_view_date, text_view_download and
 * text_view_title in that order and throws on the first one absent.
 */
package app.mobile.banking.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.torralin.evmera.desio.brianza.R;

public final class FragmentArchivioComunicazioniDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMore;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDownload;

  @NonNull
  public final TextView textViewTitle;

  private FragmentArchivioComunicazioniDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMore, @NonNull TextView textViewDate,
      @NonNull TextView textViewDownload, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.textViewDate = textViewDate;
    this.textViewDownload = textViewDownload;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchivioComunicazioniDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_archivio_comunicazioni_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchivioComunicazioniDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the throw, with id still set to the id whose lookup
    // returned null.
    missingId: {
      id = R.id.button_more;
      Button buttonMore = rootView.findViewById(id);
      if (buttonMore == null) {
        break missingId;
      }
      id = R.id.text_view_date;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }
      id = R.id.text_view_download;
      TextView textViewDownload = rootView.findViewById(id);
      if (textViewDownload == null) {
        break missingId;
      }
      id = R.id.text_view_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; another root type throws ClassCastException even
      // with every child present.
      return new FragmentArchivioComunicazioniDetailBinding((LinearLayout) rootView, buttonMore,
          textViewDate, textViewDownload, textViewTitle);
    }
    // A layout lacking both text_view_download and text_view_title fails naming
    // text_view_download, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
