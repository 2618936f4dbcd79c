package com.rsa.cryptoj.cipher;

/**
 * A single extension in a v3 certificate extension list.
 */
public class Extension {

    private boolean critical;
    private final AlgorithmId oid;
    private final Asn1OctetString value;
    private Asn1Value2 parsed;

    /**
     * Constructor.  Uses the data of an already parsed Extension structure.
     *
     * @param parsed The parsed data
     */
    public Extension(Asn1Value2 parsed, int asn1ParseFlags) {
        this.parsed = parsed;
        // The OID is built from extnID using the same parse flags the caller used for the
        // surrounding structure.
        this.oid = AlgorithmIdFactory.create(asn1ParseFlags, (PolicyOid) parsed.get("extnID"));
        AsnBoolean crit = (AsnBoolean) parsed.get("critical");
        // An absent critical field leaves the flag false.
        if (crit != null) {
            this.critical = crit.booleanValue();
        }
        this.value = (Asn1OctetString) parsed.get("extnValue");
    }

    /**
     * Constructor.  Use to create a new extension.
     *
     * @param oid The extension oid.
     * @param critical The criticality flag for the extension.
     * @param value The actual value of the extension, encoded as a byte array.
     */
    public Extension(AlgorithmId oid, boolean critical, byte[] value) {
        this.oid = oid;
        this.critical = critical;
        this.value = (Asn1OctetString) Asn1Codec.encodeAs(
                Asn1Tags.OCTET_STRING, value);
    }

    private String formatParsedValue() {
        String formatted = null;
        ExtensionPrinter.ExtensionFormatter formatter = ExtensionPrinter.FORMATTERS.get(oid);

        // Only Asn1Exception falls back to hex. Any other exception from a formatter reaches the
        // caller of toString.
        if (formatter != null){
            try {
                formatted = formatter.format(getDecodedValue());
            } catch (Asn1Exception e) {
                formatted = formatRawValue();
            }
        } else {
            formatted = formatRawValue();
        }
        return formatted;
    }

    private String formatRawValue() {
        StringBuffer buf = new StringBuffer("     Value: ");
        buf.append(HexUtil.toHex(getRawValue()));
        return buf.toString();
    }

    /**
     * Get extension as a parsed Asn1Value2.
     */
    public Asn1Value2 getParsed() {
        // An extension built from raw values is rebuilt on demand. A false flag is passed as null
        // so the field is left out of the encoding, as DER does for a default value.
        return (parsed != null) ? parsed : Asn1Codec.build("Extension", new Object[]{
            oid.getObjectId(), critical? Boolean.TRUE : null, value });
    }

    /**
     * Get the value of the extension, decoded according to its type.
     */
    public Asn1Value2 getDecodedValue() {
        // The same name map gives the decode type here and the display name in toString.
        String type = ExtensionNames.NAMES.get(oid);
        return Asn1Codec.decode(type, value.getOctets());
    }

    /**
     * Return an encoded representation of this Extension.
     */
    public byte[] getEncoded() {
        return Asn1Codec.encode(getParsed());
    }

    /**
     * Get the oid of this Extension.
     */
    public AlgorithmId getOid() {
        return oid;
    }

    /**
     * Get the criticality of this Extension.
     */
    public boolean isCritical() {
        return critical;
    }

    /**
     * Get the raw bytes for the value of this Extension.
     */
    public byte[] getRawValue() {
        return Asn1Codec.valueBytes(value);
    }

    /**
     * Print out the Extension Values.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("     Extension: ");
        // If no name is registered for the OID, only "(OID.x)" is printed.
        String name = ExtensionNames.NAMES.get(this.oid);

        if (name != null) {
            sb.append(name);
        }
        sb.append(" (OID.").append(this.oid.toString()).append(")").append(ByteArrayUtil.NEWLINE);
        sb.append("     Critical: ").append(this.critical).append(ByteArrayUtil.NEWLINE);
        sb.append(formatParsedValue());
        return sb.toString();
    }
}
