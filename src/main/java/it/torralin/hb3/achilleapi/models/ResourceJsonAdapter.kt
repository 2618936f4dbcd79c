package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ResourceJsonAdapter(
    moshi: c0
) : r<Resource>() {
    /**
     * Reordering these names without reordering the branches below would put values into the wrong
     * fields.
     */
    private val options: JsonReader.a = JsonReader.a.a("transactionControls",
        "globalControls", "documentID", "lastUpdateTimeStamp")

    private val transactionControlsAdapter: r<List<TransactionControlResponse>?> =
        moshi.d(ca.i.a.d.b.b.f1(List::class.java,
            TransactionControlResponse::class.java), emptySet(), "transactionControls")

    private val globalControlsAdapter: r<List<GlobalControl>?> =
        moshi.d(ca.i.a.d.b.b.f1(List::class.java, GlobalControl::class.java),
            emptySet(), "globalControls")

    private val documentIdAdapter: r<String?> = moshi.d(String::class.java, emptySet(),
        "documentID")

    private val lastUpdateTimeStampAdapter: r<OffsetDateTime?> =
        moshi.d(OffsetDateTime::class.java, emptySet(), "lastUpdateTimeStamp")

    @Volatile
    private var constructorRef: Constructor<Resource>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Resource").append(')') }

    @Suppress("NAME_SHADOWING")
    public override fun a(reader: JsonReader): Resource {
        var transactionControls: List<TransactionControlResponse>? = null
        var globalControls: List<GlobalControl>? = null
        var documentID: String? = null
        var lastUpdateTimeStamp: OffsetDateTime? = null
        // Bits 0 to 3 track the four fields. Reading only documentID gives -1 and ~4 = -5, which
        // leaves both lists and the timestamp at their defaults.
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    transactionControls = transactionControlsAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    globalControls = globalControlsAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    documentID = documentIdAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastUpdateTimeStamp = lastUpdateTimeStampAdapter.a(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.e()
        // Both lists appear here as plain List, so only their position tells transactionControls
        // from globalControls; the order must follow the Resource constructor exactly.
        val localConstructor: Constructor<Resource> = this.constructorRef ?:
        Resource::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            String::class.java,
            OffsetDateTime::class.java,
            Int::class.javaPrimitiveType!!,
            b.c).also { this.constructorRef = it }
        return localConstructor.newInstance(
            transactionControls,
            globalControls,
            documentID,
            lastUpdateTimeStamp,
            mask0,
            null
        )
    }

    override fun f(writer: z, value: Resource?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        // Keys are always written in this fixed order, and each property goes to its adapter even
        // when it is null.
        writer.h("transactionControls")
        transactionControlsAdapter.f(writer, value.transactionControls)
        writer.h("globalControls")
        globalControlsAdapter.f(writer, value.globalControls)
        writer.h("documentID")
        documentIdAdapter.f(writer, value.documentID)
        writer.h("lastUpdateTimeStamp")
        lastUpdateTimeStampAdapter.f(writer, value.lastUpdateTimeStamp)
        writer.f()
    }
}
