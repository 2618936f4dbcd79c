/*
 * Holds the elements of a SEQUENCE OF and writes them in definite, canonical or indefinite form.
 * Each form emits a header through the Sink, then every component in the matching form, then calls
 * finish. The total length is computed once at construction from the components and passed to the
 * base class.
 */
package com.rsa.cryptoj.cipher;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import common.util.text.helper.TextHelper;

public class SequenceOfValue extends Asn1Value2
{

    private Asn1Value2[] components;

    public SequenceOfValue(SequenceOfType type, Asn1Value2[] components)
    {
        super(type, totalLength(components), true);
        if (components == null)
        {
            throw new IllegalArgumentException("components parameter is null.");
        }
        for (int i = 0; i < components.length; i++)
        {
            if (components[i] == null)
            {
                throw new Asn1Exception("A SEQUENCE OF component was null.");
            }
        }
        this.components = components;
    }

    // Sum of the component lengths, or -1 if any of them is undefined.
    private static long totalLength(Asn1Value2[] components)
    {
        long length = 0;
        for (int i = 0; i < components.length; i++)
        {
            // Example: component lengths 3 and 5 give 8, while lengths 3 and -1 return -1 at once.
            long temporary = components[i].encodedLength();
            if (temporary == -1L)
            {
                return -1L;
            }
            length += temporary;
        }
        return length;
    }

    @Override
    public void encodeDefinite(Sink out)
    {
        // Writes the header with the length computed at construction.
        out.writeLong(type.getTagNumber(), length);
        for (int i = 0; i < components.length; i++)
        {
            components[i].encodeTo(out);
        }
        out.finish();
    }

    @Override
    public void encodeCanonical(Sink out)
    {
        // CER encodes a constructed value in the indefinite-length form.
        out.writeLong(type.getTagNumber(), -1L);
        for (int i = 0; i < components.length; i++)
        {
            components[i].encodeCanonicalForm(out);
        }
        out.finish();
    }

    @Override
    public int size()
    {
        return components.length;
    }

    @Override
    public String toString()
    {
        String result = "{";

        boolean firstRemaining = false;

        for (int i = 0; i < components.length; i++)
        {
            if (components[i] != null)
            {
                // firstRemaining puts a comma before every item but the first.
                if (firstRemaining)
                {
                    result += ",";
                }
                else
                {
                    firstRemaining = true;
                }
                result += "\n" + components[i].toQuotedString();
            }
        }
        // replaceAll indents each line, nested output included, by one tab. Two components a and b
        // print as the type, then {, a tab-indented a with a comma, a tab-indented b, and a
        // closing } on its own line.
        return type.toString() + " " + result.replaceAll("\n", "\n\t") + "\n}";
    }

    @Override
    public boolean equals(Object o)
    {
        // Requires exactly the same class and element-wise equal arrays, in the same order.
        return o == this ? true : (o != null && o.getClass() == this.getClass() && Arrays.equals(
          ((SequenceOfValue) o).components, components));
    }

    @Override
    public int hashCode()
    {
        int out = 0;
        for (int i = 0; i < components.length; i++)
        {
            // Weighting by index makes order count, though the element at index 0 adds nothing.
            // Equal arrays still give equal sums.
            out += components[i].hashCode() * i;
        }
        return out;
    }

    @Override
    public Asn1Value2 withType(Asn1Type type)
    {
        // The new value shares this component array.
        return new SequenceOfValue((SequenceOfType) type, components);
    }

    public List getComponents()
    {
        // Returns a read-only view backed by the component array, not a copy.
        return Collections.unmodifiableList(Arrays.asList(components));
    }

    @Override
    public Asn1Value2 getComponent(int index)
    {
        if (index < 0 || index >= components.length) { throw new IllegalArgumentException(TextHelper
          .finishConcat(TextHelper.startConcat("The index parameter is out of bounds: ", index,
            " (0<=index<"), components.length, ")")); }
        return components[index];
    }

    @Override
    public void encodeIndefinite(Sink out)
    {
        // Length -1 selects the indefinite form, and each component is also written in indefinite
        // form.
        out.writeLong(type.getTagNumber(), -1L);
        for (int i = 0; i < components.length; i++)
        {
            components[i].encodeIndefiniteForm(out);
        }
        out.finish();
    }
}
