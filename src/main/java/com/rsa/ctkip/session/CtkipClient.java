/*
 * Runs the client side of a CT-KIP key provisioning exchange as a small state machine kept in the
 * phase and errorCode fields. buildClientHello produces the first message. parseServerMessage is
 * then called with the ServerHello: it takes the server's public key, nonce, version and session
 * id, and answers with a ClientNonce carrying a freshly drawn random key encrypted under that key.
 * A later call with the ServerFinished derives a session key from that random key, the modulus and
 * the nonce, and accepts the message only if the server's MAC matches one computed with the nested
 * Prf class. Because the ServerFinished call relies on state left by the ServerHello call, both
 * must reach the same instance in that order.
 */
package com.rsa.ctkip.session;

import com.rsa.ctkip.crypto.core.BlockCipher;
import com.rsa.ctkip.crypto.core.ByteEncoding;
import com.rsa.ctkip.crypto.core.CipherMac;
import com.rsa.ctkip.crypto.core.CtkipConstants;
import com.rsa.ctkip.exceptions.CTKIPException;
import com.rsa.ctkip.exceptions.InvalidCryptoException;
import com.rsa.securidlib.exceptions.CryptoInitializationException;
import com.rsa.securidlib.exceptions.EncryptFailException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.xml.XmlParser;

import com.rsa.math.bigint.MultiPrecisionInt;

/*!
 * \brief 
 * The class used for the CT-KIP client.
 - buildClientHello creates the first message
 - parseServerMessage answers a ServerHello with a ClientNonce message
   and verifies the MAC of a ServerFinished message
 */
public final class CtkipClient {

    /**
     * Must already be initialized, as the constructor checks; it supplies the random bytes and the
     * public-key encryption used when answering a ServerHello.
     */
    private CryptoSuite     cryptoSuite;

    public byte [] keyId;
    public byte [] sessionKey;     
    private String spare;
    private byte [] tokenId;
    /**
     * Sent encrypted to the server, then reused in the session-key derivation and the MAC seeds,
     * so it must stay unchanged between the two parseServerMessage calls.
     */
    private byte [] prfKey;
    /**
     * Replaced by the decoded Nonce element of the ServerHello and used in the session-key seed
     * and the MAC 1 seed.
     */
    private byte [] nonce;
    private byte [] exponent;

    /**
     * Raw modulus bytes from the ServerHello, kept beside modulusKey because the session-key seed
     * begins with these bytes.
     */
    private byte [] modulus;
    private MultiPrecisionInt modulusKey;
    private MultiPrecisionInt exponentKey;

    private String      userId;
    private String      serviceId;
    private byte [] mac;
    public String keyExpiryDate;

    private String      otpFormat;
    public  int         otpLength;
    
    public  int timeWindow;
    public  int timeIntervalInvalid;
    public  int timeInterval;

    /**
     * Cleared by buildClientHello; while false, the Mac of a ServerHello is not checked.
     */
    private boolean macChecked;
    private boolean useEncryption;
    private boolean verifyServer;

    public String otpMode;
    public String password;

    public String pin;

    /**
     * Protocol state: -1 after construction, 1 after buildClientHello, 2 after a ClientNonce is
     * built, 0 after the ServerFinished MAC verifies, -2 after a rejected message; the setters
     * accept changes only in phase 0.
     */
    public int phase;
    /**
     * Result of the last step: -2 initially, 0 on success, -4 for a message that is neither
     * ServerHello nor ServerFinished, -5 for a ServerFinished MAC mismatch.
     */
    private int  errorCode;



    /**
     * When null, every lookup in this class falls back to plain string searches.
     */
    private XmlParser xmlParser;
     
    public CtkipClient(CryptoSuite myCrypto) throws InvalidCryptoException {

        keyId = null;
        sessionKey = null;
        spare = null;
        tokenId = null;
        // This array is the one later passed to generateRandom, whose return value is ignored, so
        // the key is whatever that call leaves in these 16 bytes.
        prfKey = new byte[16];
        nonce = new byte[16];    // The nonce is read in from the server's hello message
        userId = null;
        serviceId = null;
        mac = null;
        keyExpiryDate = null;

        otpFormat = null;

        otpLength = 0;
        timeInterval = 0;
        timeIntervalInvalid = 0;
        timeWindow = 30;

        macChecked = false;

        useEncryption = true;
        verifyServer  = true;

        this.password = null;
        this.pin = null; 
        this.otpMode = "0";

        phase = -1;
        errorCode = -2;

        cryptoSuite = myCrypto;
        // The check runs after every field is set; a failure throws InvalidCryptoException, so no
        // instance reaches the caller.
        if (!myCrypto.isInitialized())
            throw new InvalidCryptoException();
        
    }

    /*!
     * \brief
     * returns the Xml element
     */
    private String getXmlField( String field ) throws Exception {
        // Only the parser path exists here; without a parser the method throws, which is why
        // readElementValue checks xmlParser before calling it.
        if( xmlParser != null )
        {

            return xmlParser.getElementValue(field);
        }
        throw new Exception("CTKIPClient.getXmlField> Invalid Xml Parser");

    }

    /*!
     * \brief
     * returns the XML tag text from the opening '<' up to the end of the field name  
     */
    private static String findTagName(String fieldName, String pszXml) {
        int nFieldIndex = pszXml.indexOf(fieldName);
        if (nFieldIndex == -1) {
            return null;
        }

        // For "<ns:OTPFormat>6</ns:OTPFormat>" and "OTPFormat", the name is found at 4 and the '<'
        // at 0, giving "ns:OTPFormat", so callers can match a namespace-prefixed tag; with no '<'
        // before the name, lastIndexOf gives -1 and the substring starts at 0.
        int nStartTagIndex = pszXml.lastIndexOf('<', nFieldIndex);

        return pszXml.substring(nStartTagIndex + 1, nFieldIndex + fieldName.length());
    }
    
    /*
     * Returns the quoted value that follows the attribute name.
     */
    private String getFieldValue(String szAttrib, String pszXml) 
    {
        String szValue = null;
        if ( null == xmlParser )
        {
            // No parser created, fail back to string compares.
            // NOTE: This only finds the first time its referenced
            // and does not know about hierachy of elements.
            int nAttribStart = pszXml.indexOf(szAttrib);
            // Uses the first occurrence of the name anywhere in the text, then the text between
            // the next two double quotes, so Status="Continue" yields Continue; an absent name
            // leaves the result null.
            if (-1 != nAttribStart) {
                int nOpenQuote = pszXml.indexOf("\"", nAttribStart) + 1;
                int nCloseQuote = pszXml.indexOf("\"", nOpenQuote);
                szValue = pszXml.substring(nOpenQuote, nCloseQuote);
            }
        }
        else 
        {
            szValue = xmlParser.getAttributeValue( szAttrib );
        }

        return szValue;
    }

    /*!
     * \brief
     * returns the Xml Element e.g.: <a param1="">[content]</a> 
     */
    public static String buildElement(String fieldName, String szParams, String szContent) {

        StringBuffer strBuf = new StringBuffer( "<" );

        strBuf.append(fieldName);
        // An empty parameter string adds no space, so ("a", "", "c") gives <a>c</a> while ("a",
        // "x=\"1\"", "c") gives <a x="1">c</a>.
        if (szParams.length() != 0) {
            strBuf.append(" ").append(szParams);
        }

        strBuf.append(">").append(szContent);
        strBuf.append("</").append(fieldName).append(">");

        return strBuf.toString();
    }

    /*!
     * \brief
     * returns the Xml element with the encoded bytes as content 
     */
    public static String buildElementBytes( String fieldName, String szParams, byte[] binData )  {

        // The content is the ByteEncoding text of the bytes; getBytesField reverses this with
        // ByteEncoding.decode.
        return buildElement( fieldName, szParams, ByteEncoding.encode( binData ) );

    }

    
    /*!
     * \brief
     * Set the Field pin during CTKIPClient phase 0. 
     */
    public final void setPin(String newPin) throws CTKIPException{

        // Phase 0 is reached only after a ServerFinished MAC verifies, so the pin can be set only
        // after a successful exchange.
        if (phase != 0) {
            throw new CTKIPException();
        }
        pin = newPin;
    }
    
    /*!
     * \brief
     * Set the Field password during CTKIPClient phase 0. 
     */
    public final void setPassword( String newPassword) throws CTKIPException {
        // Same phase-0 rule as setPin.
        if (phase != 0) {
            throw new CTKIPException();
        }
        password = newPassword;
    }


    /*!
     * \brief
     * Parse a server message and build the required response.
     - A ServerHello is answered with a ClientNonce message (phase 2)
     - The MAC of a ServerFinished message is verified (phase 0)
     */
    public final String parseServerMessage(String serverMessage) throws CTKIPException, EncryptFailException, InvalidParameterException {
        // Never assigned in the ServerFinished branch, so a verified ServerFinished returns null
        // and there is nothing more to send.
        String newMsg = null;
        String foo;
        String PRFOID = CtkipConstants.PRF_OID;

        // Dispatch is by substring search on the raw text: any message containing ServerHello
        // takes the hello branch further down; otherwise ServerFinished is tried, and anything
        // else sets errorCode -4 and phase -2 before throwing.
        int result = serverMessage.indexOf("ServerHello");
        if (result < 0) {
            result = serverMessage.indexOf("ServerFinished");
            if (result < 0) {
                errorCode = -4;
                phase = -2;
                throw new CTKIPException();
            }

            String strStatus = getFieldValue("Status", serverMessage);

            // Only Continue and Success are accepted; a missing Status yields null and is rejected
            // here.
            if (!"Continue".equals(strStatus) && !"Success".equals(strStatus)) {
                throw new CTKIPException();
            }

            // Missing elements come back as null through getBytesField and tryReadElementValue, so
            // absent optional fields such as KeyExpiryDate do not stop the exchange.
            mac = getBytesField("Mac", serverMessage);
            tokenId = getBytesField("TokenID", serverMessage);

            keyId = getBytesField("KeyID", serverMessage);
            keyExpiryDate = tryReadElementValue("KeyExpiryDate", serverMessage);
            serviceId = tryReadElementValue("ServiceID", serverMessage);
            userId = tryReadElementValue("UserID", serverMessage);
   
            
            // findTagName supplies the tag with any namespace prefix as written; if the name is
            // absent, the string-search lookup fails and tryReadElementValue returns null.
            foo = tryReadElementValue(findTagName("OTPFormat", serverMessage), serverMessage);
            otpFormat = foo;

            foo = tryReadElementValue( findTagName("OTPLength", serverMessage), serverMessage);
            if (foo != null) {
                // Non-numeric text makes parseInt throw NumberFormatException, which is unchecked
                // and leaves this method.
                otpLength = Integer.parseInt(foo);
            }

            foo = tryReadElementValue(findTagName("OTPMode", serverMessage), serverMessage);
            // An absent OTPMode, or one without TimeInterval, sets timeIntervalInvalid to 1 and
            // leaves timeInterval unchanged.
            result = (foo == null) ? -1 : foo.indexOf("TimeInterval");
            if (result == -1) {
                timeIntervalInvalid = 1;
            } else {
                // +12   - length of "TimeInterval"
                // +2    - length of =" 
                int timeIntervalPos = result + 12 + 2;
                // For foo = ' TimeInterval="60"' the name is found at 1, the value starts at 1 +
                // 14 = 15, the closing quote is at 17, and timeInterval becomes 60.
                int timeIntervalEndPos = foo.indexOf("\"", timeIntervalPos);
                timeInterval = Integer.parseInt(foo.substring(timeIntervalPos, timeIntervalEndPos));
            }

            mac = getBytesField("Mac", serverMessage);

            // Compute the server authenticator
            {     
                byte[] pszNextKey;
                byte[] pszOutPut;
                // Relies on the nonce and modulus stored by an earlier ServerHello call on this
                // object; without that call modulus is null and the copies below throw.
                byte[] pszNonce = nonce;
                byte[] pszModulus = modulus;

                pszNextKey      = prfKey;

                // Only a PRF identifier containing ct-kip-prf-aes is handled; any other value
                // throws an unchecked RuntimeException.
                if (PRFOID.indexOf("ct-kip-prf-aes") != -1) 
                {  
                    // seed: modulus, "Key generation", nonce
                    foo = "Key generation";
                    int offset = 0;
                    // The seed is the modulus, the 14 ASCII bytes of "Key generation", then the
                    // nonce; a 128-byte modulus and a 16-byte nonce give 158 bytes, which the PRF
                    // keys with prfKey.
                    pszOutPut   = new byte[pszModulus.length + 14 + pszNonce.length];

                    System.arraycopy(pszModulus, 0, pszOutPut, offset, pszModulus.length);
                    System.arraycopy(foo.getBytes(), 0, pszOutPut, offset + pszModulus.length, foo.getBytes().length);
                    System.arraycopy(pszNonce, 0, pszOutPut, offset + pszModulus.length + 14, pszNonce.length);        

                    // The session key is stored before the server's MAC is checked, and cleared
                    // again if that check fails.
                    sessionKey = Prf.computeMac( pszNextKey, pszOutPut );

                }

                else{
                    throw new RuntimeException("unhandled PRF");
                }

                boolean bOK = true;
                pszNextKey      = prfKey; // The MAC 2 seed is the label followed by the PRF key

                foo = "MAC 2 Computation";   // Fill in the label in the "seed".

                if (PRFOID.equals(CtkipConstants.PRF_OID)) 
                {
                    byte [] computed;

                    // "MAC 2 Computation" is exactly 17 ASCII bytes; with the 16-byte prfKey the
                    // seed is 33 bytes.
                    int  seedsize = pszNextKey.length + 17;
         
                    pszOutPut     = new byte[seedsize];

                    System.arraycopy(foo.getBytes(), 0, pszOutPut, 0, 17);
                    System.arraycopy(pszNextKey, 0, pszOutPut, 17, pszNextKey.length);

                    // Keyed with the session key derived above, so the expected MAC depends on
                    // prfKey, modulus and nonce together.
                    computed = Prf.computeMac( sessionKey, pszOutPut );
                   
                    // Only the first 16 bytes are compared, stopping at the first difference, so
                    // mac must hold at least 16 bytes.
                    for (int i = 0; i < 16; i++) {
                        if (computed[i] != mac[i]) {
                            bOK = false;
                            break;
                        }
                    }
                    
                } 
                else{
                    throw new RuntimeException("unhandled PRF");
                }


                // On mismatch the session key is dropped and phase -2 is set; on a match phase 0
                // unlocks the setters.
                if (!bOK) 
                {
                    errorCode = -5;
                    phase    = -2;
                    sessionKey = null;

                    throw new CTKIPException();
                }
                else
                {
                    errorCode = 0;
                    phase    = 0;
                }
            } // ********** END AUTHENTICATOR VERIFY ##################

            return newMsg;
        }

        // Same status rule as for ServerFinished; Version and SessionID are then echoed into the
        // ClientNonce reply.
        String strStatus = getFieldValue("Status", serverMessage);

        if (!"Continue".equals(strStatus) && !"Success".equals(strStatus)) 
        {
            throw new CTKIPException();
        }

        String strVersion = getFieldValue("Version", serverMessage);
        String strSessionID = getFieldValue("SessionID", serverMessage);
        // The server's public exponent and modulus, used below to encrypt prfKey; the 16-byte
        // nonce from the constructor is replaced by the server's Nonce.
        exponent = getBytesField("ds:Exponent" , serverMessage);
        modulus = getBytesField("ds:Modulus", serverMessage);
        modulusKey = new MultiPrecisionInt(1, modulus);
        exponentKey = new MultiPrecisionInt(1, exponent);
        nonce = getBytesField("Nonce", serverMessage);

        String strExtensions = new String("");;
        try {
            // The Extensions element must be present, otherwise CTKIPException is thrown; its
            // contents are copied verbatim into the reply.
            strExtensions = readElementValue(serverMessage, "Extensions", 1);
        } catch (Exception exception) {
            throw new CTKIPException();
        }

        // The ServerHello Mac is verified only when macChecked is set, and buildClientHello clears
        // it.
        if (macChecked == true)
        {
            String pszMac;
            try {
                pszMac = readElementValue(serverMessage, "Mac", 1);
            } catch (Exception exception) {
                throw new CTKIPException();
            }

            //compute the authenticator.
            byte[] binMac;
            binMac = ByteEncoding.decode(pszMac);
            byte[] pszPrecomputedKey;
            byte[] pszPrecomputedNonce = nonce;
            byte[] pszKeyId = sessionKey;

            pszPrecomputedKey = prfKey;                 // if null, only the nonce follows the label.

            if (!PRFOID.equals(CtkipConstants.PRF_OID)) {
                throw new RuntimeException("unhandled PRF");
            }

            // Add the size of the precomputed key to the size of the buffer. (then add 17 for
            // "MAC 1 Computation").
            byte[] buffer;
            // The MAC 1 seed is "MAC 1 Computation" (17 bytes), then prfKey when present, then the
            // nonce; with a 16-byte prfKey and a 16-byte nonce it is 49 bytes.
            if (pszPrecomputedKey != null) {
                buffer = new byte[pszPrecomputedKey.length + 17 + pszPrecomputedNonce.length];
                System.arraycopy("MAC 1 Computation".getBytes(), 0, buffer, 0, 17);
                System.arraycopy(pszPrecomputedKey, 0, buffer, 17, pszPrecomputedKey.length);
                System.arraycopy(pszPrecomputedNonce, 0, buffer, 17 + pszPrecomputedKey.length, pszPrecomputedNonce.length);
            }
            else {
                // add precomputed nonce to buffer - then continue.
                buffer = new byte[pszPrecomputedNonce.length + 17];
                System.arraycopy("MAC 1 Computation".getBytes(), 0, buffer, 0, 17);
                System.arraycopy(pszPrecomputedNonce, 0, buffer, 17, pszPrecomputedNonce.length);
            }

            byte[] pszResult;
            // Keyed with the current sessionKey; all 16 leading bytes are compared, with no early
            // exit, before the result is judged.
            pszResult = Prf.computeMac(pszKeyId, buffer);
            boolean bResult = true;
            byte targetByte;
            byte srcByte;
            for (int i = 0; i < 16; i++) {
                targetByte = pszResult[i];
                srcByte = binMac[i];
                if (targetByte != srcByte) {
                    bResult = false;
                }
            }
           

            if (!bResult) {
                throw new CTKIPException();
            }
        }



        String pszEncryptedNonce;


        byte[] enc;
        try {
            // A new random prfKey is drawn for every ServerHello and encrypted with the server's
            // modulus and exponent; an initialization failure in the suite is reported as
            // EncryptFailException.
            cryptoSuite.generateRandom(prfKey);
            enc = cryptoSuite.encrypt( prfKey, modulusKey, exponentKey );
        } catch( CryptoInitializationException cie ){
            throw new EncryptFailException();
        }
        
        StringBuilder pszMsg = new StringBuilder();
        // The reply is <ClientNonce ... Version="v" SessionID="s"><EncryptedNonce xmlns="">encoded
        // key</EncryptedNonce><Extensions ...>server extensions</Extensions></ClientNonce>.
        pszEncryptedNonce = buildElementBytes("EncryptedNonce", "xmlns=\"\"", enc );
        pszMsg.append( pszEncryptedNonce );
        pszMsg.append( buildElement(    "Extensions",
                "xmlns=\"\" xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ",
                strExtensions ) );

        StringBuilder nonceMsg = new StringBuilder( "<ClientNonce xmlns=\"http://www.rsasecurity.com/rsalabs/otps/schemas/2005/11/ct-kip#\" " );
        BuildString( nonceMsg,
                    "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" Version=\"", strVersion, "\" ",
                    "SessionID=\"", strSessionID,
                    "\">", pszMsg.toString(), "</ClientNonce>" );

        errorCode = 0;
        // Phase 2 marks that a ClientNonce went out and a ServerFinished comes next;
        // parseServerMessage itself never checks phase.
        phase = 2;

        newMsg = nonceMsg.toString();

        return newMsg;

    }

    /*!
     * \brief
     * Sets the verifyServer flag during CTKIPClient phase 0.
     */
    public final void setVerifyServer(boolean b) throws CTKIPException {

        // Same phase-0 rule as the other setters.
        if (phase != 0)
        {
        	throw new CTKIPException();
        }

        verifyServer=b;
        
    }

    
    /*!
     * \brief
     * It returns the value of a bytesField.
     */

    public final byte[] getBytesField( String tagName, String inXml ) {
        byte[] data = null;
        String szContent;
    
        // Null when the element is missing or unreadable; otherwise its text decoded with
        // ByteEncoding.
        szContent = tryReadElementValue( tagName, inXml );

        if( szContent != null )
        {
            data = ByteEncoding.decode( szContent );
        }

        return data;
    }


    /*!
     * \brief
     * Appends the given strings to the buffer.
     */
    private static void BuildString( StringBuilder strBuf, String... szAppendStrings )
    {
       // Strings are appended in argument order with no separators, so callers supply their own
       // quotes and spaces.
       for (String szAppendString : szAppendStrings) {
           strBuf.append( szAppendString );
       }
    }


    /*!
     * \brief
     * creates the ClientHello Message (first CT-KIP Message on one SOAP Request)
     */
    public final String buildClientHello( String XmlOptionalKeyIdentifierAttribute ) {
       
        
       // Clearing the flag means the next ServerHello is answered without checking its Mac.
       macChecked = false;
        
       // Fixed message advertising one key type, rsa-1_5 encryption and the ct-kip-prf-aes MAC; a
       // non-null argument is inserted as is just before the closing tag.
       String retStr = "<ClientHello xmlns=\"http://www.rsasecurity.com/rsalabs/otps/schemas/2005/11/ct-kip#\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" Version=\"1.0\"> <SupportedKeyTypes xmlns=\"\"> <Algorithm xsi:type=\"xsd:anyURI\">http://www.rsasecurity.com/rsalabs/otps/schemas/2005/09/otps-wst#SecurID-AES</Algorithm> </SupportedKeyTypes> <SupportedEncryptionAlgorithms xmlns=\"\"> <Algorithm xsi:type=\"xsd:anyURI\">http://www.w3.org/2001/04/xmlenc#rsa-1_5</Algorithm> </SupportedEncryptionAlgorithms> <SupportedMACAlgorithms xmlns=\"\"> <Algorithm xsi:type=\"xsd:anyURI\">http://www.rsasecurity.com/rsalabs/otps/schemas/2005/11/ct-kip#ct-kip-prf-aes</Algorithm> </SupportedMACAlgorithms> " 
                     + ((XmlOptionalKeyIdentifierAttribute == null) ? "" : XmlOptionalKeyIdentifierAttribute) + "</ClientHello> ";
       
       
        errorCode = 0;
        // Phase 1 records that the ClientHello was built.
        phase = 1;
        
        return retStr;
    }

    /*!
     * \brief
     * Try to find the Field value in the XML
     */ 
    public final String tryReadElementValue(String strElement, String strMsg) {
        String tryRet = null;

        try {
            // Reads only the first matching element and turns every failure, including a missing
            // element, into null.
            tryRet = readElementValue(strMsg, strElement, 1);
        } catch (Exception e) {
        // ignore
        }

        return tryRet;
    }

    /*!
     * \brief
     * Try to read the Field value in the XML
     */
    public final String readElementValue(String pszXml, String pszElement, int nIndex) throws Exception {
        int nSearchIndex = 0;
        int nTagIndex = 0;
        int nTagContentsIndex = 0;
        int nEndIndex = 0;
        String szContents;

        // With a parser, only the element name is used; the text and the index are ignored.
        if (this.xmlParser != null) 
        {
            szContents = this.getXmlField(pszElement);
        } else {
            String pszBeginTagBuffer = "<".concat(String.valueOf(pszElement));

            String pszEndTagBuffer = "</" + pszElement + ">";
            int nElementIndex = 0;
            // Counts matches up to the nIndex-th, starting at 1; a match needs the name followed
            // by a space or '>', so a search for Mac skips <MacKey> and stops at <Mac>; with
            // nIndex 0 or less the loop is skipped and the contents start after the first '>' in
            // the text.
            while (nIndex > 0) 
            {
                nElementIndex = pszXml.indexOf(pszBeginTagBuffer, nSearchIndex);
                if (nElementIndex < 0) {
                    throw new Exception("ERR_FORMAT");
                }

                // the tag name must be followed by a space (attributes) or '>'
                int pos1 = nElementIndex + pszBeginTagBuffer.length();
                String foo = pszXml.substring(pos1, pos1 + 1);
                if (foo.compareTo(" ") == 0 || foo.compareTo(">") == 0) {
                    nIndex--;
                }

                // The search resumes after the tag name, so the same position is never counted
                // twice.
                nSearchIndex = nElementIndex + pszBeginTagBuffer.length();

            } // while

            nTagIndex = pszXml.indexOf(((String) ">"), nElementIndex);
            if (nTagIndex < 0) {
                throw new Exception("ERR_FORMAT");
            }

            nTagContentsIndex = nTagIndex + 1;
            // Contents run to the first closing tag after the opening one, so <Mac>AB</Mac> yields
            // AB.
            nEndIndex = pszXml.indexOf((String) pszEndTagBuffer, nTagContentsIndex);
            if (nEndIndex < 0) {
                throw new Exception("ERR_FORMAT");
            }

            szContents = pszXml.substring(nTagContentsIndex, nEndIndex);

        }

        return szContents;
    }

    /*!
     * \brief
     * Sets the useEncryption flag during CTKIPClient phase 0.
     */
    public final void setUseEncryption(boolean blnUseEncryption) throws CTKIPException
    {
        // Same phase-0 rule as the other setters.
        if (phase != 0) {
            throw new CTKIPException();
        }
  
        useEncryption = blnUseEncryption;
    }

    /*!
     * \brief
     * Sets the OTP mode during CTKIPClient phase 0.
     */
    public final void setOtpMode(String newMode) throws CTKIPException {
        if (phase != 0) {
            throw new CTKIPException();
        }
        otpMode = newMode;
    }

    
    public static final class Prf {

        /**
         * A fresh cipher and MAC are built on every call, so calls share no state; callers compare
         * only the first 16 bytes of the result.
         */
        public static byte[] computeMac(byte[] pszKey, byte[] pszMessage) {

            BlockCipher secMac;
            secMac = new BlockCipher();
            secMac.setKey(pszKey);

            CipherMac myMac;
            myMac = new CipherMac(secMac);
            myMac.init();
            
            byte[] buffer;
            int length;

            // the message followed by the four bytes 00 00 00 01
            length = pszMessage.length + 4;
            // A 33-byte MAC 2 seed becomes a 37-byte buffer whose last four bytes are set below.
            buffer = new byte[length];

            System.arraycopy(pszMessage, 0, buffer, 0, pszMessage.length);
            buffer[length - 1] = 0x1;
            buffer[length - 2] = 0x0;
            buffer[length - 3] = 0x0;
            buffer[length - 4] = 0x0;

            // The full length is passed, so the appended counter bytes are included in the MAC.
            myMac.update(buffer, length);

            return myMac.doFinal();

        } // computeMac
     
    }

}
