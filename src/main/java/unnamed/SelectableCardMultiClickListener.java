/*
 * Click handler for the multi-select card widget that drives an edit, save and cancel cycle over
 * its item list. Code 0 enters edit mode, disables the save button and stores a copy of every item
 * in backupItems. Code 1 leaves edit mode, discards the copy and passes the selected items to
 * onSave. Code 2 leaves edit mode and restores the items from the copy. Each code ends with render
 * so the widget redraws from the new state, and any other code throws NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import app.common.util.CollectionUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.evmera.ui.bancomatpay.list.SelectCardItem;
import it.torralin.hb3.evmera.ui.bancomatpay.list.multi.CDSSelectableCardMulti;

import java.util.ArrayList;
import java.util.List;

public final class SelectableCardMultiClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    public SelectableCardMultiClickListener(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        if (i != 0) {
            if (i == 1) {
                CDSSelectableCardMulti cDSSelectableCardMulti = (CDSSelectableCardMulti) this.target;
                cDSSelectableCardMulti.editMode = false;
                // The copy is discarded on save, so a later cancel has nothing to restore until
                // edit mode is entered again.
                cDSSelectableCardMulti.backupItems.clear();
                CDSSelectableCardMulti cDSSelectableCardMulti2 = (CDSSelectableCardMulti) this.target;
                Function1 onSave = cDSSelectableCardMulti2.onSave;
                // Without an onSave callback the selection is not reported, but edit mode still
                // ends and the view redraws.
                if (onSave != null) {
                    List<SelectCardItem> list = cDSSelectableCardMulti2.items;
                    ArrayList arrayList = new ArrayList();
                    // Keeps only items with selected set, in list order. For example, three items
                    // with only the second one selected give onSave a one-element list.
                    for (SelectCardItem item : list) {
                        if (item.selected) {
                            arrayList.add(item);
                        }
                    }
                    onSave.invoke(arrayList);
                }
                ((CDSSelectableCardMulti) this.target).render();
            } else if (i == 2) {
                CDSSelectableCardMulti cDSSelectableCardMulti3 = (CDSSelectableCardMulti) this.target;
                cDSSelectableCardMulti3.editMode = false;
                List<SelectCardItem> list2 = cDSSelectableCardMulti3.items;
                list2.clear();
                // The copy's contents are added to `items` rather than the list being shared, so
                // clearing backupItems next does not empty the restored list.
                list2.addAll(kotlin.collections.CollectionsKt.toMutableList(((CDSSelectableCardMulti) this.target).backupItems));
                ((CDSSelectableCardMulti) this.target).backupItems.clear();
                ((CDSSelectableCardMulti) this.target).render();
            } else {
                throw null;
            }
        } else {
            Button button = ((CDSSelectableCardMulti) this.target).binding.saveButton;
            Intrinsics.checkNotNullExpressionValue(button, "binding.saveButton");
            // The save button is disabled on entering edit mode.
            button.setEnabled(false);
            CDSSelectableCardMulti cDSSelectableCardMulti4 = (CDSSelectableCardMulti) this.target;
            cDSSelectableCardMulti4.editMode = true;
            cDSSelectableCardMulti4.backupItems.clear();
            List<SelectCardItem> list4 = cDSSelectableCardMulti4.items;
            ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(list4, 10));
            for (SelectCardItem item2 : list4) {
                String str = item2.cardId;
                String str2 = item2.cardName;
                String str3 = item2.cardNumber;
                Integer num = item2.cardColor;
                boolean z = item2.predefined;
                CharSequence charSequence = item2.accountPredefinedText;
                boolean z2 = item2.selected;
                Intrinsics.checkNotNullParameter(charSequence, "accountPredefinedText");
                // Each item is rebuilt field by field, so the copy holds separate objects and
                // later changes to a live item object do not reach its copy.
                arrayList2.add(new SelectCardItem(str, str2, str3, num, z, charSequence, z2));
            }
            // A new ArrayList of the copies replaces the list that was cleared just above.
            cDSSelectableCardMulti4.backupItems = new ArrayList<>(arrayList2);
            ((CDSSelectableCardMulti) this.target).render();
        }
    }
}
