/*
 * Financial-card carousel that creates its FinancialCardAdapter and sets up the header once, in
 * the constructor.
 */
package ui.carousel.financial;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.ui.list.BaseCardAdapter;
import ui.carousel.base.BaseCardCarousel;

public final class FinancialCardCarousel extends BaseCardCarousel<FinancialCard> {

    public FinancialCardCarousel(
            @NotNull View view,
            @NotNull CardCarouselListener listener,
            CharSequence headerLabel,
            Boolean headerVisible,
            int defaults
    ){
        super(view, listener);
        // I valori ricevuti vengono sostituiti dai default solo se il bit corrispondente della maschera è impostato
        if ((defaults & 4) != 0) headerLabel = "";
        if ((defaults & 8) != 0) headerVisible = Boolean.FALSE;
        if (headerLabel == null) headerLabel = "";
        if (headerVisible == null) headerVisible = Boolean.FALSE;
        // This must be set before setHeader, which calls getAdapter() to attach the adapter and
        // mark it as updating.
        adapter = new FinancialCardAdapter(this.listener);
        this.setHeader(headerLabel, headerVisible);
    }

    public BaseCardAdapter<FinancialCard, ?> adapter;

    @NotNull
    @Override
    public BaseCardAdapter<FinancialCard, ?> getAdapter() {
        return adapter;
    }
}
