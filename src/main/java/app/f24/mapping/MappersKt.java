/*
 * Converts banking REST models into the app's view, domain and draft-storage models, and turns a
 * few app models back into REST models, through static functions with no shared state. Most
 * functions copy fields in constructor order and turn OffsetDateTime values into Date through
 * MapperUtils.toDate. Enum-like codes are matched by string value or by name; depending on the
 * function, an unmatched code is dropped from a list, becomes null, or throws. Functions with a
 * BaseRepository parameter pass it to ViewMappers, MapperUtils and the repository's own helpers
 * for nested parts such as drafts, sharings and sent blocks. toOneClickListView and
 * toPaymentDetail resolve an operation type and then hand off to the matching sub-mapper, and
 * toCDMenuProfilo recurses through nested menus.
 */
package app.f24.mapping;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.achilleapi.models.BollettinoPostale;
import it.torralin.hb3.achilleapi.models.TalbeLor;
import it.torralin.hb3.achilleapi.models.IxveBex;
import it.torralin.hb3.achilleapi.models.DettaglioDisposizioneTipizzata;
import it.torralin.hb3.achilleapi.models.DettaglioPagamentoTipizzato;
import it.torralin.hb3.achilleapi.models.DisposizioneVirtualeChiave;
import it.torralin.hb3.achilleapi.models.Fattura;
import it.torralin.hb3.achilleapi.models.FiltroListaPagamenti;
import it.torralin.hb3.achilleapi.models.Freccia;
import it.torralin.hb3.achilleapi.models.IndirizzoAnagrafe;
import it.torralin.hb3.achilleapi.models.Mav;
import it.torralin.hb3.achilleapi.models.ModelloF24;
import it.torralin.hb3.achilleapi.models.Movimento;
import it.torralin.hb3.achilleapi.models.OperazioneOneClick;
import it.torralin.hb3.achilleapi.models.ParametriPagamenti;
import it.torralin.hb3.achilleapi.models.ParametriRicaricaCarte;
import it.torralin.hb3.achilleapi.models.Cytenix;
import it.torralin.hb3.achilleapi.models.ProfiloAnagrafe;
import it.torralin.hb3.achilleapi.models.ProfiloMenu;
import it.torralin.hb3.achilleapi.models.ProfiloRapporto;
import it.torralin.hb3.achilleapi.models.Rav;
import it.torralin.hb3.achilleapi.models.RicaricaCarte;
import it.torralin.hb3.achilleapi.models.RicaricaCellulare;
import it.torralin.hb3.achilleapi.models.Saldo;
import it.torralin.hb3.achilleapi.models.SaldoCarta;
import it.torralin.hb3.achilleapi.models.TimeDeposit;
import it.torralin.hb3.data.models.oneclick.OneClickPayloadIxveBex;
import it.torralin.hb3.data.models.oneclick.OneClickPayloadRicaricaCellulare;
import it.torralin.hb3.domain.models.CDStatoDisposizione;
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave;
import it.torralin.hb3.domain.models.azionirapide.CDTipologiaOneClickAzioniRapide;
import it.torralin.hb3.domain.models.payments.request.PaymentState;
import it.torralin.hb3.domain.models.payments.request.PaymentType;
import it.torralin.hb3.domain.models.profili.CDMenuProfilo;
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit;
import it.torralin.hb3.domain.models.widgets.CDMovimento;

import java.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.banking.core.data.local.database.drafts.CytenixDraftEntity;
import app.mapping.ViewMappers;
import app.banking.core.data.utils.MapperUtils;
import app.banking.core.domain.errors.WrongFunctionCodeException;
import app.domain.models.DataModel;
import app.banking.core.domain.models.OneClickOperationView;
import app.banking.core.domain.models.Sharing;
import app.correspondence.dto.AccountStatement;
import app.banking.core.domain.models.cards.CardBalance;
import app.banking.core.domain.models.cards.RechargeCardParametersView;
import app.banking.core.domain.models.drafts.BozzaInfo;
import app.banking.core.domain.models.f24.F24Sent;
import payments.models.PaymentDetail;
import payments.models.PaymentsParameters;
import app.banking.core.domain.models.payments.filters.PaymentsDataModel;
import app.banking.core.domain.models.cytenix.CytenixView;
import app.profilo.model.CDProfiloAnagrafe;
import app.profilo.model.RegistryAddress;
import app.banking.core.domain.models.quickactions.AzioneRapidaItem;

/**
 * Holds only static functions. Callers pass the BaseRepository explicitly wherever a mapper needs
 * it, and toPaymentDetail builds its own.
 */
public final class MappersKt {
    /**
     * Maps each one-click operation to a quick-action item, keeping input order. The first
     * operation whose function code matches none of the scanned types throws
     * WrongFunctionCodeException and no list is returned, so a single bad entry fails the whole
     * mapping rather than being skipped.
     */
    public static final List<AzioneRapidaItem> toOneClickListView(BaseRepository baseRepository, Moshi moshi, List<OperazioneOneClick> list) throws WrongFunctionCodeException {
        Intrinsics.checkNotNullParameter(baseRepository, "$this$mapListaOneClickFromRestToView");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(list, "restDto");
        ArrayList<AzioneRapidaItem> arrayList = new ArrayList<>(MapperUtils.collectionSizeOrDefault(list, 10));
        for (OperazioneOneClick operazioneOneClick : list) {
            Intrinsics.checkNotNullParameter(baseRepository, "$this$mapOneClickFromRestToViewForAzioniRapide");
            Intrinsics.checkNotNullParameter(moshi, "moshi");
            Intrinsics.checkNotNullParameter(operazioneOneClick, "operazioneOneClick");
            CDTipologiaOneClickAzioniRapide.Companion companion = CDTipologiaOneClickAzioniRapide.Companion;
            String codiceFunzione = operazioneOneClick.codiceFunzione;
            // A missing function code is replaced by an empty string, so it goes through the same
            // type scan as any other code instead of failing on null.
            if (codiceFunzione == null) {
                codiceFunzione = "";
            }
            Objects.requireNonNull(companion);
            Intrinsics.checkNotNullParameter(codiceFunzione, "value");
            CDTipologiaOneClickAzioniRapide[] values = CDTipologiaOneClickAzioniRapide.values();
            int i = 0;
            CDTipologiaOneClickAzioniRapide tipologia;
            // Linear search over indices 0 to 3 of the enum's values, comparing getValue exactly
            // and case-sensitively. The first match wins, and the loop ends with tipologia null
            // when none of these four matches. Example: a code equal to values()[2].getValue()
            // stops the loop with i = 2.
            while (true) {
                if (i >= 4) {
                    tipologia = null;
                    break;
                }
                tipologia = values[i];
                // Intrinsics.areEqual is a null-safe equals, so a type whose getValue is null
                // never matches the non-null code.
                if (Intrinsics.areEqual(tipologia.getValue(), codiceFunzione)) {
                    break;
                }
                i++;
            }
            // Here an unrecognized code is fatal. The payment-parameter mappings below handle the
            // same situation by dropping the unknown entry.
            if (tipologia == null) {
                throw new WrongFunctionCodeException("Wrong function code");
            }
            String payload = operazioneOneClick.payload;
            DataModel dataModel = null;
            // A null payload skips decoding entirely. The item is still added, with a null data
            // model.
            if (payload != null) {
                // tipologia came from an index below 4, so its ordinal is 0 to 3 here. Ordinals 0,
                // 1 and 2 share the IxveBex payload shape, and ordinal 3 uses the
                // RicaricaCellulare payload shape.
                int ordinal = tipologia.ordinal();
                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                    JsonAdapter adapter = moshi.adapter(OneClickPayloadIxveBex.class);
                    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(OneClickPa…IxveBex::class.java)");
                    // Moshi returns null for a JSON null payload. A null result, or a null
                    // disposizione inside it, leaves the data model null. Malformed JSON throws
                    // from fromJson and stops the whole list.
                    OneClickPayloadIxveBex oneClickPayloadIxveBex = (OneClickPayloadIxveBex) adapter.fromJson(payload);
                    if (oneClickPayloadIxveBex != null) {
                        IxveBex ixveBex = oneClickPayloadIxveBex.disposizione;
                        if (ixveBex != null) {
                            dataModel = ViewMappers.toIxveBexView$default(baseRepository, ixveBex, null, 2);
                        }
                    }
                } else if (ordinal != 3) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    JsonAdapter adapter = moshi.adapter(OneClickPayloadRicaricaCellulare.class);
                    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(OneClickPa…icaCellulare::class.java)");
                    // Same decoding rule as the IxveBex branch: a null payload object or a null
                    // disposizione leaves the data model null.
                    OneClickPayloadRicaricaCellulare oneClickPayloadRicaricaCellulare = (OneClickPayloadRicaricaCellulare) adapter.fromJson(payload);
                    if (oneClickPayloadRicaricaCellulare != null) {
                        RicaricaCellulare ricaricaCellulare = oneClickPayloadRicaricaCellulare.disposizione;
                        if (ricaricaCellulare != null) {
                            dataModel = MapperUtils.toRicaricaCellulareView(baseRepository, ricaricaCellulare);
                        }
                    }
                }
            }
            // Each item carries three things: the resolved type, the raw operation converted by
            // toOperazioneOneClickView, and the decoded payload model, which may be null.
            arrayList.add(new AzioneRapidaItem(tipologia, toOperazioneOneClickView(baseRepository, operazioneOneClick), dataModel));
        }
        return arrayList;
    }

    /**
     * Copies the operation fields one to one into the view. The payload stays as the raw JSON
     * string, and one constructor slot is always passed null.
     */
    public static final OneClickOperationView toOperazioneOneClickView(BaseRepository baseRepository, OperazioneOneClick operazioneOneClick) {
        Intrinsics.checkNotNullParameter(baseRepository, "$this$mapOperazioneOneClickFromRestToView");
        Intrinsics.checkNotNullParameter(operazioneOneClick, "restDto");
        Long id = operazioneOneClick.id;
        String codiceFunzione = operazioneOneClick.codiceFunzione;
        String payload = operazioneOneClick.payload;
        Integer progressivo = operazioneOneClick.progressivo;
        String descrizione = operazioneOneClick.descrizione;
        OperazioneOneClick.StatoDisposizione stato = operazioneOneClick.statoDisposizione;
        // The state is looked up from its string form with valueOf. valueOf throws
        // IllegalArgumentException when CDStatoDisposizione has no constant of exactly that name,
        // and nothing here catches it, unlike the time-deposit and menu mappings below.
        CDStatoDisposizione statoDisposizione = stato != null ? CDStatoDisposizione.valueOf(String.valueOf(stato)) : null;
        String note = operazioneOneClick.note;
        return new OneClickOperationView(id, codiceFunzione, payload, progressivo, descrizione, null, statoDisposizione, note);
    }

    /**
     * Flattens a Cytenix view into a draft row for the given user. The draft type is stored as its
     * string value, not as the enum.
     */
    public static final CytenixDraftEntity toCytenixDraftEntity(BaseRepository baseRepository, String idUtente, TipologiaDraftAutosave tipologiaDraftAutosave, CytenixView cytenixView) {
        Intrinsics.checkNotNullParameter(baseRepository, "$this$mapCDCytenixToCytenixDraftEntity");
        Intrinsics.checkNotNullParameter(idUtente, "idUtente");
        Intrinsics.checkNotNullParameter(tipologiaDraftAutosave, "tipologiaBozza");
        Intrinsics.checkNotNullParameter(cytenixView, "dto");
        String value = tipologiaDraftAutosave.getValue();
        Long id = cytenixView.id;
        String description = cytenixView.description;
        Double amount = cytenixView.amount;
        String reason = cytenixView.reason;
        // The send date is stored as epoch milliseconds from Date.getTime, and stays null when the
        // view has no date.
        Date date = cytenixView.sentDate;
        // Arguments follow the entity's positional order, which differs from the order the fields
        // are read above. Amount and reason come before the date, and beneficiary and description
        // come after it, so any change on either side must keep the positions aligned.
        return new CytenixDraftEntity(null, idUtente, value, id, amount, reason, date != null ? Long.valueOf(date.getTime()) : null, cytenixView.beneficiary, description, cytenixView.status, 1);
    }

    /**
     * Builds payment parameters from the REST object: the raw parameter map passes through, and
     * three code lists are translated into domain enums. For each list, a null source yields an
     * empty list, input order is kept, duplicates are kept, and codes with no domain counterpart
     * are silently dropped.
     */
    public static final PaymentsParameters toPaymentsParameters(ParametriPagamenti parametriPagamenti) {
        Intrinsics.checkNotNullParameter(parametriPagamenti, "$this$toPaymentsParameters");
        Map<String, Object> parametri = parametriPagamenti.parametri;
        Intrinsics.checkNotNullParameter(parametriPagamenti, "$this$toTypes");
        Iterable<ParametriPagamenti.Tipologie> tipologie = parametriPagamenti.tipologie;
        List types;
        if (tipologie != null) {
            ArrayList<PaymentType> typeList = new ArrayList<>();
            types = typeList;
            for (ParametriPagamenti.Tipologie tipologia : tipologie) {
                // A null from fromValue means the value has no PaymentType and the entry is left
                // out. Example: tipologie [A, X] where only A resolves gives a one-element list.
                PaymentType paymentType = PaymentType.Companion.fromValue(tipologia.getValue());
                if (paymentType != null) {
                    typeList.add(paymentType);
                }
            }
        } else {
            // Kotlin's shared empty list stands in for a missing source, so the parameters never
            // hold a null type list.
            types = EmptyList.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(parametriPagamenti, "$this$toExtinctTypes");
        Iterable<ParametriPagamenti.TipologieRappEstinti> tipologieRappEstinti = parametriPagamenti.tipologieRappEstinti;
        List extinctTypes;
        if (tipologieRappEstinti != null) {
            ArrayList<PaymentType> extinctTypeList = new ArrayList<>();
            extinctTypes = extinctTypeList;
            for (ParametriPagamenti.TipologieRappEstinti tipologiaRappEstinti : tipologieRappEstinti) {
                // The tipologieRappEstinti entries go through the same PaymentType.fromValue
                // lookup, so both lists share one vocabulary and follow the same drop rule.
                PaymentType paymentType = PaymentType.Companion.fromValue(tipologiaRappEstinti.getValue());
                if (paymentType != null) {
                    extinctTypeList.add(paymentType);
                }
            }
        } else {
            extinctTypes = EmptyList.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(parametriPagamenti, "$this$toStates");
        Iterable<ParametriPagamenti.Stati> stati = parametriPagamenti.stati;
        List states;
        if (stati != null) {
            ArrayList<PaymentState> stateList = new ArrayList<>();
            states = stateList;
            for (ParametriPagamenti.Stati stato : stati) {
                PaymentState.Companion companion = PaymentState.Companion;
                String value = stato.getValue();
                Objects.requireNonNull(companion);
                Intrinsics.checkNotNullParameter(value, "value");
                PaymentState[] values = PaymentState.values();
                int i = 0;
                PaymentState paymentState;
                // PaymentState is searched by hand over its first three values, with an exact,
                // case-sensitive match on getValue. A value that matches none of them ends the
                // loop with null and is dropped.
                while (true) {
                    if (i >= 3) {
                        paymentState = null;
                        break;
                    }
                    paymentState = values[i];
                    if (Intrinsics.areEqual(paymentState.getValue(), value)) {
                        break;
                    }
                    i++;
                }
                if (paymentState != null) {
                    stateList.add(paymentState);
                }
            }
        } else {
            states = EmptyList.INSTANCE;
        }
        // The dordedex list is converted by ViewMappers and handed on in the last constructor
        // slot.
        List<AccountStatement> accountStatements = ViewMappers.toAccountStatements(parametriPagamenti.dordedex);
        return new PaymentsParameters(parametri, types, extinctTypes, states, accountStatements);
    }

    /**
     * Reverse direction: turns the app's filter model into the REST list filter. Scalar fields
     * copy across unchanged. Types and states go from domain enums to REST enums by value string;
     * null lists give empty lists, and unmatched values are dropped.
     */
    public static final FiltroListaPagamenti toFiltroListaPagamenti(PaymentsDataModel paymentsDataModel) {
        Intrinsics.checkNotNullParameter(paymentsDataModel, "$this$toFiltroListaPagamenti");
        Long codiceRapporto = paymentsDataModel.codiceRapporto;
        OffsetDateTime dataDa = paymentsDataModel.dataDa;
        OffsetDateTime dataA = paymentsDataModel.dataA;
        Double importoDa = paymentsDataModel.importoDa;
        Double importoA = paymentsDataModel.importoA;
        Intrinsics.checkNotNullParameter(paymentsDataModel, "$this$toTipologie");
        Iterable<PaymentType> paymentTypes = paymentsDataModel.tipologie;
        List tipologie;
        if (paymentTypes != null) {
            ArrayList<FiltroListaPagamenti.Tipologie> tipologieList = new ArrayList<>();
            for (PaymentType paymentType : paymentTypes) {
                FiltroListaPagamenti.Tipologie[] values = FiltroListaPagamenti.Tipologie.values();
                int i = 0;
                FiltroListaPagamenti.Tipologie tipologia;
                // Scans the first 27 REST type constants for the same getValue string as the
                // domain type, and the first match wins. A domain type with no counterpart among
                // them is left out, so the request can carry fewer types than the model held.
                while (true) {
                    if (i >= 27) {
                        tipologia = null;
                        break;
                    }
                    tipologia = values[i];
                    if (Intrinsics.areEqual(tipologia.getValue(), paymentType.getValue())) {
                        break;
                    }
                    i++;
                }
                if (tipologia != null) {
                    tipologieList.add(tipologia);
                }
            }
            // The list is assigned only after the loop, so a source whose types all fail to match
            // still yields an empty, non-null list.
            tipologie = tipologieList;
        } else {
            tipologie = EmptyList.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(paymentsDataModel, "$this$toStato");
        Iterable<PaymentState> paymentStates = paymentsDataModel.stato;
        List stati;
        if (paymentStates != null) {
            ArrayList<FiltroListaPagamenti.Stato> statiList = new ArrayList<>();
            stati = statiList;
            for (PaymentState paymentState : paymentStates) {
                FiltroListaPagamenti.Stato[] values = FiltroListaPagamenti.Stato.values();
                int i = 0;
                FiltroListaPagamenti.Stato stato;
                // States use the same search pattern over the first three REST state constants,
                // with the same drop rule for unmatched values.
                while (true) {
                    if (i >= 3) {
                        stato = null;
                        break;
                    }
                    stato = values[i];
                    if (Intrinsics.areEqual(stato.getValue(), paymentState.getValue())) {
                        break;
                    }
                    i++;
                }
                if (stato != null) {
                    statiList.add(stato);
                }
            }
        } else {
            stati = EmptyList.INSTANCE;
        }
        // paroleChiave, codiceFiscale, rapportoEstinto and numeroRisultati are copied from the
        // model. The remaining positions are filled with fixed arguments.
        return new FiltroListaPagamenti(codiceRapporto, dataDa, dataA, importoDa, importoA, tipologie, stati, paymentsDataModel.paroleChiave, paymentsDataModel.codiceFiscale, paymentsDataModel.rapportoEstinto, null, paymentsDataModel.numeroRisultati, 1024, null);
    }

    /**
     * Resolves the disposition type string to a DisposizioneVirtualeChiave.Funzione, then maps the
     * typed sub-object of the detail that belongs to that function. The data model stays null when
     * tipoDisposizione is null, when no function matches, when the detail has no disposizione,
     * when the ordinal has no case, or when the chosen sub-object is null. The remaining flags and
     * menuID are copied in every case.
     */
    public static final PaymentDetail toPaymentDetail(DettaglioPagamentoTipizzato dettaglioPagamentoTipizzato) {
        Intrinsics.checkNotNullParameter(dettaglioPagamentoTipizzato, "$this$toPaymentDetail");
        Integer idProgressivo = dettaglioPagamentoTipizzato.idProgressivo;
        String tipoDisposizione = dettaglioPagamentoTipizzato.tipoDisposizione;
        DataModel dataModel = null;
        if (tipoDisposizione != null) {
            DisposizioneVirtualeChiave.Funzione[] values = DisposizioneVirtualeChiave.Funzione.values();
            int i = 0;
            DisposizioneVirtualeChiave.Funzione funzione;
            while (true) {
                // Scans the first 399 Funzione constants and compares ignoring case, so a stored
                // "abc" matches a value "ABC". The first match in declaration order wins.
                if (i >= 399) {
                    funzione = null;
                    break;
                }
                funzione = values[i];
                if (kotlin.text.StringsKt.equals(funzione.getValue(), dettaglioPagamentoTipizzato.tipoDisposizione, true)) {
                    break;
                }
                i++;
            }
            DettaglioDisposizioneTipizzata dettaglioDisposizioneTipizzata = dettaglioPagamentoTipizzato.disposizione;
            // A new BaseRepository and F24Mapper are created on each call that has a type, even
            // when the switch ends up using neither.
            BaseRepository baseRepository = new BaseRepository();
            F24Mapper f24Mapper = new F24Mapper();
            if (dettaglioDisposizioneTipizzata != null && funzione != null) {
                // The cases switch on the constant's ordinal, so they depend on the declaration
                // order of Funzione. Inserting or reordering constants in that enum changes which
                // function reaches each case.
                switch (funzione.ordinal()) {
                    case 23: {
                        RicaricaCarte ricaricaCarte = dettaglioDisposizioneTipizzata.ricaricaCarte;
                        if (ricaricaCarte != null) {
                            dataModel = MapperUtils.toRicaricaCarteView(baseRepository, ricaricaCarte);
                        }
                        break;
                    }
                    // Six ordinals share the IxveBex detail mapper. Each case reads only its own
                    // field of the detail, so a null field gives a null data model even when a
                    // different field of the detail is set.
                    case 80:
                    case 82:
                    case 84:
                    case 86:
                    case 88:
                    case 386: {
                        IxveBex ixveBex = dettaglioDisposizioneTipizzata.ixveBex;
                        if (ixveBex != null) {
                            dataModel = ViewMappers.toIxveBexDetail(baseRepository, ixveBex);
                        }
                        break;
                    }
                    case 87: {
                        TalbeLor talbeLor = dettaglioDisposizioneTipizzata.talbeLor;
                        if (talbeLor != null) {
                            dataModel = ViewMappers.toTalbeLorDetail(baseRepository, talbeLor);
                        }
                        break;
                    }
                    case 97:
                    case 98: {
                        Freccia freccia = dettaglioDisposizioneTipizzata.freccia;
                        if (freccia != null) {
                            dataModel = ViewMappers.toFrecciaDetail(baseRepository, freccia);
                        }
                        break;
                    }
                    case 100:
                    case 102: {
                        BollettinoPostale bollettinoPostale = dettaglioDisposizioneTipizzata.bollettinoPostale;
                        if (bollettinoPostale != null) {
                            dataModel = ViewMappers.toBollettinoPostaleDetail(baseRepository, bollettinoPostale);
                        }
                        break;
                    }
                    // F24 models go through the local F24Mapper to a domain model, not through
                    // ViewMappers like the other branches.
                    case 122:
                    case 123:
                    case 125:
                    case 129: {
                        ModelloF24 modelloF24 = dettaglioDisposizioneTipizzata.modelloF24;
                        if (modelloF24 != null) {
                            dataModel = f24Mapper.toDomainModel(modelloF24);
                        }
                        break;
                    }
                    case 130:
                    case 131: {
                        Mav mav = dettaglioDisposizioneTipizzata.mav;
                        if (mav != null) {
                            dataModel = ViewMappers.toMavDetail(baseRepository, mav);
                        }
                        break;
                    }
                    case 133:
                    case 134: {
                        Rav rav = dettaglioDisposizioneTipizzata.rav;
                        if (rav != null) {
                            dataModel = MapperUtils.toRavView(baseRepository, rav);
                        }
                        break;
                    }
                    case 201: {
                        Fattura fattura = dettaglioDisposizioneTipizzata.fattura;
                        if (fattura != null) {
                            dataModel = ViewMappers.toFatturaDetail(baseRepository, fattura);
                        }
                        break;
                    }
                    case 274: {
                        RicaricaCellulare ricaricaCellulare = dettaglioDisposizioneTipizzata.ricaricaCellulare;
                        if (ricaricaCellulare != null) {
                            dataModel = MapperUtils.toRicaricaCellulareView(baseRepository, ricaricaCellulare);
                        }
                        break;
                    }
                    // Cytenix details reuse toCytenixView from this class, with the repository
                    // created for this call.
                    case 384: {
                        Cytenix cytenix = dettaglioDisposizioneTipizzata.cytenix;
                        if (cytenix != null) {
                            dataModel = toCytenixView(baseRepository, cytenix);
                        }
                        break;
                    }
                    // Any ordinal without a case leaves the data model null and raises no error.
                    default:
                        break;
                }
            }
        }
        Boolean ripetibile = dettaglioPagamentoTipizzato.ripetibile;
        Boolean operazioneOneClick = dettaglioPagamentoTipizzato.operazioneOneClick;
        Boolean annullabile = dettaglioPagamentoTipizzato.annullabile;
        String menuID = dettaglioPagamentoTipizzato.menuID;
        return new PaymentDetail(idProgressivo, tipoDisposizione, dataModel, ripetibile, operazioneOneClick, annullabile, menuID);
    }

    /**
     * Builds the Cytenix view. Draft info, sharings and the sent block go through the repository
     * helpers, and the REST dates become Date.
     */
    public static final CytenixView toCytenixView(BaseRepository baseRepository, Cytenix cytenix) {
        Intrinsics.checkNotNullParameter(baseRepository, "$this$mapCytenixFromRestToView");
        Intrinsics.checkNotNullParameter(cytenix, "restDto");
        BozzaInfo bozzaInfo = baseRepository.toBozzaInfo(cytenix.draft);
        List<Sharing> sharings = baseRepository.toSharings(cytenix.sharings);
        F24Sent f24Sent = ViewMappers.toF24Sent(baseRepository, cytenix.sent);
        // sentDate goes straight to MapperUtils.toDate. valueDate and insertionTimestamp below are
        // converted only when present and stay null otherwise.
        Date sentDate = MapperUtils.toDate(cytenix.sentDate);
        OffsetDateTime valueDate = cytenix.valueDate;
        Date valueDateValue = valueDate != null ? MapperUtils.toDate(valueDate) : null;
        OffsetDateTime insertionTimestamp = cytenix.insertionTimestamp;
        Date insertionDate = insertionTimestamp != null ? MapperUtils.toDate(insertionTimestamp) : null;
        // The view constructor is positional, and the converted dates, draft info, sharings and
        // sent block sit among the copied fields. A field added to either type needs its slot
        // matched here.
        return new CytenixView(cytenix.debitAccount, cytenix.beneficiary, cytenix.beneficiaryIban, sentDate, cytenix.id, cytenix.beneficiaryContact, cytenix.orderingLanguage, cytenix.orderingContact, cytenix.orderingSurname, cytenix.orderingName, cytenix.orderingId, cytenix.orderingCompany, cytenix.orderingCorporate, cytenix.orderingInfo, cytenix.reason, cytenix.amount, cytenix.description, cytenix.cytenixId, cytenix.cro, valueDateValue, cytenix.transferStatus, cytenix.additionalInfo, bozzaInfo, sharings, cytenix.status, insertionDate, f24Sent, cytenix.linkedDraftId, cytenix.pin, cytenix.sendCount, cytenix.forward);
    }

    // Default-arguments variant: the mask marks the omitted "funzione" argument.
    public static CDTimeDeposit toCDTimeDeposit$default(BaseRepository baseRepository, TimeDeposit timeDeposit, DisposizioneVirtualeChiave.Funzione funzione, int mask) {
        CDTimeDeposit.StatoDisposizione statoDisposizione;
        CDTimeDeposit.StatoApertura statoApertura;
        if ((mask & 2) != 0) {
            funzione = null;
        }
        Intrinsics.checkNotNullParameter(baseRepository, "$this$mapTimeDepositFromRestToView");
        Intrinsics.checkNotNullParameter(timeDeposit, "restDto");
        long contoValrenex = timeDeposit.contoValrenex;
        double importo = timeDeposit.importo;
        // dataDecorrenza is converted directly. dataScadenza, esecuzione and dataEstenzione below
        // become Date only when present.
        Date dataDecorrenza = MapperUtils.toDate(timeDeposit.dataDecorrenza);
        Long id = timeDeposit.id;
        try {
            // String.valueOf turns a missing status into the text "null". valueOf throws for any
            // name with no StatoDisposizione constant, and the catch turns that into a null state
            // instead of failing the whole mapping.
            statoDisposizione = CDTimeDeposit.StatoDisposizione.valueOf(String.valueOf(timeDeposit.statoDisposizione));
        } catch (Exception unused) {
            statoDisposizione = null;
        }
        String listino = timeDeposit.listino;
        Integer durata = timeDeposit.durata;
        OffsetDateTime scadenza = timeDeposit.dataScadenza;
        Date dataScadenza = scadenza != null ? MapperUtils.toDate(scadenza) : null;
        Double tassoOperazione = timeDeposit.tassoOperazione;
        Double interessi = timeDeposit.interessi;
        String tipoInteressi = timeDeposit.tipoInteressi;
        Double penale = timeDeposit.penale;
        String tipoPenale = timeDeposit.tipoPenale;
        Double commissione = timeDeposit.commissione;
        String tipoCommissioni = timeDeposit.tipoCommissioni;
        Double ritenutaFiscale = timeDeposit.ritenutaFiscale;
        Double tassoPenale = timeDeposit.tassoPenale;
        OffsetDateTime esecuzione = timeDeposit.esecuzione;
        Date dataEsecuzione = esecuzione != null ? MapperUtils.toDate(esecuzione) : null;
        String descrizioneTasso = timeDeposit.descrizioneTasso;
        String descrizioneProdotto = timeDeposit.descrizioneProdotto;
        String descrizioneInteressi = timeDeposit.descrizioneInteressi;
        Double importoMinimo = timeDeposit.importoMinimo;
        Double importoMassimo = timeDeposit.importoMassimo;
        Double importoMultiplo = timeDeposit.importoMultiplo;
        Double importoScadenza = timeDeposit.importoScadenza;
        String statoOperazione = timeDeposit.statoOperazione;
        Boolean isRevocabile = timeDeposit.isRevocabile;
        OffsetDateTime estensione = timeDeposit.dataEstenzione;
        Date dataEstenzione = estensione != null ? MapperUtils.toDate(estensione) : null;
        // Sharings, draft info and the sent block go through the same repository and ViewMappers
        // helpers that toCytenixView uses.
        List<Sharing> sharings = baseRepository.toSharings(timeDeposit.condivisione);
        BozzaInfo bozzaInfo = baseRepository.toBozzaInfo(timeDeposit.bozza);
        F24Sent f24Sent = ViewMappers.toF24Sent(baseRepository, timeDeposit.inviato);
        Long idBozzaCollegata = timeDeposit.idBozzaCollegata;
        Long numeroOperazione = timeDeposit.numeroOperazione;
        try {
            // statoApertura follows the same string-and-catch rule: an unknown or missing value
            // becomes null.
            statoApertura = CDTimeDeposit.StatoApertura.valueOf(String.valueOf(timeDeposit.statoApertura));
        } catch (Exception unused) {
            statoApertura = null;
        }
        return new CDTimeDeposit(contoValrenex, importo, dataDecorrenza, id, statoDisposizione, listino, durata, dataScadenza, tassoOperazione, interessi, tipoInteressi, penale, tipoPenale, commissione, tipoCommissioni, ritenutaFiscale, tassoPenale, dataEsecuzione, descrizioneTasso, descrizioneProdotto, descrizioneInteressi, importoMinimo, importoMassimo, importoMultiplo, importoScadenza, statoOperazione, isRevocabile, dataEstenzione, sharings, bozzaInfo, f24Sent, idBozzaCollegata, numeroOperazione, statoApertura, null, false, 0, 12);
    }

    /**
     * Combines the converted account statements, the card balances and the raw parameter map into
     * one view. A null card list gives an empty list, and cards keep their input order.
     */
    public static final RechargeCardParametersView toRechargeCardParameters(ParametriRicaricaCarte parametriRicaricaCarte) {
        Intrinsics.checkNotNullParameter(parametriRicaricaCarte, "$this$toRechargeCardParameters");
        List<AccountStatement> accountStatements = ViewMappers.toAccountStatements(parametriRicaricaCarte.dordedex);
        Iterable<SaldoCarta> carte = parametriRicaricaCarte.carte;
        List cardBalances;
        if (carte != null) {
            ArrayList<CardBalance> cardBalanceList = new ArrayList<>(MapperUtils.collectionSizeOrDefault(carte, 10));
            cardBalances = cardBalanceList;
            for (SaldoCarta saldoCarta : carte) {
                Intrinsics.checkNotNullParameter(saldoCarta, "$this$toCardBalance");
                ProfiloRapporto profiloRapporto;
                Saldo saldo;
                // rapporto and saldo are mapped through ViewMappers only when present and stay
                // null otherwise. The other card fields are copied as they are.
                CardBalance cardBalance = new CardBalance((profiloRapporto = saldoCarta.rapporto) != null ? ViewMappers.toRapportoView(profiloRapporto) : null,
                        (saldo = saldoCarta.saldo) != null ? ViewMappers.toSaldoView(saldo) : null, saldoCarta.pan, saldoCarta.numeroCartaDebito, saldoCarta.dataAttivazione, saldoCarta.dataEstinzione, saldoCarta.idDispReale,
                        saldoCarta.codiceProdotto, saldoCarta.releaseProdotto, saldoCarta.dataScadenza, saldoCarta.tipologiaCarta, saldoCarta.panInternazionale);
                cardBalanceList.add(cardBalance);
            }
        } else {
            cardBalances = EmptyList.INSTANCE;
        }
        Map<String, Object> parametri = parametriRicaricaCarte.parametri;
        return new RechargeCardParametersView(accountStatements, cardBalances, parametri);
    }

    /**
     * Field-for-field copy of fifteen address fields. toRestIndirizzo below is the exact inverse,
     * with the same fields in the same order, so a round trip carries every field value back.
     */
    public static final RegistryAddress toRegistryAddress(IndirizzoAnagrafe indirizzoAnagrafe) {
        Intrinsics.checkNotNullParameter(indirizzoAnagrafe, "$this$toCDModel");
        return new RegistryAddress(indirizzoAnagrafe.addressType, indirizzoAnagrafe.streetName, indirizzoAnagrafe.streetNumber, indirizzoAnagrafe.locality, indirizzoAnagrafe.postalCode, indirizzoAnagrafe.municipality, indirizzoAnagrafe.province, indirizzoAnagrafe.addressKind, indirizzoAnagrafe.care, indirizzoAnagrafe.branch, indirizzoAnagrafe.mailboxCode, indirizzoAnagrafe.mailboxDescription, indirizzoAnagrafe.postOfficeBoxCode, indirizzoAnagrafe.postOfficeBoxDescription, indirizzoAnagrafe.extraInfo);
    }

    /**
     * Inverse of toRegistryAddress. A field added to one address type must be added in both
     * methods to survive the round trip.
     */
    public static final IndirizzoAnagrafe toRestIndirizzo(RegistryAddress registryAddress) {
        Intrinsics.checkNotNullParameter(registryAddress, "$this$toRestModel");
        return new IndirizzoAnagrafe(registryAddress.addressType, registryAddress.streetName, registryAddress.streetNumber, registryAddress.locality, registryAddress.postalCode, registryAddress.municipality, registryAddress.province, registryAddress.addressKind, registryAddress.care, registryAddress.branch, registryAddress.mailboxCode, registryAddress.mailboxDescription, registryAddress.postOfficeBoxCode, registryAddress.postOfficeBoxDescription, registryAddress.extraInfo);
    }

    /**
     * Recursive: each child goes through this same method, so recursion depth grows with menu
     * nesting depth.
     */
    public static final CDMenuProfilo toCDMenuProfilo(ProfiloMenu profiloMenu) {
        Intrinsics.checkNotNullParameter(profiloMenu, "$this$toCDModel");
        String id = profiloMenu.id;
        String iconColorLight = profiloMenu.iconColorLight;
        String iconColorDark = profiloMenu.iconColorDark;
        String label = profiloMenu.label;
        String labelTradotta = profiloMenu.labelTradotta;
        String labelDefaultValue = profiloMenu.labelDefaultValue;
        Boolean abilitato = profiloMenu.abilitato;
        String def = profiloMenu.def;
        CDMenuProfilo.Sso sso = null;
        try {
            // sso stays null unless valueOf finds a constant matching the string form. A null or
            // unknown value is absorbed by the empty catch.
            sso = CDMenuProfilo.Sso.valueOf(String.valueOf(profiloMenu.sso));
        } catch (Exception unused) {
        }
        String ssoTargetUrl = profiloMenu.ssoTargetUrl;
        String funzioneIniziale = profiloMenu.funzioneIniziale;
        List<String> funzioni = profiloMenu.funzioni;
        String tipoSubmenu = profiloMenu.tipoSubmenu;
        Boolean loginNecessario = profiloMenu.loginNecessario;
        Boolean abilitaRaggrupamentoVociMenu = profiloMenu.abilitaRaggrupamentoVociMenu;
        Collection<ProfiloMenu> submenu = profiloMenu.submenu;
        List sottoMenu;
        // A null submenu and an empty submenu both give the shared empty list, so the returned
        // entry never holds a null sottoMenu.
        if (submenu == null || submenu.isEmpty()) {
            sottoMenu = EmptyList.INSTANCE;
        } else {
            // The submenu holds the mapped children directly.
            ArrayList<CDMenuProfilo> mappedSubmenu = new ArrayList<>(MapperUtils.collectionSizeOrDefault(submenu, 10));
            for (ProfiloMenu child : submenu) {
                // Children keep their input order, and each child's own submenu is fully mapped
                // before the child is added.
                mappedSubmenu.add(toCDMenuProfilo(child));
            }
            // Worked example: menu A with children B and C maps to A whose sottoMenu is [B', C'].
            // The children therefore sit one level below the returned entry.
            sottoMenu = mappedSubmenu;
        }
        String categoria = profiloMenu.categoria;
        String descrizione = profiloMenu.descrizione;
        return new CDMenuProfilo(id, iconColorLight, iconColorDark, label, labelTradotta, labelDefaultValue, abilitato, def, sso, ssoTargetUrl, funzioneIniziale, funzioni, tipoSubmenu, loginNecessario, abilitaRaggrupamentoVociMenu, sottoMenu, categoria, descrizione);
    }

    /**
     * Plain copy of ten fields into the profile model, with no conversion and no checks beyond the
     * receiver not being null.
     */
    public static final CDProfiloAnagrafe toCDProfiloAnagrafe(ProfiloAnagrafe profiloAnagrafe) {
        Intrinsics.checkNotNullParameter(profiloAnagrafe, "$this$toCDModel");
        return new CDProfiloAnagrafe(profiloAnagrafe.nomeIntestazione, profiloAnagrafe.cognomeIntestazione, profiloAnagrafe.tipoVia, profiloAnagrafe.nomeVia, profiloAnagrafe.numeroVia, profiloAnagrafe.cap, profiloAnagrafe.comune, profiloAnagrafe.provincia, profiloAnagrafe.codiceAgenzia, profiloAnagrafe.descrizioneAgenzia);
    }

    /**
     * Copies a movement into the widget model. The two dates are converted only when present, and
     * the day flag is translated by enum name.
     */
    public static final CDMovimento toCDMovimento(Movimento movimento) {
        CDMovimento.CDFlagMovimentoGiorno cDFlagMovimentoGiorno;
        Intrinsics.checkNotNullParameter(movimento, "$this$toTransactionCardRechargeList");
        OffsetDateTime dataContabile = movimento.dataContabile;
        Date date = dataContabile != null ? MapperUtils.toDate(dataContabile) : null;
        OffsetDateTime dataValuta = movimento.dataValuta;
        Date valueDate = dataValuta != null ? MapperUtils.toDate(dataValuta) : null;
        String tipo = movimento.tipo;
        String descrizione = movimento.descrizione;
        String numeroOperazione = movimento.numeroOperazione;
        String descrizioneAggiuntiva = movimento.descrizioneAggiuntiva;
        List<String> descrizioneOriginale = movimento.descrizioneOriginale;
        Double totale = movimento.totale;
        String segno = movimento.segno;
        String descBanca = movimento.descBanca;
        String idCategoriaPfm = movimento.idCategoriaPfm;
        List<String> tags = movimento.tags;
        Long strumento = movimento.strumento;
        String comparto = movimento.comparto;
        String tipoCategoria = movimento.tipoCategoria;
        String escluso = movimento.escluso;
        Integer ruleId = movimento.ruleId;
        Boolean debito = movimento.debito;
        String tipologiaMovimento = movimento.tipologiaMovimento;
        String nativeId = movimento.nativeId;
        Movimento.FlagMovimentoGiorno flagMovimentoGiorno = movimento.flagMovimentoGiorno;
        // The flag is matched by name(), so both enums must declare the same constant names.
        // valueOf throws IllegalArgumentException for a name CDFlagMovimentoGiorno lacks, while a
        // null flag simply gives null.
        if (flagMovimentoGiorno == null || (cDFlagMovimentoGiorno = CDMovimento.CDFlagMovimentoGiorno.valueOf(flagMovimentoGiorno.name())) == null) {
            cDFlagMovimentoGiorno = null;
        }
        // servizioProvenienza, causale and divisa are passed straight from the movement, after the
        // translated flag.
        return new CDMovimento(date, valueDate, tipo, descrizione, numeroOperazione, descrizioneAggiuntiva, descrizioneOriginale, totale, segno, descBanca, idCategoriaPfm, tags, strumento, comparto, tipoCategoria, escluso, ruleId, debito, tipologiaMovimento, nativeId, cDFlagMovimentoGiorno, movimento.servizioProvenienza, movimento.causale, movimento.divisa);
    }
}
