/*
 * Encodes and decodes ASN.1 relative object identifiers, where each sub-identifier is a base-128
 * number with 7 value bits per byte and the high bit set on every byte but its last. Dotted
 * strings and int or long arrays pass through parseDottedString, Asn1Util.widen and
 * encodeSubIdentifiers into the content bytes held by the Asn1Value base. getSubIdentifiers and
 * toString decode those bytes again on every call. The static scanners share one rule: a 0x80 byte
 * that begins a sub-identifier adds no value and is dropped, and input whose last byte still has
 * the high bit set throws Asn1Exception.
 */
package com.rsa.cryptoj.cipher;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import common.util.text.helper.TextHelper;

public final class RelativeOid extends Asn1Value
{
    private static final boolean assertionsOff = true;
    private static final int CONTINUATION_BIT = 0x80;
    private static final int VALUE_MASK = 0x7F;

    // Counts the content bytes in the range, leaving out 0x80 bytes that lead a sub-identifier.
    public static int countContentBytes(byte[] content, int index, int end)
    {
        // Starting at 0xFF, which is negative, makes an empty range fail the final check and
        // throw. Example: 80 80 81 05 skips both leading 0x80 bytes and counts 81 and 05, giving
        // 2.
        byte indicatorByte = (byte) 0xFF;
        boolean firstByte = true;
        int count = 0;
        while (end - index > 0)
        {
            indicatorByte = content[index++];
            if (firstByte)
            {
                if (indicatorByte == -0x80)
                {
                    // A leading 0x80 contributes only zero bits, so it is skipped and firstByte
                    // stays true for the byte after it.
                    continue;
                }
                else
                {
                    firstByte = false;
                }
            }
            ++count;
            if (indicatorByte >= 0)
            {
                // A byte with the high bit clear ends the sub-identifier, so the next byte leads a
                // new one.
                firstByte = true;
            }
        }
        if (indicatorByte < 0)
        {
            throw new Asn1Exception("Object identifier has invalid content.");
        }
        return count;
    }

    /**
     * Gives the same count as countContentBytes, read from the buffer's position to its limit. The
     * position is left at the limit, which is why normalize passes a duplicate.
     */
    public static int countContents(ByteBuffer bb)
    {
        byte indicatorByte = (byte) 0xFF;
        boolean firstByte = true;
        int count = 0;
        while (bb.hasRemaining())
        {
            indicatorByte = bb.get();
            if (firstByte)
            {
                if (indicatorByte == -0x80)
                {
                    continue;
                }
                else
                {
                    firstByte = false;
                }
            }
            ++count;
            if (indicatorByte >= 0)
            {
                firstByte = true;
            }
        }
        if (indicatorByte < 0)
        {
            throw new Asn1Exception("Object identifier has invalid content.");
        }
        return count;
    }

    private static long[] decodeSubIdentifiers(byte[] val)
    {
        // countSubIdentifiers counts one terminating byte per sub-identifier, and it throws on an
        // unterminated tail before any decoding starts.
        long[] result = new long[countSubIdentifiers(val)];
        int index = 0;
        for (int i = 0; val.length - index > 0; ++i)
        {
            index += decodeSubIdentifier(val, index, result, i);
        }
        return result;
    }

    /**
     * Accumulates 7 bits per byte starting at index, stores the value in result[i] at the first
     * byte with the high bit clear, and returns how many bytes it read, which moves the caller's
     * index on. Example: 82 2C gives 2, then 2 << 7 | 44 = 300, and the method returns 2.
     */
    public static int decodeSubIdentifier(byte[] val, int index, long[] result, int i)
    {
        long l = 0;
        int startIndex;
        for (startIndex = 0; val.length - index > 0; ++startIndex)
        {
            byte k = val[index + startIndex];
            l = l << 7 | k & 127;
            if (k >= 0)
            {
                result[i] = l;
                return ++startIndex;
            }
        }
        throw new Asn1Exception("Object identifier has invalid content.");
    }

    /**
     * Must give the same byte count as encodeSubIdentifier for every value, because
     * encodeSubIdentifiers sizes its array from this. Both use (bitLength - 1)/7, so change them
     * together.
     */
    public static int sizeOfSubIdentifier(long subIdentifier)
    {
        if (subIdentifier < 0)
        {
            throw new Asn1Exception(TextHelper
                    .concatWithLong("Negative sub-identifier specified for object identifier: ", subIdentifier));
        }
        // Zero still needs one byte, 0x00.
        if (subIdentifier == 0)
        {
            return 1;
        }
        else
        {
            // Example: 300 has bit length 9, so (9 - 1) / 7 + 1 = 2 bytes. Values up to 127 take
            // one byte, and 128 takes two.
            return (Asn1Util.bitLength(subIdentifier) - 1) / 7 + 1;
        }
    }

    /**
     * Counts bytes with the high bit clear, one per sub-identifier. An empty array or a final byte
     * with the high bit set throws.
     */
    public static int countSubIdentifiers(byte[] content)
    {
        byte indicatorByte = (byte) 0xFF;
        int index = 0;
        int count = 0;
        while (content.length - index > 0)
        {
            indicatorByte = content[index++];
            if (indicatorByte >= 0)
            {
                ++count;
            }
        }
        if (indicatorByte < 0)
        {
            throw new Asn1Exception("Object identifier has invalid content.");
        }
        return count;
    }

    // Copies the contents, dropping 0x80 bytes that lead a sub-identifier.
    public static ByteBuffer normalize(ByteBuffer val)
    {
        // Counting on a duplicate leaves val's position alone, so the copy loop below reads the
        // same bytes. Both passes use the same skip rule, so the target is sized exactly.
        ByteBuffer contents = ByteBuffer.allocate(countContents(val.duplicate()));
        byte b = (byte) 0xFF;
        for (boolean firstByte = true; val.hasRemaining();)
        {
            b = val.get();
            if (firstByte)
            {
                if (b == -0x80)
                {
                    continue;
                }
                else
                {
                    firstByte = false;
                }
            }
            contents.put(b);
            if (b >= 0)
            {
                // last
                firstByte = true;
            }
        }
        if (b < 0)
        {
            throw new Asn1Exception("Object identifier has invalid content.");
        }
        if (!assertionsOff && contents.hasRemaining())
        {
            throw new AssertionError();
        }
        ((Buffer) contents).rewind();
        return contents;
    }

    // Copies the range, dropping 0x80 bytes that lead a sub-identifier.
    public static byte[] trimContents(byte[] val, int index, int end)
    {
        // Sizing and copying use the same skip rule, so count equals the number of bytes copied.
        // countContentBytes also throws first on an empty or unterminated range.
        int count = countContentBytes(val, index, end);
        byte[] contents = new byte[count];
        int contentIndex = 0;
        byte b = (byte) 0xFF;
        boolean firstByte = true;
        while (end - index > 0)
        {
            b = val[index++];
            if (firstByte)
            {
                if (b == -0x80)
                {
                    continue;
                }
                else
                {
                    firstByte = false;
                }
            }
            contents[contentIndex++] = b;
            if (b >= 0)
            {
                firstByte = true;
            }
        }
        if (b < 0)
        {
            throw new Asn1Exception("Object identifier has invalid content.");
        }
        if (!assertionsOff && contentIndex != count)
        {
            throw new AssertionError();
        }
        return contents;
    }

    // Writes the sub-identifier in base 128 and returns the index after the last written byte.
    public static int encodeSubIdentifier(byte[] buffer, int index, long subIdentifier)
    {
        int lengthBits;
        if (subIdentifier == 0)
        {
            lengthBits = 0;
        }
        else
        {
            // Rounds the bit count down to a multiple of 7 to get the shift for the first byte.
            // Example: for 300, (9 - 1) / 7 * 7 = 7.
            lengthBits = (Asn1Util.bitLength(subIdentifier) - 1) / 7 * 7;
        }

        while (lengthBits > 0)
        {
            // The byte cast keeps the 7 value bits at this shift plus the continuation bit. For
            // 300 this writes 300 >>> 7 | 0x80 = 0x82.
            buffer[index++] = (byte) (subIdentifier >>> lengthBits | CONTINUATION_BIT);
            lengthBits -= 7;
        }

        // The last byte has the high bit clear and so marks the end. For 300 it is 300 & 0x7F =
        // 0x2C, giving 82 2C in all.
        buffer[index++] = (byte) (subIdentifier >>> lengthBits & VALUE_MASK);
        return index;
    }

    private static int sizeOfSubIdentifiers(long[] subIdentifiers)
    {
        int size = 0;

        for (int i = 0; i < subIdentifiers.length; ++i)
        {
            size += sizeOfSubIdentifier(subIdentifiers[i]);
        }

        return size;
    }

    private static byte[] encodeSubIdentifiers(long[] subIdentifiers)
    {
        if (subIdentifiers == null)
        {
            throw new IllegalArgumentException("The subIdentifiers parameter is null.");
        }
        if (subIdentifiers.length == 0)
        {
            throw new Asn1Exception("No sub-identifiers specified for Relative-OID.");
        }
        // Sizes the array with the same formula that encodeSubIdentifier uses, and throws for a
        // negative sub-identifier before anything is written.
        int contentLength = sizeOfSubIdentifiers(subIdentifiers);
        byte[] result = new byte[contentLength];

        int index = 0;
        for (int i = 0; i < subIdentifiers.length; ++i)
        {
            index = encodeSubIdentifier(result, index, subIdentifiers[i]);
        }
        return result;
    }

    public static byte[] toByteArray(ByteBuffer val)
    {
        // Reads capacity bytes from the current position, which fits a buffer such as the one
        // normalize returns. With fewer bytes remaining, get throws BufferUnderflowException.
        byte[] buffer = new byte[val.capacity()];
        val.get(buffer);
        return buffer;
    }

    public static int[] toIntArray(long[] subIdentifiers)
    {
        int[] ints = new int[subIdentifiers.length];
        for (int i = 0; i < subIdentifiers.length; ++i)
        {
            // The cast keeps only the low 32 bits of each value.
            ints[i] = (int) subIdentifiers[i];
        }
        return ints;
    }

    public static long[] parseDottedString(String str)
    {
        // The -1 limit keeps empty trailing components, so a trailing dot or empty input yields an
        // empty component that parseLong rejects; it is reported as Asn1Exception. Negative
        // numbers parse here and are rejected later by sizeOfSubIdentifier.
        String[] components = str.split("\\.", -1);
        long[] subIdentifiers = new long[components.length];

        for (int i = 0; i < subIdentifiers.length; ++i)
        {
            try
            {
                subIdentifiers[i] = Long.parseLong(components[i]);
            }
            catch (NumberFormatException e)
            {
                throw new Asn1Exception("Incorrectly formatted object identifier string.");
            }
        }

        return subIdentifiers;
    }

    public static String toDottedString(long[] subIdentifiers)
    {
        // Joins the values with dots, so {1, 2, 840} gives 1.2.840, and an empty array gives an
        // empty string.
        String str = "";
        for (int i = 0; i < subIdentifiers.length; ++i)
        {
            if (i > 0)
            {
                str = TextHelper.concat(str, ".");
            }
            StringBuilder builder = TextHelper.newBuilder(str);
            builder.append(subIdentifiers[i]);
            str = builder.toString();
        }
        return str;
    }

    public byte[] getContents()
    {
        // Returns a copy, so callers cannot change this value's bytes.
        return contents.clone();
    }

    public long[] getSubIdentifiers()
    {
        return decodeSubIdentifiers(contents);
    }

    public int[] getIntArray()
    {
        return toIntArray(getSubIdentifiers());
    }

    public RelativeOid(String dotted)
    {
        this(TagClass.UNIVERSAL, dotted);
    }

    public RelativeOid(TagClass class1, String dotted)
    {
        this(class1, parseDottedString(dotted));
    }

    public RelativeOid(int[] subIdentifiers)
    {
        this(Asn1Util.widen(subIdentifiers));
    }

    public RelativeOid(TagClass class1, int[] subIdentifiers)
    {
        this(class1, Asn1Util.widen(subIdentifiers));
    }

    public RelativeOid(long[] subIdentifiers)
    {
        this(TagClass.UNIVERSAL, subIdentifiers);
    }

    public RelativeOid(TagClass class1, long[] subIdentifiers)
    {
        // Encodes up front, so a null, empty or negative-valued array fails here with the
        // exceptions that encodeSubIdentifiers raises.
        this(class1, encodeSubIdentifiers(subIdentifiers));
    }

    public RelativeOid(TagClass class1, byte[] contents)
    {
        super(class1, contents);
    }

    @Override
    public boolean equals(Object o)
    {
        // Only another RelativeOid can be equal, and the rest of the comparison is left to the
        // base class.
        return (o != null && o instanceof RelativeOid) ? super.equals(o) : false;
    }

    @Override
    public String toString()
    {
        return toDottedString(getSubIdentifiers());
    }

    @Override
    public Asn1Value2 withType(Asn1Type type)
    {
        return new RelativeOid((TagClass) type, contents);
    }

}
