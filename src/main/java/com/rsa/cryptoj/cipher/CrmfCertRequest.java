/*
 * Models a CRMF certificate request message, either decoded from a DER-encoded CertReqMsg in a
 * buffer or assembled from a CRMFParameterSpec and optional proof-generation parameters. Both
 * paths fill the same fields (request id, template, controls, registration info,
 * proof-of-possession spec and the encoded bytes), and both choose one PopValidator that matches
 * the kind of proof of possession found or built. validateRequest hands off to that validator.
 * Only the signing-key and legacy encrypted-key validators run real checks; the others throw to
 * report that validity cannot be decided. Nested validators reach back into the owning request
 * through static accessors for its provider context, random source and template public key bytes.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.jsafe.cert.CertRequest;
import com.rsa.jsafe.cert.CertRequestException;
import com.rsa.jsafe.cert.GeneralName;
import com.rsa.jsafe.cert.InsufficientValidationInfoException;
import com.rsa.jsafe.cert.ValidateParameters;
import com.rsa.jsafe.cert.ValidationFailedException;
import com.rsa.jsafe.cert.crmf.CRMFParameterSpec;
import com.rsa.jsafe.cert.crmf.CRMFProofGenerationParams;
import com.rsa.jsafe.cert.crmf.CertTemplateSpec;
import com.rsa.jsafe.cert.crmf.ControlsSpec;
import com.rsa.jsafe.cert.crmf.POPEncryptedKey;
import com.rsa.jsafe.cert.crmf.POPEncryptedKeyLegacy;
import com.rsa.jsafe.cert.crmf.POPPrivateKeySpec;
import com.rsa.jsafe.cert.crmf.POPPrivateKeySpec.KeyType;
import com.rsa.jsafe.cert.crmf.POPRAVerifiedSpec;
import com.rsa.jsafe.cert.crmf.POPSigningKeySpec;
import com.rsa.jsafe.cert.crmf.POPSubsequentMessage;
import com.rsa.jsafe.cert.crmf.POPSubsequentMessage.MessageType;
import com.rsa.jsafe.cert.crmf.ProofOfPossessionSpec;
import com.rsa.jsafe.cert.crmf.RegInfoSpec;
import com.rsa.jsafe.cert.crmf.ValidateEncryptedKeyParams;
import com.rsa.jsafe.cert.crmf.ValidateSignKeyParams;
import com.rsa.jsafe.provider.SensitiveData;

import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * A CertRequest whose state is fixed by one of two constructors; later calls only read fields,
 * apart from validation, which reads the validator built alongside them.
 */
public class CrmfCertRequest implements CertRequest
{
  
  /**
   * Content bytes returned by readContent after the outer tag of the input is skipped; a
   * signing-key POP without its own signed input is verified against these bytes.
   */
  private byte [] popInput;
  /**
   * Set by the parse or build step for the POP and used by both validateRequest overloads and by
   * isSigningKeyPop.
   */
  private PopValidator validator;
  private final ProviderContext context;
  private BigInteger certReqId;
  private CertTemplateSpec certTemplate;
  private RegInfoSpec regInfo;
  private ControlsSpec controls;
  private ProofOfPossessionSpec pop;
  /**
   * DER encoding of the whole CertReqMsg; equals and hashCode depend only on these bytes.
   */
  private byte[] encodedRequest;
  /**
   * Taken only from the proof-generation parameters, so it stays null for decoded requests. When
   * null, salt generation falls back to the context's random source, and cipher and signature
   * inits receive null.
   */
  private SecureRandom random;
  /**
   * Raw bytes of template field 6, kept only when decoding, so that a MAC-based POP can be matched
   * against the template's key.
   */
  private byte[] popPublicKeyInfo;
  
  /**
   * Length of a generated PBM salt, and also the length of the all-zero test message used by the
   * key-pair checks in EncryptedKeyValidator.
   */
  private final static int SALT_LENGTH = 20;
  private final static String SIGNING_ERROR_MESSAGE = "Error signing request."; //$NON-NLS-1$
  /**
   * Context tags 3 and 2 wrap a POPOPrivKey; they match the key-agreement and encipherment cases 3
   * and 2 that parsePop reads back.
   */
  private final static int KEY_AGREEMENT_TAG = Asn1Codec.contextTag(3);
  private final static int ENCIPHERMENT_TAG = Asn1Codec.contextTag(2);
  
  /**
   * Expects the buffer positioned at the start of a CertReqMsg. Every remaining byte is stored as
   * the encoding, so trailing data after the message becomes part of it.
   */
  public CrmfCertRequest(ProviderContext context, ByteBuffer inputbuffer) throws CertRequestException
  {
    this.context = context;
    // All remaining bytes become the stored encoding. The read advances the buffer, which is why
    // the return to the start position follows.
    int start = inputbuffer.position();
    encodedRequest = new byte[inputbuffer.remaining()];
    inputbuffer.get(encodedRequest);
    /* Return to the start position so the outer tag can be skipped from the start. */
    ((Buffer) inputbuffer).position(start);
    try
    {
      // After the outer tag is skipped, readContent yields the next element's content, which is
      // copied out as popInput before decoding.
      Asn1Codec.skipTag(inputbuffer);
      ByteBuffer inner = Asn1Codec.readContent(inputbuffer);
      popInput = new byte[inner.remaining()];
      inner.get(popInput);
      // decode parses the stored encodedRequest array, not the buffer, so the buffer's final
      // position has no effect on the parsed fields.
      decode();
    }
    catch (Asn1Exception ex)
    {
      // Only Asn1Exception is wrapped here; CertRequestException from the parse helpers passes
      // straight through.
      throw new CertRequestException("Could not decode request.", ex);
    }
  }

  private void decode() throws CertRequestException
  {
    // Children of CertReqMsg are 0 certReq, 1 POP and 2 regInfo; inside certReq they are 0 id, 1
    // template and 2 controls. The optional ones arrive as null, which each parse helper checks.
    Asn1Value certReqMsg = Asn1Codec.parse("CertReqMsg", encodedRequest, 0);
    
    Asn1Value certReq = certReqMsg.child(0);
    certReqId = ((DerInteger)certReq.child(0)).value();
    parseCertTemplate(certReq.child(1));
    parseControls(certReq.child(2));
    
    parsePop(certReqMsg.child(1));
    parseRegInfo(certReqMsg.child(2));
  }

  private void parseRegInfo(Asn1Value node) throws CertRequestException
  {
    if (node == null)
    {
      return;
    }
    regInfo = CrmfSupport.decodeRegInfo(node, context);
  }
  
  /**
   * Maps the POP choice tag: 0 RA-verified, 1 signing key, 2 encipherment key, 3 key agreement
   * key. Any other tag is rejected. With no POP at all, NoPopValidator makes validateRequest
   * report that validity is unknown.
   */
  private void parsePop(Asn1Value pop) throws CertRequestException
  {
    if (pop == null)
    {
      validator = new NoPopValidator();
      return;
    }
    // kindOf turns the raw tag value into the choice number the switch compares against.
    int popKind = Asn1Codec.kindOf(pop.type().tagValue());
    switch (popKind)
    {
      case 1:
        parseSigningKeyPop(pop); 
        break;
      case 3:
        parsePopPrivateKey(pop, KeyType.KEY_AGREEMENT);
        break;
      case 2:
        parsePopPrivateKey(pop, KeyType.ENCIPHERMENT);
        break;
      case 0:
        validator = new RaVerifiedValidator();
        this.pop = new POPRAVerifiedSpec();
        break;
      default:
        throw new CertRequestException("Invalid POP.");
        
    }
  }

  /**
   * Reads the inner POPOPrivKey choice. Kind 0 carries an EncryptedValue handled as a legacy
   * encrypted key, 1 an integer message type, and 4 an EnvelopedData; kinds 2 and 3 are refused.
   */
  private void parsePopPrivateKey(Asn1Value popPrivateKey, KeyType keyType) throws CertRequestException
  {
    int popKind = Asn1Codec.kindOf(popPrivateKey.type().tagByte());
     
    switch (popKind)
    {
      case 2:
      case 3:
        throw new CertRequestException("Unsupported Pop type for key agreement keys.");      
      case 0:
        // The octets of kind 0 are parsed again as a complete EncryptedValue before its fields are
        // read.
        Asn1Value encValue = Asn1Codec.parse("EncryptedValue", ((UniqueIdentifier)popPrivateKey).bytes(), 0);
        parseLegacyPop(encValue, keyType);
        return;
      case 1:
        DerInteger subsequent = (DerInteger)popPrivateKey; 
        MessageType type = null;
        // Only integer 0 (encrypted cert) and 1 (challenge-response) are accepted; this is the
        // same mapping buildSubsequentMessagePop writes.
        if ( subsequent.intValue() == 0 )
        {
          type = MessageType.ENCRYPTED_CERT;
        }
        else if ( subsequent.intValue() == 1 )
        {
          type = MessageType.CHALLENGE_RESPONSE;
        }
        else
        {
          throw new CertRequestException("Invalid POPOPrivKey SubsequentMessage identifier.");
        }
        validator = new SubsequentMessageValidator();
        this.pop = new POPSubsequentMessage(keyType, type);
        break;
      case 4:
        // The value is given tag 16, the universal SEQUENCE number, so the bytes held by
        // POPEncryptedKey form a standalone EnvelopedData encoding rather than a context-tagged
        // one.
        popPrivateKey = popPrivateKey.wrapped(-1).tagged(16);
        validator = new EnvelopedDataValidator();
        this.pop = new POPEncryptedKey(keyType, Asn1Codec.toBytes(popPrivateKey)); 
        break;
    }
  }
  
  /**
   * Fills an EncryptedKeyValidator from EncryptedValue children: 1 symmetric algorithm, 2
   * encrypted symmetric key, 3 key algorithm and 5 encrypted value. Child 5 is treated as
   * required. Any absent or unrecognised algorithm leaves its field null, and
   * EncryptedKeyValidator.validate later reports that as NoSuchAlgorithmException. It replaces
   * both validator and pop, which buildLegacyPop relies on.
   */
  private void parseLegacyPop(Asn1Value encValue, KeyType keyType)
  {
    EncryptedKeyValidator valid = new EncryptedKeyValidator(this, keyType);
    
    Asn1Value symmAlgValue = encValue.child(1);
    if (symmAlgValue != null)
    {
      AlgorithmIdentifier alg = new AlgorithmIdentifier(symmAlgValue);
      AlgorithmId symAlg = alg.algorithm();
      byte[] params = alg.parameters();
      // A null SymmetricSpec means the algorithm was not recognised, leaving symmetricSpec null;
      // algParams is still derived independently.
      MacValueCodec.SymmetricSpec symSpec = MacValueCodec.decode(symAlg, params);
      if (symSpec != null)
      {
        valid.symmetricSpec = symSpec.parts();
      }
      valid.algParams = MacValueCodec.algorithmParams(symAlg, params);
    }
    
    UniqueIdentifier encKey = (UniqueIdentifier) encValue.child(2);
    if (encKey != null)
    {
      valid.encryptedKey = encKey.bytes();
    }
    
    Asn1Value keyAlgValue = encValue.child(3);
    if (keyAlgValue != null)
    {
      AlgorithmIdentifier alg = new AlgorithmIdentifier(keyAlgValue);
      valid.asymmetricAlg = MacValueCodec.asymmetricName(alg.algorithm(), alg.parameters());
    }
    
    // This is the ciphertext of the private key itself, which validation decrypts with the
    // recovered symmetric key.
    valid.encryptedValue = ((UniqueIdentifier)encValue.child(5)).bytes();
    
    validator = valid;
    pop = new POPEncryptedKeyLegacy(keyType, CrmfSupport.decodeEncryptedKey(encValue));
  }
  
  /**
   * POPOSigningKey children are 0 optional signed input, 1 signature algorithm and 2 signature.
   * Without input, the signature covers popInput. With input, it covers that input's own bytes,
   * whose inner choice is either kind 0, a sender name, or otherwise a public-key MAC.
   */
  private void parseSigningKeyPop(Asn1Value pop)
  {
    SigningKeyValidator valid = new SigningKeyValidator(this);
    /* alg ID */
    AlgorithmIdentifier alg = new AlgorithmIdentifier(pop.child(1));
    String algName = alg.name();
    if (algName == null)
    {
      // With no registered name, the OID's string form is kept, and verifySignature later asks the
      // algorithm registry for it under that string.
      algName = alg.algorithm().toString();
    }
    valid.signatureAlg = algName;
    
    /* signature */
    valid.signature = ((UniqueIdentifier)pop.child(2)).bytes();
    
    OctetValue signedInputValue = ((OctetValue)pop.child(0));
    if (signedInputValue == null)
    {
      valid.signedInput = popInput;
      this.pop = new POPSigningKeySpec(algName);
    }
    else
    {
      valid.signedInput = signedInputValue.bytes();
      Asn1Value signedInput = Asn1Codec.parse("POPOSigningKeyInputTagged", valid.signedInput, 0);
      Asn1Value signedInputTagged = signedInput.child(0);
      int tag = Asn1Codec.kindOf(signedInputTagged.type().tagValue());
      if (tag == 0) /* AUTHINFO sender */
      {
        // The tagged sender is re-encoded and its tag skipped so that the remaining bytes can be
        // handed to GeneralName as a bare encoding.
        ByteBuffer buffer = ByteBuffer.wrap(Asn1Codec.toBytes(signedInputTagged));
        Asn1Codec.skipTag(buffer);
        byte[] generalName = new byte[buffer.remaining()];
        buffer.get(generalName);
        GeneralName sender = new GeneralName(generalName);
        this.pop = new POPSigningKeySpec(algName, sender);
      }
      else
      {
        // The MAC branch records everything SigningKeyValidator.validate(params) needs to
        // recompute the MAC over publicKeyInfo using a caller-supplied shared secret.
        valid.usesMac = true;
        valid.publicKeyInfo = ((OctetValue) signedInput.child(1)).bytes();
        Asn1Value pkMacValue = signedInputTagged;
        AlgorithmIdentifier macAlg = new AlgorithmIdentifier(pkMacValue.child(0));
        
        // macAlg stays null when the identifier has no registered name, which makes the MAC check
        // throw NoSuchAlgorithmException.
        valid.macAlg = macAlg.name();
        if (macAlg.algorithm().equals(AlgorithmId.PBM_MAC_OID))
        {
          Asn1Value param = Asn1Codec.parse("PBMParameter", macAlg.parameters(), 0); //$NON-NLS-1$
          // PBMParameter children used here are 0 salt and 2 iteration count; child 1 is skipped.
          valid.macSalt = ((Asn1OctetString) param.child(0)).bytes();
          valid.macIterations = ((DerInteger) param.child(2)).intValue();
        }
        else
        {
          // For a non-PBM algorithm the salt is empty and macIterations keeps its default of 0.
          valid.macSalt = new byte[0];
        }
        valid.macValue = ((UniqueIdentifier)pkMacValue.child(1)).bytes();
        this.pop = new POPSigningKeySpec(algName, valid.macAlg, valid.macSalt, valid.macIterations);
      }
    }
    validator = valid;
  }
  
  /**
   * Template field 6 is kept as raw bytes before the full template decode, so the MAC check can
   * compare the exact encodings.
   */
  private void parseCertTemplate(Asn1Value template) throws CertRequestException
  {
    if (template.child(6) != null)
    {
      popPublicKeyInfo = ((OctetValue)template.child(6)).bytes();  
    }
    
    certTemplate = CrmfSupport.decodeTemplate(template, context);
  }
  
  private void parseControls(Asn1Value node) throws CertRequestException
  {
    if (node == null)
    {
      return;
    }
    controls = CrmfSupport.decodeControls(node, context); 
  }
  
  /**
   * Order matters: applySerialNumber must edit the subject before the template is encoded, and
   * initRandom must run before encodeRequest because salt generation and signing read random.
   * proofGenParams may be null unless the POP needs a private key.
   */
  public CrmfCertRequest(ProviderContext context, CRMFParameterSpec spec,
    CRMFProofGenerationParams proofGenParams) throws CertRequestException
  {
    this.context = context;
    certReqId = spec.getCertReqId();
    certTemplate = spec.getCertTemplate();
    regInfo = spec.getRegInfo();
    controls = spec.getControls();
    pop = spec.getPOP();
    
    applySerialNumber();
    
    initRandom(proofGenParams);
    encodeRequest(proofGenParams);
  }

  private void initRandom(CRMFProofGenerationParams params)
  {
    if (params != null)
    {
      random  = params.getRandom();
    }
  }

  /**
   * Acts only when auto-generation is enabled and a subject exists. A serial number is appended
   * only if the subject does not already hold a name of type AlgorithmId.SUBJECT_NAME_OID, so a
   * second run adds nothing.
   */
  private void applySerialNumber()
  {
    if (
        certTemplate.isSubjectSerialNumAutoGenEnabled() &&
        certTemplate.getSubject() != null
      )
    {
      X500Principal newSubject = certTemplate.getSubject(); 
      if (!CertUtils.hasNameType(newSubject, AlgorithmId.SUBJECT_NAME_OID))
      {
        newSubject = CertUtils.appendSerialNumber(certTemplate.getSubject());
      }
      
      // setSubject runs even when the subject was unchanged.
      certTemplate.setSubject(newSubject);
    }
  }
  
  /**
   * The CertRequest is built before the POP because a signing-key POP for a request with a subject
   * signs this exact encoding. Absent controls and regInfo are passed as null and are left out of
   * the encoding.
   */
  private void encodeRequest(CRMFProofGenerationParams params) throws CertRequestException
  {
    Asn1Value certReq = Asn1Codec.build("CertRequest", new Object[]
      { certReqId,
        CrmfSupport.encodeTemplate(certTemplate),
        controls == null ? null : CrmfSupport.encodeControls(controls)
      });
    Asn1Value certReqMsg = Asn1Codec.build("CertReqMsg", new Object[] 
      { certReq, createProofOfPossession(certReq, params),
        regInfo != null ? CrmfSupport.encodeRegInfo(regInfo) : null
      });
    
    encodedRequest = Asn1Codec.encode(certReqMsg);
  }
  
  /**
   * Sets validator for each POP kind it builds. RA-verified and absent POPs need no key, while
   * every other kind needs a template public key. The private-key kinds share one wrapping tag
   * chosen from the key type.
   */
  private Asn1Value createProofOfPossession(Asn1Value certReq, CRMFProofGenerationParams params) throws CertRequestException
  {
    if (pop == null)
    {
      validator = new NoPopValidator();
      return null;
    }
    if (pop instanceof POPRAVerifiedSpec)
    {
      validator = new RaVerifiedValidator();
      // Context tag 0 selects the RA-verified choice, which is case 0 in parsePop.
      return new IdentificativiSection().tagged(Asn1Codec.contextTag(0));
    }
    if (certTemplate.getPublicKey() == null )
    {
      throw new CertRequestException("Cannot create a Proof of Possession for an unspecified public key."); 
    }
    if (pop instanceof POPSigningKeySpec)
    {
      return createSigningKeyPop(certReq, params);
    }
    if (pop instanceof POPPrivateKeySpec)
    {
      int tag = 0;
      /* process the tag */
      if (((POPPrivateKeySpec)pop).getKeyType() == POPPrivateKeySpec.KeyType.ENCIPHERMENT)
      {
        tag = ENCIPHERMENT_TAG;
      }
      else // KEY AGREEMENT TYPE
      {
        tag = KEY_AGREEMENT_TAG;
      }
      
      /* POPPrivateKeySpec */
      if (pop instanceof POPEncryptedKey)
      {
        return buildEncryptedKeyPop(tag);
      }
      if (pop instanceof POPEncryptedKeyLegacy)
      {
        return buildLegacyPop(tag);
      }
      if (pop instanceof POPSubsequentMessage)
      {
        return buildSubsequentMessagePop(tag);
      } 
    }
    // Reached for a POPPrivateKeySpec that is none of the three handled subclasses, or for any
    // other spec class.
    throw new CertRequestException("Invalid Proof of Possession Spec."); 
  }

  /**
   * ENCRYPTED_CERT encodes as 0 and any other message type as 1. The inner context tag 1 selects
   * the integer choice that parsePopPrivateKey reads back as kind 1.
   */
  private Asn1Value buildSubsequentMessagePop(int tag)
  {
    int value = (((POPSubsequentMessage) pop).getMessageType() == MessageType.ENCRYPTED_CERT) ? 0 : 1; 
    validator = new SubsequentMessageValidator();
    
    return Asn1Codec.build("ProofOfPossession",
      Asn1Codec.build("POPOPrivKey", new DerInteger(IntegerTags.INSTANCE, value).tagged(Asn1Codec.contextTag(1))).wrapped(tag));
    
  }

  private Asn1Value buildLegacyPop(int tag)
  {
    // This validator is temporary: parseLegacyPop below replaces it, and also replaces pop with a
    // POPEncryptedKeyLegacy decoded from the encoding just built.
    validator = new EncryptedKeyValidator(this, ((POPPrivateKeySpec)pop).getKeyType());
    
    Asn1Value encValue = CrmfSupport.encodeEncryptedKey(((POPEncryptedKeyLegacy)pop).getEncryptedKey());
    parseLegacyPop(encValue, ((POPEncryptedKeyLegacy)pop).getKeyType()); 
    
    // The EncryptedValue encoding goes inside a context-0 choice, matching kind 0 in
    // parsePopPrivateKey.
    return Asn1Codec.build("ProofOfPossession",
      Asn1Codec.build("POPOPrivKey",
      new UniqueIdentifier(UniqueIdTags.INSTANCE, 0, Asn1Codec.toBytes(encValue)).tagged(Asn1Codec.contextTag(0))).wrapped(tag));
    
  }

  private Asn1Value buildEncryptedKeyPop(int tag)
  {
    validator = new EnvelopedDataValidator();
    
    Asn1Value envelopedData;
    // The supplied EnvelopedData bytes are parsed so they can be re-tagged as context 4, which
    // parsePopPrivateKey reads back as kind 4.
    envelopedData = Asn1Codec.parse("EnvelopedData", ((POPEncryptedKey)pop).getEncodedEnvelopedKey(), 0);
    envelopedData = envelopedData.tagged(Asn1Codec.contextTag(4));
    
    return Asn1Codec.build("ProofOfPossession",
      Asn1Codec.build("POPOPrivKey", envelopedData).wrapped(tag));
    
  }

  private Asn1Value encodeSigningKeyPop(Asn1Value input, String sigAlg, byte[] signature)
  {
    // input is null when the subject is present, so the optional signed input is omitted. The
    // algorithm identifier comes from looking up the signature name, and context tag 1 selects the
    // signing-key choice.
    return Asn1Codec.build("POPOSigningKey", new Object[] 
      { input, 
        new Object[] 
          { AlgorithmOids.lookup(sigAlg).toAsn1(),
            new IdentificativiSection() },
        signature
      }).tagged(Asn1Codec.contextTag(1));
  }
  
  /**
   * Picks what to sign. Example: with a subject, the CertRequest encoding is signed. With no
   * subject but a sender, a POPOSigningKeyInput holding the sender and the key info is signed.
   * With neither, a PBM MAC over the public key, computed with the shared secret, goes into the
   * input, and that input is signed.
   */
  private Asn1Value createSigningKeyPop(Asn1Value certReq, CRMFProofGenerationParams params) throws CertRequestException
  {
    // Every branch needs the private key for the signature, so missing parameters fail before any
    // work.
    if (params == null)
    {
      throw new CertRequestException(
      "The corresponding PrivateKey for the requested key is required to create the Proof of Possession.");
    }
    SigningKeyValidator valid = new SigningKeyValidator(this);
    POPSigningKeySpec popSpec = (POPSigningKeySpec) pop;
    
    /* create signed input - if subject exists - use cert request, else requestorName or MAC */
    byte[] plaintext = null;
    Asn1Value signedInput = null;
    if (certTemplate.getSubject() != null)
    {
      plaintext = Asn1Codec.toBytes(certReq);
      /* signedInput is null - only required for POPs containing MACs or senders */ 
    }
    else if (popSpec.getSender() != null)
    {
      signedInput = Asn1Codec.build("POPOSigningKeyInput", new Object[] {
        Asn1Codec.build("RequestorName", new Object[] 
          {
            Asn1Codec.parse("GeneralName", popSpec.getSender().getEncoded(), 0)          
          }).tagged(Asn1Codec.contextTag(0)),
        Asn1Codec.parse("SubjectPublicKeyInfo", certTemplate.getPublicKey().getEncoded(), 0)  
      }).tagged(Asn1Codec.contextTag(0));
      plaintext = Asn1Codec.toBytes(signedInput);
    }
    else
    {
      char[] sharedSecret = params.getSharedSecret();
      if (sharedSecret == null)
      {
        throw new CertRequestException("Requests with " +
           "unspecified Subject require shared secret for Proof of Possession");
      }
      
      /* filter mac algorithm */
      if (!popSpec.getMacAlg().equalsIgnoreCase("PBMHmacSHA1"))
      {
        throw new CertRequestException("Unsupported MAC algorithm selected in CRMFPopSigningKeySpec"); //$NON-NLS-1$
      }
      byte[] salt = popSpec.getMacSalt();
      // A generated salt replaces pop so that getParameters reports it. The local popSpec still
      // points to the old spec, which is why its iteration count and algorithms stay usable here.
      if (salt == null)
      {
        salt = generateSalt();
        pop = new POPSigningKeySpec(popSpec.getSigningAlgorithm(), "PBMHmacSHA1", salt, popSpec.getMacIterationCount()); //$NON-NLS-1$
      }
      /* perform MAC algorithm */
      byte[] mac = computeMac(popSpec.getMacAlg(), sharedSecret,
                              certTemplate.getPublicKey().getEncoded(),
                              salt, popSpec.getMacIterationCount());
      
      valid.usesMac = true;
      valid.macAlg = popSpec.getMacAlg();
      valid.macValue = mac;
      valid.macSalt = salt;
      valid.macIterations = popSpec.getMacIterationCount();

      Asn1Value publicKeyInfo = Asn1Codec.parse("SubjectPublicKeyInfo", certTemplate.getPublicKey().getEncoded(), 0);
      signedInput = Asn1Codec.build("POPOSigningKeyInput", new Object[] {
        Asn1Codec.build(
                       "PKMACValue",
                       new Object[]
                         {
                         new Object[]
                           {
                           AlgorithmId.PBM_MAC_OID.toAsn1(),
                           Asn1Codec.build("PBMParameter",
                                          new Object[] {
                                         salt,
                                         new Object[] {
                                           AlgorithmId.OWF_OID.toAsn1(),
                                           new IdentificativiSection() 
                                         },
                                         popSpec.getMacIterationCount(),
                                         new Object[] {
                                           AlgorithmId.MAC_OID.toAsn1(),
                                           new IdentificativiSection() 
                                         }
                                         })},
                         mac
                         }
                       ),
        publicKeyInfo
      }).tagged(Asn1Codec.contextTag(0));
      
      plaintext = Asn1Codec.toBytes(signedInput);
      // Storing the same key encoding that was MACed lets validate(params) on this object
      // recompute a matching MAC.
      valid.publicKeyInfo = certTemplate.getPublicKey().getEncoded();
    }

    // Signs with the caller's private key; verifySignature later checks the result against the
    // template public key, so the two must form a pair.
    byte[] signature = sign(popSpec.getSigningAlgorithm(), params.getPrivateKey(), plaintext);
    
    valid.signatureAlg = popSpec.getSigningAlgorithm();
    valid.signedInput = plaintext;
    valid.signature = signature;
    validator = valid; 
    return encodeSigningKeyPop(signedInput, popSpec.getSigningAlgorithm(), signature);
  }
  
  /**
   * Fills SALT_LENGTH bytes, 20, from the caller's SecureRandom when one was given, otherwise from
   * the context's random source.
   */
  private byte[] generateSalt()
  {
    byte[] salt = new byte[SALT_LENGTH];
    if (random == null)
    {
      RandomSource.forContext(context).nextBytes(salt);
    }
    else
    {
      random.nextBytes(salt);
    }
    return salt;
  }
  
  /**
   * Each checked failure from lookup, init or signing is wrapped under one message, and the
   * original stays available as the cause.
   */
  private byte[] sign(String sigAlg, PrivateKey key, byte[] input) throws CertRequestException
  {
    Signature sig = null;
    try
    {
      sig = AlgorithmRegistry.signature(sigAlg, context, 
                                        ProviderDefaults.CAPABILITIES);
      sig.initSign(key, random);
      sig.update(input);
      return sig.sign();
    }
    catch (NoSuchAlgorithmException nsae)
    {
      throw new CertRequestException(SIGNING_ERROR_MESSAGE, nsae);
    }
    catch (SignatureException sigEx)
    {
      throw new CertRequestException(SIGNING_ERROR_MESSAGE, sigEx);
    }
    catch (InvalidKeyException invKeyEx)
    {
      throw new CertRequestException(SIGNING_ERROR_MESSAGE, invKeyEx);
    }
  }
  
  /**
   * Derives a PBE secret key from the shared secret, then runs the named MAC keyed with it and the
   * salt and iteration count, for example 20 salt bytes and the spec's count, over input. sigAlg
   * names the MAC here. The finally block clears the derived key and the engine whether or not the
   * MAC succeeded.
   */
  private byte[] computeMac(String sigAlg, char[] sharedSecret, byte[] input, byte[] salt, int iterations) throws CertRequestException
  {
    MacEngine mac = null;
    SecretKey secretkey = null;
    
    try
    {
      PBEParameterSpec macParam = new PBEParameterSpec(salt, iterations);
      mac = AlgorithmRegistry.mac(sigAlg, context, ProviderDefaults.CAPABILITIES);
      PBEKeySpec pbeKeySpec = new PBEKeySpec(sharedSecret);
      secretkey = AlgorithmRegistry.secretKeyFactory(sigAlg, context, ProviderDefaults.CAPABILITIES, null)
        .engineGenerateSecret(pbeKeySpec);
      mac.engineInit(secretkey, macParam);
      mac.engineUpdate(input, 0, input.length);
      return mac.engineDoFinal();

    }
    catch (NoSuchAlgorithmException nsaex)
    {
      // NoSuchAlgorithmException gets its own message; every other exception, including runtime
      // ones, is wrapped under the generic one.
      throw new CertRequestException("Invalid Mac Algorithm", nsaex);
    }
    catch (Exception exx)
    {
      throw new CertRequestException("Error performing Mac: ", exx);
    }
    finally
    {
      SensitiveData.clear(secretkey);
      if (mac != null)
      {
        mac.clear();
      }
    }
  }

  /**
   * Static accessors give the nested validators the owner's context, random source and template
   * key bytes.
   */
  public static ProviderContext getContext(CrmfCertRequest request)
  {
    return request.context;
  }

  public static SecureRandom getRandom(CrmfCertRequest request)
  {
    return request.random;
  }

  public static byte[] getPopPublicKeyInfo(CrmfCertRequest request)
  {
    return request.popPublicKeyInfo;
  }

  public BigInteger getCertReqId()
  {
    return certReqId;
  }

  /**
   * True for any signing-key POP, including ones that also carry a MAC, because the check looks at
   * the validator's type.
   */
  public boolean isSigningKeyPop()
  {
    return (validator instanceof SigningKeyValidator);
  }
  
  public boolean isEncryptedCertSubsequent()
  {
    return pop instanceof POPSubsequentMessage && ((POPSubsequentMessage)pop).getMessageType() == MessageType.ENCRYPTED_CERT;
  }
  
  /**
   * Two requests are equal exactly when their DER encodings match byte for byte, which agrees with
   * hashCode.
   */
  @Override
  public boolean equals(Object other)
  {
    if (this == other)
    {
      return true;
    }
    if (!(other instanceof CrmfCertRequest))
    {
      return false;
    }
    return java.util.Arrays.equals(encodedRequest, ((CrmfCertRequest)other).getEncoded());
  }

  @Override
  public byte[] getEncoded()
  {
    return BooleanArrays.copy(encodedRequest);
  }

  @Override
  public AlgorithmParameterSpec getParameters()
  {
    // A new spec is built from the current fields on each call; after salt generation it holds the
    // replacement POPSigningKeySpec.
    return new CRMFParameterSpec(certReqId, certTemplate, pop, regInfo, controls);
  }

  @Override
  public X500Principal getSubject()
  {
    return certTemplate.getSubject();
  }

  @Override
  public PublicKey getSubjectPublicKey()
  {
    return certTemplate.getPublicKey();
  }

  @Override
  public String getType()
  {
    return "CRMF";
  }

  @Override
  public int hashCode()
  {
    // Hash seeded with 7 over the same bytes that equals compares.
    return HashUtil.hash(7, encodedRequest);
  }

  @Override
  public String toString()
  {
    StringBuffer buf = new StringBuffer("CRMFCertRequest:");
    buf.append(ByteArrayUtil.NEWLINE);
    buf.append("reqId: ");
    buf.append(certReqId);
    buf.append(ByteArrayUtil.NEWLINE);
    buf.append("certTemplate: ");
    buf.append(certTemplate);
    buf.append(ByteArrayUtil.NEWLINE);
    if (controls != null)
    {
      buf.append("controls: ");
      buf.append(controls);
      buf.append(ByteArrayUtil.NEWLINE);
    }
    if (pop != null)
    {
      buf.append("pop: ");
      buf.append(pop);
      buf.append(ByteArrayUtil.NEWLINE);
    }
    if (regInfo != null)
    {
      buf.append("regInfo: ");
      buf.append(regInfo);
      buf.append(ByteArrayUtil.NEWLINE);
    }
    
    return buf.toString();
  }

  @Override
  public void validateRequest() throws InsufficientValidationInfoException, InvalidAlgorithmParameterException
  {
    // Validators may also throw undeclared checked exceptions, such as NoSuchAlgorithmException or
    // ValidationFailedException, through rethrow.
    validator.validate();
  }

  @Override
  public void validateRequest(ValidateParameters parameters) throws InsufficientValidationInfoException,
    InvalidAlgorithmParameterException
  {
    // null is rejected here, before any validator sees it.
    if (parameters == null)
    {
      throw new InvalidAlgorithmParameterException("Input parameters cannot be null");
    }
    validator.validate(parameters);
  }

  /* Throws a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to the type parameter is unchecked, so any Throwable leaves unchanged. Call sites
    // write throw rethrow(e) so the branch still ends for flow analysis.
    throw (T) thrown;
  }

  /**
   * Both overloads report unknown validity, since the request carries no POP.
   */
  public static class NoPopValidator implements PopValidator
  {

    @Override
    public void validate() throws InsufficientValidationInfoException
    {
      throw new InsufficientValidationInfoException("Validity Unknown: request does not contain a Proof-Of-Possession.");
    }

    @Override
    public void validate(ValidateParameters params)
      throws InsufficientValidationInfoException
    {
      throw new InsufficientValidationInfoException("Validity Unknown: request does not contain a Proof-Of-Possession.");
    }
    
  }
  
  /**
   * Both overloads report unknown validity, since an RA-verified POP holds nothing to check
   * locally.
   */
  public static class RaVerifiedValidator implements PopValidator
  {

    @Override
    public void validate() throws InsufficientValidationInfoException
    {
      throw new InsufficientValidationInfoException("Validity Unknown: request contains RA-Verified Proof-Of-Possession.");
    }

    @Override
    public void validate(ValidateParameters params)
      throws InsufficientValidationInfoException
    {
      throw new InsufficientValidationInfoException("Validity Unknown: request contains RA-Verified Proof-Of-Possession.");
    }
    
  }
  
  /**
   * Both overloads report unknown validity, because proof is deferred to a later message exchange.
   */
  public static class SubsequentMessageValidator implements PopValidator
  {

    @Override
    public void validate() throws InsufficientValidationInfoException
    {
      throw new InsufficientValidationInfoException("Validity Unknown: unable to validate request with POPOPrivKey using" +
        "the subsequentMessage indicator.");
    }

    @Override
    public void validate(ValidateParameters params)
      throws InsufficientValidationInfoException
    {
      throw new InsufficientValidationInfoException("Validity Unknown: unable to validate request with POPOPrivKey using" +
        "the subsequentMessage indicator.");
    }
    
  }
  
  /**
   * Fields are filled either by parseSigningKeyPop or by createSigningKeyPop. usesMac decides
   * which overload can succeed: without a MAC only validate() passes, and with one only
   * validate(params).
   */
  public static class SigningKeyValidator implements PopValidator
  {
    public byte[] signedInput, signature;
    public String signatureAlg, macAlg;
    public boolean usesMac;
    public byte[] publicKeyInfo;
    public byte[] macValue;
    public int macIterations;
    public byte[] macSalt;
    
    public final CrmfCertRequest owner;
    
    public SigningKeyValidator(CrmfCertRequest owner)
    {
      this.owner = owner;
    }

    @Override
    public void validate() throws InvalidAlgorithmParameterException
    {
      // A MAC can only be checked with the shared secret held in ValidateSignKeyParams, so this
      // overload refuses MAC requests outright.
      if(usesMac)
      {
        throw new InvalidAlgorithmParameterException(
          "Expected ValidateSignKeyParams to perform MAC. Use alternate validate method.");
      }
      else
      {
        verifySignature();
      }
    }

    /**
     * Order is type check, signature check, MAC presence, then key match and MAC recomputation. A
     * request without a MAC therefore passes the signature check and still fails here with
     * InvalidAlgorithmParameterException.
     */
    @Override
    public void validate(ValidateParameters params)
    {
      try
      {
      if (!(params instanceof ValidateSignKeyParams))
      {
        throw new InvalidAlgorithmParameterException("Expected com.rsa.jsafe.cert.crmf.CRMFValidatePOPSignKeyParams.");
      }
      verifySignature();
      ValidateSignKeyParams vParams = (ValidateSignKeyParams)params;
  
      if (!usesMac)
      {
        throw new InvalidAlgorithmParameterException(
            "Request does not contain MAC for validation: validate parameters were not required. Use alternate method.");
      }
      else
      {
        if(macAlg == null)
        {
          throw new NoSuchAlgorithmException("Mac algorithm not supported.");
        }
        /*  verify same public key as in CertRequest */
        if (CrmfCertRequest.getPopPublicKeyInfo(owner) != null)
        {
          // Both regions start at offset 1, so the first byte of each encoding is left out of the
          // comparison. The check is skipped entirely when no template key bytes were kept, which
          // is always the case for a request built rather than decoded.
          if (!ByteArrayUtil.regionsEqual(CrmfCertRequest.getPopPublicKeyInfo(owner), 1,
                                          CrmfCertRequest.getPopPublicKeyInfo(owner).length - 1,
                                          publicKeyInfo, 1,
                                          publicKeyInfo.length - 1))
          {
            throw new ValidationFailedException("SubjectPublicKeyInfo in POPOSigningKeyInput "
              + "did not match SubjectPublicKeyInfo in the CertTemplate.");
          }
        }
  
        SecretKey secretkey = null;
        try
        {
          // The key is re-derived from the caller's shared secret with the salt and iteration
          // count carried in the request, then the MAC is recomputed over publicKeyInfo and
          // compared with macValue.
          PBEParameterSpec macParam = new PBEParameterSpec(macSalt, macIterations);
          PBEKeySpec pbeKeySpec = new PBEKeySpec(vParams.getSharedSecret());
          secretkey = AlgorithmRegistry.secretKeyFactory(macAlg, CrmfCertRequest.getContext(owner), 
                                                         ProviderDefaults.CAPABILITIES, null)
            .engineGenerateSecret(pbeKeySpec);
          MacEngine mac = AlgorithmRegistry.mac(macAlg, CrmfCertRequest.getContext(owner), 
                                                ProviderDefaults.CAPABILITIES);
          
          mac.engineInit(secretkey, macParam);
          mac.engineUpdate(publicKeyInfo, 0, publicKeyInfo.length);
  
          byte[] compValue = mac.engineDoFinal();
          if (!java.util.Arrays.equals(macValue, compValue))
          {
            throw new ValidationFailedException("MAC verify failed.");
          }
        }
        catch (NoSuchAlgorithmException nsae)
        {
          // NoSuchAlgorithmException passes unchanged, so callers can tell an unsupported
          // algorithm from a failed check; other GeneralSecurityExceptions become
          // ValidationFailedException.
          throw nsae;
        }
        catch (GeneralSecurityException gex)
        {
          throw new ValidationFailedException("Error while computing MAC", gex);
        }
        finally
        {
          SensitiveData.clear(secretkey);
        }
      }
      }
      catch (Throwable e)
      {
        // Every throwable leaves unchanged, including checked ones the method does not declare.
        throw rethrow(e);
      }
    }
    
    /**
     * Verifies signature over signedInput with the template public key, not with any key inside
     * the signed input. A false result is turned into SignatureException and then wrapped as
     * ValidationFailedException.
     */
    private void verifySignature()
    {
      try
      {
        if (signatureAlg == null)
        {
          throw new NoSuchAlgorithmException("Signature algorithm not supported.");
        }
        PublicKey key = owner.getSubjectPublicKey();
        if (key == null)
        {
          throw new InsufficientValidationInfoException(
            "Proof-of-possession could not be validated: request did not contain a public key");
        }
        BaseSignature sig = null;
        try
        {
          sig = AlgorithmRegistry.signature(signatureAlg, CrmfCertRequest.getContext(owner), 
                                            ProviderDefaults.CAPABILITIES);
          
          sig.engineInitVerify(key);
          sig.engineUpdate(signedInput, 0, signedInput.length);
          if (!sig.engineVerify(signature))
          {
            throw new SignatureException("Signature verification failed.");
          }
        }
        catch (NoSuchAlgorithmException nsae)
        {
          throw nsae;
        }
        catch (GeneralSecurityException gex)
        {
          throw new ValidationFailedException("Proof-of-possession could not be validated.", gex);
        }
      }
      catch (Throwable e)
      {
        throw rethrow(e);
      }
    }
    
  }

  /*
   * Keys contained in EnvelopedData cannot be validated.
   */
  public static class EnvelopedDataValidator implements PopValidator
  {

    /**
     * Both overloads throw an unchecked UnsupportedOperationException, unlike the validators that
     * report unknown validity.
     */
    @Override
    public void validate() 
    {
      throw new UnsupportedOperationException("Validation of keys contained in EnvelopedData is not currently supported.");
    }

    @Override
    public void validate(ValidateParameters params)
    {
      throw new UnsupportedOperationException("Validation of keys contained in EnvelopedData is not currently supported.");
    }
    
  }
  
  /**
   * Validation decrypts the symmetric key with the caller's private key and the asymmetric
   * algorithm, decrypts encryptedValue with that key, parses the result as a PKCS#8 private key,
   * and checks that it pairs with the template public key.
   */
  public static class EncryptedKeyValidator implements PopValidator
  {
    public byte[] encryptedKey;             // EncryptedKey
    public String asymmetricAlg;            // AlgorithmIdentifier (without parameters)
    public AlgorithmParameterSpec algParams;  // AlgorithmParameterSpec (parameters to the symmetric algorithm ID)
    public String[] symmetricSpec;          // String array containing parsed symmetric spec
    public byte[] encryptedValue;           // EncryptedValue
    public final CrmfCertRequest owner;
    public final KeyType keyType;
    
    public EncryptedKeyValidator(CrmfCertRequest owner, KeyType keyType)
    {
      this.owner = owner;
      this.keyType = keyType;
    }

    @Override
    public void validate() throws InvalidAlgorithmParameterException
    {
      // The decryption key comes only from ValidateEncryptedKeyParams, so this overload can never
      // succeed.
      throw new InvalidAlgorithmParameterException("Validation parameters were expected (com.rsa.jsafe.cert.crmf.ValidateEncryptedKeyParams)");
    }

    @Override
    public void validate(ValidateParameters params)
    {
       
      try
      {
      if (!(params instanceof ValidateEncryptedKeyParams))
      {
        throw new InvalidAlgorithmParameterException("Expected com.rsa.jsafe.cert.crmf.ValidateEncryptedKeyParams");
      }
      // The prechecks run before any decryption: the template key first, then both algorithm names
      // set by parseLegacyPop.
      if (owner.getSubjectPublicKey() == null)
      {
        throw new InsufficientValidationInfoException(
          "Proof-of-possession could not be validated: request did not contain a public key");
      }
      if (asymmetricAlg == null)
      {
        throw new NoSuchAlgorithmException("Asymmetric algorithm specified in request POP not supported for CRMF."); 
      }
      if (symmetricSpec == null)
      {
        throw new NoSuchAlgorithmException("Symmetric algorithm specified in request POP not supported for CRMF."); 
      }
  
      ValidateEncryptedKeyParams vParams = (ValidateEncryptedKeyParams)params;
      PrivateKey decKey = vParams.getDecryptKey();
  
      try
      {
        String alg = asymmetricAlg;
        AsymmetricCipherSpi cipherSpi = (AsymmetricCipherSpi) AlgorithmRegistry.cipher(
          alg, CrmfCertRequest.getContext(owner), ProviderDefaults.CAPABILITIES);
        cipherSpi.engineInit(Cipher.DECRYPT_MODE,
                             decKey,
                             null);
        byte [] decryptedKey = cipherSpi.engineDoFinal(encryptedKey, 0, encryptedKey.length);

        // symmetricSpec[0] is the cipher algorithm name; when the array is longer than one, [1] is
        // the mode and [2] the padding.
        SecretKey key = new SecretKeySpec(decryptedKey, symmetricSpec[0]);
        AbstractCipherSpi symCipher = (AbstractCipherSpi) AlgorithmRegistry.cipher(
          symmetricSpec[0], CrmfCertRequest.getContext(owner), ProviderDefaults.CAPABILITIES);
            
        // Apply symmetric mode and padding
        if (symmetricSpec.length > 1)
        {
          symCipher.engineSetMode(symmetricSpec[1]);
          symCipher.engineSetPadding(symmetricSpec[2]);
        }
        // algParams come from the symmetric AlgorithmIdentifier's parameters; without them the
        // cipher is initialised with the key alone.
        if (algParams != null)
        {
          symCipher.engineInit(Cipher.DECRYPT_MODE, key, algParams, null);
        }
        else
        {
          symCipher.engineInit(Cipher.DECRYPT_MODE, key, (SecureRandom) null);
        }
            
        byte[] decryptedValue = symCipher.engineDoFinal(encryptedValue, 0, encryptedValue.length);
        // The key factory is chosen by the template key's algorithm, so the decrypted value must
        // be a PKCS#8 key of that same algorithm.
        PrivateKey pkcs8Key = AlgorithmRegistry.keyFactory(owner.getSubjectPublicKey().getAlgorithm(), 
                                                           CrmfCertRequest.getContext(owner), 
                                                           ProviderDefaults.CAPABILITIES, null)
          .engineGeneratePrivate(new PKCS8EncodedKeySpec(decryptedValue));
        checkKeyPair(owner.getSubjectPublicKey(), pkcs8Key);
      }
      catch (NoSuchAlgorithmException nsae)
      {
        throw nsae;
      }
      catch (ValidationFailedException vfe)
      {
        throw vfe;
      }
      catch (InvalidKeySpecException kseex)
      {
        throw new ValidationFailedException("Decrypted value was not a valid private key", kseex);
      }
      catch (GeneralSecurityException gsex)
      {
        throw new ValidationFailedException("Encrypted key could not be validated.", gsex);
      }
      }
      catch(Throwable e)
      {
        throw rethrow(e);
      }
    }

    /**
     * Proves the private key pairs with the public key. RSA: 20 zero bytes are encrypted with the
     * public key and must decrypt back with the private one. EC: sign and verify. DH: the public
     * value must equal g^x mod p; for example, p=23, g=5, x=6 gives 15625 mod 23 = 8, so y must be
     * 8.
     */
    private void checkKeyPair(PublicKey publicKey, PrivateKey privateKey)
      throws ValidationFailedException, IllegalBlockSizeException, 
                InvalidKeyException, NoSuchAlgorithmException, SignatureException, BadPaddingException
    {
      if (keyType == KeyType.ENCIPHERMENT)
      {
        // Public key is RSA or EC
        if (publicKey instanceof RSAPublicKey)
        {
          byte[] toBeEnciphered = new byte[SALT_LENGTH];
          // This empty array is replaced by the encryption result before any use.
          byte[] enciphered = new byte[0];

          AsymmetricCipherSpi rsaCipher = (AsymmetricCipherSpi) AlgorithmRegistry.cipher("RSA", 
                                                                  CrmfCertRequest.getContext(owner), 
                                                                  ProviderDefaults.CAPABILITIES);
          rsaCipher.engineInit(Cipher.ENCRYPT_MODE, publicKey, CrmfCertRequest.getRandom(owner));
          enciphered = rsaCipher.engineDoFinal(toBeEnciphered, 0, SALT_LENGTH);

          rsaCipher.engineInit(Cipher.DECRYPT_MODE, privateKey, CrmfCertRequest.getRandom(owner));
          byte[] deciphered = rsaCipher.engineDoFinal(enciphered, 0, enciphered.length);
          if (!Arrays.equals(toBeEnciphered, deciphered))
          {
            throw new InvalidKeyException("Decrypted key was not a valid private key for the subject public key.");
          }
        }
        // Sign and verify
        else if (publicKey instanceof ECPublicKey)
        {
          verifySignature(publicKey, privateKey, "SHA1WithECDSA");
        }
        else
        {
          throw new InvalidKeyException("Unsupported encipherment key.");
        }
      }
      else if (keyType == KeyType.KEY_AGREEMENT)
      {
        if (publicKey instanceof DHPublicKey)
        {
          DHPublicKey dhpk = (DHPublicKey)publicKey;
          DHPrivateKey dhpriv = (DHPrivateKey)privateKey;
          BigInteger p = dhpk.getParams().getP();
          BigInteger g = dhpk.getParams().getG();
          // Recomputes the public value from the decrypted private exponent under the public key's
          // own p and g.
          BigInteger generated = g.modPow(dhpriv.getX(), p);
          if (!generated.equals(dhpk.getY()))
          {
            throw new ValidationFailedException("Decrypted key was not a valid private key for the subject public key.");
          }
        }
        else if (publicKey instanceof ECPublicKey)
        {
          verifySignature(publicKey, privateKey, "SHA1WithECDSA");
        }
        else
        {
          throw new InvalidKeyException("Unsupported key agreement key.");
        }
      }
    }
    
    /**
     * Signs a 20-byte all-zero message with the private key and verifies it with the public key; a
     * failed verify means the two keys do not form a pair.
     */
    private void verifySignature(PublicKey publicKey, PrivateKey privateKey, String sigAlg)
      throws ValidationFailedException, NoSuchAlgorithmException, SignatureException, InvalidKeyException
    {
      byte[] message = new byte[SALT_LENGTH];
      BaseSignature sig = AlgorithmRegistry.signature(sigAlg, CrmfCertRequest.getContext(owner), 
                                                      ProviderDefaults.CAPABILITIES);
      sig.engineInitSign(privateKey, CrmfCertRequest.getRandom(owner));
      sig.engineUpdate(message, 0, SALT_LENGTH);
      byte[] signature = sig.engineSign();
      sig.engineInitVerify(publicKey);
      sig.engineUpdate(message, 0, SALT_LENGTH);
      if (!sig.engineVerify(signature))
      {
        throw new ValidationFailedException("Decrypted key was not a valid private key for the subject public key.");
      }
    }
  }
  
  /**
   * The no-argument overload serves checks that need no caller input, and the other receives
   * caller material such as a shared secret or decryption key. Implementations also throw
   * undeclared checked exceptions through rethrow.
   */
  public interface PopValidator
  {
    public void validate() throws InsufficientValidationInfoException, InvalidAlgorithmParameterException;

    public void validate(ValidateParameters params) throws InsufficientValidationInfoException;

  }

}
