/*
 * Immutable contact record implementing DataModel, with eighteen nullable fields: a Long id, ten
 * strings, an address object, a birth timestamp, four lists (iban, email, telefono,
 * mezziTrasporto) and a Boolean flag. Three constructors end in one assigning constructor: the
 * no-argument one passes eighteen nulls plus a full mask, and the mask constructor nulls each
 * argument whose bit is set before delegating. equals, hashCode and toString all walk the fields
 * in declaration order, so a new field has to be added to each of them, to both long constructors
 * and to the mask bits to keep everything consistent. Lists and nested objects are stored by
 * reference.
 */
package app.dto.contatti;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

import java.time.OffsetDateTime;

import java.util.List;

import it.torralin.hb3.achilleapi.models.ContattoEmailReqRes;
import it.torralin.hb3.achilleapi.models.ContattoIbanReqRes;
import it.torralin.hb3.achilleapi.models.ContattoIndirizzoReqRes;
import app.domain.models.DataModel;
import it.torralin.hb3.achilleapi.models.ContattoTelefonoReqRes;

public final class ContattoReqRes2 implements DataModel {
    /**
     * Declaration order matches the constructor parameters and the mask bits: id is bit 0 (value
     * 1), and each later field takes the next bit up to dispensaCredenziale at bit 17 (value
     * 131072).
     */
    public final Long id;
    public final String nome;
    public final String cognome;
    public final String alias;
    public final String azienda;
    public final String cf;
    public final String piva;
    public final ContattoIndirizzoReqRes indirizzo;
    /**
     * OffsetDateTime equality compares both the local date-time and the offset, so the same
     * instant written with different offsets makes two contacts unequal.
     */
    public final OffsetDateTime dataNascita;
    public final String luogoNascita;
    public final String provinciaNascita;
    public final String sesso;
    /**
     * The list object passed in is kept as is; final fixes only the reference, so changes made
     * through the caller's list are visible here and alter equals and hashCode.
     */
    public final List<ContattoIbanReqRes> iban;
    public final List<ContattoEmailReqRes> email;
    public final List<ContattoTelefonoReqRes> telefono;
    /**
     * Elements are ContattoMezzoReqRes2 values, so list equality and hashing here rely on that
     * class's equals and hashCode.
     */
    public final List<ContattoMezzoReqRes2> mezziTrasporto;
    public final String tipoContatto;
    public final Boolean dispensaCredenziale;

    public ContattoReqRes2() {
        // 262143 is 2^18 - 1, which sets bits 0 to 17, so the mask constructor replaces all
        // eighteen arguments with null; the nulls passed before it are never read.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262143);
    }

    /**
     * Every other constructor ends here; it assigns each argument as given and performs no
     * validation or defaulting.
     */
    public ContattoReqRes2(Long id, String nome, String cognome, String alias, String azienda, String cf, String piva, ContattoIndirizzoReqRes indirizzo, OffsetDateTime dataNascita, String luogoNascita, String provinciaNascita, String sesso, List<ContattoIbanReqRes> iban, List<ContattoEmailReqRes> email, List<ContattoTelefonoReqRes> telefono, List<ContattoMezzoReqRes2> mezziTrasporto, String tipoContatto, Boolean dispensaCredenziale) {
        this.id = id;
        this.nome = nome;
        this.cognome = cognome;
        this.alias = alias;
        this.azienda = azienda;
        this.cf = cf;
        this.piva = piva;
        this.indirizzo = indirizzo;
        this.dataNascita = dataNascita;
        this.luogoNascita = luogoNascita;
        this.provinciaNascita = provinciaNascita;
        this.sesso = sesso;
        this.iban = iban;
        this.email = email;
        this.telefono = telefono;
        this.mezziTrasporto = mezziTrasporto;
        this.tipoContatto = tipoContatto;
        this.dispensaCredenziale = dispensaCredenziale;
    }

    // Each set bit in mask makes the matching argument null.
    public ContattoReqRes2(Long id, String nome, String cognome, String alias, String azienda, String cf, String piva, ContattoIndirizzoReqRes indirizzo, OffsetDateTime dataNascita, String luogoNascita, String provinciaNascita, String sesso, List iban, List email, List telefono, List mezziTrasporto, String tipoContatto, Boolean dispensaCredenziale, int mask) {
        // Bit n of mask governs parameter n + 1, counting id as the first. For example, mask 4097
        // (1 + 4096) drops id and iban and keeps the rest. Bits above 17 have no effect. The raw
        // List parameters pass into the typed constructor without any element check.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : nome, (mask & 4) != 0 ? null : cognome, (mask & 8) != 0 ? null : alias, (mask & 16) != 0 ? null : azienda, (mask & 32) != 0 ? null : cf, (mask & 64) != 0 ? null : piva, (mask & 128) != 0 ? null : indirizzo, (mask & 256) != 0 ? null : dataNascita, (mask & 512) != 0 ? null : luogoNascita, (mask & 1024) != 0 ? null : provinciaNascita, (mask & 2048) != 0 ? null : sesso, (mask & 4096) != 0 ? null : iban, (mask & 8192) != 0 ? null : email, (mask & 16384) != 0 ? null : telefono, (mask & 32768) != 0 ? null : mezziTrasporto, (mask & 65536) != 0 ? null : tipoContatto, (mask & 131072) != 0 ? null : dispensaCredenziale);
        int aziendaBit = mask & 16;
        int emailBit = mask & 8192;
        int telefonoBit = mask & 16384;
        int dispensaCredenzialeBit = mask & 131072;
    }

    /**
     * Identity returns true at once; otherwise instanceof rejects null and other classes, then
     * Intrinsics.areEqual compares each field null-safely in declaration order and stops at the
     * first difference. The four lists compare by the List contract, element by element in order,
     * so the same entries in a different order make two contacts unequal. indirizzo compares
     * through ContattoIndirizzoReqRes's own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ContattoReqRes2)
                    && Intrinsics.areEqual(this.id, ((ContattoReqRes2) obj).id)
                    && Intrinsics.areEqual(this.nome, ((ContattoReqRes2) obj).nome)
                    && Intrinsics.areEqual(this.cognome, ((ContattoReqRes2) obj).cognome)
                    && Intrinsics.areEqual(this.alias, ((ContattoReqRes2) obj).alias)
                    && Intrinsics.areEqual(this.azienda, ((ContattoReqRes2) obj).azienda)
                    && Intrinsics.areEqual(this.cf, ((ContattoReqRes2) obj).cf)
                    && Intrinsics.areEqual(this.piva, ((ContattoReqRes2) obj).piva)
                    && Intrinsics.areEqual(this.indirizzo, ((ContattoReqRes2) obj).indirizzo)
                    && Intrinsics.areEqual(this.dataNascita, ((ContattoReqRes2) obj).dataNascita)
                    && Intrinsics.areEqual(this.luogoNascita, ((ContattoReqRes2) obj).luogoNascita)
                    && Intrinsics.areEqual(this.provinciaNascita, ((ContattoReqRes2) obj).provinciaNascita)
                    && Intrinsics.areEqual(this.sesso, ((ContattoReqRes2) obj).sesso)
                    && Intrinsics.areEqual(this.iban, ((ContattoReqRes2) obj).iban)
                    && Intrinsics.areEqual(this.email, ((ContattoReqRes2) obj).email)
                    && Intrinsics.areEqual(this.telefono, ((ContattoReqRes2) obj).telefono)
                    && Intrinsics.areEqual(this.mezziTrasporto, ((ContattoReqRes2) obj).mezziTrasporto)
                    && Intrinsics.areEqual(this.tipoContatto, ((ContattoReqRes2) obj).tipoContatto)
                    && Intrinsics.areEqual(this.dispensaCredenziale, ((ContattoReqRes2) obj).dispensaCredenziale);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Long id = this.id;
        int lastHash = 0;
        // A 31-multiplier fold over the eighteen fields, with null counting as 0 and int overflow
        // wrapping. With only dispensaCredenziale = true set, every step before it stays 0 and
        // Boolean.TRUE.hashCode() adds 1231, so the hash is 1231.
        int afterId = (id != null ? id.hashCode() : 0) * 31;
        String nome = this.nome;
        int afterNome = (afterId + (nome != null ? nome.hashCode() : 0)) * 31;
        String cognome = this.cognome;
        int afterCognome = (afterNome + (cognome != null ? cognome.hashCode() : 0)) * 31;
        String alias = this.alias;
        int afterAlias = (afterCognome + (alias != null ? alias.hashCode() : 0)) * 31;
        String azienda = this.azienda;
        int afterAzienda = (afterAlias + (azienda != null ? azienda.hashCode() : 0)) * 31;
        String cf = this.cf;
        int afterCf = (afterAzienda + (cf != null ? cf.hashCode() : 0)) * 31;
        String piva = this.piva;
        int afterPiva = (afterCf + (piva != null ? piva.hashCode() : 0)) * 31;
        ContattoIndirizzoReqRes indirizzo = this.indirizzo;
        int afterIndirizzo = (afterPiva + (indirizzo != null ? indirizzo.hashCode() : 0)) * 31;
        OffsetDateTime dataNascita = this.dataNascita;
        int afterDataNascita = (afterIndirizzo + (dataNascita != null ? dataNascita.hashCode() : 0)) * 31;
        String luogoNascita = this.luogoNascita;
        int afterLuogoNascita = (afterDataNascita + (luogoNascita != null ? luogoNascita.hashCode() : 0)) * 31;
        String provinciaNascita = this.provinciaNascita;
        int afterProvinciaNascita = (afterLuogoNascita + (provinciaNascita != null ? provinciaNascita.hashCode() : 0)) * 31;
        String sesso = this.sesso;
        int afterSesso = (afterProvinciaNascita + (sesso != null ? sesso.hashCode() : 0)) * 31;
        List<ContattoIbanReqRes> iban = this.iban;
        // List hashes follow the List contract, combining element hashes in order, so they change
        // whenever an element is added, removed or reordered in the shared list.
        int afterIban = (afterSesso + (iban != null ? iban.hashCode() : 0)) * 31;
        List<ContattoEmailReqRes> email = this.email;
        int afterEmail = (afterIban + (email != null ? email.hashCode() : 0)) * 31;
        List<ContattoTelefonoReqRes> telefono = this.telefono;
        int afterTelefono = (afterEmail + (telefono != null ? telefono.hashCode() : 0)) * 31;
        List<ContattoMezzoReqRes2> mezziTrasporto = this.mezziTrasporto;
        int afterMezziTrasporto = (afterTelefono + (mezziTrasporto != null ? mezziTrasporto.hashCode() : 0)) * 31;
        String tipoContatto = this.tipoContatto;
        int afterTipoContatto = (afterMezziTrasporto + (tipoContatto != null ? tipoContatto.hashCode() : 0)) * 31;
        Boolean dispensaCredenziale = this.dispensaCredenziale;
        // The last field is added after the final multiplication, so it moves the total by its own
        // hash only.
        if (dispensaCredenziale != null) {
            lastHash = dispensaCredenziale.hashCode();
        }
        return afterTipoContatto + lastHash;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order under the label CDContattoReqRes, including
        // personal data, the address and the nested lists. Each list element prints through its
        // own toString, so mezziTrasporto entries appear in their CDContattoMezzoReqRes form.
        StringBuilder builder = TextHelper.newBuilder("CDContattoReqRes(id=");
        builder.append(this.id);
        builder.append(", nome=");
        builder.append(this.nome);
        builder.append(", cognome=");
        builder.append(this.cognome);
        builder.append(", alias=");
        builder.append(this.alias);
        builder.append(", azienda=");
        builder.append(this.azienda);
        builder.append(", cf=");
        builder.append(this.cf);
        builder.append(", piva=");
        builder.append(this.piva);
        builder.append(", indirizzo=");
        builder.append(this.indirizzo);
        builder.append(", dataNascita=");
        // OffsetDateTime prints in ISO-8601 form, offset included.
        builder.append(this.dataNascita);
        builder.append(", luogoNascita=");
        builder.append(this.luogoNascita);
        builder.append(", provinciaNascita=");
        builder.append(this.provinciaNascita);
        builder.append(", sesso=");
        builder.append(this.sesso);
        builder.append(", iban=");
        builder.append(this.iban);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", telefono=");
        builder.append(this.telefono);
        builder.append(", mezziTrasporto=");
        builder.append(this.mezziTrasporto);
        builder.append(", tipoContatto=");
        builder.append(this.tipoContatto);
        builder.append(", dispensaCredenziale=");
        builder.append(this.dispensaCredenziale);
        builder.append(")");
        return builder.toString();
    }
}
