/*
 * Describes an ASN.1 SEQUENCE OF type, which has a single component type shared by every element.
 * fromObject turns a List or an Object array into a SequenceOfValue by converting each element
 * with that component type. decode reads components from a constructed encoding into a list and
 * hands the list to fromObject. withTag gives a retagged copy that keeps the component type.
 */
package com.rsa.cryptoj.cipher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.util.text.helper.TextHelper;

public final class SequenceOfType extends Asn1Type
{

    private final Asn1Type componentType;

    public SequenceOfType(Asn1Type componentType)
    {
        // 16 is the universal tag number of SEQUENCE and SEQUENCE OF, and it is passed both as the
        // tag number and as the universal tag.
        this(-1, 16, null, componentType);
    }

    private SequenceOfType(int tagClass, int tagNumber, String typeName, Asn1Type componentType)
    {
        super(tagClass, tagNumber, 16, typeName);
        if (componentType == null)
        {
            throw new IllegalArgumentException("The componentType parameter is null.");
        }
        this.componentType = componentType;
    }

    @Override
    public String getComponentIdentifier(int index)
    {
        throw new Asn1Exception("Cannot get component identifier for a SEQUENCE OF.");

    }

    @Override
    public int getComponentIndex(String identifier)
    {
        throw new Asn1Exception("Cannot get component type index by identifier for a SEQUENCE OF.");

    }

    @Override
    public int getComponentIndexByTag(int identifier)
    {
        // Every element has the one component type, so a matching tag always maps to index 0.
        if (identifier == componentType.getIdentifier())
        {
            return 0;
        }
        else
        {
            throw new Asn1Exception(TextHelper.newBuilder("tag not found: ")
              .append(Asn1Tags.describe(identifier)).toString());
        }

    }

    @Override
    public Asn1Type getComponentType(int index)
    {
        // Only index 0 exists, which agrees with getComponentCount.
        if (index < 0 || index >= 1)
        {
            throw new IllegalArgumentException(TextHelper.concatWithInt(
              "The index parameter is out of bounds: ", index, " (0<=index<1)"));
        }
        return componentType;
    }

    @Override
    public boolean isSequenceOf()
    {
        return true;
    }

    @Override
    public int getComponentCount()
    {
        return 1;
    }

    @Override
    public com.rsa.cryptoj.cipher.Asn1Type withTag(int tagClass, int tagNumber, String identifierName)
    {
        return new SequenceOfType(tagClass, tagNumber, identifierName, componentType);
    }

    @Override
    public boolean matchesType(Asn1Type type)
    {
        if (!super.matchesType(type))
        {
            return false;
        }
        SequenceOfType otherSequence = (SequenceOfType) type;
        // Beyond the base check, the component types must match too, and this recurses for nested
        // SEQUENCE OF types.
        return componentType.matchesType(otherSequence.componentType);
    }

    @Override
    public String toString()
    {
        return super.toString() + "SEQUENCE OF " + componentType.typeName();
    }

    @Override
    public boolean equals(Object o)
    {
        if (super.equals(o) && o instanceof SequenceOfType)
        {
            SequenceOfType that = (SequenceOfType) o;
            return this.componentType.equals(that.componentType);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        int hash = super.hashCode();

        // Mixes in the component type because equals compares it too.
        hash += componentType.hashCode();

        return hash;
    }

    @Override
    public Asn1Value2 fromObject(Object content)
    {
        List contents;
        if (content != null && content instanceof List)
        {
            contents = (List) content;
        }
        else if (content != null && content instanceof Object[])
        {
            // Arrays.asList wraps the array without copying. Each element is then converted in
            // order, so the values keep the input order.
            contents = Arrays.asList((Object[]) content);
        }
        else
        {
            // Anything other than a List or an array goes to the base conversion.
            return super.fromObject(content);
        }

        int count = contents.size();
        Asn1Value2[] values = new Asn1Value2[count];

        for (int i = 0; i < count; i++)
        {
            Object object = contents.get(i);
            values[i] = componentType.fromObject(object);
        }

        return new SequenceOfValue(this, values);
    }

    @Override
    public Asn1Value2 decode(Asn1Reader in) throws IOException
    {
        // A SEQUENCE OF is always encoded constructed, so a primitive encoding is rejected before
        // any reading.
        if (!in.isConstructed()) { throw new Asn1Exception("Expected constructed, was primitive."); }
        ArrayList list = new ArrayList();
        while (in.hasNext())
        {
            // Reads elements until the reader reports none left. An empty sequence gives an empty
            // list, and so a SequenceOfValue with no components.
            list.add(componentType.readValue(in));
        }
        return this.fromObject(list);
    }

}
