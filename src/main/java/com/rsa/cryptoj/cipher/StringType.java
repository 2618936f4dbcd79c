/*
 * Describes the ASN.1 character string types, each pairing a tag number with the charset used to
 * turn text into content bytes and back. It builds StringValue instances from bytes, buffers or
 * Java strings. The predefined constants use the standard universal tag numbers, such as 12 for
 * UTF8String and 30 for BMPString.
 */
package com.rsa.cryptoj.cipher;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class StringType extends UniversalType
{
    public static final Charset US_ASCII = Charset.forName("US-ASCII");

    public static final Charset UTF_16BE = Charset.forName("UTF-16BE");

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Charset charset;

    public final String typeName;

    public static final StringType NUMERIC_STRING = new StringType(18, US_ASCII, "NumericString");

    public static final StringType PRINTABLE_STRING = new StringType(19, US_ASCII, "PrintableString");

    public static final StringType TELETEX_STRING = new StringType(20, US_ASCII, "TeletexString");

    public static final StringType VIDEOTEX_STRING = new StringType(21, US_ASCII, "VideotexString");

    public static final StringType IA5_STRING = new StringType(22, US_ASCII, "IA5String");

    public static final StringType GRAPHIC_STRING = new StringType(25, US_ASCII, "GraphicString");

    public static final StringType VISIBLE_STRING = new StringType(26, US_ASCII, "VisibleString");

    public static final StringType GENERAL_STRING = new StringType(27, US_ASCII, "GeneralString");

    /**
     * No charset is set here, because StringValue encodes and decodes tag 28 as four bytes per
     * character instead.
     */
    public static final StringType UNIVERSAL_STRING = new StringType(28, null, "UniversalString");

    public static final StringType BMP_STRING = new StringType(30, UTF_16BE, "BMPString");

    public static final StringType UTF8_STRING = new StringType(12, UTF_8, "UTF8String");

    public StringType(int tag, int identifier, int universalTag, String identifierName, Charset charset1,
      String typeName2)
    {
        super(tag, identifier, universalTag, identifierName);

        charset = charset1;
        typeName = typeName2;
    }

    private StringType(int tag, Charset charset, String typeName)
    {
        // Every predefined type passes 4 as the universal tag, its own number as the tag number,
        // and no identifier name.
        this(-1, tag, 4, null, charset, typeName);
    }

    @Override
    public Asn1Type withTag(int tag, int identifier, String identifierName)
    {
        // Retagging keeps the universal tag, the charset and the type name.
        return new StringType(tag, identifier, getUniversalTag(), identifierName, charset, typeName);
    }

    @Override
    public Asn1Value2 fromBytes(byte[] bytes)
    {
        return new StringValue(this, bytes);
    }

    public Asn1Value2 fromString(String s)
    {
        // Encodes the string with this type's charset, or as four bytes per character for tag 28.
        return new StringValue(this, s);
    }

    @Override
    public String toString()
    {
        return super.toString() + typeName;
    }

    @Override
    public Asn1Value2 fromObject(Object content)
    {
        // Null is rejected first. ByteBuffer, byte array and String each have their own route, and
        // any other object goes to the base conversion.
        if (content == null)
        {
            throw new IllegalArgumentException("The content parameter is null.");
        }
        else if (content instanceof ByteBuffer)
        {
            return fromByteBuffer((ByteBuffer) content);
        }
        else if (content instanceof byte[])
        {
            return fromBytes((byte[]) content);
        }
        else if (content instanceof String)
        {
            return fromString((String) content);
        }
        else
        {
            return super.fromObject(content);
        }
    }
}
