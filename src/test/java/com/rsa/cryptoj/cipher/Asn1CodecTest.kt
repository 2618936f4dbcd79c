/*
 * Checks the library's ASN.1 codec against Bouncy Castle's DER writer as the reference. Plain
 * Kotlin values are typed by a SequenceType, encoded, and compared byte for byte with the Bouncy
 * Castle encoding. The bytes are then decoded back, both from that DER and from the library's BER
 * output. Further cases cover an absent optional component, a wrong tag, a truncated input, the
 * minimal length of a sub-identifier and the element order DER requires inside a SET OF.
 */
package com.rsa.cryptoj.cipher

import org.bouncycastle.asn1.ASN1Boolean
import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1Encoding
import org.bouncycastle.asn1.ASN1Enumerated
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1RelativeOID
import org.bouncycastle.asn1.DERPrintableString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.DERSet
import org.bouncycastle.asn1.DERUTF8String
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The library's ASN.1 types and values: built from Java values, DER as the standard writes it, read back from DER and BER. */
class Asn1CodecTest {
    /**
     * Only the fourth component is marked ComponentType.OPTIONAL, with 0 on the others, so a body
     * holding just the first three elements still decodes while any other gap fails.
     */
    private val type = SequenceType(arrayOf(
        ComponentType("flag", BooleanType.INSTANCE, 0),
        ComponentType("name", StringType.UTF8_STRING, 0),
        ComponentType("codes", SequenceOfType(Asn1TagClass.UNIVERSAL), 0),
        ComponentType("tags", SetOfType(StringType.PRINTABLE_STRING), ComponentType.OPTIONAL)
    ))

    /**
     * Reference encoder: wraps the items in a DER SEQUENCE and returns its bytes.
     */
    private fun der(vararg items: ASN1Encodable) = DERSequence(items).getEncoded(ASN1Encoding.DER)

    @Test
    fun encodesAndDecodesASequence() {
        val value = type.fromValues(listOf(true, "Mario Rossi", listOf(1, 300), listOf("A", "B")))
        // The list for "codes" is expected back as ENUMERATED elements; 1 takes one content byte
        // and 300 two (0x01 0x2C), so each element carries its own minimal length.
        val expected = der(ASN1Boolean.TRUE, DERUTF8String("Mario Rossi"),
            DERSequence(arrayOf<ASN1Encodable>(ASN1Enumerated(1), ASN1Enumerated(300))),
            DERSet(arrayOf<ASN1Encodable>(DERPrintableString("A"), DERPrintableString("B"))))
        assertArrayEquals(expected, Asn1Codec.encode(value))

        // Decoding from the reference bytes rather than from the library's own output means a
        // symmetric encoder bug cannot hide here.
        val decoded = Asn1Codec.decode(type, expected)
        assertEquals("Mario Rossi", decoded.componentByIdentifier("name").toString())
        assertEquals(300, (decoded.componentByIdentifier("codes").getComponent(1) as Enumerated).toInt())
        assertEquals(value, decoded)
        // The BER route must give the same value as DER, so the decoder accepts both forms.
        assertEquals(value, Asn1Codec.decode(type, Asn1Codec.encodeBer(value)))

        // The optional SET OF may be absent; a mandatory component may not.
        val short = der(ASN1Boolean.FALSE, DERUTF8String("x"), DERSequence())
        // The trailing SET OF is left out; decoding still succeeds and the BOOLEAN reads as false.
        assertEquals(false, (Asn1Codec.decode(type, short).componentByIdentifier("flag") as AsnBoolean).booleanValue())
        // An INTEGER where the BOOLEAN is expected is a tag mismatch, which must raise
        // Asn1Exception.
        assertThrows(Asn1Exception::class.java) { Asn1Codec.decode(type, der(ASN1Integer(1), DERUTF8String("x"), DERSequence())) }
        // Dropping the last byte leaves the outer length claiming more content than remains.
        assertThrows(Asn1Exception::class.java) { Asn1Codec.decode(type, expected.copyOf(expected.size - 1)) }
    }

    @Test
    fun aSubIdentifierTakesItsFewestBytes() {
        // 127 fits in one byte (0x7F), while 128 needs two (0x81 0x00); the expected bytes leave
        // no leading 0x80 padding byte.
        assertArrayEquals(ASN1RelativeOID("127.128").encoded, Asn1Codec.encode(TagClass.UNIVERSAL.fromObject("127.128")))
    }

    @Test
    fun derWritesASetOfInAscendingOrderOfItsElementsEncodings() {
        val names = SetOfType(StringType.PRINTABLE_STRING).fromValues(listOf("B", "A"))
        // The values are given as "B" then "A", but DERSet sorts them, so the match requires the
        // encoder to write "A" (13 01 41) before "B" (13 01 42).
        assertArrayEquals(DERSet(arrayOf<ASN1Encodable>(DERPrintableString("B"), DERPrintableString("A"))).encoded, Asn1Codec.encode(names))
        val people = SetOfType(SequenceType(arrayOf(ComponentType("name", StringType.UTF8_STRING, 0))))
            .fromValues(listOf(listOf("Rossi"), listOf("Bianchi")))
        // The order follows the whole encoding, not the text. The five-letter name's SEQUENCE
        // starts 30 07 and the seven-letter one's 30 09, so the shorter one comes first even
        // though its text sorts later.
        assertArrayEquals(DERSet(arrayOf<ASN1Encodable>(DERSequence(DERUTF8String("Rossi")), DERSequence(DERUTF8String("Bianchi")))).encoded,
            Asn1Codec.encode(people))
    }
}
