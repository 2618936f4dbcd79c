/*
 * Decodes a CMS SignedData structure as a stream and verifies its signers. The constructor reads
 * the header up to the encapsulated content and prepares a content stream. Closing that stream
 * runs finishDecoding through the Closeable from createContentCloser, and finishDecoding reads the
 * certificates, the revocation entries and the SignerInfos. verify refuses to run until that has
 * happened. It then checks the signed messageDigest attribute against the computed digest, checks
 * the signature with the matching certificate's public key and, when anchors are given, builds a
 * PKIX path. Each verify call resets the reason field, which then holds the latest failure message
 * for getReason.
 */
package com.rsa.cryptoj.o;

import com.rsa.jsafe.cert.Attribute;
import com.rsa.jsafe.cms.CMSException;
import com.rsa.jsafe.cms.SignedDataDecoder;
import com.rsa.jsafe.cms.SignerInfo;
import com.rsa.jsafe.provider.JsafeJCE;
import com.rsa.jsafe.provider.PSSParameterSpec;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CRLException;
import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.CertificateException;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLSelector;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import common.util.text.helper.TextHelper;

public final class ju extends SignedDataDecoder {
  /**
   * Cleared at the start of each public verify call; whenever verification returns false, it holds
   * a message saying why.
   */
  private String reason;
  private static final String RSAPSS_ALGORITHM = "RSAPSS";
  private static final String RSA_ALGORITHM = "RSA";

  /**
   * Parses the SignedData header eagerly, so decoding errors in the header surface from the
   * constructor and the content stream is ready when it returns.
   */
  public ju(InputStream input, InputStream eContent, ch pctx) throws IOException {
    super(input, eContent, pctx);

    parseSignedData();
  }

  /**
   * Merges certificates and CRLs into one Collection CertStore from the JsafeJCE provider for path
   * building; lookup and parameter errors become CMSException with the same message.
   */
  private CertStore createCertStore(List<X509Certificate> certificates, List<X509CRL> crls) throws CMSException {
    List<Object> certsAndCRLs = new ArrayList<Object>();
    certsAndCRLs.addAll(certificates);
    certsAndCRLs.addAll(crls);

    CollectionCertStoreParameters params = new CollectionCertStoreParameters(certsAndCRLs);
    CertStore store;
    try {
      store = CertStore.getInstance("Collection", params, new JsafeJCE());
    } catch (NoSuchAlgorithmException e) {
      throw new CMSException(e.getMessage());
    } catch (InvalidAlgorithmParameterException e) {
      throw new CMSException(e.getMessage());
    }
    return store;
  }

  /**
   * Returns the first certificate in list order that the signer identifier matches; with no match,
   * or an empty list, it throws instead of returning null.
   */
  private X509Certificate findSignerCertificate(jx signerInfo, List<X509Certificate> certificates) throws CMSException {
    in signerIdentifier = signerInfo.b();

    for (X509Certificate cert : certificates) {
      if (signerIdentifier.a(cert)) {
        return cert;
      }
    }

    throw new CMSException("Unable to find certificate to verify signature.");
  }

  /**
   * When signerId.a() is true the version must be 3, and when it is false the version must be 1;
   * for example a() false with version 3 throws.
   */
  private void checkSignerInfoVersion(int version, in signerId) throws CMSException {
    if (!(signerId.a() && version == 3) && !(!signerId.a() && version == 1)) {
      throw new CMSException(TextHelper.concatInt("Unable to decode: Illegal SignerInfo version ", version));
    }
  }

  /**
   * Static entry used by every content closer to parse the part of the structure that follows the
   * content.
   */
  public static void closeDecoder(ju decoder) throws IOException {
    decoder.finishDecoding();
  }

  /**
   * Throws a CMSException naming identifier when the current tag state differs from isOpenTag;
   * callers pass true for opening tags and false for the "End ..." checks.
   */
  private void expectTag(String identifier, boolean isOpenTag) throws IOException {
    if (d.a() != isOpenTag) {
      throw new CMSException(TextHelper.concat("Unable to decode: Expected tag ", identifier));
    }
  }

  /**
   * f is checked first: if it is set, the digesting stream iu wraps it and holds the closer.
   * Otherwise, if no opening tag follows, a jm holding only the closer marks content as absent. If
   * a [0] tag follows, the explicit-tag stream is digested. Any other tag class is an encoding
   * error.
   */
  private void setupEncapsulatedContent(List<String> digestAlgorithms) throws IOException {
    if (f != null) {
      h_2 = new iu(f, digestAlgorithms, createContentCloser(), e_3);
    } else if (d.a() == false) {
      h_2 = new jm(createContentCloser());
    } else if (isTagClass(0)) {
      expectTag("eContent", true);

      jp explicitTagInputStream = new jp(d,
          createContentCloser());

      // The closer belongs to the jp stream here, so iu is given null.
      h_2 = new iu(explicitTagInputStream, digestAlgorithms, null, e_3);
    } else {
      throw new IOException("Unable to decode: Expected explicit tag value 0 for tag eContent.");
    }
  }

  /**
   * The flag comes from finishDecoding: the SignerInfos opening tag is consumed here only when
   * revocation info was read before it. Each decoded SignerInfo becomes a jx appended to a_4 in
   * encoded order.
   */
  private void parseSignerInfos(boolean expectSignerInfoHeader) throws IOException {
    if (expectSignerInfoHeader) {
      expectTag("SignerInfos", true);
    }

    d signerInfos = a.a(ar.a_4.b("SignerInfos"), d);
    int count = signerInfos.c();

    // Content marked absent by jm may not carry any SignerInfo.
    if (h_2 instanceof jm && count > 0) {
      throw new IOException("Unable to decode: SignerInfo found with empty eContent.");
    }

    // for loop to build the array of signer infos
    for (int i = 0; i < count; i++) {
      d signerInfo = signerInfos.a(i);

      // Decode version and possible variants of SignerIdentifier
      d version = signerInfo.a("version");
      // The version is checked only after the identifier is parsed, because the allowed value
      // depends on the identifier kind.
      int versionValue = ((v) version).i();
      in signerId = parseSignerIdentifier(signerInfo);
      checkSignerInfoVersion(versionValue, signerId);

      // Digest algorithm
      d digestAlgOctets = signerInfo.a("digestAlgorithm");
      ow dai = new ow(digestAlgOctets);

      Attribute[] signedAttributes = getAttributes(signerInfo, "signedAttrs");

      byte[] signedAttributeEncoding = null;
      byte[] messageDigest = null;

      // If no signed attributes are present the encapsulated content type must
      // be equal to DATA.
      if (signedAttributes.length > 0) {
        d signedAttrs = signerInfo.a("signedAttrs");

        // Get a DER encoding of the SignedAttributes
        signedAttributeEncoding = a.c(signedAttrs.d(17));

        // Recover the message digest stored in signed attributes
        messageDigest = getMessageDigestAttribute(signedAttrs);
      } else if (!this.g.equals(im.b_3)) {
        throw new CMSException("Signed attributes expected for contentTypes other than DATA. No signed attributes were present");
      }

      // Signature algorithm and, for RSAPSS, its salt length
      d value = signerInfo.a("signatureAlgorithm");
      ow ai = new ow(value);
      PSSParameterSpec parameterSpec = null;
      byte[] signatureParameters = ai.b();

      // The salt length is read only when parameters exist and the resolved name ends with RSAPSS.
      // A missing saltLength leaves parameterSpec null, and verifySignerInfo then sets no
      // parameter.
      if (signatureParameters != null && pi.a(ai.d(), signatureParameters).endsWith(RSAPSS_ALGORITHM)) {
        v saltLength = (v) a.a("RSASSA-PSS-params", signatureParameters, 0).a("saltLength");

        if (saltLength != null) {
          parameterSpec = new PSSParameterSpec(saltLength.i());
        }
      }

      // Signature value and unsigned attributes
      value = signerInfo.a("signature");
      byte[] signature = ((ad) value).h();
      Attribute[] unsignedAttributes = getAttributes(signerInfo, "unsignedAttrs");

      // Create a signerInfo representation and add it to the signer info list
      jx si = new jx(versionValue, signerId, dai, signedAttributes, signedAttributeEncoding, signature, ai, parameterSpec, unsignedAttributes, messageDigest);

      a_4.add(si);
    }
  }

  /**
   * Used with 0 and 1 for the context-specific eContent, certificate and revocation tags.
   */
  private boolean isTagClass(int tagClass)
  {
    return d.e() == a.c(tagClass);
  }

  /**
   * Returns false only when the signature does not verify or path building fails, and in both
   * cases reason is set; a null signer throws IllegalArgumentException and other failures throw
   * CMSException.
   */
  private boolean verifySignerInfo(jx signerInfo, CertStore trust, CertStore other,
      boolean checkCRL) throws CMSException {
    // Make sure everything was closed okay
    if (h_2.a()) {
      reason = "The content stream has not been closed.";
      throw new CMSException(reason);
    }

    // No signer info to verify with detached content
    if (h_2 instanceof jm) {
      return true;
    }

    if (signerInfo == null) {
      reason = "Signer info cannot be null.";
      throw new IllegalArgumentException(reason);
    }

    List combinedCerts;
    List combinedCRLs;
    // Without other, the message's own lists are used directly rather than copied.
    if (other != null) {
      // Extract certs from the passed in CertStore
      Collection externalCerts;
      Collection externalCrls;
      try {
        externalCerts = other.getCertificates(new X509CertSelector());
        externalCrls = other.getCRLs(new X509CRLSelector());
      } catch (CertStoreException e) {
        reason = e.getMessage();
        throw new CMSException(reason);
      }

      // Combine externalCerts with the certificates decoded from this CMS message
      combinedCerts = new ArrayList<X509Certificate>(externalCerts);
      combinedCerts.addAll(b);

      // Combine crls from signed data with external CRLs
      combinedCRLs = new ArrayList<X509CRL>(externalCrls);
      combinedCRLs.addAll(j);
    } else {
      // No other list given to use to try to verify
      combinedCerts = b;
      combinedCRLs = j;
    }

    byte[] encoded = signerInfo.i();

    // Build certStore of CRLs and certificates used for path validation
    CertStore store = createCertStore(combinedCerts, combinedCRLs);

    // Retrieve digest algorithm and digest signed content
    String digestAlg = signerInfo.e();
    byte[] digestValue = ((iu) h_2).a(signerInfo.e());

    if (digestValue == null) {
      reason = TextHelper.concatAll("Could not verify signer, digest algorithm ", digestAlg, " is not supported");
      throw new CMSException(reason);
    }

    // Example with digest SHA256: for PSS, encryption stays RSAPSS and preprocess becomes
    // withSHA256, giving SHA256withRSAPSS with signed attributes and NONEwithRSAPSSwithSHA256
    // without them. For non-PSS where f() returns RSA, the names are SHA256withRSA and
    // NONEwithRSA.
    String sigAlgorithm = signerInfo.g();
    boolean isPSS = sigAlgorithm.endsWith("RSAPSS");
    String encryption = RSAPSS_ALGORITHM;
    String preprocess = "";

    if (isPSS) {
      preprocess = TextHelper.concat("with", digestAlg);
    } else {
      encryption = signerInfo.f();
    }

    // With signed attributes, the content digest must equal the stored messageDigest. The bytes
    // from signerInfo.h() are then fed to a digest-with-key algorithm instead of the content
    // digest.
    if (signerInfo.getSignedAttributes().length > 0) {
      // Verify messageDigest attributes digest matches the digest of the data
      if (!Arrays.equals(digestValue, signerInfo.j())) {
        throw new CMSException("Signer verification failed: signed message digest attribute did not match computed message digest.");
      }

      digestValue = signerInfo.h();
      sigAlgorithm = TextHelper.concatAll(digestAlg, "with", encryption);
    } else {
      // Only bother preprocessing into DigestInfo if it's standard PKCS#1 v1.5
      if (signerInfo.f().equals(RSA_ALGORITHM) && !isPSS) {
        try {
          mm engine = kj.b(digestAlg, this.e_3, kf.a);
          // The output buffer is sized by engine.a() before the single call writes the encoded
          // digest into it.
          byte[] encodedDigest = new byte[engine.a()];

          engine.a(digestValue, 0, encodedDigest, 0);
          digestValue = encodedDigest;
        } catch (NoSuchAlgorithmException e) {
          // If we run into a NoSuchAlgorithmException, then try to verify anyway
          // with the plain digest
        }
      }

      // Use NONEwith**** signature verification as message digest attribute was
      // not present indicating the passed in data was already hashed
      sigAlgorithm = TextHelper.concatAll("NONEwith", encryption, preprocess);
    }

    // Once the verifier exists, ve.c() runs in finally on every path, including init or verify
    // failures.
    os ve = null;
    boolean result = false;

    try {
      ve = kj.c(sigAlgorithm, e_3, kf.a);
      X509Certificate cert = findSignerCertificate(signerInfo, combinedCerts);

      ve.engineInitVerify(cert.getPublicKey());

      if (isPSS) {
        AlgorithmParameterSpec parameterSpec = signerInfo.k();

        if (parameterSpec != null) {
          ve.setParameter(parameterSpec);
        }
      }

      ve.engineUpdate(digestValue, 0, digestValue.length);

      // Path building runs only after the signature passes; a bad signature returns false without
      // consulting the trust store.
      if (!ve.engineVerify(encoded)) {
        reason = "Signature on CMS Message did not verify.";
      } else {
        result = buildAndValidatePath(cert, trust, store, checkCRL);
      }
    } catch (Exception e) {
      reason = "Signer verification failed: " + e;
      throw new CMSException(reason);
    } finally {
      if (ve != null) {
        ve.c();
      }
    }

    return result;
  }

  /**
   * A null trust store skips path validation and accepts the signer. Setup errors throw, including
   * the PKIXBuilderParameters rejection of an empty anchor set. A failed build returns false with
   * its message in reason.
   */
  private boolean buildAndValidatePath(X509Certificate certificate, CertStore tsStore, CertStore cs, boolean checkCRLs) throws CMSException {
    if (tsStore == null) {
      return true;
    }

    PKIXBuilderParameters parameters;
    HashSet<TrustAnchor> trustAnchors = new HashSet<TrustAnchor>();

    // Construct a trustAnchors HashSet for PKIXBuilderParameters
    try {
      @SuppressWarnings("unchecked")
      Collection<X509Certificate> allTrustedCerts = (Collection<X509Certificate>) tsStore.getCertificates(new X509CertSelector());

      for (X509Certificate ca : allTrustedCerts) {
        // Each trusted certificate becomes an anchor with no name constraints.
        trustAnchors.add(new TrustAnchor(ca, null));
      }

      X509CertSelector endCertStorage = new X509CertSelector();

      // The end certificate is selected by the exact certificate whose key checked the signature.
      endCertStorage.setCertificate(certificate);
      parameters = new PKIXBuilderParameters(trustAnchors, endCertStorage);

      // Intermediate certificates and CRLs come only from cs; revocation checking follows
      // checkCRLs.
      parameters.addCertStore(cs);
      parameters.setRevocationEnabled(checkCRLs);
    } catch (Exception e) {
      reason = e.getMessage();
      throw new CMSException(reason);
    }

    qp builder = new qp(e_3, kf.a);

    try {
     builder.engineBuild(parameters);
    } catch (Exception e) {
      reason = e.getMessage();
      return false;
    }

    return true;
  }

/**
 * Scans the attributes in order and returns the decoded first value of the first messageDigest
 * attribute. When the attribute is absent it returns null, and verification then reports a digest
 * mismatch.
 */
private byte[] getMessageDigestAttribute(d signedAttrs) {
    for (int i = 0; i < signedAttrs.c(); i++) {
      // Retrieve signed attribute and extract OID and value
      d sa = signedAttrs.a(i);
      d oidObject = sa.a(0);
      String oidString = oidObject.toString();

      // We are only interested in the MessageDigest attribute
      if (oidString.equals("1.2.840.113549.1.9.4")) {
        d messageDigestSet = sa.a(1);

        // The attribute values contains a set of values, we will take the first one
        f digest = (f) messageDigestSet.a(0);
        byte[] encoding = digest.i();

        return ((ad) a.a(ac.a_5, encoding)).g();
      }
    }

    return null;
  }

  /**
   * Helper function that is used to locate Attributes of interest within the
   * SignerInfo structure.
   *
   * @param signerInfo
   *          The signer info structure
   * @param attributeName
   *          The attribute
   * @return The attributes if present, an empty array otherwise.
   */
  private Attribute[] getAttributes(d signerInfo, String attributeName) throws CMSException {
    d attributeContainer = signerInfo.a(attributeName);

    // An absent optional field yields an empty array, which parseSignerInfos treats as no signed
    // attributes.
    if (attributeContainer == null) {
      return new Attribute[0];
    }

    return iq.b(attributeContainer);
  }

  private in parseSignerIdentifier(d signerInfo) {

    in signerId;

    // SignerIdentifier may either be a SubjectKeyIdentifier
    // or 'IssuerAndSerialNumber'
    d sid = signerInfo.a("sid");

    // The sid CHOICE is told apart by its tag: value 0 gives an identifier built from the key
    // bytes, and anything else is read as an issuer plus serial number.
    if (a.f(sid.b().e()) == 0) {
      d subjectKeyIdentifier = sid;
      byte[] keyIdentifier = ((ad) subjectKeyIdentifier).g();

      signerId = new in(keyIdentifier);
    } else {
      // IssuerAndSerialNumber
      d serial = sid.a("serialNumber");
      BigInteger serialNumber = ((v) serial).g();
      d issuerContainer = sid.a("issuer");

      X500Principal issuerAndSerial = new X500Principal(a.a(issuerContainer));
      signerId = new in(issuerAndSerial, serialNumber);
    }

    return signerId;
  }

  /**
   * Reads SignedData up to the start of the content in order: outer sequence, version, digest
   * algorithm set, EncapsulatedContentInfo, then eContentType. Only after that is the content
   * stream set up, and decoding errors of type b become CMSException.
   */
  private void parseSignedData() throws IOException {
    try {
      if (isSequenceTag() == false) {
        throw new CMSException("Unable to decode: Expected next sequence tag SignedData");
      } else {
        expectTag("CMSVersion", true);
      }

      v version = (v) a.a(u.a_5, d);

      // Any value above 5 is rejected, for example 6.
      if (version.i() > 5) {
        throw new CMSException("Unable to decode: Unsupported SignedData version " + version.i());
      }

      List<String> digestAlgorithms = readDigestAlgorithms();

      expectSequence("EncapsulatedContentInfo");
      expectTag("EncapsulatedContent", true);

      g = (aa_2) a.a(z.a_5, d);

      setupEncapsulatedContent(digestAlgorithms);
    } catch (b ae) {
      throw new CMSException(TextHelper.appendMessage(ae,
          TextHelper.newBuilder("Could not decode data, invalid encoding encountered.")));
    }
  }

  private void expectSequence(String identifier) throws IOException {
    expectTag(identifier, true);

    if (isSequenceTag() == false) {
      throw new CMSException(TextHelper.concat("Unable to decode: Expected sequence tag ", identifier));
    }
  }

  /**
   * Keeps the algorithm names in set order, including duplicates; setupEncapsulatedContent hands
   * the list to iu.
   */
  private List<String> readDigestAlgorithms() throws IOException {
    expectSet("DigestAlgorithmIdentifiers");

    ArrayList<String> result = new ArrayList<String>();

    d digestSet = a.a("DigestAlgorithmIdentifiers",
        d);

    int setSize = digestSet.c();
    d value;

    for (int i = 0; i < setSize; i++) {
      value = digestSet.a(i);
      ow algID = new ow(value);
      result.add(algID.c());
    }

    return result;
  }

  private void expectSet(String identifier) throws IOException {
    expectTag(identifier, true);

    if (isSetTag() == false) {
      throw new CMSException(TextHelper.concat("Unable to decode: Expected set tag ", identifier));
    }
  }

  /**
   * Each call makes a new closer; closing the stream that owns it parses the rest of the message.
   */
  private Closeable createContentCloser() {
    return new Closeable() {
      @Override
      public void close() throws IOException {
        closeDecoder(ju.this);
      }
    };
  }

  /**
   * Consumes end tags in order: the end of eContent and of EncapsulatedContentInfo as needed, then
   * optional certificates and revocation entries, SignerInfos and the end of SignedData. It then
   * requires end of input before closing.
   */
  private void finishDecoding() throws IOException {
    try {
      // The explicit [0] end is expected only when f is null and content was not marked absent.
      if ((f == null) && !(h_2 instanceof jm)) {
        expectTag("End eContent explicit 0", false);
      }

      // If eContent was detached then the EncapsulatedContentInfo is already the
      // end of the eContentType + null pair; therefore only expect the tag if eContent
      // was present as its tag will still be on the stream
      if (!(h_2 instanceof jm)) {
        expectTag("End EncapsulatedContentInfo", false);
      }

      expectTag("CertificateSet", true);
      // After a certificate set, another opening tag is consumed before revocation info is
      // checked. When neither element is present, the CertificateSet opening tag already consumed
      // serves the next element.
      boolean hasRevocationInfo = readCertificates();

      if (hasRevocationInfo) {
        expectTag("RevocationInfoChoices", true);
      }

      hasRevocationInfo = readRevocationInfo();

      parseSignerInfos(hasRevocationInfo);
      expectTag("End SignedData", false);

      // Any byte after SignedData is an error.
      if (c.read() != -1) {
        throw new CMSException("Unexpected value.");
      }

      c.close();
    } catch (b ae) {
      throw new CMSException(TextHelper.appendMessage(ae,
          TextHelper.newBuilder("Could not decode data, invalid encoding encountered.")));
    }
  }

  /**
   * Returns false without reading when no [0] element follows. Entries with tag 16 are parsed into
   * the certificate list that verification searches; other choices are skipped, and a parse
   * failure aborts with CMSException.
   */
  private boolean readCertificates() throws IOException {
    if(!isTagClass(0)) {
      return false;
    }

    d certSet = a.a(ar.a_4.b("CertificateSet").c(a.c(0)), d);

    int setSize = certSet.c();

    for (int i = 0; i < setSize; i++) {
      d value = certSet.a(i);

      // Ignore extra tagged but not decoded certificate types
      // Only plain (SEQUENCE) certificates are decoded and added
      if (value.b().a() == 16) {
        byte[] data = ((f) value).i();

        try {
          b.add(qa.a(e_3, kf.a, ByteBuffer.wrap(data)));
        } catch (CertificateException e) {
          throw new CMSException(e);
        }
      }
    }

    return true;
  }

  /**
   * Returns false when no [1] element follows. Entries not tagged [1] are parsed into the CRL list
   * used for path validation, and [1]-tagged entries are skipped.
   */
  private boolean readRevocationInfo() throws IOException {
    // Revocation info not present
    if (isTagClass(1) == false) {
      return false;
    }

    d crlSet;
    d revocationChoices = a.a(ar.a_4.b("RevocationInfoChoices").c(a.c(1)), d);
    int setSize = revocationChoices.c();

    for (int i = 0; i < setSize; i++) {
      crlSet = revocationChoices.a(i);

      // Only entries not tagged [1] are decoded as CRLs
      if (crlSet.b().a() != a.c(1)) {
        byte[] revocationData = ((f) crlSet).i();

        try {
          j.add(rm.a(e_3, kf.a, ByteBuffer.wrap(revocationData)));
        } catch (CRLException e) {
          throw new CMSException(e);
        }
      }
    }

    return true;
  }

  /**
   * 16 is the universal SEQUENCE tag number.
   */
  private boolean isSequenceTag() {
    int sequenceTag = 16;
    return (d.e() == sequenceTag);
  }

  private boolean isSetTag() {
    // 17 is the universal SET tag number.
    return (d.e() == 17);
  }

  @Override
  public String getReason() {
    // Null after a successful verify; otherwise it holds the last failure message.
    return reason;
  }

  @Override
  public boolean verify(SignerInfo signerInfo, CertStore trust)
      throws CMSException {
    reason = null;
    // trust serves both as the anchor set and as an extra certificate source, with revocation
    // checking off. A null trust skips path building, so only the signature is checked.
    return verifySignerInfo((jx) signerInfo, trust, trust,
        false);
  }

  @Override
  public boolean verify(SignerInfo signerInfo, CertStore trust, CertStore other, boolean validate) throws CMSException {
    reason = null;
    // Rejecting null here means the null-trust shortcut in buildAndValidatePath never applies to
    // this form; validate controls revocation checking.
    if (trust == null) {
      reason = "Trust store cannot be null.";
      throw new IllegalArgumentException("Trust store cannot be null.");
    }

    return verifySignerInfo((jx) signerInfo, trust, other, validate);
  }
}
