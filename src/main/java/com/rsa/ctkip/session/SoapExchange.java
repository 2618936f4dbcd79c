package com.rsa.ctkip.session;

import com.rsa.ctkip.exceptions.CTKIPException;
import com.rsa.ctkip.exceptions.CtkipCommunicationException;
import com.rsa.ctkip.exceptions.CtkipOpenConnectionException;
import com.rsa.ctkip.exceptions.CtkipServerErrorException;
import com.rsa.ctkip.exceptions.CtkipUntrustedCertException;
import com.rsa.ctkip.exceptions.InvalidCryptoException;
import com.rsa.securidlib.exceptions.InvalidParameterException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLException;

/*!
 * \brief 
 * SOAP Exchange. 
 - wraps a CT-KIP request into a SOAP envelope
 - sends it over the HttpConnection
 - reads the answer
 */           
public final class SoapExchange {

    private ByteArrayOutputStream responseBuffer;               ///< Buffer for the answer data

    private HttpConnection connection;                          ///< The HttpConnection used to communicate 

    /*!
     * \brief
     * The crypto engine built from the crypto suite.
     */
    public CryptoEngine crypto;    

    /*!
     * \brief
     * The responseHandler contains the response handler.
     * 
     * It is set by the constructor and, at the end of a request to the server,
     * is called with the buffered answer data. 
     */
    public ResponseHandler responseHandler;        

    /*!
     * \brief
     * Create a new SoapExchange Object
     * 
     * \param connection
     * The HttpConnection over which the communication to the server is done 
     * \param cryptoSuite
     * The crypto suite to be used within CT-KIP communication
     * \param responseHandler
     * The response handler receiving the answer of the server
     * 
     * It sets the member variables with the according values.
     */
    public SoapExchange(HttpConnection connection, CryptoSuite cryptoSuite, ResponseHandler responseHandler) throws InvalidCryptoException, InvalidParameterException {
        
        if ((connection == null) || (cryptoSuite == null) || (responseHandler == null))
            throw new InvalidParameterException();

        this.crypto = new CryptoEngine(cryptoSuite);
        
        this.responseHandler = responseHandler;
        this.connection = connection;
    }

    /*!
     * \brief
     * Read the data out of the InputStream you get from the HttpConnection
     * 
     * \param inputstream
     * The InputStream you get from the HttpConnection
     * 
     * \retval Empty string - no data
     * \retval String - the data of inputstream
     * 
     * \exception IOException
     * Thrown when reading the stream fails
     * 
     * Read character by character the data in inputstream and return it.
     */
    private String readStream(InputStream inputstream) throws IOException {

        
        connection.prepareRead();

        String retStr = "";
        int c;
        while ((c = inputstream.read()) != -1) {
            retStr = new StringBuilder().append(retStr).append( (char) c).toString();
        }

        return retStr;

    }

    /*!
     * \brief
     * Used to send an XML Request Message over the HttpConnection
     * 
     * \param url
     * The URL on the server where the message goes to
     * \param auth
     * The value of the Authorization header
     * \param soapAction
     * The soap header 
     * \param req
     * Your CT-KIP request message 
     * 
     * \return
     * The server's answer
     * 
     * Opens the connection, sets the request headers, writes the CT-KIP request
     *      wrapped in a SOAP envelope and reads the server's answer if the
     *      response code is HTTP_OK. The streams and the connection are closed afterwards.
     * 
     */
    public final String sendRequest(String url, String auth, String _soapAction, String _req) throws CTKIPException {

        String response = "";
        InputStream ris = null;
        OutputStream wos = null;
        boolean connectionOpened = false;

        /*
        * Form complete outgoing request text (soap wrap of the request)
        */
        String req = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" Version=\"1.0\"> <soapenv:Body> "
                + _req
                + "</soapenv:Body></soapenv:Envelope>";

        /*
        * Send the request
        */
        try {

            connection.open(url);
            connectionOpened = true;
            
            connection.initRequest();

            // hardcoded variables  
            connection.setRequestProperty("SOAPAction", _soapAction);
            connection.setRequestProperty("Content-Type", "application/vnd.otps.ct-kip");
            connection.setRequestProperty("Accept", "application/soap+xml, application/dime, multipart/related, text/xml");
            connection.setRequestProperty("Authorization", auth);
            connection.setRequestProperty("Connection", "close");      ///< Close the connection immediately after sending a message

            wos = connection.openOutputStream();

            wos.write(req.getBytes());

            int connstatus = connection.getResponseCode();

            switch (connstatus) {

                case java.net.HttpURLConnection.HTTP_OK: {
                    ris = connection.openInputStream();
                    response = readStream(ris);
                    break;
                }
                case java.net.HttpURLConnection.HTTP_INTERNAL_ERROR: {
                    throw new CtkipServerErrorException();
                }

                // any other response code
                default:
                    throw new CtkipCommunicationException();
            }

        } catch (SSLException sslexc) {
            if ((sslexc.getCause() != null) && (sslexc.getCause() instanceof CertificateException)) {

                throw new CtkipUntrustedCertException();
            }
            // other SSL errors are reported like any other I/O failure
            if (!connectionOpened) {
                throw new CtkipOpenConnectionException();
            }
            throw new CtkipCommunicationException();

        } catch (UnknownHostException uhe) {
            throw new CtkipOpenConnectionException();

        } catch (java.io.IOException ioe) {
            if (!connectionOpened) {
                throw new CtkipOpenConnectionException();
            }
            throw new CtkipCommunicationException();

        } finally {
        
            try {
                if (ris != null) {
                    ris.close();
                }
                if (wos != null) {
                    wos.close();
                }
                if (connection != null) {
                    connection.close();
                }

            } catch (IOException e) {
                throw new CTKIPException();
            }

        }

        if (responseHandler != null && this.responseBuffer != null && this.responseBuffer.size() > 0) {
            try {
                responseHandler.handleResponse(this.responseBuffer.toByteArray());
            } catch (Exception e) {
            // ignore
            }
        }

        return response;
    }

    /*!
     * \brief
     * Clears the response buffer of the object 
     */
    public final void clearResponse() {
        if (this.responseBuffer != null) {
            try {
                this.responseBuffer.close();
            } catch (IOException e) {
            }
            this.responseBuffer = null;
        }
    }
}
