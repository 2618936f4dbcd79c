package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** View binding of bilancio_category_item (a category of the budget: icon, name, total), built by its view. */
public final class CategoryItemBinding {
    public final RelativeLayout root;
    public final ShapeableImageView categoryIcon;
    public final TextView categoryName;
    public final TextView categoryTotal;

    public CategoryItemBinding(RelativeLayout root, ShapeableImageView categoryIcon, TextView categoryName, TextView categoryTotal) {
        this.root = root;
        this.categoryIcon = categoryIcon;
        this.categoryName = categoryName;
        this.categoryTotal = categoryTotal;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
