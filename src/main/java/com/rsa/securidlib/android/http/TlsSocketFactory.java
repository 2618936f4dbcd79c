/*
 * Wraps the socket factory of a TLS SSLContext so each socket it hands out has its enabled
 * protocols limited to TLS 1.2, 1.1 and 1.0. The constructor builds the context once. It uses a
 * SecureRandom from the Bouncy Castle provider, given extra seed bytes, and either a trust manager
 * whose checks return without throwing (lenient) or the platform's default trust managers. Every
 * createSocket overload delegates, then passes the result through configureSocket. The
 * cipher-suite queries are forwarded unchanged.
 */
package com.rsa.securidlib.android.http;


import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * SSL socket factory that sets the enabled protocols on every socket and,
 * in lenient mode, accepts any server certificate.
 *
 */
public final class TlsSocketFactory extends SSLSocketFactory {
	/**
	 * Set once in the constructor; all socket creation goes through it.
	 */
	private SSLSocketFactory delegate;
	private SecureRandom random;
	/**
	 * One provider instance shared by all factories; it supplies only the SecureRandom, as the
	 * SSLContext comes from the default provider lookup.
	 */
	private static final Provider provider = new org.bouncycastle.jce.provider.BouncyCastleProvider();
	/**
	 * Applied as-is to each SSLSocket; setEnabledProtocols throws IllegalArgumentException if the
	 * platform supports none of a given name.
	 */
	private static final String[] protocols = {"TLSv1.2", "TLSv1.1", "TLSv1"};
    private static final String[] weakCiphers = {"DES", "MD5", "RC4", "EXPORT", "TLS_ECDH_"};
    

	public TlsSocketFactory(boolean lenient) throws KeyManagementException, NoSuchAlgorithmException {
		//CTR DRBG from the crypto provider
		random = SecureRandom.getInstance("DEFAULT", provider);
		//seed from the current time and an identity hash
		final ByteBuffer seedBuffer = ByteBuffer.allocate(64);
		try {
			// Only two longs are written, so the seed taken below is 16 of the 64 allocated bytes.
			seedBuffer.putLong(System.nanoTime());
			seedBuffer.putLong(System.identityHashCode(seedBuffer));
		} catch (BufferOverflowException boe) {
			//use only what was written
		}
		// position() is the number of bytes written (16); flip sets the limit there and rewinds to
		// 0, so get copies exactly those bytes.
		final byte[] seedBytes = new byte[seedBuffer.position()];
		seedBuffer.flip();
		seedBuffer.get(seedBytes);
		
		// SecureRandom.setSeed supplements the generator's existing seed material rather than
		// replacing it.
		random.setSeed(seedBytes);
		TrustManager[] trustManagers = new TrustManager[]{
				new X509TrustManager() {
					@Override
					public final void checkClientTrusted(final X509Certificate[] chain,
							final String authType) {
						//do nothing
					}

					@Override
					public final void checkServerTrusted(final X509Certificate[] chain,
							final String authType) {
						//do nothing
					}

					@Override
					public final X509Certificate[] getAcceptedIssuers() {
						return null;
					}
				}
		};
		
		final SSLContext context = SSLContext.getInstance("TLS");

        // Null trust managers make SSLContext.init fall back to the default trust manager factory,
        // which uses the installed trust store; null key managers mean no client certificate is
        // offered.
        if (lenient)
        	context.init(null, trustManagers, random);
        else 
        	context.init(null, null, random);
        // Must follow init; getSocketFactory throws IllegalStateException on an uninitialised
        // context.
        delegate = context.getSocketFactory();
	}

	/**
	 * Null and non-SSL sockets pass through untouched; only the protocol list changes, and cipher
	 * suites stay as the context enabled them.
	 */
	private static Socket configureSocket(Socket sock) {
		//set the enabled protocols
		if (sock != null && sock instanceof SSLSocket) {
			SSLSocket ss = (SSLSocket)sock;
			ss.setEnabledProtocols(protocols);
			String[] enabledProtocols = ss.getEnabledProtocols();
			StringBuilder sb = new StringBuilder("CustomTSLSocketFactory - enabled protocols ");
            sb.append(Arrays.toString(enabledProtocols));

            String[] cipherSuites = ss.getEnabledCipherSuites();
            sb = new StringBuilder("CustomTSLSocketFactory - enabled ciphers ");
            sb.append(Arrays.toString(cipherSuites));
            
		}
		return sock;
	}

	//---- delegation to the wrapped factory, configuring each socket
	@Override
	public final Socket createSocket(final String host, final int port) throws IOException {
		// Setting protocols after creation still takes effect because an SSLSocket does not start
		// its handshake until first I/O or startHandshake.
		return configureSocket(delegate.createSocket(host, port));
	}

	@Override
	public final Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException {
		return configureSocket(delegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public final Socket createSocket(final InetAddress host, final int port) throws IOException {
		return configureSocket(delegate.createSocket(host, port));
	}

	@Override
	public final Socket createSocket(final InetAddress address, final int port,
			final InetAddress localAddress, final int localPort) throws IOException {

		return configureSocket(delegate.createSocket(address, port, localAddress, localPort));
	}

	@Override
	public final Socket createSocket(final Socket s, final String host, final int port,
			final boolean autoClose) throws IOException {
		
		// Layers TLS over an already connected plain socket s; autoClose decides whether closing
		// the TLS socket also closes s.
		return  configureSocket(delegate.createSocket(s, host, port, autoClose));
	}

	@Override
	public final String[] getDefaultCipherSuites() {
		// These report the delegate's defaults, which do not reflect the per-socket protocol
		// limit.
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public final String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}
}
