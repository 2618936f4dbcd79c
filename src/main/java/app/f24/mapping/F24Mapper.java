package app.f24.mapping;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.achilleapi.models.Bozza;
import it.torralin.hb3.achilleapi.models.CampiF24DelegheRB;
import it.torralin.hb3.achilleapi.models.CampiF24SP;
import it.torralin.hb3.achilleapi.models.Contribuente;
import it.torralin.hb3.achilleapi.models.ContribuenteDatiAnagrafici;
import it.torralin.hb3.achilleapi.models.ContribuenteDomicilio;
import it.torralin.hb3.achilleapi.models.DettaglioRequest;
import it.torralin.hb3.achilleapi.models.F24Lookup;
import it.torralin.hb3.achilleapi.models.Inviato;
import it.torralin.hb3.achilleapi.models.ModelloF24;
import it.torralin.hb3.achilleapi.models.RequestDeleghe;
import it.torralin.hb3.achilleapi.models.RequestSP;
import it.torralin.hb3.achilleapi.models.RigaSezioneAccise;
import it.torralin.hb3.achilleapi.models.RigaSezioneEntiPrevidenziali;
import it.torralin.hb3.achilleapi.models.RigaSezioneErario;
import it.torralin.hb3.achilleapi.models.RigaSezioneIdentificativi;
import it.torralin.hb3.achilleapi.models.RigaSezioneInail;
import it.torralin.hb3.achilleapi.models.RigaSezioneInps;
import it.torralin.hb3.achilleapi.models.RigaSezioneRegioni;
import it.torralin.hb3.achilleapi.models.RigaSezioneSemplificato;
import it.torralin.hb3.achilleapi.models.RigaSezioneTributiLocali;
import it.torralin.hb3.achilleapi.models.SezioneAccise;
import it.torralin.hb3.achilleapi.models.SezioneEntiPrevidenziali;
import it.torralin.hb3.achilleapi.models.SezioneErario;
import it.torralin.hb3.achilleapi.models.SezioneIdentificativi;
import it.torralin.hb3.achilleapi.models.SezioneInail;
import it.torralin.hb3.achilleapi.models.SezioneInps;
import it.torralin.hb3.achilleapi.models.SezioneRegioni;
import it.torralin.hb3.achilleapi.models.SezioneSemplificato;
import it.torralin.hb3.achilleapi.models.SezioneTributiLocali;
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave;
import it.torralin.hb3.domain.models.f24.CDAcconto;
import it.torralin.hb3.domain.models.f24.CDImmVariati;
import it.torralin.hb3.domain.models.f24.CDImmobiliVariati;
import it.torralin.hb3.domain.models.f24.CDRavvedimento;
import it.torralin.hb3.domain.models.f24.CDSaldo;
import it.torralin.hb3.domain.models.f24.CDStato;

import java.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.data.local.entities.DomainDraft;
import app.data.local.entities.f24.DomainF24;
import app.data.repositories.DateUtils;
import app.mapping.ViewMappers;
import f24.bozza.BozzaInfo;
import f24.model.AcciseRow;
import f24.model.CampiF24Deleghe;
import f24.model.CampiF24Sp;
import f24.model.Contribuente2;
import f24.model.DatiAnagrafici2;
import f24.model.DelegheRequest;
import f24.model.DettaglioRequest2;
import f24.model.Domicilio;
import f24.model.ExciseSection;
import f24.model.F24Lookup2;
import f24.model.F24Model;
import f24.model.IdentifierRow;
import f24.model.IdentifiersSection;
import f24.model.InailRow;
import f24.model.InailSection;
import f24.model.InpsRow;
import f24.model.LocalTaxRow;
import f24.model.RegionRow;
import f24.model.InpsSection;
import f24.model.RegioniSection;
import f24.model.SimplifiedSection;
import f24.model.TributiLocaliSection;
import f24.model.SimplifiedRow;
import f24.model.SocialSecurityRow;
import f24.model.SocialSecuritySection;
import f24.model.SpRequest;
import f24.model.TaxSection;
import f24.model.TreasuryRow;
import f24.sent.F24Sent;

/**
 * The instance itself is passed as the first argument to ViewMappers.toF24Sent and
 * ViewMappers.toInviato.
 */
public class F24Mapper extends BaseRepository {

    /**
     * Flattens a domain F24Model into a DomainF24 entity owned by idUtente, with the draft type
     * stored through getValue(). The contribuente and its datiAnagrafici are read without null
     * checks, so both must be set. domicilio and semplificato are optional, and their fields
     * become null when absent.
     */
    public final DomainF24 toDomainF24(String idUtente, TipologiaDraftAutosave tipologiaDraftAutosave, F24Model f24) {
        // checkNotNullParameter throws at once when an argument is null, before any field is read.
        Intrinsics.checkNotNullParameter(idUtente, "idUtente");
        Intrinsics.checkNotNullParameter(tipologiaDraftAutosave, "tipologiaDraftAutosave");
        Intrinsics.checkNotNullParameter(f24, "f24");
        Date dataInserimento = f24.dataInserimento;
        // Each Date is stored as epoch milliseconds from getTime(), and a null date stays null
        // rather than becoming 0. For example, a Date 1000 ms after the epoch is stored as 1000L.
        Long dataInserimentoLong = dataInserimento != null ? Long.valueOf(dataInserimento.getTime()) : null;
        Date dataOperazione = f24.dataOperazione;
        Long dataOperazioneLong = dataOperazione != null ? Long.valueOf(dataOperazione.getTime()) : null;
        Date dataPagamento = f24.dataPagamento;
        Long dataPagamentoLong = dataPagamento != null ? Long.valueOf(dataPagamento.getTime()) : null;
        Contribuente2 contribuente = f24.contribuente;
        // Dereferenced directly, so a model with no contribuente fails here with a
        // NullPointerException; the same happens on the next line when datiAnagrafici is null.
        DatiAnagrafici2 datiAnagrafici = contribuente.datiAnagrafici;
        Date dataNascita = datiAnagrafici.dataNascita;
        Long dataNascitaLong = dataNascita != null ? Long.valueOf(dataNascita.getTime()) : null;
        Domicilio domicilio = contribuente.domicilio;
        SimplifiedSection simplifiedSection = f24.semplificato;
        // codiceRapporto is boxed into a Long. The three domicilio values are each guarded on
        // their own, so a missing domicilio yields three nulls.
        DomainF24 domainF24 = new DomainF24(null, idUtente, tipologiaDraftAutosave.getValue(),
                Long.valueOf(f24.codiceRapporto), f24.codiceAzienda, f24.codiceCAB, dataInserimentoLong,
                dataOperazioneLong, dataPagamentoLong, f24.tipologia, f24.saldoFinale, contribuente.codiceFiscale,
                contribuente.annoImpostaSolare, datiAnagrafici.cognome, datiAnagrafici.nome, dataNascitaLong,
                datiAnagrafici.sesso, datiAnagrafici.comune, datiAnagrafici.provincia,
                domicilio != null ? domicilio.comune : null, domicilio != null ? domicilio.provincia : null,
                domicilio != null ? domicilio.indirizzo : null, contribuente.codiceFiscaleTutore,
                contribuente.codiceIdentificativoCFTutore,
                simplifiedSection != null ? simplifiedSection.codiceAtto : null,
                simplifiedSection != null ? simplifiedSection.codiceUfficio : null,
                simplifiedSection != null ? simplifiedSection.identificativoOperazione : null, 1);
        return domainF24;
    }

    /**
     * Maps one simplified row into a DomainDraft, linked to its parent F24 through idF24 and to
     * its owner through idUtente. The four flag enums are stored through getValue(), so each must
     * be non-null or the call fails. Codes, counts and amounts are copied as they are.
     */
    public final DomainDraft toDomainDraft(SimplifiedRow draft, long idF24, String idUtente) {
        Intrinsics.checkNotNullParameter(draft, "draft");
        Intrinsics.checkNotNullParameter(idUtente, "idUtente");
        DomainDraft domainDraft = new DomainDraft(null, idF24, idUtente, draft.section, draft.taxCode,
                draft.entityCode, draft.reassessment.getValue(), draft.changedProperties.getValue(),
                draft.advancePayment.getValue(), draft.balancePayment.getValue(), draft.propertyCount,
                draft.installments, draft.referenceYear, draft.deduction, draft.debitAmount, draft.creditAmount);
        return domainDraft;
    }

    /**
     * Builds a DettaglioRequest from its two optional parts. A missing part stays null in the
     * result, so input with neither part yields a DettaglioRequest of two nulls.
     */
    public final DettaglioRequest toDettaglioRequest(DettaglioRequest2 reqDto) {
        Intrinsics.checkNotNullParameter(reqDto, "reqDto");
        SpRequest campiF24SP = reqDto.campiF24SP;
        RequestSP requestSP;
        if (campiF24SP != null) {
            int annoInserimento = campiF24SP.annoInserimento;
            int progressivoInserimento = campiF24SP.progressivoInserimento;
            String tipologia = campiF24SP.tipologia;
            long codiceRapporto = campiF24SP.codiceRapporto;
            // The four SP values are copied unchanged; no defaults apply on this path.
            requestSP = new RequestSP(annoInserimento, progressivoInserimento, tipologia, codiceRapporto);
        } else {
            requestSP = null;
        }
        DelegheRequest campiF24Deleghe = reqDto.campiF24Deleghe;
        RequestDeleghe requestDeleghe = null;
        if (campiF24Deleghe != null) {
            // dataContabile is converted with no null check, unlike dataInvio below, so any
            // Deleghe part given here is expected to carry it.
            OffsetDateTime dataContabile = DateUtils.toOffsetDateTime(campiF24Deleghe.dataContabile);
            String codiceFiscaleContribuente = campiF24Deleghe.codiceFiscaleContribuente;
            long progressivoTecnico = campiF24Deleghe.progressivoTecnico;
            long codiceRapporto = campiF24Deleghe.codiceRapporto;
            String provenienzaMovimento = campiF24Deleghe.provenienzaMovimento;
            Date dataInvio = campiF24Deleghe.dataInvio;
            // A missing dataInvio stays null instead of being converted.
            OffsetDateTime dataInvioTime = dataInvio != null ? DateUtils.toOffsetDateTime(dataInvio) : null;
            Integer progressivoDelegaInvio = campiF24Deleghe.progressivoDelegaInvio;
            Long progressivoInvio = campiF24Deleghe.progressivoInvio;
            requestDeleghe = new RequestDeleghe(dataContabile, codiceFiscaleContribuente, progressivoTecnico,
                    codiceRapporto, provenienzaMovimento, dataInvioTime, progressivoDelegaInvio, progressivoInvio);
        }
        DettaglioRequest dettaglioRequest = new DettaglioRequest(requestSP, requestDeleghe);
        return dettaglioRequest;
    }

    /**
     * Chooses the operation date. A timestamp strictly later than the start of today comes back as
     * a Date unchanged. Anything else, null included, is replaced by DateUtils.startOfDay of the
     * current time. For example, with today starting at T, T + 3600000 (one hour later) is kept,
     * while T itself or any earlier timestamp yields startOfDay(now).
     */
    public final Date clampToNow(Long dataOperazione) {
        Date date;
        if (dataOperazione != null) {
            long value = dataOperazione;
            // The threshold is worked out from a fresh new Date() on every call, so it moves with
            // the clock rather than being fixed.
            long startOfToday = DateUtils.startOfDay(new Date()).getTime();
            // Dates after the start of today are kept as they are
            if (value > startOfToday) {
                return new Date(dataOperazione.longValue());
            }
            // The comparison above is strict, so a timestamp exactly at the start of today lands
            // here together with older ones.
            date = new Date();
        } else {
            date = new Date();
        }
        return DateUtils.startOfDay(date);
    }

    /**
     * Copies codice, desc and campoRiferimento one to one, with no defaults.
     */
    public final F24Lookup2 toDomainLookup(F24Lookup restDto) {
        Intrinsics.checkNotNullParameter(restDto, "restDto");
        F24Lookup2 f24Lookup2 = new F24Lookup2(restDto.codice, restDto.desc, restDto.campoRiferimento);
        return f24Lookup2;
    }

    /**
     * Converts a REST ModelloF24 into the domain F24Model. Top-level values are copied, and dates
     * go from OffsetDateTime to Date through DateUtils. Each of the nine sections is rebuilt only
     * when present, with its rows mapped one by one; an absent section stays null. Several null
     * header values are replaced with defaults along the way, and toRestModel sends those defaults
     * back unchanged.
     */
    public final F24Model toDomainModel(ModelloF24 restDto) {
        Intrinsics.checkNotNullParameter(restDto, "restDto");
        long codiceRapporto = restDto.codiceRapporto;
        String codiceAzienda = restDto.codiceAzienda;
        String codiceCAB = restDto.codiceCAB;
        OffsetDateTime dataInserimentoRest = restDto.dataInserimento;
        Date dataInserimento;
        if (dataInserimentoRest != null) {
            // A null dataInserimento stays null; only a present value goes through
            // DateUtils.toDate.
            dataInserimento = DateUtils.toDate(dataInserimentoRest);
        } else {
            dataInserimento = null;
        }
        OffsetDateTime dataOperazioneRest = restDto.dataOperazione;
        Date dataOperazione;
        if (dataOperazioneRest != null) {
            dataOperazione = DateUtils.toDate(dataOperazioneRest);
        } else {
            dataOperazione = null;
        }
        OffsetDateTime dataPagamentoRest = restDto.dataPagamento;
        // Unlike the other dates, a missing dataPagamento becomes new Date(), the current time,
        // rather than null. toRestModel converts this field back with no null branch.
        Date dataPagamento = dataPagamentoRest != null ? DateUtils.toDate(dataPagamentoRest) : new Date();
        String stato = restDto.stato;
        Boolean revocabile = restDto.revocabile;
        String tipologia = restDto.tipologia;
        Double saldoFinale = restDto.saldoFinale;
        Long idContattoBeneficiario = restDto.idContattoBeneficiario;
        Contribuente contribuenteRest = restDto.contribuente;
        // Throws when contribuente is null, so a REST form without one cannot be converted.
        Intrinsics.checkNotNullParameter(contribuenteRest, "restDto");
        String codiceFiscale = contribuenteRest.codiceFiscale;
        ContribuenteDatiAnagrafici datiAnagraficiRest = contribuenteRest.datiAnagrafici;
        // Same check for datiAnagrafici. Both must be present, while domicilio below is optional.
        Intrinsics.checkNotNullParameter(datiAnagraficiRest, "restDto");
        OffsetDateTime dataNascitaRest = datiAnagraficiRest.dataNascita;
        Date dataNascita = dataNascitaRest != null ? DateUtils.toDate(dataNascitaRest) : null;
        DatiAnagrafici2 datiAnagrafici = new DatiAnagrafici2(datiAnagraficiRest.cognome, datiAnagraficiRest.nome,
                dataNascita, datiAnagraficiRest.sesso, datiAnagraficiRest.comune, datiAnagraficiRest.provincia);
        ContribuenteDomicilio domicilioRest = contribuenteRest.domicilio;
        Domicilio domicilio;
        if (domicilioRest != null) {
            domicilio = new Domicilio(domicilioRest.comune, domicilioRest.provincia, domicilioRest.indirizzo);
        } else {
            domicilio = null;
        }
        // Contribuente2 takes domicilio as its third argument, while the REST Contribuente built
        // in toRestModel takes it last. Keep the positions in step if either constructor changes.
        Contribuente2 contribuente = new Contribuente2(codiceFiscale, datiAnagrafici, domicilio,
                contribuenteRest.annoImpostaSolare, contribuenteRest.codiceFiscaleTutore,
                contribuenteRest.codiceIdentificativoCFTutore);
        Long id = restDto.id;
        Long idBozzaCollegata = restDto.idBozzaCollegata;
        // The bozza and inviato sub-objects are delegated to toBozzaInfo and
        // ViewMappers.toF24Sent, which receive the REST values as they are.
        BozzaInfo bozza = toBozzaInfo(restDto.bozza);
        F24Sent inviato = ViewMappers.toF24Sent(this, restDto.inviato);
        Long idOneClickCollegata = restDto.idOneClickCollegata;

        SezioneErario erarioRest = restDto.erario;
        TaxSection erario;
        if (erarioRest != null) {
            String codiceUfficio = erarioRest.codiceUfficio;
            // A missing codiceUfficio becomes an empty string, and a missing codiceAtto becomes -1
            // on the next lines. TaxSection therefore gets non-null values, and a REST round trip
            // turns null into "" and -1.
            if (codiceUfficio == null) {
                codiceUfficio = "";
            }
            Long codiceAttoRest = erarioRest.codiceAtto;
            long codiceAtto = codiceAttoRest != null ? codiceAttoRest : -1L;
            Iterable<RigaSezioneErario> righeRest = erarioRest.righe;
            ArrayList<TreasuryRow> righe;
            // A null row list stays null, not empty. Otherwise a new list is presized through
            // DateUtils.collectionSizeOrDefault and filled in source order.
            if (righeRest != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeRest, 10));
                for (RigaSezioneErario riga : righeRest) {
                    // Each row must be non-null; a null element throws and aborts the whole
                    // conversion.
                    Intrinsics.checkNotNullParameter(riga, "restDto");
                    // TreasuryRow takes annoRiferimento before the two amounts, whereas
                    // RigaSezioneErario in toRestModel takes it last.
                    righe.add(new TreasuryRow(riga.codiceTributo, riga.rateazione, riga.annoRiferimento,
                            riga.importoDebito, riga.importoCredito));
                }
            } else {
                righe = null;
            }
            erario = new TaxSection(codiceUfficio, codiceAtto, righe);
        } else {
            erario = null;
        }

        SezioneInps inpsRest = restDto.inps;
        InpsSection inps;
        // The inps section has no header values, only rows. A REST section whose row list is null
        // still yields an InpsSection, holding null.
        if (inpsRest != null) {
            Iterable<RigaSezioneInps> righeRest = inpsRest.righe;
            ArrayList<InpsRow> righe;
            if (righeRest != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeRest, 10));
                for (RigaSezioneInps riga : righeRest) {
                    Intrinsics.checkNotNullParameter(riga, "restDto");
                    righe.add(new InpsRow(riga.codiceSede, riga.causale, riga.matricola, riga.periodoDaMese,
                            riga.periodoDaAnno, riga.periodoAMese, riga.periodoAAnno, riga.importoDebito,
                            riga.importoCredito));
                }
            } else {
                righe = null;
            }
            inps = new InpsSection(righe);
        } else {
            inps = null;
        }

        SezioneRegioni regioniRest = restDto.regioni;
        RegioniSection regioni;
        // Same shape as inps: the section object exists whenever the REST one does, even if its
        // rows are null.
        if (regioniRest != null) {
            Iterable<RigaSezioneRegioni> righeRest = regioniRest.righe;
            ArrayList<RegionRow> righe;
            if (righeRest != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeRest, 10));
                for (RigaSezioneRegioni riga : righeRest) {
                    Intrinsics.checkNotNullParameter(riga, "restDto");
                    // RegionRow keeps codiceRegione first and otherwise the erario row order, with
                    // annoRiferimento before the amounts.
                    righe.add(new RegionRow(riga.codiceRegione, riga.codiceTributo, riga.rateazione,
                            riga.annoRiferimento, riga.importoDebito, riga.importoCredito));
                }
            } else {
                righe = null;
            }
            regioni = new RegioniSection(righe);
        } else {
            regioni = null;
        }

        SezioneTributiLocali tributiLocaliRest = restDto.tributiLocali;
        TributiLocaliSection tributiLocali;
        // Besides the rows, detrazione defaults to 0.0 and identificativoOperazione to an empty
        // string. For example, a REST section with only rows yields TributiLocaliSection(0.0, "",
        // rows).
        if (tributiLocaliRest != null) {
            Double detrazioneRest = tributiLocaliRest.detrazione;
            double detrazione = detrazioneRest != null ? detrazioneRest.doubleValue() : 0.0;
            String identificativoOperazione = tributiLocaliRest.identificativoOperazione;
            if (identificativoOperazione == null) {
                identificativoOperazione = "";
            }
            Iterable<RigaSezioneTributiLocali> righeRest = tributiLocaliRest.righe;
            ArrayList<LocalTaxRow> righe;
            if (righeRest != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeRest, 10));
                for (RigaSezioneTributiLocali riga : righeRest) {
                    Intrinsics.checkNotNullParameter(riga, "restDto");
                    // Values unknown to the domain enums fall back to N
                    String ravvedimentoName = riga.ravvedimento.toString().toUpperCase(Locale.ROOT);
                    CDRavvedimento ravvedimento = null;
                    try {
                        // Enum.valueOf throws IllegalArgumentException for a name with no matching
                        // constant. The catch leaves ravvedimento null, so the N fallback below
                        // applies.
                        ravvedimento = Enum.valueOf(CDRavvedimento.class, ravvedimentoName);
                    } catch (Exception ignored) {
                    }
                    if (ravvedimento == null) {
                        ravvedimento = CDRavvedimento.N;
                    }
                    // The same lookup repeats for immobiliVariati, acconto and saldo, each against
                    // its own domain enum and with its own N fallback, so one unknown flag leaves
                    // the others unaffected.
                    String immobiliVariatiName = riga.immobiliVariati.toString().toUpperCase(Locale.ROOT);
                    CDImmVariati immobiliVariati = null;
                    try {
                        immobiliVariati = Enum.valueOf(CDImmVariati.class, immobiliVariatiName);
                    } catch (Exception ignored) {
                    }
                    if (immobiliVariati == null) {
                        immobiliVariati = CDImmVariati.N;
                    }
                    String accontoName = riga.acconto.toString().toUpperCase(Locale.ROOT);
                    CDAcconto acconto = null;
                    try {
                        acconto = Enum.valueOf(CDAcconto.class, accontoName);
                    } catch (Exception ignored) {
                    }
                    if (acconto == null) {
                        acconto = CDAcconto.N;
                    }
                    String saldoName = riga.saldo.toString().toUpperCase(Locale.ROOT);
                    CDSaldo saldo = null;
                    try {
                        saldo = Enum.valueOf(CDSaldo.class, saldoName);
                    } catch (Exception ignored) {
                    }
                    if (saldo == null) {
                        saldo = CDSaldo.N;
                    }
                    // LocalTaxRow keeps the REST argument order: codiceEnte first, then the four
                    // resolved flags before numeroImmobili.
                    righe.add(new LocalTaxRow(riga.codiceEnte, ravvedimento, immobiliVariati, acconto, saldo,
                            riga.numeroImmobili, riga.codiceTributo, riga.rateazione, riga.annoRiferimento,
                            riga.importoDebito, riga.importoCredito));
                }
            } else {
                righe = null;
            }
            tributiLocali = new TributiLocaliSection(detrazione, identificativoOperazione, righe);
        } else {
            tributiLocali = null;
        }

        SezioneEntiPrevidenziali previdenzialiRest = restDto.previdenziali;
        SocialSecuritySection previdenziali;
        if (previdenzialiRest != null) {
            // A missing codiceEnte becomes an empty string. Unlike erario, this section has no act
            // code to default.
            String codiceEnte = previdenzialiRest.codiceEnte;
            if (codiceEnte == null) {
                codiceEnte = "";
            }
            Iterable<RigaSezioneEntiPrevidenziali> righeRest = previdenzialiRest.righe;
            ArrayList<SocialSecurityRow> righe;
            if (righeRest != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeRest, 10));
                for (RigaSezioneEntiPrevidenziali riga : righeRest) {
                    Intrinsics.checkNotNullParameter(riga, "restDto");
                    // SocialSecurityRow keeps the RigaSezioneEntiPrevidenziali order, with
                    // codicePosizione third and the four period values before the amounts.
                    righe.add(new SocialSecurityRow(riga.codiceSede, riga.causale, riga.codicePosizione,
                            riga.periodoDaMese, riga.periodoDaAnno, riga.periodoAMese, riga.periodoAAnno,
                            riga.importoDebito, riga.importoCredito));
                }
            } else {
                righe = null;
            }
            previdenziali = new SocialSecuritySection(codiceEnte, righe);
        } else {
            previdenziali = null;
        }

        SezioneInail inailRest = restDto.inail;
        InailSection inail;
        // inail mirrors inps: no header values, and a null row list stays null.
        if (inailRest != null) {
            Iterable<RigaSezioneInail> righeRest = inailRest.righe;
            ArrayList<InailRow> righe;
            if (righeRest != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeRest, 10));
                for (RigaSezioneInail riga : righeRest) {
                    Intrinsics.checkNotNullParameter(riga, "restDto");
                    righe.add(new InailRow(riga.codiceSede, riga.codiceDitta, riga.codiceControllo,
                            riga.numeroRiferimento, riga.causale, riga.importoDebito, riga.importoCredito));
                }
            } else {
                righe = null;
            }
            inail = new InailSection(righe);
        } else {
            inail = null;
        }

        SezioneSemplificato semplificatoRest = restDto.semplificato;
        SimplifiedSection semplificato;
        if (semplificatoRest != null) {
            Intrinsics.checkNotNullParameter(semplificatoRest, "$this$toCDModel");
            Iterable<RigaSezioneSemplificato> righeRest = semplificatoRest.righe;
            List righe;
            // This is the only section where a null row list does not stay null; it becomes
            // EmptyList.INSTANCE at the else branch below.
            if (righeRest != null) {
                ArrayList<SimplifiedRow> righeMapped =
                        new ArrayList<>(DateUtils.collectionSizeOrDefault(righeRest, 10));
                righe = righeMapped;
                for (RigaSezioneSemplificato riga : righeRest) {
                    Intrinsics.checkNotNullParameter(riga, "$this$toCDModel");
                    // These flags are compared directly with the REST constant s instead of being
                    // looked up by name. Only s maps to S, and any other value, null included,
                    // maps to N without throwing.
                    CDRavvedimento ravvedimento = riga.ravvedimento == RigaSezioneSemplificato.Ravvedimento.s
                            ? CDRavvedimento.S : CDRavvedimento.N;
                    // immobiliVariati maps to CDImmobiliVariati here, not to the CDImmVariati enum
                    // used for tributiLocali rows.
                    CDImmobiliVariati immobiliVariati =
                            riga.immobiliVariati == RigaSezioneSemplificato.ImmobiliVariati.s
                                    ? CDImmobiliVariati.S : CDImmobiliVariati.N;
                    CDAcconto acconto = riga.acconto == RigaSezioneSemplificato.Acconto.s
                            ? CDAcconto.S : CDAcconto.N;
                    CDSaldo saldo = riga.saldo == RigaSezioneSemplificato.Saldo.s ? CDSaldo.S : CDSaldo.N;
                    righeMapped.add(new SimplifiedRow(riga.sezione, riga.codiceTributo, riga.codiceEnte, ravvedimento,
                            immobiliVariati, acconto, saldo, riga.numeroImmobili, riga.rateazione,
                            riga.annoRiferimento, riga.detrazione, riga.importoDebito, riga.importoCredito));
                }
            } else {
                // Because of this substitution, the domain semplificato built here never holds
                // null rows, and toRestModel iterates them with no null check.
                righe = EmptyList.INSTANCE;
            }
            // SimplifiedSection takes the rows first, whereas SezioneSemplificato in toRestModel
            // takes them last.
            semplificato = new SimplifiedSection(righe, semplificatoRest.codiceAtto, semplificatoRest.codiceUfficio,
                    semplificatoRest.identificativoOperazione);
        } else {
            semplificato = null;
        }

        SezioneIdentificativi identificativiRest = restDto.identificativi;
        IdentifiersSection identificativi;
        if (identificativiRest != null) {
            // As in erario, codiceUfficio defaults to an empty string and codiceAtto to -1 when
            // missing.
            String codiceUfficio = identificativiRest.codiceUfficio;
            if (codiceUfficio == null) {
                codiceUfficio = "";
            }
            Long codiceAttoRest = identificativiRest.codiceAtto;
            long codiceAtto = codiceAttoRest != null ? codiceAttoRest.longValue() : -1L;
            Iterable<RigaSezioneIdentificativi> righeRest = identificativiRest.righe;
            ArrayList<IdentifierRow> righe;
            if (righeRest != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeRest, 10));
                for (RigaSezioneIdentificativi riga : righeRest) {
                    Intrinsics.checkNotNullParameter(riga, "restDto");
                    // Identifier rows carry only importoDebito; there is no credit amount to copy.
                    righe.add(new IdentifierRow(riga.tipo, riga.elementoId, riga.codice, riga.annoRiferimento,
                            riga.importoDebito));
                }
            } else {
                righe = null;
            }
            identificativi = new IdentifiersSection(codiceUfficio, codiceAtto, righe);
        } else {
            identificativi = null;
        }

        SezioneAccise acciseRest = restDto.accise;
        ExciseSection accise;
        if (acciseRest != null) {
            // Applies the same two defaults as erario and identificativi: "" for a missing office
            // code and -1 for a missing act code.
            String codiceUfficioRest = acciseRest.codiceUfficio;
            String codiceUfficio = codiceUfficioRest != null ? codiceUfficioRest : "";
            Long codiceAttoRest = acciseRest.codiceAtto;
            long codiceAtto = codiceAttoRest != null ? codiceAttoRest.longValue() : -1L;
            Iterable<RigaSezioneAccise> righeRest = acciseRest.righe;
            ArrayList<AcciseRow> righe;
            if (righeRest != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeRest, 10));
                for (RigaSezioneAccise riga : righeRest) {
                    Intrinsics.checkNotNullParameter(riga, "restDto");
                    // Excise rows also carry only importoDebito, plus meseRiferimento before
                    // annoRiferimento.
                    righe.add(new AcciseRow(riga.codiceEnte, riga.provincia, riga.codiceTributo,
                            riga.codiceIdentificativo, riga.rateazione, riga.meseRiferimento, riga.annoRiferimento,
                            riga.importoDebito));
                }
            } else {
                righe = null;
            }
            accise = new ExciseSection(codiceUfficio, codiceAtto, righe);
        } else {
            accise = null;
        }

        String infoAggiuntive = restDto.infoAggiuntive;
        CampiF24DelegheRB delegheRest = restDto.campiF24Deleghe;
        CampiF24Deleghe campiF24Deleghe;
        // Both Deleghe dates are optional and stay null when absent. The other nine values are
        // copied unchanged.
        if (delegheRest != null) {
            OffsetDateTime dataContabileRest = delegheRest.dataContabile;
            Date dataContabile = dataContabileRest != null ? DateUtils.toDate(dataContabileRest) : null;
            OffsetDateTime dataInvioRest = delegheRest.dataInvio;
            Date dataInvio = dataInvioRest != null ? DateUtils.toDate(dataInvioRest) : null;
            campiF24Deleghe = new CampiF24Deleghe(delegheRest.codiceFiscaleContribuente,
                    delegheRest.progressivoDelegaInvio, delegheRest.progressivoInvio, delegheRest.progressivoTecnico,
                    delegheRest.annoInserimento, delegheRest.provenienzaMovimento, dataContabile, dataInvio,
                    delegheRest.stato, delegheRest.codiceEsito, delegheRest.descrizioneEsito);
        } else {
            // With no Deleghe block in the REST form, a CampiF24Deleghe is still built from null
            // arguments, so the domain model does not hold null here. toRestModel then sends a
            // CampiF24DelegheRB of nulls instead of omitting the block.
            campiF24Deleghe = new CampiF24Deleghe(null, null, null, null, null, null, null, null, null, null, null,
                    2047);
        }

        CampiF24SP spRest = restDto.campiF24SP;
        CampiF24Sp campiF24SP;
        if (spRest != null) {
            // String.valueOf keeps a null stato from throwing here; it becomes the text null,
            // which is then looked up like any other name after upper-casing with Locale.ROOT.
            String statoName = String.valueOf(spRest.stato).toUpperCase(Locale.ROOT);
            CDStato statoSp = null;
            try {
                statoSp = Enum.valueOf(CDStato.class, statoName);
            } catch (Exception ignored) {
            }
            // Any name that matched no CDStato constant falls back to DAAUTORIZZARE. For example,
            // a REST stato whose text is dAAUTORIZZARE upper-cases to DAAUTORIZZARE and matches
            // directly.
            CDStato statoSpOrDefault = statoSp != null ? statoSp : CDStato.DAAUTORIZZARE;
            campiF24SP = new CampiF24Sp(spRest.codice, statoSpOrDefault, spRest.importo, spRest.tipologia,
                    spRest.annoInserimento, spRest.progressivoInserimento);
        } else {
            // With no SP block, the domain still gets a CampiF24Sp, with an empty codice and the
            // other arguments null.
            campiF24SP = new CampiF24Sp("", null, null, null, null, null, 62);
        }
        Boolean flagAggiuntivo = restDto.flagAggiuntivo;
        // The domain constructor places the dates right after codiceCAB, while ModelloF24 places
        // them after bozza and inviato. The argument after flagAggiuntivo is passed as null and is
        // not read from restDto.
        return new F24Model(codiceRapporto, codiceAzienda, codiceCAB, dataInserimento, dataOperazione, dataPagamento,
                stato, revocabile, tipologia, saldoFinale, idContattoBeneficiario, contribuente, id, idBozzaCollegata,
                bozza, inviato, idOneClickCollegata, erario, inps, regioni, tributiLocali, previdenziali, inail,
                semplificato, identificativi, accise, infoAggiuntive, campiF24Deleghe, campiF24SP, flagAggiuntivo,
                null, 1073741824);
    }

    public final ModelloF24 toRestModel(F24Model reqDto) {
        Intrinsics.checkNotNullParameter(reqDto, "reqDto");
        long codiceRapporto = reqDto.codiceRapporto;
        String codiceAzienda = reqDto.codiceAzienda;
        String codiceCAB = reqDto.codiceCAB;
        Date dataInserimentoDate = reqDto.dataInserimento;
        OffsetDateTime dataInserimento;
        if (dataInserimentoDate != null) {
            dataInserimento = DateUtils.toOffsetDateTime(dataInserimentoDate);
        } else {
            dataInserimento = null;
        }
        Date dataOperazioneDate = reqDto.dataOperazione;
        OffsetDateTime dataOperazione = dataOperazioneDate != null
                ? DateUtils.toOffsetDateTime(dataOperazioneDate) : null;
        OffsetDateTime dataPagamento = DateUtils.toOffsetDateTime(reqDto.dataPagamento);
        String stato = reqDto.stato;
        Boolean revocabile = reqDto.revocabile;
        String tipologia = reqDto.tipologia;
        Double saldoFinale = reqDto.saldoFinale;
        Long idContattoBeneficiario = reqDto.idContattoBeneficiario;
        Contribuente2 contribuente2 = reqDto.contribuente;
        // Throws when contribuente is null, and the next check does the same for datiAnagrafici;
        // domicilio stays optional.
        Intrinsics.checkNotNullParameter(contribuente2, "reqDto");
        String codiceFiscale = contribuente2.codiceFiscale;
        DatiAnagrafici2 datiAnagrafici2 = contribuente2.datiAnagrafici;
        Intrinsics.checkNotNullParameter(datiAnagrafici2, "reqDto");
        Date dataNascitaDate = datiAnagrafici2.dataNascita;
        OffsetDateTime dataNascita = dataNascitaDate != null ? DateUtils.toOffsetDateTime(dataNascitaDate) : null;
        ContribuenteDatiAnagrafici anagrafici = new ContribuenteDatiAnagrafici(datiAnagrafici2.cognome,
                datiAnagrafici2.nome, dataNascita, datiAnagrafici2.sesso, datiAnagrafici2.comune,
                datiAnagrafici2.provincia);
        Domicilio domicilio2 = contribuente2.domicilio;
        ContribuenteDomicilio domicilio;
        if (domicilio2 != null) {
            domicilio = new ContribuenteDomicilio(domicilio2.comune, domicilio2.provincia, domicilio2.indirizzo);
        } else {
            domicilio = null;
        }
        // The REST Contribuente takes domicilio last, after codiceIdentificativoCFTutore, unlike
        // Contribuente2.
        Contribuente contribuente = new Contribuente(codiceFiscale, anagrafici, contribuente2.annoImpostaSolare,
                contribuente2.codiceFiscaleTutore, contribuente2.codiceIdentificativoCFTutore, domicilio);
        Long id = reqDto.id;
        Long idBozzaCollegata = reqDto.idBozzaCollegata;
        Bozza bozza = toBozza(reqDto.bozza);
        Inviato inviato = ViewMappers.toInviato(this, reqDto.inviato);
        Long idOneClickCollegata = reqDto.idOneClickCollegata;

        TaxSection erarioDomain = reqDto.erario;
        SezioneErario erario;
        if (erarioDomain != null) {
            Iterable<TreasuryRow> righeDomain = erarioDomain.righe;
            ArrayList<RigaSezioneErario> righe;
            if (righeDomain != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeDomain, 10));
                for (TreasuryRow riga : righeDomain) {
                    Intrinsics.checkNotNullParameter(riga, "reqDto");
                    // RigaSezioneErario puts annoRiferimento last, after both amounts.
                    righe.add(new RigaSezioneErario(riga.codiceTributo, riga.rateazione, riga.importoDebito,
                            riga.importoCredito, riga.annoRiferimento));
                }
            } else {
                righe = null;
            }
            erario = new SezioneErario(erarioDomain.codiceUfficio, erarioDomain.codiceAtto, righe);
        } else {
            erario = null;
        }

        InpsSection inpsDomain = reqDto.inps;
        SezioneInps inps;
        // inps, and regioni below, carry rows only; a null row list is passed on as null.
        if (inpsDomain != null) {
            Iterable<InpsRow> righeDomain = inpsDomain.righe;
            ArrayList<RigaSezioneInps> righe;
            if (righeDomain != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeDomain, 10));
                for (InpsRow riga : righeDomain) {
                    Intrinsics.checkNotNullParameter(riga, "reqDto");
                    righe.add(new RigaSezioneInps(riga.codiceSede, riga.causale, riga.matricola, riga.periodoDaMese,
                            riga.periodoDaAnno, riga.periodoAMese, riga.periodoAAnno, riga.importoDebito,
                            riga.importoCredito));
                }
            } else {
                righe = null;
            }
            inps = new SezioneInps(righe);
        } else {
            inps = null;
        }

        RegioniSection regioniDomain = reqDto.regioni;
        SezioneRegioni regioni;
        if (regioniDomain != null) {
            Iterable<RegionRow> righeDomain = regioniDomain.righe;
            ArrayList<RigaSezioneRegioni> righe;
            if (righeDomain != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeDomain, 10));
                for (RegionRow riga : righeDomain) {
                    Intrinsics.checkNotNullParameter(riga, "reqDto");
                    righe.add(new RigaSezioneRegioni(riga.codiceRegione, riga.codiceTributo, riga.rateazione,
                            riga.annoRiferimento, riga.importoDebito, riga.importoCredito));
                }
            } else {
                righe = null;
            }
            regioni = new SezioneRegioni(righe);
        } else {
            regioni = null;
        }

        TributiLocaliSection tributiLocaliDomain = reqDto.tributiLocali;
        SezioneTributiLocali tributiLocali;
        if (tributiLocaliDomain != null) {
            Double detrazione = tributiLocaliDomain.detrazione;
            String identificativoOperazione = tributiLocaliDomain.identificativoOperazione;
            Iterable<LocalTaxRow> righeDomain = tributiLocaliDomain.righe;
            ArrayList<RigaSezioneTributiLocali> righe;
            if (righeDomain != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeDomain, 10));
                for (LocalTaxRow riga : righeDomain) {
                    Intrinsics.checkNotNullParameter(riga, "reqDto");
                    // Values unknown to the REST enums fall back to n
                    String ravvedimentoName = riga.ravvedimento.toString().toLowerCase(Locale.ROOT);
                    RigaSezioneTributiLocali.Ravvedimento ravvedimento = null;
                    try {
                        // An unknown name makes Enum.valueOf throw IllegalArgumentException. It is
                        // swallowed, so the n fallback below applies.
                        ravvedimento = Enum.valueOf(RigaSezioneTributiLocali.Ravvedimento.class, ravvedimentoName);
                    } catch (Exception ignored) {
                    }
                    if (ravvedimento == null) {
                        ravvedimento = RigaSezioneTributiLocali.Ravvedimento.n;
                    }
                    // The same pattern repeats for the other three flags, each resolved
                    // independently of the others.
                    String immobiliVariatiName = riga.immobiliVariati.toString().toLowerCase(Locale.ROOT);
                    RigaSezioneTributiLocali.ImmVariati immobiliVariati = null;
                    try {
                        immobiliVariati = Enum.valueOf(RigaSezioneTributiLocali.ImmVariati.class,
                                immobiliVariatiName);
                    } catch (Exception ignored) {
                    }
                    if (immobiliVariati == null) {
                        immobiliVariati = RigaSezioneTributiLocali.ImmVariati.n;
                    }
                    String accontoName = riga.acconto.toString().toLowerCase(Locale.ROOT);
                    RigaSezioneTributiLocali.Acconto acconto = null;
                    try {
                        acconto = Enum.valueOf(RigaSezioneTributiLocali.Acconto.class, accontoName);
                    } catch (Exception ignored) {
                    }
                    if (acconto == null) {
                        acconto = RigaSezioneTributiLocali.Acconto.n;
                    }
                    String saldoName = riga.saldo.toString().toLowerCase(Locale.ROOT);
                    RigaSezioneTributiLocali.Saldo saldo = null;
                    try {
                        saldo = Enum.valueOf(RigaSezioneTributiLocali.Saldo.class, saldoName);
                    } catch (Exception ignored) {
                    }
                    if (saldo == null) {
                        saldo = RigaSezioneTributiLocali.Saldo.n;
                    }
                    righe.add(new RigaSezioneTributiLocali(riga.codiceEnte, ravvedimento, immobiliVariati, acconto,
                            saldo, riga.numeroImmobili, riga.codiceTributo, riga.rateazione, riga.annoRiferimento,
                            riga.importoDebito, riga.importoCredito));
                }
            } else {
                righe = null;
            }
            tributiLocali = new SezioneTributiLocali(detrazione, identificativoOperazione, righe);
        } else {
            tributiLocali = null;
        }

        SocialSecuritySection previdenzialiDomain = reqDto.previdenziali;
        SezioneEntiPrevidenziali previdenziali;
        if (previdenzialiDomain != null) {
            Iterable<SocialSecurityRow> righeDomain = previdenzialiDomain.righe;
            ArrayList<RigaSezioneEntiPrevidenziali> righe;
            if (righeDomain != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeDomain, 10));
                for (SocialSecurityRow riga : righeDomain) {
                    Intrinsics.checkNotNullParameter(riga, "reqDto");
                    righe.add(new RigaSezioneEntiPrevidenziali(riga.codiceSede, riga.causale, riga.codicePosizione,
                            riga.periodoDaMese, riga.periodoDaAnno, riga.periodoAMese, riga.periodoAAnno,
                            riga.importoDebito, riga.importoCredito));
                }
            } else {
                righe = null;
            }
            previdenziali = new SezioneEntiPrevidenziali(previdenzialiDomain.codiceEnte, righe);
        } else {
            previdenziali = null;
        }

        InailSection inailDomain = reqDto.inail;
        SezioneInail inail;
        // inail mirrors inps: rows only, with a null list passed on as null.
        if (inailDomain != null) {
            Iterable<InailRow> righeDomain = inailDomain.righe;
            ArrayList<RigaSezioneInail> righe;
            if (righeDomain != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeDomain, 10));
                for (InailRow riga : righeDomain) {
                    Intrinsics.checkNotNullParameter(riga, "reqDto");
                    righe.add(new RigaSezioneInail(riga.codiceSede, riga.codiceDitta, riga.codiceControllo,
                            riga.numeroRiferimento, riga.causale, riga.importoDebito, riga.importoCredito));
                }
            } else {
                righe = null;
            }
            inail = new SezioneInail(righe);
        } else {
            inail = null;
        }

        SimplifiedSection semplificatoDomain = reqDto.semplificato;
        SezioneSemplificato semplificato;
        if (semplificatoDomain != null) {
            Intrinsics.checkNotNullParameter(semplificatoDomain, "$this$toRestModel");
            Iterable<SimplifiedRow> righeDomain = semplificatoDomain.righe;
            ArrayList<RigaSezioneSemplificato> righe =
                    new ArrayList<>(DateUtils.collectionSizeOrDefault(righeDomain, 10));
            for (SimplifiedRow riga : righeDomain) {
                Intrinsics.checkNotNullParameter(riga, "$this$toRestModel");
                RigaSezioneSemplificato.Ravvedimento ravvedimento = riga.reassessment == CDRavvedimento.S
                        ? RigaSezioneSemplificato.Ravvedimento.s : RigaSezioneSemplificato.Ravvedimento.n;
                RigaSezioneSemplificato.ImmobiliVariati immobiliVariati = riga.changedProperties == CDImmobiliVariati.S
                        ? RigaSezioneSemplificato.ImmobiliVariati.s : RigaSezioneSemplificato.ImmobiliVariati.n;
                RigaSezioneSemplificato.Acconto acconto = riga.advancePayment == CDAcconto.S
                        ? RigaSezioneSemplificato.Acconto.s : RigaSezioneSemplificato.Acconto.n;
                RigaSezioneSemplificato.Saldo saldo = riga.balancePayment == CDSaldo.S
                        ? RigaSezioneSemplificato.Saldo.s : RigaSezioneSemplificato.Saldo.n;
                // RigaSezioneSemplificato takes referenceYear and entityCode after the four flags,
                // a different order from SimplifiedRow.
                righe.add(new RigaSezioneSemplificato(riga.section, riga.taxCode, ravvedimento, immobiliVariati,
                        acconto, saldo, riga.referenceYear, riga.entityCode, riga.propertyCount, riga.installments,
                        riga.deduction, riga.debitAmount, riga.creditAmount));
            }
            // The REST section takes codiceAtto, codiceUfficio and identificativoOperazione first
            // and the rows last.
            semplificato = new SezioneSemplificato(semplificatoDomain.codiceAtto, semplificatoDomain.codiceUfficio,
                    semplificatoDomain.identificativoOperazione, righe);
        } else {
            semplificato = null;
        }

        IdentifiersSection identificativiDomain = reqDto.identificativi;
        SezioneIdentificativi identificativi;
        if (identificativiDomain != null) {
            Iterable<IdentifierRow> righeDomain = identificativiDomain.righe;
            ArrayList<RigaSezioneIdentificativi> righe;
            if (righeDomain != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeDomain, 10));
                for (IdentifierRow riga : righeDomain) {
                    Intrinsics.checkNotNullParameter(riga, "reqDto");
                    righe.add(new RigaSezioneIdentificativi(riga.tipo, riga.elementoId, riga.codice,
                            riga.annoRiferimento, riga.importoDebito));
                }
            } else {
                righe = null;
            }
            identificativi = new SezioneIdentificativi(identificativiDomain.codiceUfficio,
                    identificativiDomain.codiceAtto, righe);
        } else {
            identificativi = null;
        }

        ExciseSection acciseDomain = reqDto.accise;
        SezioneAccise accise;
        if (acciseDomain != null) {
            Iterable<AcciseRow> righeDomain = acciseDomain.righe;
            ArrayList<RigaSezioneAccise> righe;
            if (righeDomain != null) {
                righe = new ArrayList<>(DateUtils.collectionSizeOrDefault(righeDomain, 10));
                for (AcciseRow riga : righeDomain) {
                    Intrinsics.checkNotNullParameter(riga, "reqDto");
                    righe.add(new RigaSezioneAccise(riga.codiceEnte, riga.provincia, riga.codiceTributo,
                            riga.codiceIdentificativo, riga.rateazione, riga.meseRiferimento, riga.annoRiferimento,
                            riga.importoDebito));
                }
            } else {
                righe = null;
            }
            // As with identificativi, the header values pass through as stored.
            accise = new SezioneAccise(acciseDomain.codiceUfficio, acciseDomain.codiceAtto, righe);
        } else {
            accise = null;
        }

        String infoAggiuntive = reqDto.infoAggiuntive;
        CampiF24Deleghe delegheDomain = reqDto.campiF24Deleghe;
        CampiF24DelegheRB campiF24Deleghe;
        if (delegheDomain != null) {
            Date dataContabileDate = delegheDomain.dataContabile;
            OffsetDateTime dataContabile = dataContabileDate != null
                    ? DateUtils.toOffsetDateTime(dataContabileDate) : null;
            Date dataInvioDate = delegheDomain.dataInvio;
            OffsetDateTime dataInvio = dataInvioDate != null ? DateUtils.toOffsetDateTime(dataInvioDate) : null;
            campiF24Deleghe = new CampiF24DelegheRB(delegheDomain.codiceFiscaleContribuente,
                    delegheDomain.progressivoDelegaInvio, delegheDomain.progressivoInvio,
                    delegheDomain.progressivoTecnico, delegheDomain.annoInserimento,
                    delegheDomain.provenienzaMovimento, dataContabile, dataInvio, delegheDomain.stato,
                    delegheDomain.codiceEsito, delegheDomain.descrizioneEsito);
        } else {
            campiF24Deleghe = null;
        }

        CampiF24Sp spDomain = reqDto.campiF24SP;
        CampiF24SP campiF24SP;
        if (spDomain != null) {
            // String.valueOf gives the text of the domain stato, or the text null when it is null.
            // The loop compares that text with every CampiF24SP.Stato name, ignoring case; for
            // example, DAAUTORIZZARE matches the constant dAAUTORIZZARE.
            String statoName = String.valueOf(spDomain.stato);
            CampiF24SP.Stato statoSp = null;
            for (CampiF24SP.Stato candidate : CampiF24SP.Stato.values()) {
                if (candidate.name().equalsIgnoreCase(statoName)) {
                    statoSp = candidate;
                }
            }
            CampiF24SP.Stato statoSpOrDefault = statoSp != null ? statoSp : CampiF24SP.Stato.dAAUTORIZZARE;
            campiF24SP = new CampiF24SP(spDomain.codice, statoSpOrDefault, spDomain.importo, spDomain.tipologia,
                    spDomain.annoInserimento, spDomain.progressivoInserimento);
        } else {
            campiF24SP = null;
        }
        Boolean flagAggiuntivo = reqDto.flagAggiuntivo;
        // ModelloF24 takes tipologia and contribuente right after codiceCAB, and the dates after
        // inviato. The four nulls after idOneClickCollegata and the trailing arguments are not
        // read from reqDto.
        return new ModelloF24(codiceRapporto, codiceAzienda, codiceCAB, tipologia, contribuente, id, idBozzaCollegata,
                bozza, inviato, dataInserimento, dataOperazione, dataPagamento, stato, revocabile, saldoFinale,
                idContattoBeneficiario, idOneClickCollegata, null, null, null, null, erario, inps, regioni,
                tributiLocali, previdenziali, inail, semplificato, identificativi, accise, infoAggiuntive,
                campiF24Deleghe, campiF24SP, flagAggiuntivo, 1966080, 0, null);
    }
}
