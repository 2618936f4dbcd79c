/*
 * Adapts HttpURLConnection to the session layer's HttpConnection interface. open must come first:
 * it creates the connection from a URL string and, for https, installs a TlsSocketFactory built
 * with the constructor's lenient flag. Every other method throws IOException while no connection
 * exists. The request method and properties must be set before openOutputStream or
 * getResponseCode, since HttpURLConnection refuses them once connected.
 */
package com.rsa.securidlib.android.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HttpConnection implements
		com.rsa.ctkip.session.HttpConnection {
	/**
	 * Null until open succeeds; each other method checks it.
	 */
	private HttpURLConnection httpcon;
	/**
	 * Fixed at construction; picks TlsSocketFactory's lenient mode and whether the hostname
	 * verifier is replaced.
	 */
	private boolean lenient;

	@Override
	public final OutputStream openOutputStream() throws IOException {
		if (httpcon == null) {
			throw new IOException();
		}
		return httpcon.getOutputStream();
	}

	@Override
	public final InputStream openInputStream() throws IOException {
		if (httpcon == null) {
			throw new IOException();
		}
		return httpcon.getInputStream();
	}

	@Override
	public final int prepareRead() throws IOException {
		if (httpcon == null) {
			throw new IOException();
		}

		// Beyond the open check this does nothing and always returns -1.
		return -1;
	}

	@Override
	public final void setRequestProperty(String key, String value)
			throws IOException {
		// A null value is refused here; a null key reaches HttpURLConnection, which throws
		// NullPointerException for it.
		if (value == null) {
			throw new IOException();
		}
		if (httpcon == null) {
			throw new IOException();
		}

		httpcon.setRequestProperty(key, value);
	}

	@Override
	public final void open(String urlString) throws IOException {
		if (urlString == null) {
			throw new IOException();
		}
		URL url = new URL(urlString);
		// openConnection does not connect yet, so the socket factory and verifier can still be
		// installed below.
		URLConnection conn = url.openConnection();

		// HttpsURLConnection is tested first because it is a subclass of HttpURLConnection; the
		// other order would skip the TLS setup.
		if (conn instanceof HttpsURLConnection) {
			httpcon = (HttpsURLConnection) conn;
			httpcon.setDoOutput(true);
			try {
				TlsSocketFactory factory = new com.rsa.securidlib.android.http.TlsSocketFactory(
						lenient);
				((HttpsURLConnection) httpcon).setSSLSocketFactory(factory);
				if (lenient)
					((HttpsURLConnection) httpcon)
							.setHostnameVerifier(new HostnameVerifier() {
								@Override
								public final boolean verify(String hostname,
										SSLSession session) {
									return true;
								}
							});
			} catch (GeneralSecurityException gse) {
				throw new IOException();
			}
		} else if (conn instanceof HttpURLConnection) {
			httpcon = (HttpURLConnection) conn;
			httpcon.setDoOutput(true);
		} else {
			// Non-HTTP URLs such as file: leave httpcon null and fail here.
			throw new IOException();
		}

	}

	@Override
	public final void initRequest() throws IOException {
		if (httpcon == null) {
			throw new IOException();
		}

		// Must precede connecting; afterwards HttpURLConnection throws ProtocolException.
		httpcon.setRequestMethod("POST");
	}

	@Override
	public final int getResponseCode() throws IOException {
		if (httpcon == null) {
			throw new IOException();
		}

		return httpcon.getResponseCode();
	}

	@Override
	public final void close() throws IOException {
		if (httpcon == null) {
			throw new IOException();
		}

		// The field stays set after disconnect, so later calls pass the null check.
		httpcon.disconnect();
	}

	public HttpConnection(boolean lenient) {
		this.lenient = lenient;
	}
}
