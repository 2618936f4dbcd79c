package com.rsa.cryptoj.cipher;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

/**
 * An Asn1Value2 for an ASN.1 SET OF type.
 *
 */
public final class SetOfValue extends Asn1Value2 {
	/**
	 * An array of objects describing the ASN.1 components of this type. This array is private and immutable. (Its
	 * elements are immutable.)
	 */
	private Asn1Value2[] components;

	/**
	 * Constructs an Asn1Value for a SET OF value.
	 *
	 * @param type
	 *            the Asn1Type of this value
	 * @param components
	 *            values for each component type.
	 */
	public SetOfValue(final SetOfType type, final Asn1Value2[] components) {
		// No element is null once construction succeeds, so the write methods skip null checks.
		super(type, totalLength(components), true);

		if (components == null)
			throw new IllegalArgumentException("components parameter is null.");

		for (int i = 0; i < components.length; ++i) {
			if (components[i] == null) {
				throw new Asn1Exception("A SET OF component was null.");
			}
		}
		// Stored without copying. withType and componentsOf share this array.
		this.components = components;
	}

	// internal
	private static long totalLength(Asn1Value2[] components) {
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

	// Accessor for the components array of a value.
	public static Asn1Value2[] componentsOf(SetOfValue that) {
		// Returns the stored array itself, so changes to it alter this value and its encodings.
		return that.components;
	}

	// *****************************************************************************
	// *** methods
	// ***
	// *****************************************************************************

	/**
	 * Creates object array containing values 0, 1, 2, 3, 4, 5, ......, n-1.
	 * 
	 * @param n
	 *            the size of the array.
	 * @return array containing values from zero to n-1.
	 */
	private static Integer[] indexArray(int n) {
		Integer[] keys = new Integer[n];
		for (int i = 0; i < n; ++i) {
			keys[i] = Integer.valueOf(i);
		}
		return keys;
	}

	/**
	 * A sub-Comparator used by the writeBer() method. Encodings are cached for speed, so this comparator should be
	 * used only with a single instance of SetOf object.
	 */
	public class EncodingComparator implements Comparator {
		/**
		 * Cached ByteBuffers.
		 */
		private final ByteBuffer[] encodings = new ByteBuffer[components.length];

		/**
		 * Create a comparator.
		 */
		public EncodingComparator() {
			// default constructor
		}

		/**
		 * Encode the data at a specific index of a components array. The encoding is cached in {@link #encodings} and
		 * if it has already been encoded it is returned from that cache. Results are returned as a ByteBuffer in Read
		 * mode.
		 *
		 * @param index
		 *            specifies which component to encode
		 * @return a ByteBuffer with encoding data
		 */
		private ByteBuffer encodingAt(int index) {
			// Each component is encoded at most once per comparator, and the cache is keyed by
			// original index.
			Asn1Value2 value = components[index];
			ByteBuffer enc = encodings[index];

			if (enc == null) {
				byte[] ba = Asn1Codec.encodeBer(value);
				enc = ByteBuffer.wrap(ba);
				encodings[index] = enc;
			}

			return enc;
		}

		@Override
		public int compare(Object o1, Object o2) {
			int numA = ((Integer) o1).intValue();
			int numB = ((Integer) o2).intValue();
			ByteBuffer a = encodingAt(numA);
			ByteBuffer b = encodingAt(numB);
			// ByteBuffer.compareTo compares the remaining bytes in order, and a shorter prefix
			// sorts first. Positions are left unchanged, so cached buffers can be compared again.
			return a.compareTo(b);
		}
	}

	@Override
	public void writeBer(Sink sink) {
		// Sorts indices rather than values so each comparator can cache one encoding per original
		// position. A new comparator is made for each call.
		Integer[] keys = indexArray(this.components.length);
		Arrays.sort(keys, new EncodingComparator());
		// Indefinite length, as in SequenceValue.writeBer.
		sink.writeLong(this.type.getEncodedTag(), -1);

		for (int i = 0; i < keys.length; ++i) {
			int key = keys[i].intValue();
			this.components[key].encodeBer(sink);
		}
		sink.finish();
	}

	/**
	 * A sub-Comparator used by the writeCer() and writeDer() methods. Components are sorted by their CER or DER
	 * encodings compared as unsigned octet strings, the shorter padded at its end with 0-octets. Encodings are cached
	 * for speed, so this comparator should be used only with a single instance of SetOf object.
	 */
	public class LengthFirstComparator implements Comparator {
		/**
		 * Cached ByteBuffers.
		 */
		private final ByteBuffer[] encodings = new ByteBuffer[components.length];

		/**
		 * Compare the DER encodings when true, the CER ones otherwise.
		 */
		private final boolean der;

		/**
		 * Create a comparator.
		 */
		public LengthFirstComparator(boolean der) {
			this.der = der;
		}

		/**
		 * Encode the data at a specific index of a components array. The encoding is cached in {@link #encodings} and
		 * if it has already been encoded it is returned from that cache. Results are returned as a ByteBuffer in Read
		 * mode.
		 *
		 * @param index
		 *            specifies which component to encode
		 * @return a ByteBuffer with encoding data
		 */
		private ByteBuffer encodingAt(int index) {
			Asn1Value2 value = components[index];
			ByteBuffer enc = encodings[index];

			if (enc == null) {
				enc = ByteBuffer.wrap(der ? Asn1Codec.encode(value) : Asn1Codec.encodeCer(value));
				encodings[index] = enc;
			}

			return enc;
		}

		@Override
		public int compare(Object o1, Object o2) {
			int numA = ((Integer) o1).intValue();
			int numB = ((Integer) o2).intValue();

			ByteBuffer a = encodingAt(numA);
			ByteBuffer b = encodingAt(numB);

			// Present a SET OF sorted by content, as unsigned octets, the shorter padded with 0-octets
			int n = Math.max(a.limit(), b.limit());
			for (int i = 0; i < n; ++i) {
				int x = i < a.limit() ? a.get(i) & 0xff : 0;
				int y = i < b.limit() ? b.get(i) & 0xff : 0;
				if (x != y) {
					return x - y;
				}
			}
			return 0;
		}
	}

	@Override
	public void writeCer(Sink sink) {
		Integer[] keys = indexArray(this.components.length);
		// Elements are ordered by padded content before writing. CER uses the indefinite length.
		Arrays.sort(keys, new LengthFirstComparator(false));
		sink.writeLong(this.type.getEncodedTag(), -1);
		for (int i = 0; i < keys.length; ++i) {
			int key = keys[i].intValue();
			this.components[key].encodeCer(sink);
		}
		sink.finish();
	}

	@Override
	public Asn1Value2 componentAt(final int index) {
		if (0 <= index && index < this.components.length)
			return this.components[index];
		throw new IllegalArgumentException("The index parameter is out of bounds: " + index + " (0<=index<"
				+ this.components.length + ")");
	}

	@Override
	public Asn1Value2 withType(Asn1Type type) {
		return new SetOfValue((SetOfType) type, this.components);
	}

	@Override
	public int componentCount() {
		return this.components.length;
	}

	@Override
	public void writeDer(Sink sink) {
		Integer[] keys = indexArray(this.components.length);
		Arrays.sort(keys, new LengthFirstComparator(true));
		sink.writeLong(this.type.getEncodedTag(), this.length);
		for (int i = 0; i < keys.length; ++i) {
			int key = keys[i].intValue();
			this.components[key].encodeDer(sink);
		}
		sink.finish();
	}

	/**
	 * Returns an unmodifiable Set of component values.
	 *
	 * @return Set of Asn1Value2 objects. This set will not be modifiable.
	 */
	public java.util.Set components() {
		// Equal elements collapse in the HashSet, so its size can be smaller than componentCount.
		return Collections.unmodifiableSet(new HashSet(Arrays.asList(this.components)));
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (o == null || o.getClass() != SetOfValue.class)
			return false;
		// Ignores order and repeats, so elements a, a, b are equal to a, b.
		return new HashSet(Arrays.asList(components)).equals(new HashSet(Arrays.asList(((SetOfValue) o).components)));
	}

	@Override
	public int hashCode() {
		int h = 0;
		Object[] distinct = new HashSet(Arrays.asList(this.components)).toArray();
		for (int i = 0; i < distinct.length; ++i) {
			// A plain sum over distinct elements, so element order and repeats do not change the hash.
			h += distinct[i].hashCode();
		}

		return h;
	}

	@Override
	public String toString() {
		String s = "{";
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
