package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_product_search_bottom_sheet: a list under its label. */
public final class FragmentProductSearchBottomSheetBinding {
    private final LinearLayout rootView;

    public final TextView listLabel;
    public final RecyclerView productList;

    private FragmentProductSearchBottomSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        listLabel = rootView.findViewById(R.id.list_label);
        productList = rootView.findViewById(R.id.product_list);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentProductSearchBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_product_search_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProductSearchBottomSheetBinding bind(View rootView) {
        int[] ids = {R.id.list_label, R.id.product_list};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new FragmentProductSearchBottomSheetBinding((LinearLayout) rootView);
    }
}
