/*
 * Holds a typed reference to the fragment_assegniitalia_assegni layout's single CarnetItemView
 * under a CoordinatorLayout root. inflate builds the layout, and bind looks the view up by id and
 * throws when it is missing.
 */
package app.core.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import it.torralin.hb3.evmera.ui.assegni.list.CarnetItemView;
import it.torralin.evmera.desio.brianza.R;

/**
 * Created only through bind, so assegniitaliaCarnetCard is never null in an instance.
 */
public final class FragmentAssegniitaliaAssegniBinding {
    private final CoordinatorLayout rootView;
    public final CarnetItemView assegniitaliaCarnetCard;

    private FragmentAssegniitaliaAssegniBinding(CoordinatorLayout rootView, CarnetItemView assegniitaliaCarnetCard) {
        this.rootView = rootView;
        this.assegniitaliaCarnetCard = assegniitaliaCarnetCard;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentAssegniitaliaAssegniBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAssegniitaliaAssegniBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. A true attachToParent then adds the root to parent, which
        // must not be null.
        View root = inflater.inflate(R.layout.fragment_assegniitalia_assegni, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAssegniitaliaAssegniBinding bind(View rootView) {
        int id;
        missingId:
        {
            // With one required view, a failed lookup here is the only way to reach the error
            // path.
            id = R.id.assegniitaliaCarnetCard;
            CarnetItemView assegniitaliaCarnetCard = rootView.findViewById(id);
            if (assegniitaliaCarnetCard == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout; a root of another type throws
            // ClassCastException.
            return new FragmentAssegniitaliaAssegniBinding((CoordinatorLayout) rootView, assegniitaliaCarnetCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
