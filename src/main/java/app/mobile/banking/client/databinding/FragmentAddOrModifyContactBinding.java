/*
 * Wraps the view tree of layout fragment_add_or_modify_contact, whose root must be a ScrollView,
 * and hands each required child out as a typed final field. inflate builds the tree from the
 * layout, optionally adds it to a parent, and passes the root to bind. bind then looks up the
 * eighteen child views by id one after another. It either builds the binding or throws, naming the
 * first id it could not find. A binding is created only once every lookup returned a view, so none
 * of its fields is null.
 */
package app.mobile.banking.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

public final class FragmentAddOrModifyContactBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout nome;

  @NonNull
  public final TextInputLayout cognome;

  @NonNull
  public final TextInputLayout ragioneSociale;

  @NonNull
  public final TextInputLayout codiceFiscale;

  @NonNull
  public final TextInputLayout partitaIva;

  @NonNull
  public final TextInputLayout iban;

  @NonNull
  public final TextInputLayout cellulare;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextInputLayout birthDate;

  @NonNull
  public final TextInputLayout sesso;

  @NonNull
  public final RecyclerView ibanList;

  @NonNull
  public final Button addIbanButton;

  @NonNull
  public final TextInputLayout via;

  @NonNull
  public final TextInputLayout comune;

  @NonNull
  public final TextInputLayout provincia;

  @NonNull
  public final RecyclerView vehiclePlates;

  @NonNull
  public final Button addVehicleButton;

  /**
   * The parameters follow the lookup order, with saveButton last even though its field is declared
   * earlier. bind, the only caller, passes them positionally in exactly this order, so a
   * reordering here must be matched there.
   */
  private FragmentAddOrModifyContactBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout nome, @NonNull TextInputLayout cognome, @NonNull TextInputLayout ragioneSociale, @NonNull TextInputLayout codiceFiscale, @NonNull TextInputLayout partitaIva, @NonNull TextInputLayout iban, @NonNull TextInputLayout cellulare, @NonNull TextInputLayout email, @NonNull TextInputLayout birthDate, @NonNull TextInputLayout sesso, @NonNull RecyclerView ibanList, @NonNull Button addIbanButton, @NonNull TextInputLayout via, @NonNull TextInputLayout comune, @NonNull TextInputLayout provincia, @NonNull RecyclerView vehiclePlates, @NonNull Button addVehicleButton,
      @NonNull Button saveButton) {
    this.rootView = rootView;
    this.nome = nome;
    this.cognome = cognome;
    this.ragioneSociale = ragioneSociale;
    this.codiceFiscale = codiceFiscale;
    this.partitaIva = partitaIva;
    this.iban = iban;
    this.cellulare = cellulare;
    this.email = email;
    this.saveButton = saveButton;
    this.birthDate = birthDate;
    this.sesso = sesso;
    this.ibanList = ibanList;
    this.addIbanButton = addIbanButton;
    this.via = via;
    this.comune = comune;
    this.provincia = provincia;
    this.vehiclePlates = vehiclePlates;
    this.addVehicleButton = addVehicleButton;
  }

  /**
   * Returns the very View that was passed to bind, typed as ScrollView by bind's cast.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrModifyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attaching off lets the parent supply the root's layout
    // parameters without adding it. The addView below then attaches it at most once.
    View root = inflater.inflate(R.layout.fragment_add_or_modify_contact, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrModifyContactBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and the block is left, it still
    // holds the id of the view that was not found.
    int id;
    // Each break leaves this labelled block, skipping the constructor call and reaching the throw
    // below. Checks run top to bottom, so if both iban_list and save_button are absent the message
    // names iban_list.
    missingId: {
      id = R.id.nome;
      TextInputLayout nome = rootView.findViewById(id);
      if (nome == null) {
        break missingId;
      }
      id = R.id.cognome;
      TextInputLayout cognome = rootView.findViewById(id);
      if (cognome == null) {
        break missingId;
      }
      id = R.id.ragione_sociale;
      TextInputLayout ragioneSociale = rootView.findViewById(id);
      if (ragioneSociale == null) {
        break missingId;
      }
      id = R.id.codice_fiscale;
      TextInputLayout codiceFiscale = rootView.findViewById(id);
      if (codiceFiscale == null) {
        break missingId;
      }
      id = R.id.partita_iva;
      TextInputLayout partitaIva = rootView.findViewById(id);
      if (partitaIva == null) {
        break missingId;
      }
      id = R.id.iban;
      TextInputLayout iban = rootView.findViewById(id);
      if (iban == null) {
        break missingId;
      }
      id = R.id.cellulare;
      TextInputLayout cellulare = rootView.findViewById(id);
      if (cellulare == null) {
        break missingId;
      }
      id = R.id.email;
      TextInputLayout email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }
      id = R.id.birth_date;
      TextInputLayout birthDate = rootView.findViewById(id);
      if (birthDate == null) {
        break missingId;
      }
      id = R.id.sesso;
      TextInputLayout sesso = rootView.findViewById(id);
      if (sesso == null) {
        break missingId;
      }
      id = R.id.iban_list;
      RecyclerView ibanList = rootView.findViewById(id);
      if (ibanList == null) {
        break missingId;
      }
      id = R.id.add_iban_button;
      Button addIbanButton = rootView.findViewById(id);
      if (addIbanButton == null) {
        break missingId;
      }
      id = R.id.via;
      TextInputLayout via = rootView.findViewById(id);
      if (via == null) {
        break missingId;
      }
      id = R.id.comune;
      TextInputLayout comune = rootView.findViewById(id);
      if (comune == null) {
        break missingId;
      }
      id = R.id.provincia;
      TextInputLayout provincia = rootView.findViewById(id);
      if (provincia == null) {
        break missingId;
      }
      id = R.id.vehicle_plates;
      RecyclerView vehiclePlates = rootView.findViewById(id);
      if (vehiclePlates == null) {
        break missingId;
      }
      id = R.id.add_vehicle_button;
      Button addVehicleButton = rootView.findViewById(id);
      if (addVehicleButton == null) {
        break missingId;
      }
      id = R.id.save_button;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }
      // The cast requires the root itself to be a ScrollView. Any other root type throws
      // ClassCastException here even when all eighteen children were found.
      return new FragmentAddOrModifyContactBinding((ScrollView) rootView, nome, cognome, ragioneSociale, codiceFiscale, partitaIva, iban, cellulare, email, birthDate, sesso, ibanList, addIbanButton, via, comune, provincia, vehiclePlates, addVehicleButton, saveButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view as the layout does rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
