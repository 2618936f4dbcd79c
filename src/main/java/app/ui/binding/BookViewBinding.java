/*
 * Holds direct references to a book view and three text labels from one layout, so callers can
 * reach them without repeated lookups; the constructor fills the four final fields once and
 * nothing reassigns them afterwards.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import it.torralin.hb3.evmera.views.bookview.CDSBookView;

public final class BookViewBinding {
    @NonNull public final CDSBookView bookView;
    @NonNull public final MaterialTextView labelOne;
    @NonNull public final MaterialTextView labelTwo;
    @NonNull public final MaterialTextView labelThree;


    /**
     * The root layout argument is not held; only the four child views end up in fields.
     */
    public BookViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CDSBookView bookView,
            @NonNull MaterialTextView labelOne,
            @NonNull MaterialTextView labelTwo,
            @NonNull MaterialTextView labelThree
    ) {
        this.bookView = bookView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
