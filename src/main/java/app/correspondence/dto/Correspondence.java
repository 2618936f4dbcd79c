/*
 * Record of one correspondence entry: service, branch and account identifiers, a holder string,
 * three nullable delivery flags (paper, online, email), a required view type and a mutable
 * formatted account code. Two bit-mask helpers build instances. The copy method merges a source
 * entry with new values, and the masked constructor substitutes defaults before delegating to the
 * plain constructor. Both paths end in a null check on the view type. Equality and hashing cover
 * all nine fields.
 */
package app.correspondence.dto;

import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.domain.models.dordedex.ComunicazioneType;

import java.util.Objects;

/**
 * CDCorrispondenza
 */
public final class Correspondence {

    public final Integer service;

    public final Integer branch;

    public final Long account;

    public final String holder;

    public final Boolean paper;

    public final Boolean online;

    public final Boolean email;

    public final ComunicazioneType viewType;

    /**
     * This is the only non-final field, and it takes part in equals and hashCode, so assigning it
     * changes both results.
     */
    public String formattedAccountCode;

    // Fields whose bit is set in mask are taken from source; otherwise paper, online, email and
    // viewType take the given values and every other field becomes null.
    public static Correspondence copy(Correspondence source,
                                      Integer service,
                                      Integer branch,
                                      Long account,
                                      String holder,
                                      Boolean paper,
                                      Boolean online,
                                      Boolean email,
                                      ComunicazioneType viewType,
                                      String formattedAccountCode,
                                      int mask) {
        // Bits in order: 1 service, 2 branch, 4 account, 8 holder, 0x10 paper, 0x20 online, 0x40
        // email, 0x80 viewType, 0x100 formattedAccountCode. Mask 0x1FF copies everything from
        // source; mask 0x0F keeps the four identifiers and takes paper, online, email and viewType
        // from the arguments.
        Integer newService = (mask & 1) != 0 ? source.service : null;
        Integer newBranch = (mask & 2) != 0 ? source.branch : null;
        Long newAccount = (mask & 4) != 0 ? source.account : null;
        String newHolder = (mask & 8) != 0 ? source.holder : null;
        Boolean newPaper = (mask & 0x10) != 0 ? source.paper : paper;
        Boolean newOnline = (mask & 0x20) != 0 ? source.online : online;
        Boolean newEmail = (mask & 0x40) != 0 ? source.email : email;
        ComunicazioneType newViewType;
        if ((mask & 0x80) != 0) {
            newViewType = source.viewType;
        } else {
            newViewType = viewType;
        }
        // A clear 0x100 bit gives null here, not the empty-string default that the masked
        // constructor uses.
        String newFormattedAccountCode = (mask & 0x100) != 0 ? source.formattedAccountCode : null;
        Objects.requireNonNull(source);
        // A null view type, whether copied from source or passed in, makes this call throw before
        // any object is built.
        Intrinsics.checkNotNullParameter(newViewType, "viewType");
        return new Correspondence(newService, newBranch, newAccount, newHolder, newPaper, newOnline, newEmail,
                newViewType, newFormattedAccountCode);
    }

    public Correspondence() {
        // Mask 511 is 0x1FF, so every bit is set and each argument is replaced. The identifiers,
        // holder and flags become null, viewType becomes ComunicazioneType.ITEM and
        // formattedAccountCode becomes an empty string.
        this(null, null, null, null, null, null, null, null, null, 511);
    }

    public Correspondence(Integer service,
                          Integer branch,
                          Long account,
                          String holder,
                          Boolean paper,
                          Boolean online,
                          Boolean email,
                          ComunicazioneType viewType,
                          String formattedAccountCode) {
        // Checked first, so a null view type fails the call before any field is set.
        Intrinsics.checkNotNullParameter(viewType, "viewType");
        this.service = service;
        this.branch = branch;
        this.account = account;
        this.holder = holder;
        this.paper = paper;
        this.online = online;
        this.email = email;
        this.viewType = viewType;
        this.formattedAccountCode = formattedAccountCode;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public Correspondence(Integer service,
                          Integer branch,
                          Long account,
                          String holder,
                          Boolean paper,
                          Boolean online,
                          Boolean email,
                          ComunicazioneType viewType,
                          String formattedAccountCode,
                          int mask) {
        // For example, mask 0x81 sets service to null and viewType to ITEM while keeping the other
        // seven arguments. The email test is written inverted (== 0) but applies the same rule as
        // the others.
        this((mask & 1) != 0 ? null : service, (mask & 2) != 0 ? null : branch, (mask & 4) != 0 ? null : account,
                (mask & 8) != 0 ? null : holder, (mask & 0x10) != 0 ? null : paper, (mask & 0x20) != 0 ? null : online,
                (mask & 0x40) == 0 ? email : null, (mask & 0x80) != 0 ? ComunicazioneType.ITEM : viewType,
                (mask & 0x100) != 0 ? "" : formattedAccountCode);
    }

    @Override
    public boolean equals(Object o) {
        // Matches only another Correspondence whose nine fields are each equal or both null,
        // formattedAccountCode included.
        return (this == o)
                || ((o instanceof Correspondence)
                && Intrinsics.areEqual(this.service, ((Correspondence) o).service)
                && Intrinsics.areEqual(this.branch, ((Correspondence) o).branch)
                && Intrinsics.areEqual(this.account, ((Correspondence) o).account)
                && Intrinsics.areEqual(this.holder, ((Correspondence) o).holder)
                && Intrinsics.areEqual(this.paper, ((Correspondence) o).paper)
                && Intrinsics.areEqual(this.online, ((Correspondence) o).online)
                && Intrinsics.areEqual(this.email, ((Correspondence) o).email)
                && Intrinsics.areEqual(this.viewType, ((Correspondence) o).viewType)
                && Intrinsics.areEqual(this.formattedAccountCode, ((Correspondence) o).formattedAccountCode));
    }

    public int hashCode() {
        // Nine-step 31-based hash with null counted as 0. It covers the same fields as equals, so
        // equal entries hash alike.
        int result = this.service != null ? this.service.hashCode() : 0;
        result = 31 * result + (this.branch != null ? this.branch.hashCode() : 0);
        result = 31 * result + (this.account != null ? this.account.hashCode() : 0);
        result = 31 * result + (this.holder != null ? this.holder.hashCode() : 0);
        result = 31 * result + (this.paper != null ? this.paper.hashCode() : 0);
        result = 31 * result + (this.online != null ? this.online.hashCode() : 0);
        result = 31 * result + (this.email != null ? this.email.hashCode() : 0);
        result = 31 * result + (this.viewType != null ? this.viewType.hashCode() : 0);
        result = 31 * result + (this.formattedAccountCode != null ? this.formattedAccountCode.hashCode() : 0);
        return result;
    }

    public String toString() {
        // The labels in this output differ from the Java field names, so logs show the labels
        // rather than the field names.
        return "CDCorrispondenza(servizio=" + this.service + ", filiale=" + this.branch + ", conto=" + this.account + ", intestazione=" + this.holder + ", cartacea=" + this.paper + ", online=" + this.online + ", email=" + this.email + ", viewType=" + this.viewType + ", codiceRapportoFormattato=" + this.formattedAccountCode + ')';
    }
}
