/*
 * Wraps the content bytes of an ASN.1 character string and converts between those bytes and Java
 * strings. Tag number 28 uses its own four-byte big-endian code per character, and every other tag
 * uses the type's charset. Values are built from a string, a byte array or a copied range, are
 * written out through DerWriter, and are compared by universal tag and bytes.
 */
package com.rsa.cryptoj.cipher;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

import common.util.text.helper.TextHelper;

public class StringValue extends com.rsa.cryptoj.cipher.Asn1Value
{

    private static int readInt(byte[] array, int startIndex)
    {
        // The value is read big-endian. The top byte needs no mask because shifting by 24 discards
        // its sign extension, while the other bytes are masked to stay unsigned. Example: 00 00 01
        // 00 gives 256.
        int total = array[startIndex] << 24;
        total += (array[startIndex + 1] & 0xFF) << 16;
        total += (array[startIndex + 2] & 0xFF) << 8;
        total += (array[startIndex + 3] & 0xFF);

        return total;
    }

    private static final int REPLACEMENT_CHARACTER = 0xFFFD;

    private static String decodeUtf32(byte[] array)
    {
        String result;
        // Integer division drops any 1 to 3 trailing bytes.
        int stringLength = array.length / 4;
        char[] charArray = new char[stringLength];
        int i = 0;
        int properIndex = 0;

        while (i < stringLength)
        {
            int code = readInt(array, properIndex);
            // Codes that do not fit one char below U+FFFD, including negatives and values above
            // 0xFFFF, become U+FFFD; for example, 0x1F600 gives U+FFFD.
            if (code < 0 || code >= REPLACEMENT_CHARACTER)
            {
                code = REPLACEMENT_CHARACTER;
            }
            charArray[i] = (char) code;
            i += 1;
            properIndex += 4;
        }

        result = new String(charArray);
        return result;
    }

    private static byte[] encodeUtf32(String string)
    {
        byte[] array = new byte[string.length() * 4];
        int value;
        int i = 0;

        int j = 0;

        while (j < string.length())
        {
            // Each UTF-16 char is written on its own, so the top two bytes are always zero and a
            // surrogate pair becomes two four-byte codes. For example, 'A' gives 00 00 00 41.
            value = string.charAt(j);
            array[i++] = (byte) (value >> 24);
            array[i++] = (byte) (value >> 16);
            array[i++] = (byte) (value >> 8);
            array[i++] = (byte) value;
            j += 1;
        }

        return array;
    }

    private static byte[] encodeString(int tag, Charset charSet, String string)
    {
        if (tag == 28)
        {
            return encodeUtf32(string);
        }
        else
        {
            try
            {
                // Looks the charset up by its name, and an UnsupportedEncodingException is wrapped
                // in Asn1Exception.
                return string.getBytes(charSet.name());
            }
            catch (UnsupportedEncodingException e)
            {
                throw new Asn1Exception(e);
            }
        }
    }

    public StringValue(StringType type, byte[] val, int index, int end)
    {
        this(type, Asn1Util.copyRange(val, index, end));
    }

    public StringValue(StringType type, String string)
    {
        this(type, encodeString(type.getTagNumber(), type.charset, string));
    }

    public StringValue(StringType type, byte[] contents)
    {
        super(type, contents);
    }

    @Override
    public Asn1Value2 withType(Asn1Type type)
    {
        return new StringValue((StringType) type, contents);
    }

    @Override
    public void encodeIndefinite(Sink out)
    {
        try
        {
            // Writes the content through a DerWriter built from the tag number and the universal
            // tag. An IOException is rethrown as Asn1Exception.
            DerWriter writer = new DerWriter(type.getTagNumber(), type.getUniversalTag(), out);
            writer.write(contents);
            writer.close();
        }
        catch (IOException e)
        {
            throw new Asn1Exception(e);
        }
    }

    @Override
    public String toString()
    {
        if (type.getTagNumber() == 28)
        {
            return decodeUtf32(contents);
        }
        else
        {
            // Charset.decode replaces malformed input rather than throwing.
            return ((StringType) type).charset.decode(ByteBuffer.wrap(contents)).toString();
        }
    }

    @Override
    public String toQuotedString()
    {
        StringBuilder builder = TextHelper.newBuilder("'");
        builder.append(toString()).append("'");
        return builder.toString();
    }

    public byte[] getBytes()
    {
        return contents.clone();
    }

    public ByteBuffer asByteBuffer()
    {
        // The buffer shares the content array, so writes through it change this value; getBytes
        // returns a copy instead.
        return ByteBuffer.wrap(contents);
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = false;
        if (o != null && o.getClass() == this.getClass())
        {
            if (o == this)
            {
                result = true;
            }
            else
            {
                StringValue object = (StringValue) o;
                // Only the universal tag and the bytes are compared; the tag number and charset
                // are not.
                result = type.getUniversalTag() == object.getType().getUniversalTag() && Arrays.equals(contents,
                  object.contents);
            }
        }
        return result;
    }
}
