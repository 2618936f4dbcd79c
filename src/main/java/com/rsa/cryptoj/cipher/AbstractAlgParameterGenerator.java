/*
 * Adapts a library parameter generator to the JCA AlgorithmParameterGeneratorSpi. The constructor
 * gets the generator from CipherFactory and then calls initGenerator, which runs engineInit(-1,
 * null). Subclass hooks therefore run during construction, before the subclass's own field
 * initializers. Both engineInit forms wrap the caller's random source with RandomFactory, build
 * input parameters through a subclass createParams hook and pass them to initGen.
 * engineGenerateParameters runs the generator and turns its result into a provider-backed
 * AlgorithmParameters through the subclass toSpec hook. A ClearKeysSpec passed to engineInit sets
 * the generator reference to null.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.crypto.AlgInputParams;
import com.rsa.crypto.AlgParamGenerator;
import com.rsa.crypto.AlgorithmParams;
import com.rsa.crypto.CryptoException;
import com.rsa.crypto.CryptoModule;
import com.rsa.crypto.SecureRandom;
import com.rsa.jsafe.provider.ProviderLookup;

import java.security.AlgorithmParameterGeneratorSpi;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.List;

public abstract class AbstractAlgParameterGenerator extends AlgorithmParameterGeneratorSpi {
    public final ProviderContext provider;
    public String algorithmName;
    private final List<Capability> services;
    public AlgParamGenerator generator;
    public final CryptoModule module;

    /**
     * The generator must be assigned before initGenerator runs, because engineInit calls initGen
     * on it straight away; the module comes back through the one-element array filled by
     * createGenerator.
     */
    public AbstractAlgParameterGenerator(String genName, String algorithmName, ProviderContext provider, List<Capability> list) {
        this.provider = provider;
        this.algorithmName = algorithmName;
        this.services = list;
        // The factory reports the module it picked through this one-element array.
        CryptoModule[] module = new CryptoModule[1];
        generator = CipherFactory.createGenerator(genName, provider, list, module);
        this.module = module[0];
        initGenerator();
    }

    /**
     * initGenerator calls this with a size of -1, so implementations must treat -1 as "no size
     * requested".
     */
    public abstract AlgInputParams createParams(int size, SecureRandom random);

    public abstract AlgInputParams createParams(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException;

    /**
     * Converts the generated parameters with toSpec, then fetches AlgorithmParameters for
     * algorithmName from the provider resolved from provider and services, and initializes it with
     * that spec; each of the three checked failures is rethrown as an unchecked SecurityException.
     */
    public AlgorithmParameters toAlgorithmParameters(AlgorithmParams params) {
        try {
            AlgorithmParameterSpec spec = toSpec(params);
            AlgorithmParameters algParams = AlgorithmParameters.getInstance(algorithmName, ProviderLookup.getProvider(provider, services));
            algParams.init(spec);
            return algParams;
        } catch (InvalidAlgorithmParameterException ex) {
            throw new SecurityException("Could not generate (or verify) parameters.", ex);
        } catch (InvalidParameterSpecException ex) {
            throw new SecurityException("Could not generate (or verify) parameters.", ex);
        } catch (NoSuchAlgorithmException ex) {
            throw new SecurityException("Could not generate (or verify) parameters.", ex);
        }
    }

    /**
     * Sets up default generation with size -1 and a null random source, so the generator is usable
     * before any caller init.
     */
    public void initGenerator() {
        engineInit(-1, null);
    }

    public abstract void checkSpec(AlgorithmParameterSpec spec, java.security.SecureRandom random) throws InvalidAlgorithmParameterException;

    public abstract AlgorithmParameterSpec toSpec(AlgorithmParams params) throws InvalidAlgorithmParameterException;

    public void clear() {
        generator = null;
    }

    @Override
    public AlgorithmParameters engineGenerateParameters() {
        try {
            AlgorithmParams params = generator.generate();
            return toAlgorithmParameters(params);
        } catch (CryptoException ex) {
            throw new SecurityException("Could not generate (or verify) parameters.", ex);
        }
    }

    @Override
    public void engineInit(int size, java.security.SecureRandom source) {
        try {
            SecureRandom random = RandomFactory.createRandom(source, provider);
            AlgInputParams params = createParams(size, random);
            generator.initGen(params, random);
        } catch (com.rsa.crypto.InvalidAlgorithmParameterException ex) {
            throw new SecurityException(ex.getMessage());
        }
    }

    @Override
    public void engineInit(AlgorithmParameterSpec genParamSpec, java.security.SecureRandom source) throws InvalidAlgorithmParameterException {
        if (genParamSpec instanceof ClearKeysSpec) {
            clear();
            return;
        }
        try {
            SecureRandom random = RandomFactory.createRandom(source, provider);
            AlgInputParams params = createParams(genParamSpec, random);
            // createParams runs first, so an unsupported spec type fails there; checkSpec then
            // receives the caller's original source rather than the wrapped random, and initGen
            // runs only if both succeed.
            checkSpec(genParamSpec, source);
            generator.initGen(params, random);
        } catch (com.rsa.crypto.InvalidAlgorithmParameterException ex) {
            throw new InvalidAlgorithmParameterException(ex.getMessage());
        }
    }
}
