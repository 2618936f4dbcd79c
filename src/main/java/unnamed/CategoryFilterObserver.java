/*
 * LiveData observer that runs on each new category list. It narrows the list according to the
 * movement currently selected in the target fragment's view model and submits the result to the
 * fragment's category adapter. The movement's comparto decides the split by each category's cssId.
 * The fragment's filterCategories then applies a further step, and the placeholder is shown when
 * that final list is empty. Kinds 0 and 1 run identical code, so one class serves two
 * registrations.
 */
package unnamed;

import it.torralin.hb3.evmera.ui.saldomovimenti.UiMovement;
import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.SaldoEMovimentiFiltraCategoriaFragment;
import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.UiCategory;

import java.util.ArrayList;
import java.util.List;

public final class CategoryFilterObserver<T> implements androidx.lifecycle.Observer<T> {
    /**
     * Only 0 and 1 are handled; any other value makes onChanged throw a NullPointerException
     * through throw null.
     */
    public final int kind;
    public final Object target;

    public CategoryFilterObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(T obj) {
        switch (this.kind) {
            case 0:
                List<UiCategory> list = (List) obj;
                SaldoEMovimentiFiltraCategoriaFragment saldoEMovimentiFiltraCategoriaFragment = (SaldoEMovimentiFiltraCategoriaFragment) this.target;
                int i = SaldoEMovimentiFiltraCategoriaFragment.defaultIndex;
                UiMovement movement = saldoEMovimentiFiltraCategoriaFragment.getViewModel().getSelectedMovement().getValue();
                // The comparto comparison is exact and case-sensitive. A missing movement or a
                // null comparto gives false and sends the list to the non-income branch; a
                // comparto of "entrate" in lower case does the same.
                boolean c = kotlin.jvm.internal.Intrinsics.areEqual(movement != null ? movement.getComparto() : null, "ENTRATE");
                // A null list delivered by LiveData fails here with an exception, before any
                // filtering or adapter update.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "list");
                // Income movements keep only income categories, all others keep the rest
                if (c) {
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : list) {
                        // Unlike the comparto check, this match ignores case, so cssId "Entrate"
                        // and "ENTRATE" both count as income, while a null cssId never matches.
                        // Example: cssIds [ENTRATE, casa, entrate] keep the first and third here,
                        // and only casa in the other branch.
                        if (kotlin.text.StringsKt.equals(((UiCategory) obj2).cssId, "ENTRATE", true)) {
                            arrayList.add(obj2);
                        }
                    }
                    // Only the local reference is replaced by the filtered copy; the list that
                    // LiveData delivered is not modified.
                    list = arrayList;
                } else {
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj3 : list) {
                        UiCategory uiCategory = (UiCategory) obj3;
                        if (!kotlin.text.StringsKt.equals(uiCategory.cssId, "ENTRATE", true)) {
                            arrayList2.add(obj3);
                        }
                    }
                    list = arrayList2;
                }
                ((SaldoEMovimentiFiltraCategoriaFragment) this.target).getCategoryAdapter().submitList(((SaldoEMovimentiFiltraCategoriaFragment) this.target).filterCategories(list), null);
                // filterCategories is called a second time on the same input for the empty check
                // instead of reusing the submitted list. notifyDataSetChanged after submitList
                // then forces every visible row to rebind.
                SaldoEMovimentiFiltraCategoriaFragment saldoEMovimentiFiltraCategoriaFragment2 = (SaldoEMovimentiFiltraCategoriaFragment) this.target;
                saldoEMovimentiFiltraCategoriaFragment2.showPlaceholder(saldoEMovimentiFiltraCategoriaFragment2.getBinding(), ((SaldoEMovimentiFiltraCategoriaFragment) this.target).filterCategories(list).isEmpty());
                ((SaldoEMovimentiFiltraCategoriaFragment) this.target).getCategoryAdapter().notifyDataSetChanged();
                return;
            // Same steps as kind 0, on its own local copies.
            case 1:
                List<UiCategory> list2 = (List) obj;
                SaldoEMovimentiFiltraCategoriaFragment saldoEMovimentiFiltraCategoriaFragment3 = (SaldoEMovimentiFiltraCategoriaFragment) this.target;
                int i2 = SaldoEMovimentiFiltraCategoriaFragment.defaultIndex;
                UiMovement movement2 = saldoEMovimentiFiltraCategoriaFragment3.getViewModel().getSelectedMovement().getValue();
                boolean c2 = kotlin.jvm.internal.Intrinsics.areEqual(movement2 != null ? movement2.getComparto() : null, "ENTRATE");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list2, "list");
                if (c2) {
                    ArrayList arrayList3 = new ArrayList();
                    for (Object obj4 : list2) {
                        if (kotlin.text.StringsKt.equals(((UiCategory) obj4).cssId, "ENTRATE", true)) {
                            arrayList3.add(obj4);
                        }
                    }
                    list2 = arrayList3;
                } else {
                    ArrayList arrayList4 = new ArrayList();
                    for (Object obj5 : list2) {
                        UiCategory uiCategory2 = (UiCategory) obj5;
                        if (!kotlin.text.StringsKt.equals(uiCategory2.cssId, "ENTRATE", true)) {
                            arrayList4.add(obj5);
                        }
                    }
                    list2 = arrayList4;
                }
                ((SaldoEMovimentiFiltraCategoriaFragment) this.target).getCategoryAdapter().submitList(((SaldoEMovimentiFiltraCategoriaFragment) this.target).filterCategories(list2), null);
                SaldoEMovimentiFiltraCategoriaFragment saldoEMovimentiFiltraCategoriaFragment4 = (SaldoEMovimentiFiltraCategoriaFragment) this.target;
                saldoEMovimentiFiltraCategoriaFragment4.showPlaceholder(saldoEMovimentiFiltraCategoriaFragment4.getBinding(), ((SaldoEMovimentiFiltraCategoriaFragment) this.target).filterCategories(list2).isEmpty());
                ((SaldoEMovimentiFiltraCategoriaFragment) this.target).getCategoryAdapter().notifyDataSetChanged();
                return;
            default:
                throw null;
        }
    }
}
