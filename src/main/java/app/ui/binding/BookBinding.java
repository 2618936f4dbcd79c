/*
 * Wraps a single book view so screens can reach it through a final field set at construction.
 */
package app.ui.binding;

import it.torralin.hb3.evmera.views.bookview.CDSBookView;

public final class BookBinding {
    public final CDSBookView bookView;

    public BookBinding(CDSBookView rootView,
                       CDSBookView bookView) {
        this.bookView = bookView;
    }
}
