/*
 * Pairs two multiple-categories views so a screen can fill both through one object; the
 * constructor stores each argument in the matching final field and nothing reassigns them.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import it.torralin.hb3.evmera.views.CDSMultipleCategories;

public final class CategoriesBinding {
    @NonNull public final CDSMultipleCategories firstCategories;

    @NonNull public final CDSMultipleCategories secondCategories;

    public CategoriesBinding(
            @NonNull CDSMultipleCategories firstCategories,
            @NonNull CDSMultipleCategories secondCategories) {
        this.firstCategories = firstCategories;
        this.secondCategories = secondCategories;
    }



}
