package it.torralin.hb3.achilleapi.infrastructure

import com.squareup.moshi.Moshi

/**
 * The one Moshi of the bank's client: the date, UUID and ByteArray adapters of this package, and
 * for each model the `<Model>JsonAdapter` that its @JsonClass(generateAdapter = true) names.
 */
object Serializer {
    @JvmStatic
    val moshiBuilder: Moshi.Builder = Moshi.Builder()
        .add(OffsetDateTimeAdapter())
        .add(LocalDateTimeAdapter())
        .add(LocalDateAdapter())
        .add(UUIDAdapter())
        .add(ByteArrayAdapter())

    @JvmStatic
    val moshi: Moshi by lazy {
        moshiBuilder.build()
    }
}
