package com.rsa.cryptoj.cipher;

/**
 * An Asn1Value2 for an ASN.1 SEQUENCE type.
 *
 */
public final class SequenceValue extends Asn1Value2 {
	/**
	 * An array of objects describing the ASN.1 components of this type. This array is private and immutable. (Its
	 * elements are immutable.)
	 */
	private Asn1Value2[] components;

	/**
	 * Constructs an Asn1Value for a SEQUENCE value.
	 * 
	 * @param type
	 *            the Asn1Type of this value
	 * @param components
	 *            values for each component type. Values for DEFAULT or OPTIONAL components may be null.
	 */
	public SequenceValue(final SequenceType type, final Asn1Value2[] components) {
		super(type, totalLength(components), true);

		if (components == null)
			throw new IllegalArgumentException("components parameter is null.");

		// The array is kept, not copied. withType shares this same array with the new value.
		this.components = components;
	}

	// internal
	private static long totalLength(Asn1Value2[] components) {
		// Example: lengths 3, null and 5 give 8. Any single -1 makes the whole result -1.
		long l = 0;
		for (int i = 0; i < components.length; ++i) {
			Asn1Value2 ci = components[i];
			if (ci == null)
				continue;
			long ei = ci.getEncodedLength();
			if (ei == -1)
				return -1; // infinity if any elt.'s infinite.
			l += ei;
		}
		return l;
	}

	// *****************************************************************************
	// *** methods
	// ***
	// *****************************************************************************

	@Override
	public Asn1Value2 componentAt(final int index) {
		if (0 <= index && index < this.components.length)
			return this.components[index];
		throw new IllegalArgumentException("The index parameter is out of bounds: " + index + " (0<=index<"
				+ this.components.length + ")");
	}

	@Override
	public Asn1Value2 withType(Asn1Type type) {
		return new SequenceValue((SequenceType) type, this.components);
	}

	@Override
	public int componentCount() {
		return this.components.length;
	}

	@Override
	public void writeDer(Sink sink) {
		// Null entries are absent DEFAULT or OPTIONAL components and are not written.
		sink.writeLong(this.type.getEncodedTag(), this.length);
		for (int i = 0; i < this.components.length; ++i) {
			if (this.components[i] != null)
				this.components[i].encodeDer(sink);
		}
		sink.finish();
	}

	@Override
	public void writeBer(Sink sink) {
		sink.writeLong(this.type.getEncodedTag(), -1); // indefinite-length
		for (int i = 0; i < this.components.length; ++i) {
			if (this.components[i] != null)
				this.components[i].encodeBer(sink);
		}
		sink.finish();
	}

	@Override
	public void writeCer(Sink sink) {
		sink.writeLong(this.type.getEncodedTag(), -1); // indefinite-length
		for (int i = 0; i < this.components.length; ++i) {
			if (this.components[i] != null)
				this.components[i].encodeCer(sink);
		}
		sink.finish();
	}

	@Override
	public Asn1Value2 componentByIdentifier(final String identifier) {
		// An unknown identifier throws from the type. An absent optional component returns null.
		return this.components[this.type.indexOfIdentifier(identifier)];
	}

	@Override
	public Asn1Value2 componentByTag(final int tag) {
		return this.components[this.type.indexOfTag(tag)];
	}

	/**
	 * Returns an unmodifiable list of component values.
	 *
	 * @return List of Asn1Value2 objects. This list will not be modifiable.
	 */
	public java.util.List components() {
		// A read-only view of the stored array; it cannot be used to change the array.
		return java.util.Collections.unmodifiableList(java.util.Arrays.asList(this.components));
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		// Compares only the component arrays, position by position, with null matching null.
		return o != null && o.getClass() == SequenceValue.class && java.util.Arrays.equals(((SequenceValue) o).components, components);
	}

	@Override
	public int hashCode() {
		int h = 0;
		for (int i = 0; i < this.components.length; ++i) {
			// Each hash is weighted by its position, so component order affects the result.
			h += ((this.components[i] == null) ? 0 : this.components[i].hashCode() * i);
		}
		return h;
	}

	@Override
	public String toString() {
		String s = "{";
		// n becomes 1 after the first printed component, so commas appear only between entries.
		for (int i = 0, n = 0; i < this.components.length; ++i) {
			if (this.components[i] == null)
				continue;
			if (n != 0)
				s += ",";
			else
				n = 1;
			s += '\n' + this.components[i].valueString();
		}
		return this.type.toString() + ' ' + s.replaceAll("\n", "\n\t") + '\n' + '}';
	}
}
