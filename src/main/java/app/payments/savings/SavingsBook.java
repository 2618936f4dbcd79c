/*
 * Pairs a list of CDDettaglioLibrettoDiRisparmio entries with a saldoContabile balance, with
 * value-based equals, hashCode and toString.
 */
package app.payments.savings;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

import it.torralin.hb3.domain.models.elencodepositorisparmi.CDDettaglioLibrettoDiRisparmio;

import java.util.List;

public final class SavingsBook {
    /**
     * Both fields are public and not final, so they can be reassigned after construction; doing so
     * while the instance sits in a hash-based collection changes its hashCode.
     */
    public List<CDDettaglioLibrettoDiRisparmio> movimenti;
    public Double saldoContabile;


    public SavingsBook() {
        movimenti = null;
        saldoContabile = null;
    }

    public SavingsBook(List<CDDettaglioLibrettoDiRisparmio> movimenti, Double saldoContabile) {
        this.movimenti = movimenti;
        this.saldoContabile = saldoContabile;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SavingsBook) {
                SavingsBook that = (SavingsBook) other;
                // The list is compared in order, element by element, and the balance by
                // Double.equals.
                if (Intrinsics.areEqual(this.movimenti, that.movimenti) && Intrinsics.areEqual(this.saldoContabile, that.saldoContabile)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<CDDettaglioLibrettoDiRisparmio> movimenti = this.movimenti;
        int hash = (movimenti != null ? movimenti.hashCode() : 0) * 31;
        Double saldoContabile = this.saldoContabile;
        // An instance with both fields null hashes to 0; with movimenti null and saldoContabile
        // set, only the Double's hash remains.
        return hash + (saldoContabile != null ? saldoContabile.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = TextHelper.startBuilder("CDLibrettoDiRisparmio(movimenti=");
        sb.append(this.movimenti);
        sb.append(", saldoContabile=");
        return TextHelper.finishWithDouble(sb, this.saldoContabile, ")");
    }
}
