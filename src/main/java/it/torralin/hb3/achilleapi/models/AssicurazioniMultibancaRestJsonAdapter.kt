/*
 * Maps AssicurazioniMultibancaRest to and from a JSON object holding a total balance, a list of
 * detail entries and a balance date. fromJson reads the three keys in any order and marks the ones
 * seen in a bit mask. It then builds the instance through Kotlin's default-arguments constructor;
 * since every property defaults to null, absent keys end up null. toJson writes the three keys in
 * fixed order. Element and date conversion is delegated to adapters from the Moshi instance.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class AssicurazioniMultibancaRestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AssicurazioniMultibancaRest>() {
    /**
     * The index order here (0 saldoTotale, 1 dettagli, 2 dataSaldo) drives the when branches and
     * the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("saldoTotale", "dettagli", "dataSaldo")

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "saldoTotale",
        )

    /**
     * Elements are decoded as DettagliElementoRest through whatever adapter Moshi supplies for
     * that type.
     */
    private val listOfDettagliElementoRestAdapter: JsonAdapter<List<DettagliElementoRest>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DettagliElementoRest::class.java),
            emptySet(),
            "dettagli",
        )

    /**
     * Moshi has no built-in java.time support, so the Moshi instance needs an OffsetDateTime
     * adapter registered; otherwise this lookup throws when the adapter is created.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(
            OffsetDateTime::class.java,
            emptySet(),
            "dataSaldo",
        )

    @Volatile
    private var constructorRef: Constructor<AssicurazioniMultibancaRest>? = null

    override fun fromJson(reader: JsonReader): AssicurazioniMultibancaRest {
        return reader.run {
            var saldoTotale: Double? = null
            var dettagli: List<DettagliElementoRest>? = null
            var dataSaldo: OffsetDateTime? = null
            // Starting from all bits set, a body with only saldoTotale gives 0xfffffffe, so
            // dettagli and dataSaldo fall back to null.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        saldoTotale = doubleAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }

                    1 -> {
                        dettagli = listOfDettagliElementoRestAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }

                    2 -> {
                        dataSaldo = offsetDateTimeAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }

                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // Both the unknown name and its value are skipped, since selectName leaves
                        // the name unread.
                        skipValue()
                    }
                }
            }
            endObject()
            // List is given raw because of type erasure; the trailing Int and
            // DefaultConstructorMarker select the default-arguments constructor.
            val localConstructor: Constructor<AssicurazioniMultibancaRest> =
                this@AssicurazioniMultibancaRestJsonAdapter.constructorRef ?:
                    AssicurazioniMultibancaRest::class.java.getDeclaredConstructor(
                        Double::class.javaObjectType,
                        List::class.java,
                        OffsetDateTime::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { this@AssicurazioniMultibancaRestJsonAdapter.constructorRef = it }
            localConstructor.newInstance(
                saldoTotale,
                dettagli,
                dataSaldo,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AssicurazioniMultibancaRest?,
    ) {
        // Null input throws; nullSafe() is needed to write JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The writer receives all three keys, nulls included; whether null pairs appear in the
        // output depends on its serializeNulls setting.
        writer.run {
            beginObject()
            name("saldoTotale")
            doubleAdapter.toJson(this, value.saldoTotale)
            name("dettagli")
            listOfDettagliElementoRestAdapter.toJson(this, value.dettagli)
            name("dataSaldo")
            offsetDateTimeAdapter.toJson(this, value.dataSaldo)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssicurazioniMultibancaRest)"
}
