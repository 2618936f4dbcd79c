package ui.carousel.base;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import androidx.recyclerview.widget.PagerSnapHelper;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.cardcarousel.CardType;
import it.torralin.hb3.evmera.views.cardcarousel.SnapOnScrollListener;

import java.util.Collections;
import java.util.List;

import app.ui.list.BaseCardAdapter;
import app.banking.mobile.ui.databinding.CdsCardCarouselBinding;
import ca.cards.support.AppUiHelpers;

/**
 * Carosello di carte.
 * @param <T> type del item nella cards List.
 */
public abstract class BaseCardCarousel<T extends CarouselItem> implements CarouselSelectionCallback {

    /**
     * Root view of the carousel layout; the binding is bound to it and its resources give the card
     * sizes.
     */
    public final View carouselView;
    public final CardCarouselListener listener;
    public int selectedPosition; // position selezionata
    public Long selectedId; // id selezionata sulla lista
    public boolean updating; // Se true, la lista è in aggiornamento e le selezioni da scroll vengono ignorate
    @NonNull
    public List<? extends T> cards = Collections.emptyList();
    public final CdsCardCarouselBinding binding;

    public BaseCardCarousel(@NonNull View view, @NonNull CardCarouselListener listener) {
        this.carouselView = view;
        this.listener = listener;
        CdsCardCarouselBinding binding = CdsCardCarouselBinding.bind(this.carouselView);
        this.binding = binding;
    }

    /**
     * Imposta il titolo del carosello di carte
     * @param headerLabel testo del titolo
     * @param headerVisible true per mostrare il titolo, false altrimenti
     */
    public final void setHeader(@NonNull CharSequence headerLabel, boolean headerVisible) {
        RecyclerView rcv = binding.recyclerCarousel;
        // Side padding that centres one card of item_card_width plus its two margins in the screen
        // width. Example: width 1080, card 900, margin 30 gives (1080 - 900 - 60) / 2 = 60 px per
        // side. It uses the whole display width, not this view's width.
        final int offsetSwipe = (Resources.getSystem().getDisplayMetrics().widthPixels -
                carouselView.getResources().getDimensionPixelOffset(R.dimen.item_card_width) -
                carouselView.getResources().getDimensionPixelOffset(R.dimen.item_card_horizontal_margin)*2
        ) / 2;
        rcv.setPadding(offsetSwipe, rcv.getPaddingTop(), offsetSwipe, rcv.getPaddingBottom());
        // getAdapter() must already return the adapter here, so subclasses assign it before
        // calling setHeader.
        rcv.setAdapter(getAdapter());
        AppUiHelpers.attachSnapHelperWithListener(
                rcv,
                new PagerSnapHelper(),
                SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                this
        );
        rcv.addItemDecoration(new SpacingItemDecoration());
        // mostra il titolo in base al stato del booleano headerVisible
        TextView lbl = binding.headerCarouselLabel;
        lbl.setText(headerLabel);
        lbl.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        ImageView headerCarouselImage = binding.headerCarouselImage;
        headerCarouselImage.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        // Avviamo l'update dinamico della lista passando un flag updating = true
        // per prevenire la chiamata al callback scroll
        updating = true;
        getAdapter().setUpdating(true);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Set delle carte visualizzate nella lista.
     * @param cards le carte da mostrare, usate anche per riselezionare l'eventuale posizione
     */
    public final void setCards(@NonNull List<? extends T> cards) {
        // An empty list changes nothing: the old cards, the updating flag and the adapter content
        // all stay as they were.
        if (cards.isEmpty()) return; // esci se lista vuota
        updating = true;
        getAdapter().setUpdating(true);
        getAdapter().notifyDataSetChanged();
        this.cards = cards;
        getAdapter().submitList(cards);
        // riseleziona la prima carta della lista aggiornata il cui id corrisponde a selectedId.
        // Altrimenti aggiorna la posizione a zero
        int pos = 0;
        for (T card : this.cards) {
            if (Intrinsics.areEqual(card.getId(), selectedId)){
                pos = cards.indexOf(card);
                break;
            }
        }
        selectedPosition = pos;
        RecyclerView rcv = binding.recyclerCarousel;
        // The task runs only after this method has returned, so updating is already false by then.
        // It reads cards as they are at run time.
        rcv.post(new ScrollToPositionTask(rcv,this,pos));
        applyHeaderColor(pos);
        updating = false;
        getAdapter().setUpdating(false);
        getAdapter().notifyDataSetChanged();
        return;
    }

    /**
     * Callback del SnapOnScrollListener alla selezione di un item: memorizza la posizione e,
     * se la lista non è in aggiornamento, notifica il listener.
     * @param position posizione della carta selezionata nella lista.
     */
    public void onItemSelected(int position) {
        // The position is stored even while updating, so getSelectedCard follows the list during
        // an update.
        this.selectedPosition = position;
        if (!updating) {
            if (cards.isEmpty()) return;
            // position must be a valid index of cards, otherwise get throws.
            applyHeaderColor(position);
            listener.onCardScrolled(
                    position,
                    cards.get(position).getId(),
                    cards.get(position).getCardType()
            );
        }
    }

    @NonNull
    public abstract BaseCardAdapter<T, ?> getAdapter();

    /**
     * Ritorna la carta nella posizione selezionata.
     * @return null se la lista è vuota, altrimenti la carta selezionata.
     */
    @Nullable
    public final T getSelectedCard() {
        // selectedPosition must be a valid index of the current cards. setCards sets it to the
        // reselected position of the new list.
        return (cards.isEmpty() ? null : cards.get(selectedPosition));
    }

    /**
     * Dato l'indice cambia il colore dell'image header con il colore hex associato al campo cardColor
     * @param adapterPosition posizione della lista da cui estrarre il colore della carta
     */
    public final void applyHeaderColor(int adapterPosition) {
        final String hexCode = cards.get(adapterPosition).getCardColor();
        // A null colour leaves the current tint unchanged.
        if (hexCode == null) return;
        // A colour that fails to parse keeps 0 and tints the header fully transparent.
        int color = 0;
        try {
            color = Color.parseColor(hexCode);
        } catch (Exception e){
        }
        ImageView header = binding.headerCarouselImage;
        header.getBackground().setTint(color);
    }

    /**
     * Listener notificato su click, scroll e posizionamento delle carte
     */
    public interface CardCarouselListener {
        /**
         * Sent from an item tap, with the card's position at the moment of the click.
         */
        void onCardClick(int adapterPosition, @Nullable Long cardId, @NotNull CardType type);
        /**
         * Sent from a snap, only while no update is in progress.
         */
        void onCardScrolled(int adapterPosition, @Nullable Long cardId, @NotNull CardType type);
        /**
         * Sent by ScrollToPositionTask after setCards has placed the list.
         */
        void onCardSnapped(int adapterPosition, @Nullable Long id, @NotNull CardType type);
    }
}
