package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_accordion. */
public final class CdsAccordionBinding {
    private final LinearLayout rootView;

    public final TextView cdsAccordionTitle;
    public final View cdsAccordionDivider;
    public final LinearLayout cdsAccordionContent;

    private CdsAccordionBinding(LinearLayout rootView, TextView cdsAccordionTitle, View cdsAccordionDivider, LinearLayout cdsAccordionContent) {
        this.rootView = rootView;
        this.cdsAccordionTitle = cdsAccordionTitle;
        this.cdsAccordionDivider = cdsAccordionDivider;
        this.cdsAccordionContent = cdsAccordionContent;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CdsAccordionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CdsAccordionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cds_accordion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CdsAccordionBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cdsAccordionTitle;
            TextView cdsAccordionTitle = rootView.findViewById(id);
            if (cdsAccordionTitle == null) {
                break missingId;
            }

            id = R.id.cdsAccordionDivider;
            View cdsAccordionDivider = rootView.findViewById(id);
            if (cdsAccordionDivider == null) {
                break missingId;
            }

            id = R.id.cdsAccordionContent;
            LinearLayout cdsAccordionContent = rootView.findViewById(id);
            if (cdsAccordionContent == null) {
                break missingId;
            }

            return new CdsAccordionBinding((LinearLayout) rootView, cdsAccordionTitle, cdsAccordionDivider, cdsAccordionContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
