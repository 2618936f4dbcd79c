/*
 * Reads server-style JSON into the generated models with the client's shared Moshi and writes them
 * back. Italian JSON names map to English properties, dates keep their offsets, and enums keep
 * their upper-case wire names. Unknown fields are skipped, and a read-write-read cycle gives back
 * an equal object.
 */
package it.torralin.hb3.achilleapi

import it.torralin.hb3.achilleapi.infrastructure.Serializer
import it.torralin.hb3.achilleapi.models.BolloACI
import it.torralin.hb3.achilleapi.models.Condivisione
import it.torralin.hb3.achilleapi.models.RimborsoCartaRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.OffsetDateTime
import java.time.ZoneOffset

/** The client's Moshi reads the server's JSON into the models and writes the same names back. */
class SerializerTest {
    /**
     * The same Moshi instance the client uses, so its adapters and date handling are the ones
     * under test.
     */
    private val moshi = Serializer.moshi

    @Test
    fun bolloAciReadsAndWritesItsItalianNames() {
        val adapter = moshi.adapter(BolloACI::class.java)
        // "ignota" is a field no model declares; reading must skip it instead of failing.
        val json = """{"contoValrenex":1001,"dataInserimento":"2024-03-05T10:15:30+01:00","statoDisposizione":"INVIATO",
            "condivisione":[{"canaleComunicazione":"SMS","destinatario":"3331234567"}],"importo":42.5,"ignota":true}"""

        val bollo = adapter.fromJson(json)!!

        assertEquals(1001L, bollo.debitAccount)
        // The +01:00 offset is kept as read, not converted to UTC.
        assertEquals(OffsetDateTime.of(2024, 3, 5, 10, 15, 30, 0, ZoneOffset.ofHours(1)), bollo.insertionDate)
        // The Kotlin constant iNVIATO maps to the wire value "INVIATO".
        assertEquals(BolloACI.StatoDisposizione.iNVIATO, bollo.orderStatus)
        assertEquals(listOf(Condivisione(Condivisione.CanaleComunicazione.sMS, "3331234567")), bollo.sharings)
        assertEquals(42.5, bollo.amount!!, 0.0)
        val written = adapter.toJson(bollo)
        // The written JSON is the failure message, so a mismatch shows what was produced.
        assertTrue(written, written.contains("\"contoValrenex\":1001") && written.contains("\"statoDisposizione\":\"INVIATO\""))
        assertTrue(written, written.contains("\"dataInserimento\":\"2024-03-05T10:15:30+01:00\""))
        // Equality after a second read needs every field to survive the round trip.
        assertEquals(bollo, adapter.fromJson(written))
    }

    @Test
    fun rimborsoCartaRequestRoundTrips() {
        val adapter = moshi.adapter(RimborsoCartaRequest::class.java)
        // commissioni is not passed and is expected back as null after the round trip.
        val request = RimborsoCartaRequest(
            contoBeneficiario = 7L, codiceRapporto = 8L, importo = 150.0,
            tipoRimborso = RimborsoCartaRequest.TipoRimborso.pARZIALE,
            dataRimborso = OffsetDateTime.of(2024, 1, 31, 0, 0, 0, 0, ZoneOffset.UTC),
            condivisione = listOf(Condivisione(Condivisione.CanaleComunicazione.eMAIL, "a@b.it")),
        )

        val written = adapter.toJson(request)

        // An OffsetDateTime at UTC is written with "Z" rather than "+00:00".
        assertTrue(written, written.contains("\"tipoRimborso\":\"PARZIALE\"") && written.contains("\"dataRimborso\":\"2024-01-31T00:00:00Z\""))
        val read = adapter.fromJson(written)!!
        assertEquals(request, read)
        assertEquals(null, read.commissioni)
    }
}
