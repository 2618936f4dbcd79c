package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_result_view. */
public final class ResultViewBinding {
    private final LinearLayout rootView;

    public final ImageView cdsResultBg;
    public final ImageView cdsResultIcon;
    public final TextView cdsResultTitle;
    public final TextView cdsResultSubtitle;

    private ResultViewBinding(LinearLayout rootView, ImageView cdsResultBg, ImageView cdsResultIcon, TextView cdsResultTitle, TextView cdsResultSubtitle) {
        this.rootView = rootView;
        this.cdsResultBg = cdsResultBg;
        this.cdsResultIcon = cdsResultIcon;
        this.cdsResultTitle = cdsResultTitle;
        this.cdsResultSubtitle = cdsResultSubtitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ResultViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ResultViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cds_result_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ResultViewBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cdsResultBg;
            ImageView cdsResultBg = rootView.findViewById(id);
            if (cdsResultBg == null) {
                break missingId;
            }

            id = R.id.cdsResultIcon;
            ImageView cdsResultIcon = rootView.findViewById(id);
            if (cdsResultIcon == null) {
                break missingId;
            }

            id = R.id.cdsResultTitle;
            TextView cdsResultTitle = rootView.findViewById(id);
            if (cdsResultTitle == null) {
                break missingId;
            }

            id = R.id.cdsResultSubtitle;
            TextView cdsResultSubtitle = rootView.findViewById(id);
            if (cdsResultSubtitle == null) {
                break missingId;
            }

            return new ResultViewBinding((LinearLayout) rootView, cdsResultBg, cdsResultIcon, cdsResultTitle, cdsResultSubtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
