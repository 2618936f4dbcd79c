/*
 * Renders a list from LiveData into the result area of a CbillPagopaRicercaFragment. Both kinds
 * run the same steps and differ only in their label keys. They show the no-result layout only for
 * an empty list and set the heading and empty-message texts from view-model labels. Then they
 * attach the fragment's adapter to the RecyclerView and submit the list to its differ. Because
 * both kinds write to the same views, whichever observer fires last decides what the screen shows.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import it.torralin.hb3.evmera.ui.cbillpagopa.CbillPagopaRicercaFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CbillPagopaResultsObserver<T> implements Observer<T> {
    /**
     * Chooses which pair of label keys to apply. Values other than 0 or 1 make onChanged throw
     * NullPointerException.
     */
    public final int kind;
    public final Object fragment;

    @Override
    public final void onChanged(T t) {

        // kind 0: search results, kind 1: favourites
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            // The value is cast and used with no null check, so the observed LiveData has to
            // deliver non-null lists or isEmpty fails.
            List it4 = (List) t;
            View view = CbillPagopaRicercaFragment.bindingOf((CbillPagopaRicercaFragment) this.fragment).cbillNoResultLayout;
            Intrinsics.checkNotNullExpressionValue(view, "binding.cbillNoResultLayout");
            // 0 is View.VISIBLE and 8 is View.GONE. An empty list shows the no-result layout, and
            // a list of two entries hides it.
            view.setVisibility(it4.isEmpty() ? 0 : 8);
            TextView textView = CbillPagopaRicercaFragment.bindingOf((CbillPagopaRicercaFragment) this.fragment).cbillpagopaRicercaLabel;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.cbillpagopaRicercaLabel");
            textView.setText(((CbillPagopaRicercaFragment) this.fragment).getViewModel().label("cbillpagopa.form.preferiti.label"));
            TextView textView2 = CbillPagopaRicercaFragment.bindingOf((CbillPagopaRicercaFragment) this.fragment).cbillpagopaNoRisultati;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.cbillpagopaNoRisultati");
            textView2.setText(((CbillPagopaRicercaFragment) this.fragment).getViewModel().label("cbillpagopa.form.nessunpreferitotrovato.label"));
            RecyclerView recyclerView = CbillPagopaRicercaFragment.bindingOf((CbillPagopaRicercaFragment) this.fragment).cbillpagopaRicercaLay;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.cbillpagopaRicercaLay");
            // The adapter is set again on every change, so the RecyclerView is bound to the
            // fragment's adapter before the list reaches it.
            recyclerView.setAdapter(CbillPagopaRicercaFragment.adapterOf((CbillPagopaRicercaFragment) this.fragment));
            // The adapter's differ compares the new list with the previous one and updates only
            // the changed rows. Null means no commit callback is run.
            CbillPagopaRicercaFragment.adapterOf((CbillPagopaRicercaFragment) this.fragment).differ.submitList(it4, null);
            return;
        }
        List it5 = (List) t;
        View view2 = CbillPagopaRicercaFragment.bindingOf((CbillPagopaRicercaFragment) this.fragment).cbillNoResultLayout;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.cbillNoResultLayout");
        view2.setVisibility(it5.isEmpty() ? 0 : 8);
        TextView textView3 = CbillPagopaRicercaFragment.bindingOf((CbillPagopaRicercaFragment) this.fragment).cbillpagopaRicercaLabel;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.cbillpagopaRicercaLabel");
        textView3.setText(((CbillPagopaRicercaFragment) this.fragment).getViewModel().label("cbillpagopa.form.risultatiricerca.label"));
        TextView textView4 = CbillPagopaRicercaFragment.bindingOf((CbillPagopaRicercaFragment) this.fragment).cbillpagopaNoRisultati;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.cbillpagopaNoRisultati");
        textView4.setText(((CbillPagopaRicercaFragment) this.fragment).getViewModel().label("cbillpagopa.form.laricercanonhaprodottorisultati.label"));
        RecyclerView recyclerView2 = CbillPagopaRicercaFragment.bindingOf((CbillPagopaRicercaFragment) this.fragment).cbillpagopaRicercaLay;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.cbillpagopaRicercaLay");
        // Repeats the binding step so this kind also works when it is the first to fire.
        recyclerView2.setAdapter(CbillPagopaRicercaFragment.adapterOf((CbillPagopaRicercaFragment) this.fragment));
        CbillPagopaRicercaFragment.adapterOf((CbillPagopaRicercaFragment) this.fragment).differ.submitList(it5, null);
    }

    public CbillPagopaResultsObserver(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }
}
