package com.rsa.cryptoj.cipher;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * An Asn1Type of an ASN.1 SET OF type.
 *
 */
public class SetOfType extends Asn1Type {
	/**
	 * Type of all elements in this SET.
	 */
	private final Asn1Type componentType;

	/**
	 * Constructs a type for a SET OF value. The ASN.1 tag class and tag number used is the default.
	 *
	 * @param componentType
	 *            type of components comprising this SET. This may not be null.
	 */
	public SetOfType(final Asn1Type componentType) {
		// 17 is the universal ASN.1 tag number for SET.
		this(-1, 17, null, componentType);
	}

	/**
	 * Constructs a type for a SET OF value.
	 *
	 * @param tagClass
	 *            the ASN.1 tag class to use, or -1 if the default is to be used.
	 * @param tagNumber
	 *            the ASN.1 tag number to use
	 * @param identifier
	 *            if non-null, the new Asn1Type's identifier is changed to the specified value
	 * @param componentType
	 *            type of components comprising this SET
	 */
	private SetOfType(final int tagClass, final int tagNumber, final String identifier, final Asn1Type componentType) {
		super(tagClass, tagNumber, 17, identifier);

		// There is a single element type, shared by every element of the set.
		if (componentType == null) {
			throw new IllegalArgumentException("The componentType parameter is null.");
		}
		this.componentType = componentType;
	}

	// *****************************************************************************
	// *** access
	// ***
	// *****************************************************************************
	@Override
	public boolean isConstructed() {
		return true;
	}

	// *****************************************************************************
	// *** methods
	// ***
	// *****************************************************************************

	@Override
	public Asn1Value2 decodeValue(final Asn1Reader reader) throws IOException {
		// preconditions
		final boolean isConstructed = reader.isConstructed();
		if (!isConstructed)
			throw new Asn1Exception("Expected constructed, was primitive.");

		// Elements are kept in encoding order. Zero children give an empty SET OF.
		final java.util.ArrayList elts = new java.util.ArrayList();
		while (reader.hasNext()) {
			elts.add(this.componentType.decode(reader));
		}
		// Goes through fromValues, so decoded and hand-built values are assembled the same way.
		return fromValues(elts);
	}

	@Override
	public String identifierAt(final int i) {
		throw new Asn1Exception("Cannot get component identifier for a SET OF.");
	}

	@Override
	public int indexOfIdentifier(final String identifier) {
		throw new Asn1Exception("Cannot get component type index by identifier for a SET OF.");
	}

	@Override
	public int indexOfTag(final int tag) {
		// Only accept the content tag for this set.
		if (tag != this.componentType.getTag()) {
			throw new Asn1Exception("tag not found: " + Asn1Codec.tagToString(tag));
		}
		// Every element has the element type, so 0 is the only index.
		return 0;
	}

	@Override
	public Asn1Type componentAt(final int i) {
		// Index 0 is the element type. componentCount is 1 whatever the number of elements.
		if (0 <= i && i < 1)
			return this.componentType;
		throw new IllegalArgumentException("The index parameter is out of bounds: " + i + " (0<=index<1)");
	}

	@Override
	public Asn1Type withTag(final int tagClass, final int tagNumber, final String identifier) {
		return new SetOfType(tagClass, tagNumber, identifier, this.componentType);
	}

	@Override
	public int componentCount() {
		return 1;
	}

	@Override
	public Asn1Value2 fromValues(final Object values) {
		Collection elts;
		// Accepts any Collection or an Object[], with order taken from the iterator. Other input,
		// including null, goes to Asn1Type.fromValues.
		if (values == null || !(values instanceof Collection)) {
			if (values == null || !(values instanceof Object[])) {
				return super.fromValues(values);
			}
			// else we have an array, handle it just like a List
			elts = Arrays.asList((Object[]) values);
		} else {
			elts = (Collection) values;
		}
		final int u = elts.size();
		final Asn1Value2[] comps = new Asn1Value2[u];
		final Iterator itr = elts.iterator();
		// Assumes size() equals the number of elements the iterator yields.
		for (int i = 0; i < u; ++i) {
			final Object vi = itr.next();
			comps[i] = this.componentType.fromValues(vi);
		}
		// SetOfValue rejects null entries, so every converted element must be non-null.
		return new SetOfValue(this, comps);
	}

	@Override
	public boolean equals(final Object obj) {
		if (!super.equals(obj) || !(obj instanceof SetOfType))
			return false;
		final SetOfType that = (SetOfType) obj;
		return this.componentType.equals(that.componentType);
	}

	@Override
	public boolean isSameType(final Asn1Type anotherType) {
		if (!super.isSameType(anotherType))
			return false;
		final SetOfType another = (SetOfType) anotherType;
		// Element types are compared recursively.
		return this.componentType.isSameType(another.componentType);
	}

	@Override
	public int hashCode() {
		int h = 0;
		h = super.hashCode();
		return h + this.componentType.hashCode();
	}

	@Override
	public String toString() {
		return super.toString() + "SET OF " + this.componentType.typeString();
	}
}
