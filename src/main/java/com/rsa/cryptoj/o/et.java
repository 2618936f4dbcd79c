/*
 * Wraps a Diffie-Hellman private key for the JSAFE key API and converts it to and from three named
 * byte-array formats: the full key, a BER encoding, and the bare private value. Reads go through
 * getKeyData(String) and writes through setKeyData(String, byte[][]); each one dispatches on the
 * format name and rejects any other name. One constructor stores the key in the inherited field b,
 * and the readers cast that field to DHPrivateKey, so it must hold a DH key. During Java
 * serialization the object is replaced by its BER encoding.
 */
package com.rsa.cryptoj.o;

import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.DHParams;
import com.rsa.crypto.DHPrivateKey;
import com.rsa.crypto.DomainParams;
import com.rsa.crypto.PQGParams;
import com.rsa.crypto.PrivateKey;
import com.rsa.jsafe.JSAFE_InvalidKeyException;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_SerializedPrivateKey;
import com.rsa.jsafe.JSAFE_UnimplementedException;

import java.io.NotSerializableException;

public final class et extends JSAFE_PrivateKey
{
	private static final long serialVersionUID = 3848981025511839625L;
	private static final String FORMAT_PRIVATE_KEY_BER = "DHPrivateKeyBER";
	private static final String FORMAT_PRIVATE_KEY = "DHPrivateKey";
	private static final String FORMAT_PRIVATE_VALUE = "DHPrivateValue";

	public et(final CryptoModule cryptoModule, final PrivateKey privateKey)
	{
		super(cryptoModule, privateKey.getAlg());
		b = privateKey;
	}

	public et(final CryptoModule cryptoModule, final String algorithm)
	{
		super(cryptoModule, algorithm);
	}

	/**
	 * Returns an empty array when no key is held. When the inherited flag k is false, the key
	 * first goes through bk.a and a(...), and only then is b() read, so the call must come before
	 * the read.
	 */
	private byte[][] getBerKeyData()
	{
		final PrivateKey key = b;
		if (key == null)
		{
			return new byte[0][];
		}
		if (!k)
		{
			a(bk.a((DHPrivateKey) key));
		}
		return new byte[][] { b() };
	}

	@Override
	public boolean c()
	{
		final PrivateKey key = b;
		// This is true only when a key is held and that key carries domain parameters.
		// getKeyData() and getSupportedGetFormats() use it to decide whether the full DHPrivateKey
		// format is offered.
		return key != null && ((DHPrivateKey) key).getParams() != null;
	}

	@Override
	public byte[] e()
	{
		final byte[] privateValueBytes = ((DHPrivateKey) b).getX().toOctetString();
		final PQGParams dHParams = ((DHPrivateKey) b).getParams();
		if (dHParams == null)
		{
			return privateValueBytes;
		}
		// Pad the private value to the byte length of q, or else of the maximum exponent length
		int n;
		if (dHParams.getQ() != null)
		{
			n = dHParams.getQ().getBitLength();
		}
		else
		{
			if (!(dHParams instanceof DHParams))
			{
				// Without q, only DHParams supplies a maximum exponent length, so any other
				// parameter type returns the private value as it is.
				return privateValueBytes;
			}
			n = ((DHParams) dHParams).getMaxExponentLen();
		}
		// Bits are rounded up to whole bytes. A 224-bit q gives (224+7)/8 = 28, and a 160-bit q
		// gives 20.
		return b(privateValueBytes, (n + 7) / 8);
	}

	@Override
	public DomainParams f()
	{
		return ((DHPrivateKey) b).getParams();
	}

	@Override
	public byte[][] getKeyData()
	{
		if (b == null || !c())
		{
			return new byte[0][];
		}
		String s;
		PQGParams pqgParams;
		// Parameters count as X9.42 only when they are DHParams and carry a subprime q. Both
		// branches pass the same parameters, so the only difference is the algorithm name given to
		// bo.a.
		if (((DHPrivateKey) b).getParams() instanceof DHParams && ((DHPrivateKey) b).getParams().getQ() != null)
		{
			s = "X942DH";
			pqgParams = ((DHPrivateKey) b).getParams();
		}
		else
		{
			s = "DH";
			pqgParams = ((DHPrivateKey) b).getParams();
		}
		// The value from e() is passed as the single extra element alongside the encoded
		// parameters.
		return dw.b(bo.a(s, pqgParams), new byte[][] { e() });
	}

	@Override
	public byte[][] getKeyData(final String s) throws JSAFE_UnimplementedException
	{
		if ("DHPrivateKey".equals(s))
		{
			return this.getKeyData();
		}
		if ("DHPrivateKeyBER".equals(s))
		{
			return this.getBerKeyData();
		}
		// Unlike the DHPrivateKey format, this format needs no domain parameters, only a held key.
		if ("DHPrivateValue".equals(s))
		{
			if (b == null)
			{
				return new byte[0][];
			}
			return new byte[][] { this.e() };
		}
		else
		{
			throw new JSAFE_UnimplementedException("Unsupported format: " + s);
		}
	}

	@Override
	public int getMaximumKeyLength()
	{
		return 4096;
	}

	@Override
	public int getMinimumKeyLength()
	{
		return 256;
	}

	@Override
	public String[] getSupportedGetFormats()
	{
		if (b == null)
		{
			return new String[0];
		}
		// Without domain parameters the full key format is left out, which matches the empty
		// result getKeyData() gives in that case.
		if (!this.c())
		{
			return new String[] { "DHPrivateValue", "DHPrivateKeyBER" };
		}
		return new String[] { "DHPrivateKey", "DHPrivateValue", "DHPrivateKeyBER" };
	}

	@Override
	public String[] getSupportedSetFormats()
	{
		return new String[] { "DHPrivateKey", "DHPrivateValue", "DHPrivateKeyBER" };
	}

	@Override
	public void setKeyData(final String s, final byte[][] array) throws JSAFE_InvalidKeyException, JSAFE_UnimplementedException
	{
		// a() runs before the format name is checked, so it also runs for names that end in an
		// exception.
		this.a();
		if ("DHPrivateKey".equals(s))
		{
			this.setKeyData(array);
			return;
		}
		if ("DHPrivateKeyBER".equals(s))
		{
			this.b(array);
			return;
		}
		if ("DHPrivateValue".equals(s))
		{
			this.a(1, array);
			// If the held key already has domain parameters, a new key is built from the value
			// with those parameters through bl.a. Otherwise the array goes to the generic a(array)
			// path.
			if (this.c())
			{
				b = bl.a("DH", array, ((DHPrivateKey) b).getParams(), c);
				return;
			}
			this.a(array);
			return;
		}
		else
		{
			throw new JSAFE_UnimplementedException("Unsupported format: " + s);
		}
	}

	@Override
	public void setKeyData(final byte[][] array) throws JSAFE_InvalidKeyException
	{
		// Full key data must have exactly 4 or 7 elements. A null array or any other count is
		// rejected before a(array) is reached.
		if (array == null || (array.length != 4 && array.length != 7))
		{
			throw new JSAFE_InvalidKeyException("Invalid key data length, expected 4 or 7.");
		}
		this.a(array);
	}

	public Object writeReplace() throws NotSerializableException
	{
		try
		{
			return new JSAFE_SerializedPrivateKey(this.getKeyData("DHPrivateKeyBER")[0]);
		}
		catch (JSAFE_UnimplementedException ex)
		{
			// The BER name is one of the handled formats, so this branch only turns the checked
			// exception into the type that serialization expects.
			throw new NotSerializableException(new StringBuilder("Cannot serialize key type ").append(d).toString());
		}
	}
}
