package com.rsa.cryptoj.cipher;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * An Asn1Type of an ASN.1 SEQUENCE type.
 *
 */
public final class SequenceType extends Asn1Type {
	/**
	 * An array of objects describing the ASN.1 components of this type. This array is private and immutable. (Its
	 * elements are immutable.)
	 */
	private final ComponentType[] componentTypes;

	/**
	 * A map from String to Integer, supporting the {@link #indexOfIdentifier(java.lang.String)} method.
	 */
	private final Map indexByIdentifier = new HashMap();

	/**
	 * A map from int to Integer, supporting the {@link #indexOfTag(int)} method.
	 */
	private final Map indexByTag = new HashMap();

	/**
	 * Constructs a type for a SEQUENCE value.
	 *
	 * @param tagClass
	 *            the ASN.1 tag class to use, or -1 if the default is to be used.
	 * @param tagNumber
	 *            the ASN.1 tag number to use
	 * @param identifier
	 *            if non-null, the new Asn1Type's identifier is changed to the specified value
	 * @param componentTypes
	 *            array of types describing each component type
	 */
	private SequenceType(final int tagClass, final int tagNumber, final String identifier,
			final ComponentType[] componentTypes) {
		// 16 is the universal ASN.1 tag number for SEQUENCE. Per the parameter docs, a tagClass of
		// -1 selects the default tag.
		super(tagClass, tagNumber, 16, identifier);

		if (componentTypes == null)
			throw new IllegalArgumentException("The componentTypes parameter is null.");

		for (int i = 0; i < componentTypes.length; ++i) {
			final ComponentType info = componentTypes[i];
			if (info == null)
				throw new IllegalArgumentException("The componentTypes parameter contains" + " a null element.");
			// The same boxed index goes into both lookup maps for component i.
			final Integer iv = Integer.valueOf(i);

			// Map the identifier to its index; a repeated identifier is rejected.
			final Object priorIdx = this.indexByIdentifier.put(info.getIdentifier(), iv);
			if (priorIdx != null) {
				throw new Asn1Exception("Two component types have the same identifier: " + info.getIdentifier() + " ("
						+ priorIdx + ", " + i + ")");
			}

			// Map the tag to the first component using it. A repeated tag is
			// ignored when its tag class is 0 and rejected otherwise.
			int tag = info.getType().getTag();
			// A tag of -1 is never entered in indexByTag, so indexOfTag cannot find that
			// component. Lookup by identifier still works.
			if (tag == -1)
				continue;
			Integer itag = Integer.valueOf(tag);
			// Only the first component with a given tag is kept, so indexOfTag returns the lowest
			// index among tolerated duplicates.
			if (this.indexByTag.containsKey(itag)) {
				if (Asn1Codec.tagClassOf(tag) != 0) {
					throw new Asn1Exception("Two component types have the same tag: " + Asn1Codec.tagToString(tag) + " ("
							+ this.indexByTag.get(itag) + ", " + i + ")");
				}
			} else {
				this.indexByTag.put(itag, iv);
			}
		}
		// The array is copied only after every check passes, so later changes to the caller's
		// array do not reach this type. The ComponentType elements themselves are shared.
		this.componentTypes = componentTypes.clone();
	}

	/**
	 * Constructs a type for a SEQUENCE value.
	 *
	 * @param componentTypes
	 *            array of types describing each component type
	 */
	public SequenceType(final ComponentType[] componentTypes) {
		// Uses the default tag, with 16 as the SEQUENCE tag number.
		this(-1, 16, null, componentTypes);
	}

	// ********************************************************************
	// *** access ***
	// ********************************************************************

	@Override
	public boolean isConstructed() {
		return true;
	}

	// ********************************************************************
	// *** methods ***
	// ********************************************************************

	@Override
	public Asn1Value2 decodeValue(final Asn1Reader reader) throws IOException {
		// preconditions
		final boolean isConstructed = reader.isConstructed();
		if (!isConstructed)
			throw new Asn1Exception("Expected constructed, was primitive.");

		// Index of the next component type that may still match. It only moves forward, so
		// children must appear in declaration order.
		int actualIdx = 0;

		// Decode each child in turn, comparing its tag to the remaining
		// component types. OPTIONAL and DEFAULT components whose tag does not
		// match are skipped; a non-matching mandatory component or a missing
		// mandatory component results in an Asn1Exception.
		final Asn1Value2[] actualElts = new Asn1Value2[this.componentTypes.length];
		while (reader.hasNext()) {
			// There are more children than component types.
			if (actualIdx == this.componentTypes.length) {
				throw new Asn1Exception("Actual tag does not match any remaining "
						+ "optional or default component types. (actual: " + Asn1Codec.tagToString(reader.getTag()) + ")");
			}

			ComponentType info = this.componentTypes[actualIdx];
			// Example with components a OPTIONAL, b, c DEFAULT: a single child tagged like b skips
			// a, fills b, and leaves c null.
			while (!info.getType().matchesTag(reader.getTag())) {
				// Flag bit 1 is DEFAULT and bit 2 is OPTIONAL (see toString). A mandatory
				// component that does not match stops decoding.
				if ((info.getFlags() & 3) == 0) {
					throw new Asn1Exception("Actual tag does not match expected implicit tag. (expected: "
							+ Asn1Codec.tagToString(info.getType().getTag()) + ", actual: "
							+ Asn1Codec.tagToString(reader.getTag()) + ")");
				}
				actualIdx++;
				if (actualIdx == this.componentTypes.length) {
					throw new Asn1Exception("Actual tag does not match any remaining "
							+ "optional or default component types. (actual: " + Asn1Codec.tagToString(reader.getTag())
							+ ")");
				}
				info = this.componentTypes[actualIdx];
			}

			// Skipped positions stay null in actualElts, and SequenceValue treats them as absent.
			actualElts[actualIdx] = info.getType().decode(reader);
			actualIdx++;
		}

		// All components after the last decoded one must be OPTIONAL or DEFAULT.
		while (actualIdx < this.componentTypes.length && (this.componentTypes[actualIdx].getFlags() & 3) != 0) {
			++actualIdx;
		}
		// A mandatory component is left over, so the encoding ended too early.
		if (actualIdx < this.componentTypes.length)
			throw new Asn1Exception("No value for mandatory type at depth " + reader.getDepth());

		return new SequenceValue(this, actualElts);
	}

	@Override
	public String identifierAt(final int i) {
		if (0 <= i && i < this.componentTypes.length)
			return this.componentTypes[i].getIdentifier();
		throw new Asn1Exception("The index parameter is out of bounds: " + i + " (0<=index<" + this.componentTypes.length
				+ ")");
	}

	@Override
	public int indexOfIdentifier(final String identifier) {
		final Integer idx = (Integer) this.indexByIdentifier.get(identifier);
		if (idx == null)
			throw new Asn1Exception("identifier not found: " + identifier);
		return idx.intValue();
	}

	@Override
	public int indexOfTag(final int tag) {
		// This throws instead of returning -1. A repeated tag maps to its first component.
		final Integer idx = (Integer) this.indexByTag.get(tag);
		if (idx == null)
			throw new Asn1Exception("tag not found: " + Asn1Codec.tagToString(tag));
		return idx.intValue();
	}

	@Override
	public Asn1Type componentAt(final int i) {
		if (0 <= i && i < this.componentTypes.length)
			return this.componentTypes[i].getType();
		throw new IllegalArgumentException("The index parameter is out of bounds: " + i + " (0<=index<"
				+ this.componentTypes.length + ")");
	}

	@Override
	public Asn1Type withTag(int tagClass, int tagNumber, String identifier) {
		// Passes the shared componentTypes. The private constructor repeats every check and makes
		// its own copy.
		return new SequenceType(tagClass, tagNumber, identifier, this.componentTypes);
	}

	@Override
	public int componentCount() {
		return this.componentTypes.length;
	}

	@Override
	public Asn1Value2 fromValues(final Object values) {
		java.util.List elts;
		// Accepts a List or an Object[], matched to components by position. Anything else,
		// including null, goes to Asn1Type.fromValues.
		if (values == null || !(values instanceof java.util.List)) {
			if (values == null || !(values instanceof Object[])) {
				return super.fromValues(values);
			}
			elts = java.util.Arrays.asList((Object[]) values);
		} else {
			elts = (java.util.List) values;
		}
		final int u = elts.size();
		if (u != this.componentTypes.length) {
			throw new Asn1Exception("Incorrect number of values provided. (expected: " + this.componentTypes.length
					+ ", was: " + elts.size() + ")");
		}

		final Asn1Value2[] comps = new Asn1Value2[u];
		for (int i = 0; i < u; ++i) {
			final Object vi = elts.get(i); // null for DEFAULT/OPTIONAL skips.
			final ComponentType info = this.componentTypes[i];
			// Null is kept as an absent value only for DEFAULT or OPTIONAL components. For a
			// mandatory component, null is passed on to that type's fromValues.
			if (vi == null && (info.getFlags() & 3) != 0) {
				// leave null
			} else {
				comps[i] = info.getType().fromValues(vi);
			}
		}
		return new SequenceValue(this, comps);
	}

	public ComponentType componentInfo(final int i) {
		if (0 <= i && i < this.componentTypes.length)
			return this.componentTypes[i];
		throw new Asn1Exception("The index parameter is out of bounds: " + i + " (0<=index<" + this.componentTypes.length
				+ ")");
	}

	@Override
	public boolean equals(final Object o) {
		if (!super.equals(o) || !(o instanceof SequenceType))
			return false;
		final SequenceType that = (SequenceType) o;
		if (this.componentTypes.length != that.componentTypes.length)
			return false;
		for (int i = 0; i < this.componentTypes.length; ++i) {
			if (!this.componentTypes[i].equals(that.componentTypes[i]))
				return false;
		}
		return true;
	}

	@Override
	public boolean isSameType(final Asn1Type anotherType) {
		if (!super.isSameType(anotherType))
			return false;
		SequenceType another = (SequenceType) anotherType;
		if (another.componentTypes.length != this.componentTypes.length)
			return false;
		for (int i = 0; i < this.componentTypes.length; ++i) {
			ComponentType oneCompType = this.componentTypes[i];
			ComponentType anotherCompType = another.componentTypes[i];
			// Identifiers, types (compared recursively) and flags must all match position by
			// position.
			if (!oneCompType.getIdentifier().equals(anotherCompType.getIdentifier()) ||
			// Recursively call.
					!oneCompType.getType().isSameType(anotherCompType.getType()) ||
					// Make sure OPTIONAL etc. are the same.
					oneCompType.getFlags() != anotherCompType.getFlags()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		int h = 0;
		for (int i = 0; i < this.componentTypes.length; ++i) {
			// Order matters. Hashes 1 then 2 give 3*1+2 = 5, while 2 then 1 give 7.
			h = 3 * h + this.componentTypes[i].hashCode();
		}
		return super.hashCode() + h;
	}

	@Override
	public String toString() {
		String s = "SEQUENCE {";
		for (int i = 0; i < this.componentTypes.length; ++i) {
			ComponentType info = this.componentTypes[i];
			// Both bits may be set, which gives " DEFAULT OPTIONAL".
			String defaultOptional = ((info.getFlags() & 1) != 0 ? " DEFAULT" : "");
			defaultOptional += ((info.getFlags() & 2) != 0 ? " OPTIONAL" : "");
			String typeStr = info.getType().typeString();
			if (i > 0)
				s += ",";
			s += "\n" + info.getIdentifier() + "\t" + typeStr + defaultOptional;
		}
		// Each "\n" becomes "\n\t", indenting every component line one tab; nested types indent
		// further.
		return super.toString() + s.replaceAll("\n", "\n\t") + "\n}";
	}
}
