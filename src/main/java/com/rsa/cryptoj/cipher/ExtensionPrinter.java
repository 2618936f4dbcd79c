/*
 * Turns decoded ASN.1 values of certificate and CRL extensions into indented, multi-line text. A
 * static table built at class initialisation maps each extension identifier to a formatter. Each
 * formatter picks fields out of the decoded structure by position and hands them to shared helpers
 * for octet strings, booleans, integers, general names, bit flags, subtrees, access descriptions,
 * attributes and distribution points. The helpers for octet strings, booleans, integers, general
 * names and subtrees return an empty string for a null field, so formatters can concatenate
 * optional fields without checking them first. Extension looks up its formatter in this table and
 * prints a hex dump when no formatter exists or an Asn1Exception occurs.
 */
package com.rsa.cryptoj.cipher;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

/**
 * Formats certificate and CRL extension values as readable text.
 */
public class ExtensionPrinter {

    /**
     * Receives the extension value already decoded according to its type, as returned by
     * Extension.getDecodedValue, and returns text that is appended after the "Critical" line of
     * Extension.toString.
     */
    public interface ExtensionFormatter{
        public String format(Asn1Value2 parsed);
    }

    /**
     * Five spaces, the same width as the prefixes Extension uses, so formatted fields line up
     * under the extension header; nested lines add SUB_INDENT or a second INDENT.
     */
    private static final String INDENT = "     ";
    private static final String SUB_INDENT = "   ";

    /**
     * The array index is the bit position in the KeyUsage bit string: index 0 is digitalSignature
     * and index 8 is decipherOnly. The KEY_USAGE formatter prints bits past index 8 as "Unknown
     * n".
     */
    private static final String[] KEY_USAGE_NAMES = {
            "digitalSignature",
            "nonRepudiation",
            "keyEncipherment",
            "dataEncipherment",
            "keyAgreement",
            "keyCertSign",
            "cRLSign",
            "encipherOnly",
            "decipherOnly",
    };

    /**
     * Keyed by AlgorithmId, so Extension finds a formatter only when its oid is equal to one of
     * these constants under AlgorithmId's equals and hashCode.
     */
    public static final Map<AlgorithmId, ExtensionFormatter> FORMATTERS = createFormatters();

    public static String formatAttribute(Asn1Value2 parsed){
        return formatAttributeBody(parsed);
    }

    public static String formatOctetString(String fieldName, Asn1OctetString field){
        return formatOctetStringBody(fieldName, field);
    }

    public static String formatGeneralNames(String fieldName, Asn1Value2 generalNames){
        return formatGeneralNamesBody(fieldName, generalNames);
    }

    public static String formatBitFlags(String fieldName, UniqueIdentifier field){
        return formatBitFlagsBody(fieldName, field);
    }

    public static String formatBoolean(String fieldName, AsnBoolean field){
        return formatBooleanBody(fieldName, field);
    }

    public static String formatInteger(String fieldName, DerInteger field){
        return formatIntegerBody(fieldName, field);
    }

    /**
     * Returns the same array that the KEY_USAGE formatter reads, not a copy.
     */
    public static String[] getKeyUsageNames(){
        return KEY_USAGE_NAMES;
    }

    public static String formatCrlDistributionPoints(Asn1Value2 parsed){
        return formatCrlDistributionPointBody(parsed);
    }

    /**
     * A null field yields "", so an absent optional keyIdentifier prints nothing; otherwise one
     * line such as "     keyID: " followed by the hex of the value bytes.
     */
    private static String formatOctetStringBody(String fieldName, Asn1OctetString octetString) {
        if( octetString == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(INDENT);
        sb.append(fieldName);
        sb.append(": ");
        sb.append(HexUtil.toHex(octetString.getValueBytes()));
        sb.append(ByteArrayUtil.NEWLINE);
        return sb.toString();
    }

    public static String formatSubtrees(String subtreesType, Asn1Value2 subtrees) {
        return formatGeneralSubtrees(subtreesType,subtrees);
    }

    /**
     * Has no null check of its own, which is why both callers test the field for null before
     * passing it in.
     */
    private static String formatBitFlagsBody(String fieldName, UniqueIdentifier uid) {
        StringBuffer buf = new StringBuffer();
        boolean[] reasonBits = uid.bits();
        buf.append(INDENT);
        buf.append(fieldName);
        buf.append(": ");
        // Each set bit i is printed as CodeNames.NAMES.get(i). With bits {false, true, false,
        // true}, the names for 1 and 3 are printed, each followed by ", ", including the last one.
        for (int i = 0; i < reasonBits.length; i++) {
            if (reasonBits[i]) {
                buf.append(CodeNames.NAMES.get(i));
                buf.append(", ");
            }
        }
        buf.append(ByteArrayUtil.NEWLINE);
        return buf.toString();
    }

    private static String formatBooleanBody(String fieldName, AsnBoolean field) {
        if( field == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(INDENT);
        sb.append(fieldName);
        sb.append(": ");
        sb.append(field.toString());
        sb.append(ByteArrayUtil.NEWLINE);
        return sb.toString();
    }

    private static String formatIntegerBody(String fieldName, DerInteger field) {
        if( field == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(INDENT);
        sb.append(fieldName);
        sb.append(": ");
        sb.append(field.toString());
        sb.append(ByteArrayUtil.NEWLINE);
        return sb.toString();
    }

    /**
     * Formatters read sequence fields by position. The null checks in the helpers treat an absent
     * optional field as a null at its position.
     */
    private static Map<AlgorithmId, ExtensionFormatter> createFormatters(){
        Map<AlgorithmId, ExtensionFormatter> formatters = new HashMap<>();

        formatters.put(AlgorithmId.AUTHORITY_KEY_IDENTIFIER, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                // AuthorityKeyIdentifier: position 0 is the key identifier, 1 the issuer names, 2
                // the serial number; any of them may be absent and then contributes no line.
                sb.append(formatOctetString("keyID", (Asn1OctetString) parsed.get(0)));
                sb.append(formatGeneralNames("authorityCertIssuer", (SequenceOfValue) parsed.get(1)));
                sb.append(formatInteger("authorityCertSerialNumber", (DerInteger) parsed.get(2)));
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.SUBJECT_KEY_IDENTIFIER, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                // SubjectKeyIdentifier decodes to the octet string itself, so the whole value is
                // cast rather than indexed.
                sb.append(formatOctetString("keyID", (Asn1OctetString) parsed));
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.KEY_USAGE, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                UniqueIdentifier keyUsage = (UniqueIdentifier) parsed;
                boolean[] keyUsageBits = keyUsage.bits();
                StringBuffer sb = new StringBuffer();
                sb.append(INDENT);
                sb.append("Usages: ");
                // For bits {true, false, false, false, false, true} the line reads "     Usages:
                // digitalSignature, keyCertSign, ", with the trailing separator kept.
                for (int i = 0; i < keyUsageBits.length; i++) {
                    if (keyUsageBits[i]) {
                        if (i < KEY_USAGE_NAMES.length) {
                            sb.append(KEY_USAGE_NAMES[i]);
                        } else {
                            sb.append("Unknown ");
                            sb.append(i);
                        }
                        sb.append(", ");
                    }
                }
                sb.append(ByteArrayUtil.NEWLINE);
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.CERTIFICATE_POLICIES, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                sb.append(INDENT);
                sb.append("Policies: ");
                for (int i = 0; i < parsed.size(); i++) {
                    // Each element is a policy entry; only its first component, the policy
                    // identifier, is printed, and any qualifiers are left out.
                    sb.append(((PolicyOid) parsed.get(i).get(0)).toString());
                    sb.append(", ");
                }
                sb.append(ByteArrayUtil.NEWLINE);
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.POLICY_MAPPINGS, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < parsed.size(); i++) {
                    // Each mapping is a two-element sequence: issuer policy at 0, subject policy
                    // at 1. Each pair gets its own line.
                    PolicyOid issuerDomainPolicy = (PolicyOid) parsed.get(i).get(0);
                    PolicyOid subjectDomainPolicy = (PolicyOid) parsed.get(i).get(1);
                    sb.append(INDENT);
                    sb.append("issuerDomainPolicy: ");
                    sb.append(issuerDomainPolicy.toString());
                    sb.append(", subjectDomainPolicy: ");
                    sb.append(subjectDomainPolicy.toString());
                    sb.append(ByteArrayUtil.NEWLINE);
                }
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.SUBJECT_ALT_NAME, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed) {
                // Subject and issuer alternative names share the "altNames" label, so the output
                // alone does not tell them apart.
                return formatGeneralNames("altNames", parsed).toString();
            }
        });
        formatters.put(AlgorithmId.ISSUER_ALT_NAME, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed) {
                return formatGeneralNames("altNames", parsed).toString();
            }
        });
        formatters.put(AlgorithmId.SUBJECT_DIRECTORY_ATTRIBUTES, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                // Each attribute's lines are wrapped between "[" and "]" lines so that several
                // attributes stay visually separate.
                for(int index = 0;index < parsed.size();index++){
                    sb.append(INDENT);
                    sb.append("[");
                    sb.append(ByteArrayUtil.NEWLINE);
                    sb.append(formatAttributeBody(parsed.get(index)));
                    sb.append(INDENT);
                    sb.append("]");
                    sb.append(ByteArrayUtil.NEWLINE);
                }
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.BASIC_CONSTRAINTS, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                // BasicConstraints: cA at 0 and pathLenConstraint at 1. When either is null it
                // prints nothing, so a certificate with neither produces an empty string.
                sb.append(formatBoolean("cA", (AsnBoolean) parsed.get(0)));
                sb.append(formatInteger("pathLenConstraint", (DerInteger) parsed.get(1)));
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.NAME_CONSTRAINTS, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                // Either subtree list may be null and is then skipped; the trailing newline always
                // adds a blank line, even when both are absent.
                sb.append(formatSubtrees("permittedSubtrees", parsed.get(0)));
                sb.append(formatSubtrees("excludedSubtrees", parsed.get(1)));
                sb.append(ByteArrayUtil.NEWLINE);
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.POLICY_CONSTRAINTS, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                // Both PolicyConstraints fields are optional integers; a null one adds no line,
                // but the blank line is still appended.
                sb.append(formatInteger("requireExplicitPolicy", (DerInteger) parsed.get(0)));
                sb.append(formatInteger("inhibitPolicyMapping", (DerInteger) parsed.get(1)));
                sb.append(ByteArrayUtil.NEWLINE);
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.EXTENDED_KEY_USAGE, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                sb.append(INDENT);
                sb.append("Usage oids: ");
                for (int i = 0; i < parsed.size(); i++) {
                    // Unlike certificate policies, each element here is itself an identifier, so
                    // it is cast directly rather than through get(0).
                    sb.append(((PolicyOid) parsed.get(i)).toString());
                    sb.append(", ");
                }
                sb.append(ByteArrayUtil.NEWLINE);
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.CRL_DISTRIBUTION_POINTS, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                for(int index = 0;index < parsed.size();index++){
                    sb.append(INDENT);
                    sb.append("[");
                    sb.append(ByteArrayUtil.NEWLINE);
                    // Each DistributionPoint gets its own bracketed block;
                    // formatCrlDistributionPoints returns "" when all three of its optional fields
                    // are null, leaving an empty pair of brackets.
                    sb.append(formatCrlDistributionPoints(parsed.get(index)));
                    sb.append(INDENT);
                    sb.append("]");
                    sb.append(ByteArrayUtil.NEWLINE);
                }
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.INHIBIT_ANY_POLICY, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                // The value decodes to a bare integer, so it is cast directly; the same shape is
                // used for the CRL number and delta CRL indicator below, each followed by a blank
                // line.
                sb.append(formatInteger("Value", (DerInteger) parsed));
                sb.append(ByteArrayUtil.NEWLINE);
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.AUTHORITY_INFO_ACCESS, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                for(int index = 0;index < parsed.size();index++){
                    Asn1Value2 accessDescription = parsed.get(index);
                    sb.append(INDENT);
                    sb.append("[");
                    sb.append(ByteArrayUtil.NEWLINE);
                    // AuthorityInfoAccess and SubjectInfoAccess share formatAccessDescription and
                    // print each access description as its own bracketed block.
                    sb.append(formatAccessDescription(accessDescription));
                    sb.append(INDENT);
                    sb.append("]");
                    sb.append(ByteArrayUtil.NEWLINE);
                }
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.SUBJECT_INFO_ACCESS, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                for(int index = 0;index < parsed.size();index++){
                    Asn1Value2 accessDescription = parsed.get(index);
                    sb.append(INDENT);
                    sb.append("[");
                    sb.append(ByteArrayUtil.NEWLINE);
                    sb.append(formatAccessDescription(accessDescription));
                    sb.append(INDENT);
                    sb.append("]");
                    sb.append(ByteArrayUtil.NEWLINE);
                }
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.CRL_NUMBER, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                sb.append(formatInteger("Value", (DerInteger) parsed));
                sb.append(ByteArrayUtil.NEWLINE);
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.DELTA_CRL_INDICATOR, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                sb.append(formatInteger("Value", (DerInteger) parsed));
                sb.append(ByteArrayUtil.NEWLINE);
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.ISSUING_DISTRIBUTION_POINT, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed){
                StringBuffer sb = new StringBuffer();
                // IssuingDistributionPoint has six optional positions, each checked for null here;
                // the check at position 3 is required because formatBitFlags does not handle null
                // itself.
                if(parsed.get(0) != null){
                    sb.append(formatDistributionPointName(parsed.get(0)));
                }
                if(parsed.get(1) != null){
                    sb.append(formatBoolean("onlyContainsUserCerts", (AsnBoolean) parsed.get(1)));
                }
                if(parsed.get(2) != null){
                    sb.append(formatBoolean("onlyContainsCACerts", (AsnBoolean) parsed.get(2)));
                }
                if(parsed.get(3) != null){
                    sb.append(formatBitFlags("reasons", (UniqueIdentifier) parsed.get(3)));
                }
                if(parsed.get(4) != null){
                    sb.append(formatBoolean("indirectCRL", (AsnBoolean) parsed.get(4)));
                }
                if(parsed.get(5) != null){
                    sb.append(formatBoolean("onlyContainsAttributeCerts", (AsnBoolean) parsed.get(5)));
                }
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.CRL_REASON, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed) {
                StringBuffer sb = new StringBuffer();
                // The enumerated reason code is converted to an int and looked up in
                // CodeNames.NAMES, the same table used for the reason bit flags.
                final int reasonCode = ((Enumerated)parsed).toInt();
                sb.append(INDENT);
                sb.append("Value: ");
                sb.append(CodeNames.NAMES.get(reasonCode));
                sb.append(ByteArrayUtil.NEWLINE);
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.INVALIDITY_DATE, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed) {
                StringBuffer sb = new StringBuffer();
                sb.append(INDENT);
                sb.append("Value: ");
                // Prints the decoded time value through its own toString, with no further
                // formatting applied here.
                sb.append(parsed.toString());
                sb.append(ByteArrayUtil.NEWLINE);
                return sb.toString();
            }
        });
        formatters.put(AlgorithmId.CERTIFICATE_ISSUER, new ExtensionFormatter() {
            @Override
            public String format(Asn1Value2 parsed) {
                // Certificate issuer names on a CRL entry use the general-name helper under the
                // label "issuerNames".
                return formatGeneralNames("issuerNames", parsed).toString();
            }
        });
        // The shared static table is wrapped so that callers cannot change it; any put or remove
        // on it throws UnsupportedOperationException.
        return Collections.unmodifiableMap(formatters);
    }

    public static String formatAccessDescription(Asn1Value2 parsed) {
        return formatAccessDescriptionBody(parsed);
    }

    /**
     * Prints a header line with the count, then one numbered line per name, starting at 1. For two
     * names the header is eight spaces, the label and ": 2 names", followed by "1) ..." and "2)
     * ..." lines indented ten spaces. An empty sequence prints only the header with "0 names".
     */
    private static String formatGeneralNamesBody(String typeName, Asn1Value2 genNames){
        if(genNames == null){
            return "";
        }
        StringBuffer sb = new StringBuffer();
        final int genNamesSize = genNames.size();
        sb.append(INDENT);
        sb.append(SUB_INDENT);
        sb.append(typeName);
        sb.append(": ");
        sb.append(genNamesSize);
        sb.append(" names");
        sb.append(ByteArrayUtil.NEWLINE);
        for (int genNamesIx = 0; genNamesIx < genNamesSize; genNamesIx++) {
            // Each element is wrapped in a GeneralName, and that object's toString supplies the
            // printed text.
            GeneralName genName = new GeneralName(genNames.get(genNamesIx));
            sb.append(INDENT);
            sb.append(INDENT);
            sb.append(genNamesIx+1);
            sb.append(") ");
            sb.append(genName.toString());
            sb.append(ByteArrayUtil.NEWLINE);
        }
        return sb.toString();
    }

    public static String formatDistributionPoint(Asn1Value2 parsed){
        return formatDistributionPointName(parsed);
    }

    /**
     * Each GeneralSubtree has its base name at 0 and optional minimum and maximum at 1 and 2. The
     * two bound lines carry ten spaces from here plus the five that formatIntegerBody adds,
     * fifteen in total.
     */
    private static String formatGeneralSubtrees(String subtreesType, Asn1Value2 subtrees) {
        if(subtrees == null){
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(INDENT);
        sb.append(subtreesType);
        sb.append(": ");
        sb.append(ByteArrayUtil.NEWLINE);
        for (int subtreeIx = 0; subtreeIx < subtrees.size(); subtreeIx++) {
            Asn1Value2 subtree = subtrees.get(subtreeIx);
            GeneralName generalName = new GeneralName(subtree.get(0));
            sb.append(INDENT);
            sb.append(SUB_INDENT);
            sb.append("base: ");
            sb.append(generalName.toString());
            sb.append(ByteArrayUtil.NEWLINE);
            if(subtree.get(1) != null){
                sb.append(INDENT);
                sb.append(INDENT);
                sb.append(formatIntegerBody("minimum", (DerInteger) subtree.get(1)));
            }
            if(subtree.get(2) != null){
                sb.append(INDENT);
                sb.append(INDENT);
                sb.append(formatIntegerBody("maximum", (DerInteger) subtree.get(2)));
            }
        }
        return sb.toString();
    }

    /**
     * Both fields are required in an access description, so neither is null-checked: position 0 is
     * the access method identifier and position 1 is the location, printed as a GeneralName.
     */
    private static String formatAccessDescriptionBody(Asn1Value2 parsed) {
        StringBuffer sb = new StringBuffer();
        sb.append(INDENT);
        sb.append("accessMethod: ");
        sb.append(parsed.get(0).toString());
        sb.append(ByteArrayUtil.NEWLINE);
        sb.append(INDENT);
        sb.append("accessLocation: ");
        sb.append(new GeneralName(parsed.get(1)).toString());
        sb.append(ByteArrayUtil.NEWLINE);
        return sb.toString();
    }

    /**
     * Position 0 is the attribute type and position 1 its set of values. Each value is cast to
     * Asn1Element and printed as hex of its value bytes, one value per line, indented eight
     * spaces.
     */
    private static String formatAttributeBody(Asn1Value2 parsed) {
        StringBuffer sb = new StringBuffer();
        sb.append(INDENT);
        sb.append("type =");
        sb.append(parsed.get(0).toString());
        sb.append(", values = ");
        sb.append(ByteArrayUtil.NEWLINE);
        for(int index = 0;index < parsed.get(1).size();index++){
            Asn1Element attributeValue = (Asn1Element)parsed.get(1).get(index);
            sb.append(INDENT);
            sb.append(SUB_INDENT);
            sb.append(HexUtil.toHex(attributeValue.getValueBytes()));
            sb.append(ByteArrayUtil.NEWLINE);
        }
        return sb.toString();
    }

    /**
     * DistributionPoint positions: 0 name, 1 reasons, 2 cRLIssuer, all optional, so the result is
     * "" when none is present. The extra INDENT before cRLIssuer shifts only its header line,
     * because the numbered name lines carry their own indentation.
     */
    private static String formatCrlDistributionPointBody(Asn1Value2 parsed) {
        StringBuffer sb = new StringBuffer();
        if(parsed.get(0) != null){
            sb.append(formatDistributionPointName(parsed.get(0)));
        }
        if(parsed.get(1) != null){
            sb.append(formatBitFlagsBody("reasons", (UniqueIdentifier) parsed.get(1)));
        }
        if(parsed.get(2) != null){
            sb.append(INDENT);
            sb.append(formatGeneralNamesBody("cRLIssuer", parsed.get(2)));
        }
        return sb.toString();
    }

    /**
     * The decoded value is the chosen alternative of the distribution point name, and the tag of
     * its type decides how it is printed. Both branches end with an extra newline after the body.
     */
    private static String formatDistributionPointName(Asn1Value2 distributionPoint) {
        StringBuffer sb = new StringBuffer();
        sb.append(INDENT);
        sb.append("distributionPoint ");
        sb.append(ByteArrayUtil.NEWLINE);
        String body;
        // tag number 0 selects the fullName alternative
        if(Asn1Codec.kindOf(distributionPoint.getType().getTag()) == 0){
            body = formatGeneralNamesBody("fullName", distributionPoint);
        } else {
            // This label is appended with no indent, directly after the "distributionPoint" line.
            sb.append("nameRelativeToCRLIssuer: ");
            body = formatX500Name(distributionPoint);
        }
        sb.append(body);
        sb.append(ByteArrayUtil.NEWLINE);
        return sb.toString();
    }

    private static String formatX500Name(Asn1Value2 name) {
        // The relative name's components are wrapped as the single entry of a new RDNSequence.
        // That sequence is encoded and parsed by X500Principal, whose toString gives the readable
        // name; X500Principal throws IllegalArgumentException if it cannot parse the encoding.
        Asn1Value2 rdnSequence = Asn1Codec.build("RDNSequence", new Object[]{((SetOfValue) name).components()});
        return new X500Principal(Asn1Codec.encode(rdnSequence)).toString();
    }
}
