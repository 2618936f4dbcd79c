package app.f24.mapping

import it.torralin.hb3.achilleapi.models.Movimento
import it.torralin.hb3.domain.models.widgets.CDMovimento
import java.util.Date

/** A movement of the backend as the screens' [CDMovimento]; a missing date stays null. */
fun Movimento.toCDMovimento(): CDMovimento = CDMovimento(
    dataContabile = dataContabile?.let { Date.from(it.toInstant()) },
    dataValuta = dataValuta?.let { Date.from(it.toInstant()) },
    tipo = tipo,
    descrizione = descrizione,
    numeroOperazione = numeroOperazione,
    descrizioneAggiuntiva = descrizioneAggiuntiva,
    descrizioneOriginale = descrizioneOriginale,
    totale = totale,
    segno = segno,
    descBanca = descBanca,
    idCategoriaPfm = idCategoriaPfm,
    tags = tags,
    strumento = strumento,
    comparto = comparto,
    tipoCategoria = tipoCategoria,
    escluso = escluso,
    ruleId = ruleId,
    debito = debito,
    tipologiaMovimento = tipologiaMovimento,
    nativeId = nativeId,
    // Matched by constant name: an unmatched name throws IllegalArgumentException.
    flagMovimentoGiorno = flagMovimentoGiorno?.let { CDMovimento.CDFlagMovimentoGiorno.valueOf(it.name) },
    servizioProvenienza = servizioProvenienza,
    causale = causale,
    divisa = divisa,
)
