package installmentlist;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemInstallmentBinding;

/** One installment's row (item_installment: its date, number, state and amount); the list shows its binding's root. */
public final class InstallmentItemView {
    public final ItemInstallmentBinding binding;

    public InstallmentItemView(Context context) {
        binding = ItemInstallmentBinding.inflate(LayoutInflater.from(context), null, false);
        binding.rootView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    public ItemInstallmentBinding getBinding() {
        return binding;
    }
}
