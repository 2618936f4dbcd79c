/*
 * Binds fragment_posizione_fiscale's four views under a CoordinatorLayout root. bind first checks
 * every id and throws NullPointerException naming the first missing one. The private constructor
 * then looks the same ids up again to fill the fields, so the check list must cover every id the
 * constructor reads.
 */
package app.main.modules.presentation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSTitleSubtitleView;

/** View binding of fragment_posizione_fiscale: titles and alert above the bottom sheet of the fiscal years. */
public final class FragmentPosizioneFiscaleBinding {
    private final CoordinatorLayout rootView;

    public final TextView posizioneFiscaleTitle;
    public final CDSTitleSubtitleView intestatarioTitleSubtitle;
    public final CDSTitleSubtitleView posizioneFiscaleTitleSubtitle;
    public final TextView posizioneFiscaleTestoAlertTitle;

    /**
     * The constructor fills the fields from the root itself instead of receiving them. It relies
     * on bind having verified all four ids, and for a view lacking one it would leave that field
     * null.
     */
    private FragmentPosizioneFiscaleBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        posizioneFiscaleTitle = rootView.findViewById(R.id.posizione_fiscale_title);
        intestatarioTitleSubtitle = rootView.findViewById(R.id.intestatario_title_subtitle);
        posizioneFiscaleTitleSubtitle = rootView.findViewById(R.id.posizione_fiscale_title_subtitle);
        posizioneFiscaleTestoAlertTitle = rootView.findViewById(R.id.posizione_fiscale_testo_alert_title);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentPosizioneFiscaleBinding bind(View rootView) {
        int[] ids = {R.id.posizione_fiscale_title, R.id.intestatario_title_subtitle,
                R.id.posizione_fiscale_title_subtitle, R.id.posizione_fiscale_testo_alert_title};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The cast throws ClassCastException if the root is not a CoordinatorLayout, even after
        // all id checks have passed.
        return new FragmentPosizioneFiscaleBinding((CoordinatorLayout) rootView);
    }
}
