/*
 * Reaches javax.crypto.spec.GCMParameterSpec through reflection, so each method works when that
 * class exists and returns null, -1 or false when it does not. It converts a spec to and from a
 * byte layout: byte 0 holds the tag length in bytes, bytes 1 to 8 hold a long written as -1, and
 * the IV starts at byte 9.
 */
package com.rsa.cryptoj.cipher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.spec.AlgorithmParameterSpec;

public final class GcmParameterSpecs {
	private static final Class<?> gcmSpecClass;
	private static final Constructor<?> gcmConstructor;
	private static final Method getIvMethod;
	private static final Method getTLenMethod;

	static {
		Class<?> cls;
		Constructor<?> constructor;
		Method ivMethod, tLenMethod;
		try {
			cls = Class.forName("javax.crypto.spec.GCMParameterSpec");
			constructor = cls.getConstructor(new Class[] { Integer.TYPE, byte[].class });
			ivMethod = cls.getDeclaredMethod("getIV", new Class[0]);
			tLenMethod = cls.getDeclaredMethod("getTLen", new Class[0]);
		} catch (Exception e) {
			cls = null;
			constructor = null;
			ivMethod = null;
			tLenMethod = null;
		}
		gcmSpecClass = cls;
		gcmConstructor = constructor;
		getIvMethod = ivMethod;
		getTLenMethod = tLenMethod;
	}

	private GcmParameterSpecs() {
	}

	public static AlgorithmParameterSpec decodeGcmSpec(byte[] encodedSpec) {
		if (gcmSpecClass == null) {
			return null;
		}
		// The tag length is stored in bytes and widened to bits, so 16 gives 128. Input must be at
		// least 9 bytes long because the IV follows the 9-byte header.
		int tagLen = encodedSpec[0] << 3;
		byte[] ivData = new byte[encodedSpec.length - 9];
		System.arraycopy(encodedSpec, 9, ivData, 0, ivData.length);
		try {
			// A constructor failure, such as a rejected tag length, returns null.
			return (AlgorithmParameterSpec) gcmConstructor.newInstance(new Object[] { Integer.valueOf(tagLen), ivData });
		} catch (Exception e) {
		}
		return null;
	}

	public static boolean isGcmSpecClass(Class<?> objClass) {
		if (gcmSpecClass == null) {
			return false;
		}
		return gcmSpecClass.isAssignableFrom(objClass);
	}

	public static byte[] encodeGcmSpec(AlgorithmParameterSpec spec) {
		if (gcmSpecClass == null) {
			return null;
		}
		byte[] ivData = getIv(spec);
		int tagLen = getTagLength(spec);
		if ((ivData == null) || (tagLen == -1)) {
			return null;
		}
		// A 12-byte IV with a 128-bit tag gives a 21-byte array whose first byte is 16.
		byte[] average = new byte[9 + ivData.length];
		average[0] = ((byte) tagLen);
		BigIntegerBytes.putLong(-1, average, 1);
		if (ivData.length != 0) {
			System.arraycopy(ivData, 0, average, 9, ivData.length);
		}
		return average;
	}

	public static int getTagLength(AlgorithmParameterSpec spec) {
		if (gcmSpecClass == null) {
			return -1;
		}
		try {
			// getTLen returns bits and the result here is in bytes, so 128 becomes 16; any
			// reflection failure, such as a spec of another class, gives -1.
			return ((Integer) getTLenMethod.invoke(spec, new Object[0])).intValue() >> 3;
		} catch (Exception e) {
		}
		return -1;
	}

	public static byte[] getIv(AlgorithmParameterSpec spec) {
		if (gcmSpecClass == null) {
			return null;
		}
		try {
			return (byte[]) getIvMethod.invoke(spec, new Object[0]);
		} catch (Exception e) {
		}
		return null;
	}
}
