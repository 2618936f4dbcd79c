/*
 * Downloads a CRL over HTTP, optionally through an HTTP proxy, and returns the raw bytes, or null
 * when the download fails. The public download method logs and swallows I/O failures. The private
 * fetch method opens the connection, applies the configured connect timeout and reads the whole
 * body into memory.
 */
package com.rsa.cryptoj.cipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;

public final class CrlDownloader
{
    /**
     * Chunk size for each read. It also caps each read when the Content-Length is known.
     */
    private static final int BUFFER_SIZE = 1000;

    private static final DebugLog logger =
	new DebugLog();

    private CrlDownloader() {}

    /**
     * Never throws for I/O problems; a null result means the download failed, so callers must
     * check for null.
     */
    public static byte[] download(URI url, URI proxy)
    {
	byte[] result = null;

	if(DebugLog.isEnabled())
	    logger.log("Trying to download CRL from " + url);

	try
	{
	    result = fetch(url, proxy);
	    if (DebugLog.isEnabled())
		logger.log("CRL downloaded from " + url);
	} catch (IOException x)
	{
	    if (DebugLog.isEnabled())
		logger.log("Downloading CRL from " + url + " failed: " + x.getMessage());
	}

	return result;
    }

    private static byte[] fetch(URI url, URI proxy) throws IOException
    {
	InputStream s = null;
	try
	{
	    URL urlObj = url.toURL();
	    URLConnection connection;
	    if (proxy == null)
	    {
		connection = urlObj.openConnection();
	    } else
	    {
		// Only the host and port of the proxy URI are used; its scheme and path are ignored.
		InetSocketAddress inetSocketAddress = new InetSocketAddress(proxy.getHost(), proxy.getPort());
		Proxy p = new Proxy(Proxy.Type.HTTP, inetSocketAddress);
		connection = urlObj.openConnection(p);
	    }
	    // A URL whose connection is not an HttpURLConnection makes this cast throw
	    // ClassCastException, which neither method catches.
	    HttpURLConnection c = (HttpURLConnection) connection;

	    // A timeout of zero leaves the connection's default connect timeout in place.
	    if(FipsMode.getConnectTimeout() != 0)
		c.setConnectTimeout(FipsMode.getConnectTimeout());
	    s = c.getInputStream();

	    int l = c.getContentLength();
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    int n;
	    byte buf[] = new byte[BUFFER_SIZE];
	    // With a known length, reads stop after exactly that many bytes: l = 2500 reads 1000,
	    // 1000, then 500, even if the stream holds more. A length of -1 means unknown, so the
	    // other branch reads to end of stream.
	    if (l >= 0)
	    {
		int remaining = l;
		while (remaining > 0
			&& (n = s.read(buf, 0, Math.min(BUFFER_SIZE, remaining))) != -1)
		{
		    bos.write(buf, 0, n);
		    remaining -= n;
		}
	    } else
	    {
		while ((n = s.read(buf, 0, BUFFER_SIZE)) != -1)
		    bos.write(buf, 0, n);
	    }

	    // Clears only the scratch buffer; the bytes already copied into bos are returned as they
	    // are.
	    Zeroizer.wiper.wipe(buf);
	    return bos.toByteArray();
	} catch (IOException e)
	{
	    // The new exception keeps only the message text with the URL prepended; the original
	    // exception is not attached as its cause.
	    throw new IOException("Could not download CRL from " + url + ":" + e.getMessage());
	} finally
	{
	    if (s != null)
		try
		{
		    s.close();
		} catch (IOException ignored)
		{
		}
	}
    }
}
