package it.torralin.hb3.evmera.ui.trading.movements;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.time.OffsetDateTime;

/**
 * Classe che modella la voce della scheda operazioni.
 *
 * I campi della classe sono i seguenti:
 *
 * @param salesChannel il canale di vendita della voce della scheda operazioni
 * @param orderNumber il numero ordine della voce della scheda operazioni
 * @param isinCode il codice ISIN della voce della scheda operazioni
 * @param titleDescription la descrizione del titolo della voce della scheda operazioni
 * @param orderSide il segno ordine della voce della scheda operazioni
 * @param executedQuantity la quantità eseguita della voce della scheda operazioni
 * @param orderMarket il mercato ordine della voce della scheda operazioni
 * @param executionPrice il prezzo di esecuzione della voce della scheda operazioni
 * @param exchangeRate il cambio della voce della scheda operazioni
 * @param exchangeDate la data del cambio della voce della scheda operazioni
 * @param totalAmount il controvalore totale della voce della scheda operazioni
 * @param totalExpenses le spese totali della voce della scheda operazioni
 * @param totalCommissions le commissioni totali della voce della scheda operazioni
 * @param reason la causale della voce della scheda operazioni
 * @param operationStatus lo stato dell'operazione della voce della scheda operazioni
 * @param valueDate la data valuta della voce della scheda operazioni
 * @param accountingDate la data contabile della voce della scheda operazioni
 * @param executionDate la data di esecuzione della voce della scheda operazioni
 * @param executionTime l'ora di esecuzione della voce della scheda operazioni
 */
public final class CDSOperazioni implements Parcelable {

    /**
     * Every field is nullable. The four dates are j$.time OffsetDateTime values and travel through
     * the parcel as Serializable.
     */
    public final String salesChannel;
    public final Long orderNumber;
    public final String isinCode;
    public final String titleDescription;
    public final String orderSide;
    public final Double executedQuantity;
    public final String orderMarket;
    public final Double executionPrice;
    public final Double exchangeRate;
    public final OffsetDateTime exchangeDate;
    public final Double totalAmount;
    public final Double totalExpenses;
    public final Double totalCommissions;
    public final String reason;
    public final String operationStatus;
    public final OffsetDateTime valueDate;
    public final OffsetDateTime accountingDate;
    public final OffsetDateTime executionDate;
    public final String executionTime;

    /**
     * Stores the arguments as given; no field is checked or defaulted.
     */
    public CDSOperazioni(String salesChannel, Long orderNumber, String isinCode, String titleDescription, String orderSide, Double executedQuantity, String orderMarket, Double executionPrice, Double exchangeRate, OffsetDateTime exchangeDate, Double totalAmount, Double totalExpenses, Double totalCommissions, String reason, String operationStatus, OffsetDateTime valueDate, OffsetDateTime accountingDate, OffsetDateTime executionDate, String executionTime) {
        this.salesChannel = salesChannel;
        this.orderNumber = orderNumber;
        this.isinCode = isinCode;
        this.titleDescription = titleDescription;
        this.orderSide = orderSide;
        this.executedQuantity = executedQuantity;
        this.orderMarket = orderMarket;
        this.executionPrice = executionPrice;
        this.exchangeRate = exchangeRate;
        this.exchangeDate = exchangeDate;
        this.totalAmount = totalAmount;
        this.totalExpenses = totalExpenses;
        this.totalCommissions = totalCommissions;
        this.reason = reason;
        this.operationStatus = operationStatus;
        this.valueDate = valueDate;
        this.accountingDate = accountingDate;
        this.executionDate = executionDate;
        this.executionTime = executionTime;
    }

    /**
     * Android looks this field up by name, so it must stay public, static and called CREATOR.
     */
    public static final Parcelable.Creator<CDSOperazioni> CREATOR = new ParcelCreator();

    /**
     * 0 means the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all nineteen fields with null-safe equality. Doubles use equals, so NaN equals NaN
     * and 0.0 differs from -0.0, matching hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CDSOperazioni)) {
            return false;
        }
        CDSOperazioni operazioni = (CDSOperazioni) o;
        return Intrinsics.areEqual(salesChannel, operazioni.salesChannel)
                && Intrinsics.areEqual(orderNumber, operazioni.orderNumber)
                && Intrinsics.areEqual(isinCode, operazioni.isinCode)
                && Intrinsics.areEqual(titleDescription, operazioni.titleDescription)
                && Intrinsics.areEqual(orderSide, operazioni.orderSide)
                && Intrinsics.areEqual(executedQuantity, operazioni.executedQuantity)
                && Intrinsics.areEqual(orderMarket, operazioni.orderMarket)
                && Intrinsics.areEqual(executionPrice, operazioni.executionPrice)
                && Intrinsics.areEqual(exchangeRate, operazioni.exchangeRate)
                && Intrinsics.areEqual(exchangeDate, operazioni.exchangeDate)
                && Intrinsics.areEqual(totalAmount, operazioni.totalAmount)
                && Intrinsics.areEqual(totalExpenses, operazioni.totalExpenses)
                && Intrinsics.areEqual(totalCommissions, operazioni.totalCommissions)
                && Intrinsics.areEqual(reason, operazioni.reason)
                && Intrinsics.areEqual(operationStatus, operazioni.operationStatus)
                && Intrinsics.areEqual(valueDate, operazioni.valueDate)
                && Intrinsics.areEqual(accountingDate, operazioni.accountingDate)
                && Intrinsics.areEqual(executionDate, operazioni.executionDate)
                && Intrinsics.areEqual(executionTime, operazioni.executionTime);
    }

    /**
     * Includes exactly the fields compared in equals. Each null contributes 0 before the next
     * multiplication by 31.
     */
    @Override
    public int hashCode() {
        int result = salesChannel != null ? salesChannel.hashCode() : 0;
        result = 31 * result + (orderNumber != null ? orderNumber.hashCode() : 0);
        result = 31 * result + (isinCode != null ? isinCode.hashCode() : 0);
        result = 31 * result + (titleDescription != null ? titleDescription.hashCode() : 0);
        result = 31 * result + (orderSide != null ? orderSide.hashCode() : 0);
        result = 31 * result + (executedQuantity != null ? executedQuantity.hashCode() : 0);
        result = 31 * result + (orderMarket != null ? orderMarket.hashCode() : 0);
        result = 31 * result + (executionPrice != null ? executionPrice.hashCode() : 0);
        result = 31 * result + (exchangeRate != null ? exchangeRate.hashCode() : 0);
        result = 31 * result + (exchangeDate != null ? exchangeDate.hashCode() : 0);
        result = 31 * result + (totalAmount != null ? totalAmount.hashCode() : 0);
        result = 31 * result + (totalExpenses != null ? totalExpenses.hashCode() : 0);
        result = 31 * result + (totalCommissions != null ? totalCommissions.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (operationStatus != null ? operationStatus.hashCode() : 0);
        result = 31 * result + (valueDate != null ? valueDate.hashCode() : 0);
        result = 31 * result + (accountingDate != null ? accountingDate.hashCode() : 0);
        result = 31 * result + (executionDate != null ? executionDate.hashCode() : 0);
        result = 31 * result + (executionTime != null ? executionTime.hashCode() : 0);
        return result;
    }

    /**
     * The labels are Italian names that differ from the field names, so logged text does not match
     * the Java identifiers.
     */
    @Override
    public String toString() {
        return new StringBuilder("CDSOperazioni(canaleDiVendita=").append(salesChannel)
                .append(", numeroOrdine=").append(orderNumber)
                .append(", codiceIsin=").append(isinCode)
                .append(", descrizioneTitolo=").append(titleDescription)
                .append(", segnoOrdine=").append(orderSide)
                .append(", quantitaEseguita=").append(executedQuantity)
                .append(", mercatoOrdine=").append(orderMarket)
                .append(", prezzoEsecuzione=").append(executionPrice)
                .append(", cambio=").append(exchangeRate)
                .append(", dataCambio=").append(exchangeDate)
                .append(", controvaloreTotale=").append(totalAmount)
                .append(", speseTotali=").append(totalExpenses)
                .append(", commissioniTotali=").append(totalCommissions)
                .append(", causale=").append(reason)
                .append(", statoOperazione=").append(operationStatus)
                .append(", dataValuta=").append(valueDate)
                .append(", dataContabile=").append(accountingDate)
                .append(", dataEsecuzione=").append(executionDate)
                .append(", oraEsecuzione=").append(executionTime)
                .append(")").toString();
    }

    /**
     * The field order here is the parcel format and must match createFromParcel one write for one
     * read. Swapping two fields of the same type would not fail; it would silently exchange their
     * values on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(salesChannel);
        // Writes flag 1 and then the long when present, or a single 0 when null. The reader skips
        // the long when it sees 0.
        if (orderNumber != null) {
            parcel.writeInt(1);
            parcel.writeLong(orderNumber);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(isinCode);
        parcel.writeString(titleDescription);
        parcel.writeString(orderSide);
        if (executedQuantity != null) {
            parcel.writeInt(1);
            parcel.writeDouble(executedQuantity);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(orderMarket);
        if (executionPrice != null) {
            parcel.writeInt(1);
            parcel.writeDouble(executionPrice);
        } else {
            parcel.writeInt(0);
        }
        if (exchangeRate != null) {
            parcel.writeInt(1);
            parcel.writeDouble(exchangeRate);
        } else {
            parcel.writeInt(0);
        }
        // writeSerializable accepts null and readSerializable gives null back, so the dates need
        // no presence flag.
        parcel.writeSerializable(exchangeDate);
        if (totalAmount != null) {
            parcel.writeInt(1);
            parcel.writeDouble(totalAmount);
        } else {
            parcel.writeInt(0);
        }
        if (totalExpenses != null) {
            parcel.writeInt(1);
            parcel.writeDouble(totalExpenses);
        } else {
            parcel.writeInt(0);
        }
        if (totalCommissions != null) {
            parcel.writeInt(1);
            parcel.writeDouble(totalCommissions);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(reason);
        parcel.writeString(operationStatus);
        parcel.writeSerializable(valueDate);
        parcel.writeSerializable(accountingDate);
        parcel.writeSerializable(executionDate);
        // executionTime is kept as a String, unlike the four OffsetDateTime fields.
        parcel.writeString(executionTime);
    }

    /**
     * Raw Creator type: both methods return Object, and the typed CREATOR field relies on the
     * values being CDSOperazioni instances.
     */
    public static final class ParcelCreator implements Parcelable.Creator {
        /**
         * Reads must follow the writeToParcel order exactly. Left-to-right argument evaluation is
         * what pairs each flag with the value after it. The OffsetDateTime casts throw
         * ClassCastException if a different serialized type sits at that position.
         */
        @Override
        public Object createFromParcel(Parcel in) {
            // Each nullable number is preceded by a presence flag.
            return new CDSOperazioni(in.readString(), in.readInt() != 0 ? Long.valueOf(in.readLong()) : null,
                    in.readString(), in.readString(), in.readString(),
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null, in.readString(),
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null, (OffsetDateTime) in.readSerializable(),
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null, in.readString(), in.readString(),
                    (OffsetDateTime) in.readSerializable(), (OffsetDateTime) in.readSerializable(),
                    (OffsetDateTime) in.readSerializable(), in.readString());
        }

        /**
         * Part of Parcelable.Creator; returns a typed array so callers can store instances of this
         * class directly.
         */
        @Override
        public Object[] newArray(int size) {
            return new CDSOperazioni[size];
        }
    }

}
