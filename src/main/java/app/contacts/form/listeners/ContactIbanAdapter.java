/*
 * Shows the contact form's IBANs as recycled editable rows. The adapter holds what every row reads
 * when it is bound: the host listener, the hint, the shared validation stream and its lifecycle
 * owner. Each holder rewires its text watcher, delete icon and validation observer to the IBAN it
 * now shows, and removes the ones made for its previous IBAN first.
 */
package app.contacts.form.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.ui.binding.IbanInputBinding;
import it.torralin.hb3.evmera.ui.contacts.UiContact;
import kotlin.Pair;

/**
 * The contact form's IBAN list: one editable row a IBAN, keyed by its id; each edit and each row's
 * delete icon go to the host's {@link IbanEditListener}, each row shows the check of its IBAN.
 */
public final class ContactIbanAdapter extends ListAdapter<UiContact.UiContactIban, ContactIbanAdapter.IbanItemHolder> {
    /**
     * The rows' validation observers are tied to this owner, so they stop with it.
     */
    public final LifecycleOwner lifecycleOwner;
    /** The checks of the IBANs typed: IBAN id and whether it is right. */
    public final LiveData<Pair<Long, Boolean>> ibanValidated;
    /**
     * Read at each bind, so rows bound while it is null get no text watcher and report no edits.
     */
    public IbanEditListener editListener;
    /**
     * Set on the row's input at every bind, so a change reaches only rows bound after it.
     */
    public CharSequence ibanHint = "";
    public CharSequence ibanErrorText = "";

    public ContactIbanAdapter(LifecycleOwner lifecycleOwner, LiveData<Pair<Long, Boolean>> ibanValidated) {
        super(new DiffUtil.ItemCallback<UiContact.UiContactIban>() {
            @Override
            public boolean areItemsTheSame(@NonNull UiContact.UiContactIban oldItem, @NonNull UiContact.UiContactIban newItem) {
                // Rows match by IBAN id, and Objects.equals makes two null ids count as the same
                // row.
                return Objects.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull UiContact.UiContactIban oldItem, @NonNull UiContact.UiContactIban newItem) {
                // Any change in the item's fields rebinds the row.
                return oldItem.equals(newItem);
            }
        });
        this.lifecycleOwner = lifecycleOwner;
        this.ibanValidated = ibanValidated;
    }

    /** The host's handling of the rows' edits. */
    public interface IbanEditListener {
        void onIbanChanged(long id, String iban);

        void onIbanDeleted(long id);
    }

    @NonNull
    @Override
    public IbanItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because the RecyclerView attaches the row
        // itself.
        return new IbanItemHolder(this, IbanInputBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IbanItemHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public static final class IbanItemHolder extends RecyclerView.ViewHolder {
        public final ContactIbanAdapter section;
        public final IbanInputBinding binding;
        private IbanTextWatcher textWatcher;
        private Observer<Pair<Long, Boolean>> validationObserver;

        public IbanItemHolder(ContactIbanAdapter section, IbanInputBinding binding) {
            super(binding.getRoot());
            this.section = section;
            this.binding = binding;
        }

        void bind(UiContact.UiContactIban iban) {
            binding.accountIbanInput.setHint(section.ibanHint);
            EditText text = binding.accountIbanInput.getEditText();
            if (text != null) {
                // The old watcher comes off before setText; otherwise filling in the new IBAN
                // would be reported as an edit of the row's previous IBAN.
                if (textWatcher != null) {
                    text.removeTextChangedListener(textWatcher);
                    textWatcher = null;
                }
                text.setText(iban.getIban());
                if (section.editListener != null) {
                    textWatcher = new IbanTextWatcher(section.editListener, binding, this, iban);
                    text.addTextChangedListener(textWatcher);
                }
            }
            // This replaces the previous icon listener, so a delete names the IBAN the row shows
            // now.
            binding.accountIbanInput.setEndIconOnClickListener(new IbanClickListener(this, iban));
            // Without this removal a recycled row would go on reacting to checks of IBANs it no
            // longer shows; each holder keeps at most one observer.
            if (validationObserver != null) {
                section.ibanValidated.removeObserver(validationObserver);
            }
            validationObserver = new IbanValidationObserver<>(binding, this, iban);
            // If the owner is active and a result is already set, LiveData delivers that latest
            // result right away.
            section.ibanValidated.observe(section.lifecycleOwner, validationObserver);
        }
    }
}
