/*
 * Translates between three views of a CMS encryption choice: JCE transformation strings with a key
 * size, AlgorithmId values, and CipherAlgorithm descriptions. A CipherAlgorithm carries its key
 * size and block size and can build parameter specs. Lookups read static maps built once when the
 * class loads. Each CipherAlgorithm hands spec creation, random generation and decoding to its
 * ParamSpecType. encodeAlgorithmIdentifier goes the other way and turns a spec back into an ASN.1
 * AlgorithmIdentifier. Separate maps give key sizes for AES key-wrap identifiers and AlgorithmIds
 * for RSA transformation names.
 */
package com.rsa.cryptoj.cipher;

import com.rsa.jsafe.cms.CMSException;
import com.rsa.jsafe.provider.CCMParameterSpec;
import com.rsa.jsafe.provider.GCMParameterSpec;

import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;

public class CipherAlgorithms {
   private static final String RC2_CBC_PKCS5 = "RC2/CBC/PKCS5Padding";
   private static final String DES_CBC_PKCS5 = "DES/CBC/PKCS5Padding";
   private static final String DESEDE_CBC_PKCS5 = "DESede/CBC/PKCS5Padding";
   private static final String AES_CBC_PKCS5 = "AES/CBC/PKCS5Padding";
   private static final String AES_GCM_NOPADDING = "AES/GCM/NoPadding";
   private static final String AES_CCM_NOPADDING = "AES/CCM/NoPadding";
   private static final String RC2_NAME = "RC2";
   private static final String DES_NAME = "DES";
   private static final String DESEDE_NAME = "DESede";
   private static final String AES_NAME = "AES";
   private static final String NO_PADDING = "NoPadding";
   private static final String PKCS5_PADDING = "PKCS5Padding";
   private static final String CBC_MODE = "CBC";
   private static final String GCM_MODE = "GCM";
   private static final String CCM_MODE = "CCM";
   private static final String RC2_PARAMS_ERROR = "Invalid RC2 parameters";
   private static final String[] RC2_CBC_MODES = new String[]{"RC2", "CBC", "PKCS5Padding"};
   private static final String[] DES_CBC_MODES = new String[]{"DES", "CBC", "PKCS5Padding"};
   private static final String[] DESEDE_CBC_MODES = new String[]{"DESede", "CBC", "PKCS5Padding"};
   private static final String[] AES_CBC_MODES = new String[]{"AES", "CBC", "PKCS5Padding"};
   private static final String[] AES_GCM_MODES = new String[]{"AES", "GCM", "NoPadding"};
   private static final String[] AES_CCM_MODES = new String[]{"AES", "CCM", "NoPadding"};
   /**
    * The mode arrays must stay declared above these maps. Building the maps loads CipherAlgorithm,
    * whose static block reads those arrays through the getters, and static fields initialize in
    * textual order.
    */
   private static final Map<AlgorithmId, CipherAlgorithms.CipherAlgorithm> ALGORITHM_IDS_BY_ID = buildAlgorithmIdMap();
   /**
    * Each key is the transformation with the key size appended as decimal digits. A suffix of 0
    * selects that cipher's default size.
    */
   private static final Map<String, CipherAlgorithms.CipherAlgorithm> CIPHERS_BY_NAME = buildCipherNameMap();
   /**
    * Holds entries only for the six AES key-wrap identifiers.
    */
   private static final Map<AlgorithmId, Integer> KEY_SIZES = buildKeySizeMap();
   /**
    * Keys are upper case, and getAlgorithmId upper-cases its argument to match them.
    */
   private static final Map<String, AlgorithmId> ALG_IDS_BY_NAME = buildAlgorithmIdByNameMap();

   /**
    * Builds a SEQUENCE of the algorithm OID and the parameters from encodeParams. A null spec
    * gives ASN.1 NULL parameters. A spec type encodeParams does not handle gives a null parameters
    * component.
    */
   public static Asn1Value2 encodeAlgorithmIdentifier(AlgorithmId algorithmId, AlgorithmParameterSpec spec, byte[] nonce) {
      Asn1Value2 params = encodeParams(spec, nonce);
      Object[] components = new Object[]{algorithmId.getOid(), params};
      return Asn1Codec.create("AlgorithmIdentifier", components);
   }

   /**
    * Chooses the encoding by spec class. An IV spec becomes an OCTET STRING of the IV. RC2 uses
    * the structure produced by Rc2Parameters. GCM and CCM each become a sequence of nonce and tag
    * length. For GCM the nonce comes from the nonce argument, not the spec. CCM reads the nonce
    * from its own spec, and every other branch ignores the argument.
    */
   private static Asn1Value2 encodeParams(AlgorithmParameterSpec spec, byte[] nonce) {
      Object params = new Asn1Null();
      if(spec == null) {
         return (Asn1Value2)params;
      } else {
         if(spec instanceof IvParameterSpec) {
            IvParameterSpec ivSpec = (IvParameterSpec)spec;
            byte[] iv = ivSpec.getIV();
            params = Asn1Codec.create((Asn1Type)Asn1Tags.OCTET_STRING, (Object)iv);
         } else if(spec instanceof RC2ParameterSpec) {
            Rc2Parameters rc2Parameters = new Rc2Parameters();
            byte[] encoded;

            try {
               // The RC2 spec is encoded by Rc2Parameters and then decoded with Asn1Rc2, so this
               // branch also yields a parsed ASN.1 value like the others. Any failure becomes an
               // unchecked exception.
               rc2Parameters.engineInit(spec);
               encoded = rc2Parameters.engineGetEncoded(null);
            } catch (Exception e) {
               throw new RuntimeException();
            }

            params = Asn1Codec.decode(Asn1Rc2.INSTANCE, encoded);
         } else if(spec instanceof GCMParameterSpec) {
            GCMParameterSpec gcmSpec = (GCMParameterSpec)spec;
            int tagLength = gcmSpec.getTagLength();
            Object[] components = new Object[]{Asn1Codec.create((Asn1Type)Asn1Tags.OCTET_STRING, (Object)nonce), Integer.valueOf(tagLength)};
            params = Asn1Codec.create("GCMParameters", components);
         } else {
            if(!(spec instanceof CCMParameterSpec)) {
               // An unrecognized spec type returns null rather than an ASN.1 NULL.
               return null;
            }

            CCMParameterSpec ccmSpec = (CCMParameterSpec)spec;
            byte[] ccmNonce = ccmSpec.getNonce();
            int macLength = ccmSpec.getMacLength();
            Object[] components = new Object[]{Asn1Codec.create((Asn1Type)Asn1Tags.OCTET_STRING, (Object)ccmNonce), Integer.valueOf(macLength)};
            params = Asn1Codec.create("CCMParameters", components);
         }

         return (Asn1Value2)params;
      }
   }

   /**
    * Returns the shared constant for the identifier, or null if none is mapped. DESEDE_CBC always
    * resolves to the 192-bit description.
    */
   public static CipherAlgorithm getCipherAlgorithm(AlgorithmId algorithmId) {
      return ALGORITHM_IDS_BY_ID.get(algorithmId);
   }

   /**
    * For example, "AES/GCM/NoPadding" with size 0 builds the key "AES/GCM/NoPadding0" and returns
    * AES_GCM_128. "AES/CBC/PKCS5Padding" with 64 has no entry and returns null. On the RC2 path,
    * setKeySize throws CMSException for sizes outside 40 to 1024 other than 0.
    */
   public static CipherAlgorithm getCipherAlgorithm(String transformation, int keySize) throws CMSException {
      if(transformation == null) {
         return null;
      } else if(transformation.equals("RC2/CBC/PKCS5Padding")) {
         // Each call gets its own RC2 description, so the key size set below applies only to
         // this caller.
         CipherAlgorithm rc2 = new CipherAlgorithms.CipherAlgorithm("RC2", CipherAlgorithms.getRc2CbcModes(), 128, 8, CipherAlgorithms.ParamSpecType.RC2_CBC_PKCS5_PARAM_SPEC, AlgorithmId.RC2_CBC);
         rc2.setKeySize(keySize);
         return rc2;
      } else {
         return CIPHERS_BY_NAME.get(transformation + "" + keySize);
      }
   }

   /**
    * The lookup ignores case, so "rsa" yields RSA_ENCRYPTION. The transformation must not be null
    * because toUpperCase is called on it, and unknown names give null.
    */
   public static AlgorithmId getAlgorithmId(String transformation) {
      return ALG_IDS_BY_NAME.get(transformation.toUpperCase());
   }

   /**
    * Returns the class's own array rather than a copy. The built-in CipherAlgorithm constants hold
    * these same arrays as their modes.
    */
   public static String[] getAesCbcModes() {
      return AES_CBC_MODES;
   }

   /**
    * Only the six AES wrap identifiers are mapped. For any other identifier get returns null, and
    * unboxing it throws NullPointerException.
    */
   public static int getKeySize(AlgorithmId algorithmId) {
      return KEY_SIZES.get(algorithmId).intValue();
   }

   public static String[] getAesGcmModes() {
      return AES_GCM_MODES;
   }

   public static String[] getAesCcmModes() {
      return AES_CCM_MODES;
   }

   public static String[] getRc2CbcModes() {
      return RC2_CBC_MODES;
   }

   public static String[] getDesCbcModes() {
      return DES_CBC_MODES;
   }

   public static String[] getDesedeCbcModes() {
      return DESEDE_CBC_MODES;
   }

   /**
    * The 0 key and the default-size key point to the same instance. For example,
    * "AES/CBC/PKCS5Padding0" and "AES/CBC/PKCS5Padding128" both give AES_CBC_128.
    */
   private static Map<String, CipherAlgorithms.CipherAlgorithm> buildCipherNameMap() {
      HashMap<String, CipherAlgorithms.CipherAlgorithm> map = new HashMap<>();
      CipherAlgorithms.CipherAlgorithm algorithm = CipherAlgorithms.CipherAlgorithm.AES_CBC_128;
      map.put("AES/CBC/PKCS5Padding0", algorithm);
      map.put("AES/CBC/PKCS5Padding128", algorithm);
      map.put("AES/CBC/PKCS5Padding192", CipherAlgorithms.CipherAlgorithm.AES_CBC_192);
      map.put("AES/CBC/PKCS5Padding256", CipherAlgorithms.CipherAlgorithm.AES_CBC_256);
      algorithm = CipherAlgorithms.CipherAlgorithm.AES_GCM_128;
      map.put("AES/GCM/NoPadding0", algorithm);
      map.put("AES/GCM/NoPadding128", algorithm);
      map.put("AES/GCM/NoPadding192", CipherAlgorithms.CipherAlgorithm.AES_GCM_192);
      map.put("AES/GCM/NoPadding256", CipherAlgorithms.CipherAlgorithm.AES_GCM_256);
      algorithm = CipherAlgorithms.CipherAlgorithm.AES_CCM_128;
      map.put("AES/CCM/NoPadding0", algorithm);
      map.put("AES/CCM/NoPadding128", algorithm);
      map.put("AES/CCM/NoPadding192", CipherAlgorithms.CipherAlgorithm.AES_CCM_192);
      map.put("AES/CCM/NoPadding256", CipherAlgorithms.CipherAlgorithm.AES_CCM_256);
      // The DESede default is 192 bits, so the 0 suffix picks DESEDE_192. DES accepts only 0 and
      // 64.
      algorithm = CipherAlgorithms.CipherAlgorithm.DESEDE_192;
      map.put("DESede/CBC/PKCS5Padding0", algorithm);
      map.put("DESede/CBC/PKCS5Padding128", CipherAlgorithms.CipherAlgorithm.DESEDE_128);
      map.put("DESede/CBC/PKCS5Padding192", algorithm);
      algorithm = CipherAlgorithms.CipherAlgorithm.DES_CBC;
      map.put("DES/CBC/PKCS5Padding0", algorithm);
      map.put("DES/CBC/PKCS5Padding64", algorithm);
      algorithm = CipherAlgorithms.CipherAlgorithm.RC2_CBC;
      map.put("RC2/CBC/PKCS5Padding", algorithm);
      return map;
   }

   /**
    * Each identifier maps to one description. DESEDE_128 is not reachable here because both DESede
    * descriptions share DESEDE_CBC.
    */
   private static Map<AlgorithmId, CipherAlgorithms.CipherAlgorithm> buildAlgorithmIdMap() {
      HashMap<AlgorithmId, CipherAlgorithms.CipherAlgorithm> map = new HashMap<>();
      map.put(AlgorithmId.AES_128_CBC, CipherAlgorithms.CipherAlgorithm.AES_CBC_128);
      map.put(AlgorithmId.AES_192_CBC, CipherAlgorithms.CipherAlgorithm.AES_CBC_192);
      map.put(AlgorithmId.AES_256_CBC, CipherAlgorithms.CipherAlgorithm.AES_CBC_256);
      map.put(AlgorithmId.AES_128_GCM, CipherAlgorithms.CipherAlgorithm.AES_GCM_128);
      map.put(AlgorithmId.AES_192_GCM, CipherAlgorithms.CipherAlgorithm.AES_GCM_192);
      map.put(AlgorithmId.AES_256_GCM, CipherAlgorithms.CipherAlgorithm.AES_GCM_256);
      map.put(AlgorithmId.AES_128_CCM, CipherAlgorithms.CipherAlgorithm.AES_CCM_128);
      map.put(AlgorithmId.AES_192_CCM, CipherAlgorithms.CipherAlgorithm.AES_CCM_192);
      map.put(AlgorithmId.AES_256_CCM, CipherAlgorithms.CipherAlgorithm.AES_CCM_256);
      map.put(AlgorithmId.DESEDE_CBC, CipherAlgorithms.CipherAlgorithm.DESEDE_192);
      map.put(AlgorithmId.DES_CBC, CipherAlgorithms.CipherAlgorithm.DES_CBC);
      map.put(AlgorithmId.RC2_CBC, CipherAlgorithms.CipherAlgorithm.RC2_CBC);
      return map;
   }

   private static Map<AlgorithmId, Integer> buildKeySizeMap() {
      HashMap<AlgorithmId, Integer> map = new HashMap<>();
      map.put(AlgorithmId.AES_128_WRAP, Integer.valueOf(128));
      map.put(AlgorithmId.AES_192_WRAP, Integer.valueOf(192));
      map.put(AlgorithmId.AES_256_WRAP, Integer.valueOf(256));
      map.put(AlgorithmId.AES_128_WRAP_PAD, Integer.valueOf(128));
      map.put(AlgorithmId.AES_192_WRAP_PAD, Integer.valueOf(192));
      map.put(AlgorithmId.AES_256_WRAP_PAD, Integer.valueOf(256));
      return map;
   }

   /**
    * All OAEP digest variants collapse to RSAES_OAEP. Every KEM name, with either AES-KW or
    * AES-KWP and any digest, collapses to RSA_KEM.
    */
   private static Map<String, AlgorithmId> buildAlgorithmIdByNameMap() {
      HashMap<String, AlgorithmId> map = new HashMap<>();
      map.put("RSA", AlgorithmId.RSA_ENCRYPTION);
      AlgorithmId algorithmId = AlgorithmId.RSAES_OAEP;
      map.put("RSA/ECB/OAEPWITHSHA1ANDMGF1PADDING", algorithmId);
      map.put("RSA/ECB/OAEPWITHSHA256ANDMGF1PADDING", algorithmId);
      map.put("RSA/ECB/OAEPWITHSHA512ANDMGF1PADDING", algorithmId);
      algorithmId = AlgorithmId.RSA_KEM;
      map.put("RSA-KEM-KWS/AES-KWP/SSKDFWITHSHA1", algorithmId);
      map.put("RSA-KEM-KWS/AES-KWP/SSKDFWITHSHA224", algorithmId);
      map.put("RSA-KEM-KWS/AES-KWP/SSKDFWITHSHA256", algorithmId);
      map.put("RSA-KEM-KWS/AES-KWP/SSKDFWITHSHA384", algorithmId);
      map.put("RSA-KEM-KWS/AES-KWP/SSKDFWITHSHA512", algorithmId);
      map.put("RSA-KEM-KWS/AES-KWP/SSKDFWITHSHA512", algorithmId);
      map.put("RSA-KEM-KWS/AES-KWP/SSKDFWITHSHA512-224", algorithmId);
      map.put("RSA-KEM-KWS/AES-KWP/SSKDFWITHSHA512-256", algorithmId);
      map.put("RSA-KEM-KWS/AES-KW/SSKDFWITHSHA1", algorithmId);
      map.put("RSA-KEM-KWS/AES-KW/SSKDFWITHSHA224", algorithmId);
      map.put("RSA-KEM-KWS/AES-KW/SSKDFWITHSHA256", algorithmId);
      map.put("RSA-KEM-KWS/AES-KW/SSKDFWITHSHA384", algorithmId);
      map.put("RSA-KEM-KWS/AES-KW/SSKDFWITHSHA512", algorithmId);
      map.put("RSA-KEM-KWS/AES-KW/SSKDFWITHSHA512", algorithmId);
      map.put("RSA-KEM-KWS/AES-KW/SSKDFWITHSHA512-224", algorithmId);
      map.put("RSA-KEM-KWS/AES-KW/SSKDFWITHSHA512-256", algorithmId);
      return map;
   }

   /**
    * Describes one cipher: its name, its {algorithm, mode, padding} array, its key size in bits,
    * its block size, its parameter type and its AlgorithmId. Spec operations return null when the
    * parameter type is null.
    */
   public static class CipherAlgorithm {
      public static final CipherAlgorithms.CipherAlgorithm AES_CBC_128;
      public static final CipherAlgorithms.CipherAlgorithm AES_CBC_192;
      public static final CipherAlgorithms.CipherAlgorithm AES_CBC_256;
      public static final CipherAlgorithms.CipherAlgorithm AES_GCM_128;
      public static final CipherAlgorithms.CipherAlgorithm AES_GCM_192;
      public static final CipherAlgorithms.CipherAlgorithm AES_GCM_256;
      public static final CipherAlgorithms.CipherAlgorithm AES_CCM_128;
      public static final CipherAlgorithms.CipherAlgorithm AES_CCM_192;
      public static final CipherAlgorithms.CipherAlgorithm AES_CCM_256;
      public static final CipherAlgorithms.CipherAlgorithm RC2_CBC;
      public static final CipherAlgorithms.CipherAlgorithm DES_CBC;
      public static final CipherAlgorithms.CipherAlgorithm DESEDE_192;
      public static final CipherAlgorithms.CipherAlgorithm DESEDE_128;
      private final String name;
      private final String[] modes;
      /**
       * Not final, because setKeySize may change it, and only for RC2.
       */
      private int keySize;
      /**
       * 16 for AES, 8 for DES, DESede and RC2. generateParameterSpec appends it to the caller's
       * sizes.
       */
      private final int blockSize;
      private final CipherAlgorithms.ParamSpecType paramType;
      private final AlgorithmId algId;

      public CipherAlgorithm(String name, String[] modes, int keySize, int blockSize, CipherAlgorithms.ParamSpecType paramType, AlgorithmId algId) {
         this.name = name;
         this.modes = modes;
         this.keySize = keySize;
         this.blockSize = blockSize;
         this.paramType = paramType;
         this.algId = algId;
      }

      public int getKeySize() {
         return this.keySize;
      }

      /**
       * The IV type uses only iv, and RC2 uses both arguments. The GCM and CCM types throw because
       * their specs need nonce and tag lengths that this method does not take.
       */
      public AlgorithmParameterSpec createParameterSpec(int effectiveKeyBits, byte[] iv) {
         return this.paramType != null?this.paramType.createSpec(effectiveKeyBits, iv):null;
      }

      /**
       * Copies sizes and appends the block size as a final entry. For example, AES-CBC with sizes
       * {-1} becomes {-1, 16}, and IV_PARAM_SPEC reads index 1 to make a 16-byte random IV. DES
       * with {-1} gets an 8-byte IV.
       */
      public AlgorithmParameterSpec generateParameterSpec(int[] sizes, SecureRandom random) {
         if(this.paramType != null) {
            // the block size is passed on as the last entry
            int extendedLength = sizes.length + 1;
            int[] extendedSizes = new int[extendedLength];
            int index = 0;

            while(true) {
               int length = sizes.length;
               if(index >= length) {
                  extendedSizes[sizes.length] = this.blockSize;
                  return this.paramType.randomSpec(extendedSizes, random);
               }

               extendedSizes[index] = sizes[index];
               ++index;
            }
         } else {
            return null;
         }
      }

      /**
       * Unlike generateParameterSpec, this passes sizes on unchanged, with no block size appended.
       */
      public AlgorithmParameterSpec decodeParameterSpec(int[] sizes, byte[] encoded) {
         return this.paramType != null?this.paramType.parseSpec(sizes, encoded):null;
      }

      /**
       * Only an RC2_CBC description accepts a new size. 0 means the 128-bit default, and 40 to
       * 1024 inclusive is stored as given. For example, 40 is kept, while 32 or 2048 throws
       * CMSException.
       */
      public void setKeySize(int keySize) throws CMSException {
         if(this.algId != AlgorithmId.RC2_CBC) {
            throw new CMSException("cannot set key size for fixed key size algorithm");
         } else if(keySize == 0) {
            this.keySize = 128;
         } else if(keySize >= 40 && keySize <= 1024) {
            this.keySize = keySize;
         } else {
            throw new CMSException("invalid key length");
         }
      }

      /**
       * Replaces index 1, the mode entry, of the modes array passed at construction. For example,
       * "CBC" in {"AES", "CBC", "PKCS5Padding"} would be replaced.
       */
      public void setMode(String mode) {
         this.modes[1] = mode;
      }

      public String getName() {
         return this.name;
      }

      public String[] getModes() {
         return this.modes;
      }

      public int getBlockSize() {
         return this.blockSize;
      }

      public AlgorithmId getAlgId() {
         return this.algId;
      }

      static {
         // The AES constants of one mode family share a ParamSpecType. The two DESede constants
         // differ only in key size and share DESEDE_CBC.
         CipherAlgorithms.ParamSpecType paramType = CipherAlgorithms.ParamSpecType.IV_PARAM_SPEC;
         AES_CBC_128 = new CipherAlgorithms.CipherAlgorithm("AES", CipherAlgorithms.getAesCbcModes(), 128, 16, paramType, AlgorithmId.AES_128_CBC);
         AES_CBC_192 = new CipherAlgorithms.CipherAlgorithm("AES", CipherAlgorithms.getAesCbcModes(), 192, 16, paramType, AlgorithmId.AES_192_CBC);
         AES_CBC_256 = new CipherAlgorithms.CipherAlgorithm("AES", CipherAlgorithms.getAesCbcModes(), 256, 16, paramType, AlgorithmId.AES_256_CBC);
         paramType = CipherAlgorithms.ParamSpecType.AES_GCM_NOPAD_IV_PARAM_SPEC;
         AES_GCM_128 = new CipherAlgorithms.CipherAlgorithm("AES", CipherAlgorithms.getAesGcmModes(), 128, 16, paramType, AlgorithmId.AES_128_GCM);
         AES_GCM_192 = new CipherAlgorithms.CipherAlgorithm("AES", CipherAlgorithms.getAesGcmModes(), 192, 16, paramType, AlgorithmId.AES_192_GCM);
         AES_GCM_256 = new CipherAlgorithms.CipherAlgorithm("AES", CipherAlgorithms.getAesGcmModes(), 256, 16, paramType, AlgorithmId.AES_256_GCM);
         paramType = CipherAlgorithms.ParamSpecType.AES_CCM_NOPAD_IV_PARAM_SPEC;
         AES_CCM_128 = new CipherAlgorithms.CipherAlgorithm("AES", CipherAlgorithms.getAesCcmModes(), 128, 16, paramType, AlgorithmId.AES_128_CCM);
         AES_CCM_192 = new CipherAlgorithms.CipherAlgorithm("AES", CipherAlgorithms.getAesCcmModes(), 192, 16, paramType, AlgorithmId.AES_192_CCM);
         AES_CCM_256 = new CipherAlgorithms.CipherAlgorithm("AES", CipherAlgorithms.getAesCcmModes(), 256, 16, paramType, AlgorithmId.AES_256_CCM);
         RC2_CBC = new CipherAlgorithms.CipherAlgorithm("RC2", CipherAlgorithms.getRc2CbcModes(), 128, 8, CipherAlgorithms.ParamSpecType.RC2_CBC_PKCS5_PARAM_SPEC, AlgorithmId.RC2_CBC);
         DES_CBC = new CipherAlgorithms.CipherAlgorithm("DES", CipherAlgorithms.getDesCbcModes(), 64, 8, CipherAlgorithms.ParamSpecType.IV_PARAM_SPEC, AlgorithmId.DES_CBC);
         paramType = CipherAlgorithms.ParamSpecType.IV_PARAM_SPEC;
         AlgorithmId desedeId = AlgorithmId.DESEDE_CBC;
         DESEDE_192 = new CipherAlgorithms.CipherAlgorithm("DESede", CipherAlgorithms.getDesedeCbcModes(), 192, 8, paramType, desedeId);
         DESEDE_128 = new CipherAlgorithms.CipherAlgorithm("DESede", CipherAlgorithms.getDesedeCbcModes(), 128, 8, paramType, desedeId);
      }
   }

   /**
    * Each constant builds specs in three ways: from an explicit IV, at random from a sizes array,
    * or by parsing DER-encoded parameters. What each sizes entry means differs per constant, and
    * -1 marks an entry as unset.
    */
   public static enum ParamSpecType {
      IV_PARAM_SPEC {
         @Override
         public AlgorithmParameterSpec createSpec(int effectiveKeyBits, byte[] iv) {
            return new IvParameterSpec(iv);
         }

         @Override
         public AlgorithmParameterSpec randomSpec(int[] sizes, SecureRandom random) {
            int ivLength;
            // The IV length is sizes[1]. generateParameterSpec fills that slot with the block size
            // when the caller passes a single entry.
            if(sizes != null && sizes.length > 0 && sizes[1] != -1) {
               ivLength = sizes[1];
            } else {
               ivLength = -1;
            }

            byte[] iv = new byte[ivLength];
            random.nextBytes(iv);
            return new IvParameterSpec(iv);
         }

         @Override
         public AlgorithmParameterSpec parseSpec(int[] sizes, byte[] encoded) {
            // Expects a DER OCTET STRING at offset 0 and uses its contents as the IV.
            Asn1OctetString octets = (Asn1OctetString)Asn1Codec.decode(Asn1Tags.OCTET_STRING, encoded, 0);
            return new IvParameterSpec(octets.toByteArray());
         }
      },
      AES_GCM_NOPAD_IV_PARAM_SPEC {
         @Override
         public AlgorithmParameterSpec createSpec(int effectiveKeyBits, byte[] iv) {
            throw new RuntimeException("Incorrect parameters for GCM.");
         }

         @Override
         public AlgorithmParameterSpec randomSpec(int[] sizes, SecureRandom random) {
            // sizes[0] and sizes[1] become the two int arguments of GCMParameterSpec. Each is -1
            // when unset, or when sizes is null or empty.
            int firstSize = -1;
            int secondSize = -1;
            if(sizes != null && sizes.length > 0) {
               if(sizes[0] != -1) {
                  firstSize = sizes[0];
               } else {
                  firstSize = -1;
               }

               if(sizes[1] != -1) {
                  secondSize = sizes[1];
               } else {
                  secondSize = -1;
               }
            }

            return new GCMParameterSpec(firstSize, secondSize);
         }

         @Override
         public AlgorithmParameterSpec parseSpec(int[] sizes, byte[] encoded) {
            int firstSize = -1;
            if(sizes != null && sizes.length > 0 && sizes[0] != -1) {
               firstSize = sizes[0];
            }

            // The nonce and ICV length are read from the aes-nonce and aes-ICVlen fields. sizes[0]
            // is passed as the spec's second argument, or -1 if unset.
            Asn1Value2 params = Asn1Codec.decode("GCMParameters", encoded, 0);
            byte[] nonce = ((Asn1OctetString)params.get("aes-nonce")).toByteArray();
            int icvLength = ((DerInteger)params.get("aes-ICVlen")).intValue();
            return new GCMParameterSpec(icvLength, firstSize, nonce);
         }
      },
      AES_CCM_NOPAD_IV_PARAM_SPEC {
         @Override
         public AlgorithmParameterSpec createSpec(int effectiveKeyBits, byte[] iv) {
            throw new RuntimeException("Incorrect parameters for CCM.");
         }

         @Override
         public AlgorithmParameterSpec randomSpec(int[] sizes, SecureRandom random) {
            // The three sizes pass straight through to CCMParameterSpec, each -1 when unset.
            int firstSize = -1;
            int thirdSize = -1;
            int secondSize = -1;
            if(sizes != null && sizes.length > 0) {
               if(sizes[0] != -1) {
                  firstSize = sizes[0];
               } else {
                  firstSize = -1;
               }

               if(sizes[1] != -1) {
                  secondSize = sizes[1];
               } else {
                  secondSize = -1;
               }

               if(sizes[2] != -1) {
                  thirdSize = sizes[2];
               } else {
                  thirdSize = -1;
               }
            }

            // CCM gets a freshly generated 13-byte nonce on every call.
            byte[] nonce = new byte[13];
            random.nextBytes(nonce);
            return new CCMParameterSpec(firstSize, secondSize, thirdSize, nonce);
         }

         @Override
         public AlgorithmParameterSpec parseSpec(int[] sizes, byte[] encoded) {
            int secondSize = -1;
            int firstSize = -1;
            if(sizes != null && sizes.length > 0) {
               if(sizes[0] != -1) {
                  firstSize = sizes[0];
               } else {
                  firstSize = -1;
               }

               if(sizes[1] != -1) {
                  secondSize = sizes[1];
               } else {
                  secondSize = -1;
               }
            }

            // As in the GCM case, the nonce and ICV length come from the encoded parameters.
            // sizes[0] and sizes[1] fill the remaining two arguments.
            Asn1Value2 params = Asn1Codec.decode("CCMParameters", encoded, 0);
            byte[] nonce = ((Asn1OctetString)params.get("aes-nonce")).toByteArray();
            int icvLength = ((DerInteger)params.get("aes-ICVlen")).intValue();
            return new CCMParameterSpec(icvLength, firstSize, secondSize, nonce);
         }
      },
      RC2_CBC_PKCS5_PARAM_SPEC {
         @Override
         public AlgorithmParameterSpec createSpec(int effectiveKeyBits, byte[] iv) {
            return new RC2ParameterSpec(effectiveKeyBits, iv);
         }

         @Override
         public AlgorithmParameterSpec randomSpec(int[] sizes, SecureRandom random) {
            // The effective key bits come from sizes[0], or -1 if unset.
            int effectiveKeyBits = -1;
            if(sizes != null && sizes.length > 0 && sizes[0] != -1) {
               effectiveKeyBits = sizes[0];
            }

            // The 8-byte IV matches the 8-byte block size given to RC2_CBC.
            byte[] iv = new byte[8];
            random.nextBytes(iv);
            return new RC2ParameterSpec(effectiveKeyBits, iv);
         }

         @Override
         public AlgorithmParameterSpec parseSpec(int[] sizes, byte[] encoded) {
            Rc2Parameters rc2Parameters = new Rc2Parameters();

            // Rc2Parameters does the parsing. Any failure, checked or not, surfaces as the same
            // "Invalid RC2 parameters" RuntimeException.
            try {
               rc2Parameters.engineInit(encoded);
               return rc2Parameters.engineGetParameterSpec(RC2ParameterSpec.class);
            } catch (Exception e) {
               throw new RuntimeException("Invalid RC2 parameters");
            }
         }
      };

      public abstract AlgorithmParameterSpec createSpec(int effectiveKeyBits, byte[] iv);

      public abstract AlgorithmParameterSpec randomSpec(int[] sizes, SecureRandom random);

      public abstract AlgorithmParameterSpec parseSpec(int[] sizes, byte[] encoded);
   }
}
