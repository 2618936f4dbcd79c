/*
 * Carries one Cytenix as an immutable value: the public constructor builds it, writeToParcel
 * flattens it into a Parcel, and CREATOR rebuilds it through the private Parcel constructor. That
 * constructor must read the fields in exactly the order and format they were written. copy$default
 * makes a new instance from an existing one plus replacement values, picking each field by a bit
 * mask. equals and hashCode cover the same set of fields, and toString prints each field under its
 * own label.
 */
package it.torralin.hb3.evmera.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.shared.ui.model.common.revocation.Revocable;
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * UI model of a Cytenix with all fields final, passed between Android components as a Parcelable and
 * exposing its revocable flag through Revocable.
 */
public final class UICytenix implements Revocable, Parcelable {

  /**
   * Kept as a primitive, so it is written to the parcel with no presence flag, unlike the boxed
   * fields below.
   */
  public final double amount;
  public final long accountDebit;
  public final CDStatoDisposizione state;
  public final Date sentDate;
  public final Date valueDate;
  public final Date insertionTimestamp;
  /**
   * Null means absent. In the parcel this and the other boxed numbers and flags (draftId,
   * sendCount, ordererBranch, resend) follow an int presence flag: 0 means null, and 1 means the
   * value comes next.
   */
  public final Long id;
  public final Long draftId;
  public final Boolean resend;
  public final Boolean ordererBranch;
  public final Integer sendCount;
  public final String pin;
  /**
   * Marked non-null in the public constructor. writeToParcel calls this object's own writeToParcel
   * directly, so a null here fails when the instance is parcelled.
   */
  public final UIDispositiveState dispositiveState;
  public final String beneficiaryIban;
  public final String beneficiary;
  public final String beneficiaryContact;
  public final String ordererInfo;
  public final String ordererLanguage;
  public final String ordererContact;
  public final String ordererSurname;
  public final String ordererName;
  public final String ordererId;
  public final String ordererCompany;
  public final String description;
  public final String reason;
  public final String cytenixId;
  public final String cro;
  public final String transferStatus;
  public final String additionalInfo;
  public final String status;
  public final String selectedContactId;
  /**
   * Primitive, so isRevocable can box it but never returns null.
   */
  public final boolean revocable;
  /**
   * Must not be null, because writeToParcel calls size() on it and loops over it.
   */
  @NonNull
  public final List<UICondivisioneCytenix> sharing;


  /**
   * The parameter order differs from the field declaration order. writeToParcel, the Parcel
   * constructor and the bit numbering in copy$default all follow this parameter order, so a new
   * field has to be added consistently in all of them.
   */
  @SuppressWarnings({"squid:S107", "java:S107"})
  public UICytenix(@Nullable final Long id, final double amount,
      final boolean revocable,
      @Nullable final CDStatoDisposizione state, @NonNull final UIDispositiveState dispositiveState,
      final long accountDebit, @NonNull final String beneficiary,
      @Nullable final String beneficiaryIban, @NonNull final Date sentDate,
      @Nullable String beneficiaryContact, @Nullable String ordererLanguage,
      @Nullable final String ordererContact, @Nullable final String ordererSurname,
      @Nullable final String ordererName, @Nullable final String ordererId,
      @Nullable final String ordererCompany, @Nullable final Boolean ordererBranch,
      @Nullable final String ordererInfo, @Nullable final String reason,
      @Nullable final String description, @Nullable final String cytenixId,
      @Nullable final String cro, @Nullable final Date valueDate,
      @Nullable final String transferStatus, @Nullable final String additionalInfo,
      @Nullable final String status, @Nullable final Date insertionTimestamp,
      @Nullable final Long draftId, @Nullable final String pin, @Nullable final Integer sendCount,
      @Nullable final Boolean resend, @NonNull final List<UICondivisioneCytenix> sharing,
      @Nullable final String selectedContactId) {
    this.id = id;
    this.amount = amount;
    this.revocable = revocable;
    this.state = state;
    this.dispositiveState = dispositiveState;
    this.accountDebit = accountDebit;
    this.beneficiary = beneficiary;
    this.beneficiaryIban = beneficiaryIban;
    this.sentDate = sentDate;
    this.beneficiaryContact = beneficiaryContact;
    this.ordererLanguage = ordererLanguage;
    this.ordererContact = ordererContact;
    this.ordererSurname = ordererSurname;
    this.ordererName = ordererName;
    this.ordererId = ordererId;
    this.ordererCompany = ordererCompany;
    this.ordererBranch = ordererBranch;
    this.ordererInfo = ordererInfo;
    this.reason = reason;
    this.description = description;
    this.cytenixId = cytenixId;
    this.cro = cro;
    this.valueDate = valueDate;
    this.transferStatus = transferStatus;
    this.additionalInfo = additionalInfo;
    this.status = status;
    this.insertionTimestamp = insertionTimestamp;
    this.draftId = draftId;
    this.pin = pin;
    this.sendCount = sendCount;
    this.resend = resend;
    // The list is stored as the reference the caller passed. Nothing here wraps or copies it.
    this.sharing = sharing;
    this.selectedContactId = selectedContactId;
  }

  /**
   * Reads the values back in the same sequence writeToParcel writes them. Reading one value too
   * many or too few shifts every later read onto the wrong bytes.
   */
  private UICytenix(Parcel in) {
    // A flag of 0 yields null and no long is read. Any other flag means the next eight bytes are
    // the id.
    this.id = in.readInt() == 0 ? null : in.readLong();
    this.amount = in.readDouble();
    this.revocable = in.readInt() != 0;
    // The enum travels by constant name. A name that matches no constant makes valueOf throw
    // IllegalArgumentException, and a flag of 0 gives a null state.
    this.state = in.readInt() == 0 ? null : CDStatoDisposizione.valueOf(in.readString());
    // The nested CREATOR consumes exactly what the nested writeToParcel wrote, which leaves the
    // parcel positioned on accountDebit.
    this.dispositiveState = UIDispositiveState.CREATOR.createFromParcel(in);
    this.accountDebit = in.readLong();
    this.beneficiary = in.readString();
    this.beneficiaryIban = in.readString();
    this.sentDate = (Date) in.readSerializable();
    this.beneficiaryContact = in.readString();
    this.ordererLanguage = in.readString();
    this.ordererContact = in.readString();
    this.ordererSurname = in.readString();
    this.ordererName = in.readString();
    this.ordererId = in.readString();
    this.ordererCompany = in.readString();
    // This takes two ints, a presence flag and then the value. For example, Boolean.FALSE arrives
    // as 1 then 0, TRUE as 1 then 1, and null as a single 0.
    this.ordererBranch = in.readInt() == 0 ? null : in.readInt() != 0;
    this.ordererInfo = in.readString();
    this.reason = in.readString();
    this.description = in.readString();
    this.cytenixId = in.readString();
    this.cro = in.readString();
    this.valueDate = (Date) in.readSerializable();
    this.transferStatus = in.readString();
    this.additionalInfo = in.readString();
    this.status = in.readString();
    this.insertionTimestamp = (Date) in.readSerializable();
    this.draftId = in.readInt() == 0 ? null : in.readLong();
    this.pin = in.readString();
    // The same flag scheme as above. For example, a count of 5 arrives as 1 then 5, while null is
    // a lone 0 with no second read.
    this.sendCount = in.readInt() == 0 ? null : in.readInt();
    this.resend = in.readInt() == 0 ? null : in.readInt() != 0;
    // writeToParcel writes this element count just before the elements, so it sets both the loop
    // bound and the initial capacity of the new list.
    final int sharingCount = in.readInt();
    final List<UICondivisioneCytenix> condivisionePlicks = new ArrayList<>(sharingCount);
    for (int i = 0; i < sharingCount; i++) {
      // Each element reads its own fields from the shared parcel in turn, so element order is
      // kept.
      final UICondivisioneCytenix condivisioneCytenix = UICondivisioneCytenix.CREATOR
          .createFromParcel(in);
      condivisionePlicks.add(condivisioneCytenix);
    }

    // The rebuilt list is always a fresh ArrayList, even when the count is 0.
    this.sharing = condivisionePlicks;
    this.selectedContactId = in.readString();
  }

  /**
   * The copy that the form's Java listeners call with a default mask (Kotlin's copy$default form): each
   * field whose bit is set in mask1 (fields 0 to 31) or mask2 (field 32) keeps the value of [from].
   */
  @SuppressWarnings({"squid:S107", "java:S107"})
  public static UICytenix copy$default(UICytenix from, Long id, double amount, boolean revocable, CDStatoDisposizione state, UIDispositiveState dispositiveState, long accountDebit, String beneficiary, String beneficiaryIban, Date sentDate, String beneficiaryContact, String ordererLanguage, String ordererContact, String ordererSurname, String ordererName, String ordererId, String ordererCompany, Boolean ordererBranch, String ordererInfo, String reason, String description, String cytenixId, String cro, Date valueDate, String transferStatus, String additionalInfo, String status, Date insertionTimestamp, Long draftId, String pin, Integer sendCount, Boolean resend, List<UICondivisioneCytenix> sharing, String selectedContactId, int mask1, int mask2) {
    // Each bit picks one argument in constructor order. For example, mask1 = 5 (binary 101) sets
    // bits 0 and 2, so id and revocable come from `from`, while amount and the rest come from the
    // arguments. Bit 31 is 1 << 31, which is Integer.MIN_VALUE, and the != 0 test still works on
    // it. selectedContactId is the thirty-third field and does not fit in one int, so it uses bit
    // 0 of mask2.
    return new UICytenix(((mask1 & (1 << 0)) != 0 ? from.id : id), ((mask1 & (1 << 1)) != 0 ? from.amount : amount), ((mask1 & (1 << 2)) != 0 ? from.revocable : revocable), ((mask1 & (1 << 3)) != 0 ? from.state : state), ((mask1 & (1 << 4)) != 0 ? from.dispositiveState : dispositiveState), ((mask1 & (1 << 5)) != 0 ? from.accountDebit : accountDebit), ((mask1 & (1 << 6)) != 0 ? from.beneficiary : beneficiary), ((mask1 & (1 << 7)) != 0 ? from.beneficiaryIban : beneficiaryIban), ((mask1 & (1 << 8)) != 0 ? from.sentDate : sentDate), ((mask1 & (1 << 9)) != 0 ? from.beneficiaryContact : beneficiaryContact), ((mask1 & (1 << 10)) != 0 ? from.ordererLanguage : ordererLanguage), ((mask1 & (1 << 11)) != 0 ? from.ordererContact : ordererContact), ((mask1 & (1 << 12)) != 0 ? from.ordererSurname : ordererSurname), ((mask1 & (1 << 13)) != 0 ? from.ordererName : ordererName), ((mask1 & (1 << 14)) != 0 ? from.ordererId : ordererId), ((mask1 & (1 << 15)) != 0 ? from.ordererCompany : ordererCompany), ((mask1 & (1 << 16)) != 0 ? from.ordererBranch : ordererBranch), ((mask1 & (1 << 17)) != 0 ? from.ordererInfo : ordererInfo), ((mask1 & (1 << 18)) != 0 ? from.reason : reason), ((mask1 & (1 << 19)) != 0 ? from.description : description), ((mask1 & (1 << 20)) != 0 ? from.cytenixId : cytenixId), ((mask1 & (1 << 21)) != 0 ? from.cro : cro), ((mask1 & (1 << 22)) != 0 ? from.valueDate : valueDate), ((mask1 & (1 << 23)) != 0 ? from.transferStatus : transferStatus), ((mask1 & (1 << 24)) != 0 ? from.additionalInfo : additionalInfo), ((mask1 & (1 << 25)) != 0 ? from.status : status), ((mask1 & (1 << 26)) != 0 ? from.insertionTimestamp : insertionTimestamp), ((mask1 & (1 << 27)) != 0 ? from.draftId : draftId), ((mask1 & (1 << 28)) != 0 ? from.pin : pin), ((mask1 & (1 << 29)) != 0 ? from.sendCount : sendCount), ((mask1 & (1 << 30)) != 0 ? from.resend : resend), ((mask1 & (1 << 31)) != 0 ? from.sharing : sharing), ((mask2 & (1 << 0)) != 0 ? from.selectedContactId : selectedContactId));
  }

  @Override
  public Boolean isRevocable() {
    // Autoboxes the primitive flag, so the result is Boolean.TRUE or Boolean.FALSE.
    return revocable;
  }

  @Override
  public int describeContents() {
    // Returning 0 reports that the parcel holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the presence flag before the value. The reader checks the flag first and reads the
    // long only when the flag is non-zero.
    if (id != null) {
      dest.writeInt(1);
      dest.writeLong(id);
    } else {
      dest.writeInt(0);
    }
    dest.writeDouble(this.amount);
    dest.writeInt(this.revocable ? 1 : 0);
    // The enum is written by name() so the reader can restore it with valueOf. Renaming a constant
    // breaks the reading of parcels written under the old name.
    if (this.state != null) {
      dest.writeInt(1);
      dest.writeString(this.state.name());
    } else {
      dest.writeInt(0);
    }
    // The nested state appends its own fields in place. The Parcel constructor reads them back at
    // the same point through the nested CREATOR.
    this.dispositiveState.writeToParcel(dest, 0);
    dest.writeLong(this.accountDebit);
    dest.writeString(this.beneficiary);
    dest.writeString(this.beneficiaryIban);
    // Dates go through Java serialization rather than a long timestamp. All three dates use this,
    // and the reader casts each back to Date.
    dest.writeSerializable(this.sentDate);
    dest.writeString(this.beneficiaryContact);
    dest.writeString(this.ordererLanguage);
    dest.writeString(this.ordererContact);
    dest.writeString(this.ordererSurname);
    dest.writeString(this.ordererName);
    dest.writeString(this.ordererId);
    dest.writeString(this.ordererCompany);
    // For example, a Boolean ordererBranch of true writes 1 then 1. The Parcel constructor tests
    // the first int and only then reads the second.
    if (this.ordererBranch != null) {
      dest.writeInt(1);
      dest.writeInt(this.ordererBranch ? 1 : 0);
    } else {
      dest.writeInt(0);
    }
    dest.writeString(this.ordererInfo);
    dest.writeString(this.reason);
    dest.writeString(this.description);
    dest.writeString(this.cytenixId);
    dest.writeString(this.cro);
    dest.writeSerializable(this.valueDate);
    dest.writeString(this.transferStatus);
    dest.writeString(this.additionalInfo);
    dest.writeString(this.status);
    dest.writeSerializable(this.insertionTimestamp);
    if (this.draftId != null) {
      dest.writeInt(1);
      dest.writeLong(this.draftId);
    } else {
      dest.writeInt(0);
    }
    dest.writeString(this.pin);
    // sendCount is an Integer and is unboxed here only after the null check, so a null count
    // writes just the 0 flag.
    if (this.sendCount != null) {
      dest.writeInt(1);
      dest.writeInt(this.sendCount);
    } else {
      dest.writeInt(0);
    }
    if (this.resend != null) {
      dest.writeInt(1);
      dest.writeInt(this.resend ? 1 : 0);
    } else {
      dest.writeInt(0);
    }
    // The size goes first so the reader knows how many elements to create before it reaches
    // selectedContactId.
    dest.writeInt(this.sharing.size());
    for (UICondivisioneCytenix condivisioneCytenix : sharing) {
      condivisioneCytenix.writeToParcel(dest, 0);
    }
    dest.writeString(this.selectedContactId);
  }

  /**
   * Android looks up this static field to rebuild instances, including arrays of them, from a
   * parcel.
   */
  public static final Creator<UICytenix> CREATOR =
      new Creator<>() {
        @Override
        public UICytenix createFromParcel(Parcel in) {
          return new UICytenix(in);
        }

        @Override
        public UICytenix[] newArray(int size) {
          // Returns an array of the requested length whose slots are all null. The framework fills
          // them.
          return new UICytenix[size];
        }
      };

  /**
   * Equal only to another UICytenix whose fields all match, with sharing compared element by element
   * under the List contract. A field added to the class must be added here and in hashCode
   * together.
   */
  @Override
  public boolean equals(Object other) {
    // Stays true until the instanceof check or one of the field comparisons below fails.
    var result = true;

    // Comparing an object with itself returns true at once, without checking every field.
    if (this == other) {
      return true;
    }

    // instanceof is false for null, so equals(null) returns false. The class is final, so no
    // subclass can break symmetry.
    if (!(other instanceof UICytenix)) {
      result = false;
    } else {
      final UICytenix thatUiCytenix = (UICytenix) other;
      // The chain stops at the first mismatch. amount and accountDebit are boxed here, so
      // Double.equals counts NaN as equal to NaN and 0.0 as different from -0.0, which agrees with
      // Objects.hashCode on the same boxed values.
      result = result
          && Objects.equals(this.id, thatUiCytenix.id)
          && Objects.equals(this.amount, thatUiCytenix.amount)
          && Objects.equals(this.revocable, thatUiCytenix.revocable)
          && Objects.equals(this.state, thatUiCytenix.state)
          && Objects.equals(this.dispositiveState, thatUiCytenix.dispositiveState)
          && Objects.equals(this.accountDebit, thatUiCytenix.accountDebit)
          && Objects.equals(this.beneficiary, thatUiCytenix.beneficiary)
          && Objects.equals(this.beneficiaryIban, thatUiCytenix.beneficiaryIban)
          && Objects.equals(this.sentDate, thatUiCytenix.sentDate)
          && Objects.equals(this.beneficiaryContact, thatUiCytenix.beneficiaryContact)
          && Objects.equals(this.ordererLanguage, thatUiCytenix.ordererLanguage)
          && Objects.equals(this.ordererContact, thatUiCytenix.ordererContact)
          && Objects.equals(this.ordererSurname, thatUiCytenix.ordererSurname)
          && Objects.equals(this.ordererName, thatUiCytenix.ordererName)
          && Objects.equals(this.ordererId, thatUiCytenix.ordererId)
          && Objects.equals(this.ordererCompany, thatUiCytenix.ordererCompany)
          && Objects.equals(this.ordererBranch, thatUiCytenix.ordererBranch)
          && Objects.equals(this.ordererInfo, thatUiCytenix.ordererInfo)
          && Objects.equals(this.reason, thatUiCytenix.reason)
          && Objects.equals(this.description, thatUiCytenix.description)
          && Objects.equals(this.cytenixId, thatUiCytenix.cytenixId)
          && Objects.equals(this.cro, thatUiCytenix.cro)
          && Objects.equals(this.valueDate, thatUiCytenix.valueDate)
          && Objects.equals(this.transferStatus, thatUiCytenix.transferStatus)
          && Objects.equals(this.additionalInfo, thatUiCytenix.additionalInfo)
          && Objects.equals(this.status, thatUiCytenix.status)
          && Objects.equals(this.insertionTimestamp, thatUiCytenix.insertionTimestamp)
          && Objects.equals(this.draftId, thatUiCytenix.draftId)
          && Objects.equals(this.pin, thatUiCytenix.pin)
          && Objects.equals(this.sendCount, thatUiCytenix.sendCount)
          && Objects.equals(this.resend, thatUiCytenix.resend)
          && Objects.equals(this.sharing, thatUiCytenix.sharing)
          && Objects.equals(this.selectedContactId, thatUiCytenix.selectedContactId);
    }
    return result;
  }

  @SuppressWarnings("checkstyle:magicnumber")
  @Override
  public int hashCode() {
    // Uses the usual multiply-by-31 accumulation over the fields in equals order. Overflow simply
    // wraps around, and each step reads result = 31 * result + hash of the next field.
    var result = 0;
    // A null id contributes 0, so with a null id result is still 0 after this step.
    result = 31 * result + Objects.hashCode(this.id);
    // The double is boxed, so the hash comes from Double.hashCode, which is based on the bit
    // pattern, matching how equals compares the boxed value.
    result = 31 * result + Objects.hashCode(this.amount);
    // the revocable flag contributes 1 or 0
    result = 31 * result + (this.revocable ? 1 : 0);
    result = 31 * result + Objects.hashCode(this.state);
    result = 31 * result + Objects.hashCode(this.dispositiveState);
    // The long is boxed too, so Long.hashCode folds its upper and lower 32 bits together.
    result = 31 * result + Objects.hashCode(this.accountDebit);
    result = 31 * result + Objects.hashCode(this.beneficiary);
    result = 31 * result + Objects.hashCode(this.beneficiaryIban);
    result = 31 * result + Objects.hashCode(this.sentDate);
    result = 31 * result + Objects.hashCode(this.beneficiaryContact);
    result = 31 * result + Objects.hashCode(this.ordererLanguage);
    result = 31 * result + Objects.hashCode(this.ordererContact);
    result = 31 * result + Objects.hashCode(this.ordererSurname);
    result = 31 * result + Objects.hashCode(this.ordererName);
    result = 31 * result + Objects.hashCode(this.ordererId);
    result = 31 * result + Objects.hashCode(this.ordererCompany);
    result = 31 * result + Objects.hashCode(this.ordererBranch);
    result = 31 * result + Objects.hashCode(this.ordererInfo);
    result = 31 * result + Objects.hashCode(this.reason);
    result = 31 * result + Objects.hashCode(this.description);
    result = 31 * result + Objects.hashCode(this.cytenixId);
    result = 31 * result + Objects.hashCode(this.cro);
    result = 31 * result + Objects.hashCode(this.valueDate);
    result = 31 * result + Objects.hashCode(this.transferStatus);
    result = 31 * result + Objects.hashCode(this.additionalInfo);
    result = 31 * result + Objects.hashCode(this.status);
    result = 31 * result + Objects.hashCode(this.insertionTimestamp);
    result = 31 * result + Objects.hashCode(this.draftId);
    result = 31 * result + Objects.hashCode(this.pin);
    result = 31 * result + Objects.hashCode(this.sendCount);
    result = 31 * result + Objects.hashCode(this.resend);
    // The List contract computes the list hash from its elements in order, so two lists with equal
    // elements in the same order hash the same.
    result = 31 * result + Objects.hashCode(this.sharing);
    result = 31 * result + Objects.hashCode(this.selectedContactId);
    return result;
  }

  @Override
  public String toString() {
    // Most labels are Italian and differ from the field names: amount prints as importo and
    // accountDebit as contoValrenex, for example.
    final StringBuilder sb = new StringBuilder("UICytenix(");
    // Calls isRevocable instead of reading the field, so the flag prints as the boxed Boolean.
    // Null fields print as the text null through StringBuilder.append.
    sb.append("id=").append(this.id)
        .append(", importo=").append(this.amount)
        .append(", revocabile=").append(this.isRevocable())
        .append(", state=").append(this.state)
        .append(", dispositiveState=").append(this.dispositiveState)
        .append(", contoValrenex=").append(this.accountDebit)
        .append(", beneficiario=").append(this.beneficiary)
        .append(", ibanBeneficiario=").append(this.beneficiaryIban)
        .append(", dataInvio=").append(this.sentDate)
        .append(", contattoBeneficiario=").append(this.beneficiaryContact)
        .append(", linguaOrdinante=").append(this.ordererLanguage)
        .append(", contattoOrdinante=").append(this.ordererContact)
        .append(", cognomeOrdinante=").append(this.ordererSurname)
        .append(", nomeOrdinante=").append(this.ordererName)
        .append(", idOrdinante=").append(this.ordererId)
        .append(", aziendaOrdinante=").append(this.ordererCompany)
        .append(", aziendaleOrdinante=").append(this.ordererBranch)
        .append(", infoOrdinante=").append(this.ordererInfo)
        .append(", causale=").append(this.reason)
        .append(", descrizione=").append(this.description)
        .append(", idCytenix=").append(this.cytenixId)
        .append(", cro=").append(this.cro)
        .append(", dataValuta=").append(this.valueDate)
        .append(", statoBonifico=").append(this.transferStatus)
        .append(", infoAggiuntive=").append(this.additionalInfo)
        .append(", stato=").append(this.status)
        .append(", timestampInserimento=").append(this.insertionTimestamp)
        .append(", idBozzaCollegata=").append(this.draftId)
        .append(", pin=").append(this.pin)
        .append(", numeroInvioCytenix=").append(this.sendCount)
        .append(", reinoltra=").append(this.resend)
        .append(", condivisione=").append(this.sharing)
        .append(", idContattoSelezionato=").append(this.selectedContactId)
        .append(")");
    // The result always ends with a closing parenthesis after the last field,
    // idContattoSelezionato.
    return sb.toString();
  }
}
