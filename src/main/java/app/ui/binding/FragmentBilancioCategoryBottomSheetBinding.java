/*
 * Binds the category bottom sheet layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up the list label, the transaction RecyclerView and the loading
 * placeholder and stores them with the root. A binding can also come from a root inflated
 * elsewhere by calling bind directly, and getRoot returns that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bilancio_category_bottom_sheet (a category's movements). */
public final class FragmentBilancioCategoryBottomSheetBinding {
    private final View rootView;

    public final TextView listLabel;
    public final RecyclerView transactionList;
    public final View loadingPlaceholder;

    private FragmentBilancioCategoryBottomSheetBinding(View rootView, TextView listLabel, RecyclerView transactionList, View loadingPlaceholder) {
        this.rootView = rootView;
        this.listLabel = listLabel;
        this.transactionList = transactionList;
        this.loadingPlaceholder = loadingPlaceholder;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentBilancioCategoryBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent only supplies layout params. Attaching happens
        // below, which means attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bilancio_category_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBilancioCategoryBottomSheetBinding bind(View root) {
        TextView listLabel = root.findViewById(R.id.listLabel);
        RecyclerView transactionList = root.findViewById(R.id.transactionList);
        View loadingPlaceholder = root.findViewById(R.id.loadingPlaceholder);
        // All three lookups run before this check, so the single message does not say which id was
        // absent.
        if (listLabel == null || transactionList == null || loadingPlaceholder == null) {
            throw new NullPointerException("Missing required view in fragment_bilancio_category_bottom_sheet");
        }
        return new FragmentBilancioCategoryBottomSheetBinding(root, listLabel, transactionList, loadingPlaceholder);
    }
}
