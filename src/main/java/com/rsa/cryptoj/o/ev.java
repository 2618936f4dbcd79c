/*
 * Holds DSA domain parameters for the JSAFE parameters API; they are either imported from one of
 * four named byte-array formats or generated. Generation has two steps. generateInit checks the
 * prime length, derives or accepts the subprime length and the digest, configures an
 * AlgParamGenerator and moves state from 1 to 2. generate then requires state 2 and stores the
 * result in the inherited field d. Import and export read and write that same field, so generated
 * parameters can be exported at once. When cq.f() returns true, sizes and digests are further
 * limited to the FIPS 186 combinations.
 */
package com.rsa.cryptoj.o;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.AlgParamGenerator;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.DomainParams;
import com.rsa.crypto.InvalidAlgorithmParameterException;
import com.rsa.jsafe.JSAFE_InputException;
import com.rsa.jsafe.JSAFE_InvalidParameterException;
import com.rsa.jsafe.JSAFE_InvalidUseException;
import com.rsa.jsafe.JSAFE_Parameters;
import com.rsa.jsafe.JSAFE_Session;
import com.rsa.jsafe.JSAFE_UnimplementedException;

import java.security.SecureRandom;

public final class ev extends JSAFE_Parameters
{
	private static final String FORMAT_PARAMETERS = "DSAParameters";
	private static final String FORMAT_PARAMETERS_BER = "DSAParametersBER";
	private static final String FORMAT_PARAMETERS_X957_BER = "DSAParametersX957BER";
	private static final String FORMAT_PARAMETERS_EXTENDED = "DSAParametersExtended";
	/**
	 * These generation settings are kept after generateInit so that clone and generateReInit can
	 * rebuild the generator from them.
	 */
	private int subprimeLen;
	private int primeLen;
	private String digestName;
	private AlgParamGenerator paramGenerator;
	/**
	 * The state is 1 until generateInit succeeds and 2 afterwards. generate, generateReInit and
	 * clone test for 2.
	 */
	private int state;
	private static final int STATE_NEW = 1;
	private static final int STATE_INITIALIZED = 2;

	public ev(final CryptoModule cryptoModule, final DomainParams domainParams, final String s)
	{
		super(cryptoModule, s);
		this.state = 1;
		this.d = domainParams;
		// A generator exists even before generateInit, but initParamGenerator replaces it.
		this.paramGenerator = this.c.newAlgParamGenerator(this.b());
	}

	public ev(final CryptoModule cryptoModule, final String s, final String s2)
	{
		super(cryptoModule, s2);
		this.state = 1;
		this.paramGenerator = this.c.newAlgParamGenerator(this.b());
	}

	public static String a(final int n) throws JSAFE_InvalidParameterException
	{
		// A null name from bm.a for the selector is reported as an out-of-range digest number.
		final String name = bm.a(n, null);
		if (name == null)
		{
			throw new JSAFE_InvalidParameterException("DSA Digest Algorithm must be an integer between 1-5");
		}
		return name;
	}

	public static void a(final int n, final int n2, final String s) throws JSAFE_InvalidParameterException
	{
		// The limits apply only when cq.f() is true; otherwise every size and digest passes. For
		// example, (2048, 224) with SHA256 passes both checks, while (2048, 224) with SHA1 fails
		// the digest check.
		if (cq.f())
		{
			if (!a(n, n2))
			{
				throw new JSAFE_InvalidParameterException("Invalid sizes for FIPS 186 parameter gen: (pLen,qlen) must be one of (1024,160), (2048,224),(2048,256) or (3072, 256).");
			}
			if (!isValidFipsDigest(n2, s))
			{
				throw new JSAFE_InvalidParameterException("Invalid digest for qLen. Digest must be one of: SHA1, SHA224, SHA256, SHA384 and SHA512 and output len must be >= qLen.");
			}
		}
	}

	public static boolean a(final int n, final int n2)
	{
		// Here n is the prime length and n2 the subprime length. For example, (3072, 256) is
		// accepted and (3072, 224) is not.
		return (n == 1024 && n2 == 160) || (n == 2048 && (n2 == 224 || n2 == 256)) || (n == 3072 && n2 == 256);
	}

	private static boolean isValidFipsDigest(final int n, final String anObject)
	{
		// A null digest is accepted. SHA1 needs q to be exactly 160 bits, SHA224 allows q up to
		// 224 bits, and SHA256, SHA384 and SHA512 allow q up to 256 bits. Any other name fails.
		boolean b = true;
		if (anObject == null)
		{
			return true;
		}
		if ("SHA1".equals(anObject))
		{
			if (n != 160)
			{
				b = false;
			}
		}
		else if ("SHA224".equals(anObject))
		{
			if (n > 224)
			{
				b = false;
			}
		}
		else
		{
			if (!"SHA256".equals(anObject) && !"SHA384".equals(anObject) && !"SHA512".equals(anObject))
			{
				return false;
			}
			if (n > 256)
			{
				b = false;
			}
		}
		return b;
	}

	public static String b(final int n) throws JSAFE_InvalidParameterException
	{
		// The default digest is the one whose output length equals the subprime length, and other
		// lengths are rejected.
		if (n == 160)
		{
			return "SHA1";
		}
		if (n == 224)
		{
			return "SHA224";
		}
		if (n == 256)
		{
			return "SHA256";
		}
		throw new JSAFE_InvalidParameterException("primeQ size can only bw 160, 224 or 256 bits");
	}

	private void setExtendedParameters(final byte[][] array) throws JSAFE_InputException
	{
		this.a(6, array);
		try
		{
			// A decoding failure is rethrown as JSAFE_InputException carrying the cause's message.
			this.d = bo.a("DSA", array, this.c.getKeyBuilder());
		}
		catch (InvalidAlgorithmParameterException ex)
		{
			throw new JSAFE_InputException(new StringBuilder("Invalid DSA parameters: ").append(ex.getMessage()).toString());
		}
	}

	private byte[] encodeParameters(final String s) throws JSAFE_UnimplementedException
	{
		final byte[][] parameterData = this.getParameterData();
		try
		{
			// Only the first three entries of the parameter data are encoded. The name s is passed
			// on unchanged: a() passes null and the X9.57 format passes DSAX957.
			return bp.b(s, parameterData[0], parameterData[1], parameterData[2]);
		}
		catch (InvalidAlgorithmParameterException ex)
		{
			throw new JSAFE_UnimplementedException(ex);
		}
	}

	public static int c(final int n) throws JSAFE_InvalidParameterException
	{
		// The default subprime length follows from the prime length: up to 1024 gives 160, up to
		// 2048 gives 224, and up to 4096 gives 256. For example, 1536 gives 224.
		if (n < 512 || n > 4096)
		{
			throw new JSAFE_InvalidParameterException("primeP size MUST be between 512 and 4096.");
		}
		if (n <= 1024)
		{
			return 160;
		}
		if (n <= 2048)
		{
			return 224;
		}
		return 256;
	}

	private byte[][] getExtendedParameterData()
	{
		final DomainParams domainParams = this.d;
		if (domainParams == null)
		{
			return new byte[0][];
		}
		return bo.a("DSAParametersExtended", domainParams);
	}

	private void initParamGenerator() throws JSAFE_InvalidParameterException
	{
		// Each call builds a fresh generator instead of reusing the field, then initialises it
		// with the stored lengths, the digest and the result of c().
		final AlgInputParams algInputParams = this.c.newAlgInputParams();
		algInputParams.set("primeLen", this.primeLen);
		algInputParams.set("subprimeLen", this.subprimeLen);
		algInputParams.set("digest", this.digestName);
		(this.paramGenerator = this.c.newAlgParamGenerator(this.b())).initGen(algInputParams, this.c());
	}

	@Override
	public byte[] a() throws JSAFE_UnimplementedException
	{
		return this.encodeParameters(null);
	}

	@Override
	public String b()
	{
		return "DSA";
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		final ev copy = (ev) super.clone();
		// The copy gets a generator of its own rather than the one copied from this object. If
		// this object is in state 2, that generator is initialised with the same settings.
		copy.paramGenerator = this.c.newAlgParamGenerator(this.b());
		if (this.state == 2)
		{
			try
			{
				copy.initParamGenerator();
			}
			catch (JSAFE_InvalidParameterException ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	@Override
	public void generate() throws JSAFE_InvalidUseException
	{
		if (this.state != 2)
		{
			throw new JSAFE_InvalidUseException("Object not initialized.");
		}
		// Each call replaces d with a newly generated parameter set.
		this.d = (DomainParams) this.paramGenerator.generate();
	}

	@Override
	public void generateInit(final int[] array, final SecureRandom random) throws JSAFE_InvalidParameterException
	{
		// A random source already set in i is kept, and the argument is used only when none is
		// set.
		if (this.i == null)
		{
			this.i = random;
		}
		if (array == null || array.length < 1)
		{
			throw new JSAFE_InvalidParameterException("Incorrect Number of DSA param gen parameters: expected at least 1 (primeLen). ");
		}
		this.primeLen = array[0];
		// For example, 2048 passes, while 1000 fails because it is not a multiple of 64.
		if (this.primeLen < 512 || this.primeLen > 4096 || this.primeLen % 64 != 0)
		{
			throw new JSAFE_InvalidParameterException("Invalid DSA prime size. Should be between 512 and 4096 and a multiple of 64 bits.");
		}
		// Subprime length and digest are derived from the prime length unless given
		if (array.length == 1)
		{
			// For example, {3072} gives a subprime length of 256 and SHA256.
			this.subprimeLen = c(this.primeLen);
			this.digestName = b(this.subprimeLen);
		}
		else if (array.length != 2)
		{
			// With three or more elements, array[1] is the subprime length and array[2] a numeric
			// digest selector; any later elements are ignored.
			this.subprimeLen = array[1];
			this.digestName = a(array[2]);
		}
		else
		{
			// With exactly two elements, the subprime length is given and the digest is derived
			// from it, so {2048, 256} gives SHA256.
			this.subprimeLen = array[1];
			this.digestName = b(this.subprimeLen);
		}
		// The check runs after the defaults are filled in, so derived values are checked as well.
		a(this.primeLen, this.subprimeLen, this.digestName);
		this.initParamGenerator();
		// This check comes after the generator is set up, so with no random source the generator
		// is configured but state stays at 1.
		if (this.i == null)
		{
			throw new JSAFE_InvalidParameterException("DSA Parameter generation needs a random number generating object.");
		}
		this.state = 2;
	}

	@Override
	public void generateInit(final int[] array, final SecureRandom secureRandom, final JSAFE_Session[] array2) throws JSAFE_InvalidParameterException
	{
		this.generateInit(array, secureRandom);
	}

	@Override
	public void generateReInit() throws JSAFE_InvalidUseException
	{
		if (this.state != 2)
		{
			throw new JSAFE_InvalidUseException("Cannot reinitialize, object not initialized.");
		}
		try
		{
			// The generator is rebuilt from the stored settings, and a settings failure is
			// rethrown as a use error.
			this.initParamGenerator();
		}
		catch (JSAFE_InvalidParameterException ex)
		{
			throw new JSAFE_InvalidUseException(ex.getMessage());
		}
	}

	@Override
	public byte[][] getParameterData()
	{
		final DomainParams domainParams = this.d;
		if (domainParams == null)
		{
			// This is empty until parameters have been set or generated.
			return new byte[0][];
		}
		return bo.a("DSA", domainParams);
	}

	@Override
	public byte[][] getParameterData(final String s) throws JSAFE_UnimplementedException
	{
		if ("DSAParameters".equals(s))
		{
			return this.getParameterData();
		}
		if ("DSAParametersBER".equals(s))
		{
			if (this.d == null)
			{
				return new byte[0][];
			}
			return new byte[][] { this.a() };
		}
		else
		{
			if ("DSAParametersX957BER".equals(s))
			{
				if (this.d == null)
				{
					return new byte[0][];
				}
				return new byte[][] { this.encodeParameters("DSAX957") };
			}
			// Any unknown name throws, since the extended format is the last one tested.
			if (!"DSAParametersExtended".equals(s))
			{
				throw new JSAFE_UnimplementedException("Unknown format");
			}
			return this.getExtendedParameterData();
		}
	}

	@Override
	public String[] getSupportedGetFormats()
	{
		// Nothing can be read until d is set, which is why the list is empty before then.
		if (this.d == null)
		{
			return new String[0];
		}
		return new String[] { "DSAParameters", "DSAParametersExtended", "DSAParametersBER", "DSAParametersX957BER" };
	}

	@Override
	public String[] getSupportedSetFormats()
	{
		return new String[] { "DSAParameters", "DSAParametersExtended", "DSAParametersBER", "DSAParametersX957BER" };
	}

	@Override
	public void setParameterData(final String s, final byte[][] array) throws JSAFE_InputException, JSAFE_UnimplementedException
	{
		if ("DSAParameters".equals(s))
		{
			this.setParameterData(array);
			return;
		}
		if ("DSAParametersBER".equals(s) || "DSAParametersX957BER".equals(s))
		{
			// Both BER variants take the same a(array) path, so the decoding does not depend on
			// which of the two names was given.
			this.a(array);
			return;
		}
		if (!"DSAParametersExtended".equals(s))
		{
			throw new JSAFE_UnimplementedException("Unimplemented DSA parameter format.");
		}
		this.setExtendedParameters(array);
	}

	@Override
	public void setParameterData(final byte[][] array) throws JSAFE_InputException
	{
		// a(3, array) runs before the three entries are decoded with the module's key builder, and
		// a decoding failure becomes JSAFE_InputException.
		this.a(3, array);
		try
		{
			this.d = bo.a("DSA", array, this.c.getKeyBuilder());
		}
		catch (InvalidAlgorithmParameterException cause)
		{
			throw new JSAFE_InputException(cause);
		}
	}
}
