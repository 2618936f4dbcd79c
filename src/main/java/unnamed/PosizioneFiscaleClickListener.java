/*
 * Handles clicks on a fiscal position year row. Type 1 forwards the year to the adapter's listener
 * through onItemClicked. Type 0 works as an accordion, leaving at most the clicked year expanded,
 * then reports it through onDetailsClicked. A null listener means nothing is reported, though the
 * expansion change still happens.
 */
package unnamed;

import android.view.View;

import app.ui.posizionefiscale.PosizioneFiscaleAnnoListener;
import app.ui.posizionefiscale.PosizioneFiscaleDataItem;
import app.ui.posizionefiscale.PosizioneFiscaleViewHolder;
import it.torralin.hb3.evmera.ui.posizionefiscale.UIPosizioneFiscaleAnno;

public final class PosizioneFiscaleClickListener implements View.OnClickListener {
    public final int type;
    public final Object holder;
    public final Object anno;

    public PosizioneFiscaleClickListener(int i, Object holder, Object anno) {
        this.type = i;
        this.holder = holder;
        this.anno = anno;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.type != 0) {
            if (this.type != 1) {
                throw null;
            }
            PosizioneFiscaleAnnoListener listener = ((PosizioneFiscaleViewHolder) this.holder).this$0.listener;
            if (listener != null) {
                listener.onItemClicked((UIPosizioneFiscaleAnno) this.anno);
            }
            return;
        }
        // Collapse every year, then toggle the clicked one
        boolean wasExpanded = ((UIPosizioneFiscaleAnno) this.anno).isExpanded;
        for (PosizioneFiscaleDataItem dataItem : ((PosizioneFiscaleViewHolder) this.holder).this$0.differ.items) {
            if (dataItem instanceof PosizioneFiscaleDataItem.PosizioneFiscaleAnnoItem) {
                ((PosizioneFiscaleDataItem.PosizioneFiscaleAnnoItem) dataItem).posizioneFiscaleAnno.isExpanded = false;
            }
        }
        UIPosizioneFiscaleAnno posizioneFiscaleAnno = (UIPosizioneFiscaleAnno) this.anno;
        posizioneFiscaleAnno.isExpanded = !wasExpanded;
        PosizioneFiscaleAnnoListener listener2 = ((PosizioneFiscaleViewHolder) this.holder).this$0.listener;
        if (listener2 != null) {
            listener2.onDetailsClicked(posizioneFiscaleAnno);
        }
    }
}
