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
        // I valori ricevuti non vengono usati: titolo e visibilità dipendono solo dalla maschera dei default
        headerLabel = (defaults & 4) != 0 ? "" : null;
        headerVisible = (defaults & 8) != 0 ? Boolean.FALSE : null;
        if (headerLabel == null) headerLabel = "";
        if (headerVisible == null) headerVisible = Boolean.FALSE;
        // The adapter must be assigned before setHeader, which calls getAdapter().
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
