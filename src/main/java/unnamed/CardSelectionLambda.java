/*
 * Updates the multi-card selection list when an item is selected or marked predefined, and keeps
 * the card views in the layout in step with the items list. Variant 1 handles selection: if no
 * item in the list is selected yet, it sets selected on every SelectableCardView that the
 * SelectedCardFilter accepts for the item. Variant 0 handles the predefined flag. A non-predefined
 * item marks views predefined only when no item is predefined yet, while a predefined item clears
 * the flag on every other card view. Both variants finish with refreshState on the
 * CDSSelectableCardMulti, and other variants throw NullPointerException.
 */
package unnamed;

import android.widget.LinearLayout;

import kotlin.sequences.Sequence;

import app.renmetor.multi.PredefinedCardFilter;
import app.renmetor.multi.SelectableCardView;
import app.renmetor.multi.SelectedCardFilter;
import it.torralin.hb3.evmera.ui.renmetor.list.SelectCardItem;
import it.torralin.hb3.evmera.ui.renmetor.list.multi.CDSSelectableCardMulti;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardSelectionLambda extends Lambda implements Function1 {
    public final int variant;
    public final Object target;

    public CardSelectionLambda(int i, Object obj) {
        super(1);
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        // Both branches use this as the result of an "any match" scan. It starts false and becomes
        // true only when the scan reaches the end without a match or the list is empty.
        boolean noneMatch = false;
        if (i != 0) {
            if (i == 1) {
                SelectCardItem selectCardItem2 = (SelectCardItem) obj;
                Intrinsics.checkNotNullParameter(selectCardItem2, "item");
                List<SelectCardItem> list = ((CDSSelectableCardMulti) this.target).items;
                // true when no card is selected yet
                if (!(list instanceof Collection) || !list.isEmpty()) {
                    Iterator<SelectCardItem> it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            // The loop stops at the first selected item and leaves noneMatch
                            // false. For example, [A unselected, B selected] breaks at B and
                            // changes no view, while two unselected items reach the end and set
                            // noneMatch true.
                            if (it.next().selected) {
                                break;
                            }
                        } else {
                            noneMatch = true;
                            break;
                        }
                    }
                } else {
                    noneMatch = true;
                }
                if (noneMatch) {
                    LinearLayout linearLayout = ((CDSSelectableCardMulti) this.target).binding.cardListLayout;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.cardListLayout");
                    // Only direct children of cardListLayout that are SelectableCardView are
                    // considered, and the filter then keeps those that match the item. The
                    // sequence is lazy, so the filtering happens while the loop below iterates.
                    Sequence cards = kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.filterIsInstance(androidx.core.view.ViewGroupKt.getChildren(linearLayout), SelectableCardView.class),
                            new SelectedCardFilter(selectCardItem2));
                    Iterator it2 = cards.iterator();
                    while (it2.hasNext()) {
                        ((SelectableCardView) it2.next()).setSelectedState(true);
                    }
                }
                // This runs whether or not any view changed, so the state is recomputed on every
                // call.
                CDSSelectableCardMulti.refreshState((CDSSelectableCardMulti) this.target);
                return Unit.INSTANCE;
            }
            throw null;
        } else {
            SelectCardItem selectCardItem3 = (SelectCardItem) obj;
            Intrinsics.checkNotNullParameter(selectCardItem3, "item");
            // A predefined item skips the scan and the marking step.
            if (!selectCardItem3.predefined) {
                List<SelectCardItem> list2 = ((CDSSelectableCardMulti) this.target).items;
                // true when no card is predefined yet
                if (!(list2 instanceof Collection) || !list2.isEmpty()) {
                    Iterator<SelectCardItem> it3 = list2.iterator();
                    while (true) {
                        if (it3.hasNext()) {
                            // The loop stops at the first predefined item, and then no view is
                            // marked.
                            if (it3.next().predefined) {
                                break;
                            }
                        } else {
                            noneMatch = true;
                            break;
                        }
                    }
                } else {
                    noneMatch = true;
                }
                if (noneMatch) {
                    LinearLayout linearLayout2 = ((CDSSelectableCardMulti) this.target).binding.cardListLayout;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.cardListLayout");
                    Sequence cards2 = kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.filterIsInstance(androidx.core.view.ViewGroupKt.getChildren(linearLayout2), SelectableCardView.class),
                            new PredefinedCardFilter(selectCardItem3));
                    Iterator it4 = cards2.iterator();
                    while (it4.hasNext()) {
                        ((SelectableCardView) it4.next()).setPredefined(true);
                    }
                }
            }
            // A predefined item takes this path. Every card view whose item is not equal to this
            // one loses the predefined flag, and this item's own view is left unchanged.
            if (selectCardItem3.predefined) {
                LinearLayout linearLayout3 = ((CDSSelectableCardMulti) this.target).binding.cardListLayout;
                Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.cardListLayout");
                Sequence cards3 = kotlin.sequences.SequencesKt.filterIsInstance(androidx.core.view.ViewGroupKt.getChildren(linearLayout3), SelectableCardView.class);
                Iterator it5 = cards3.iterator();
                while (it5.hasNext()) {
                    SelectableCardView cardView = (SelectableCardView) it5.next();
                    if (!Intrinsics.areEqual(cardView.getSelectCardItem(), selectCardItem3)) {
                        cardView.setPredefined(false);
                    }
                }
            }
            // As in variant 1, the state is recomputed after every call.
            CDSSelectableCardMulti.refreshState((CDSSelectableCardMulti) this.target);
            return Unit.INSTANCE;
        }
    }
}
