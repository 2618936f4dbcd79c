/*
 * Binds eleven views under a LinearLayout root. Unlike the binders built on a labelled block, bind
 * first checks that every id in a fixed list resolves to a view and discards the results. The
 * private constructor then looks each child up a second time and stores it in its field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSTitleSubtitleView;

/** View binding of fragment_contact_detail: the name, the actions, the IBANs, the F24 and car-tax parts. */
public final class FragmentContactDetailBinding {
    private final LinearLayout rootView;

    public final TextView labelName;
    public final MaterialButton buttonEdit;
    public final MaterialButton buttonFavorite;
    public final MaterialButton buttonDelete;
    public final TextView bonificoTitle;
    public final RecyclerView bonificoList;
    public final TextView f24Title;
    public final CDSTitleSubtitleView f24CodiceFiscale;
    public final MaterialButton f24Button;
    public final TextView bolloAutoTitle;
    public final MaterialButton bolloAutoButton;

    /**
     * Called only by bind after all ids were checked, so each findViewById below returns non-null.
     * The field type fixes the generic findViewById result, so a view of another class throws
     * ClassCastException here rather than in bind.
     */
    private FragmentContactDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        labelName = rootView.findViewById(R.id.label_name);
        buttonEdit = rootView.findViewById(R.id.button_edit);
        buttonFavorite = rootView.findViewById(R.id.button_favorite);
        buttonDelete = rootView.findViewById(R.id.button_delete);
        bonificoTitle = rootView.findViewById(R.id.bonifico_title);
        bonificoList = rootView.findViewById(R.id.bonifico_list);
        f24Title = rootView.findViewById(R.id.f24_title);
        f24CodiceFiscale = rootView.findViewById(R.id.f24_codice_fiscale);
        f24Button = rootView.findViewById(R.id.f24_button);
        bolloAutoTitle = rootView.findViewById(R.id.bollo_auto_title);
        bolloAutoButton = rootView.findViewById(R.id.bollo_auto_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentContactDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContactDetailBinding bind(View rootView) {
        // Must list the same ids the constructor reads; an id read in the constructor but left out
        // here could leave its field null without any error.
        int[] ids = {R.id.label_name, R.id.button_edit, R.id.button_favorite, R.id.button_delete, R.id.bonifico_title,
            R.id.bonifico_list, R.id.f24_title, R.id.f24_codice_fiscale, R.id.f24_button, R.id.bollo_auto_title,
            R.id.bollo_auto_button};
        // Stops at the first missing id in array order; for example, if both are missing,
        // bonifico_list is reported before f24_button.
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new FragmentContactDetailBinding((LinearLayout) rootView);
    }
}
