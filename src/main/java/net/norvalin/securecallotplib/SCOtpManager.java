package net.norvalin.securecallotplib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.Keep;

import app.secure.storage.AccountManager;
import app.secure.storage.BiometricAuth;
import app.secure.storage.BiometricState;
import app.secure.storage.CryptoConstants;
import app.secure.storage.CryptoUtils;
import app.secure.storage.ExtraParams;
import app.secure.storage.KeyChannelData;
import app.secure.storage.OcraGenerator;
import app.secure.storage.OtpFormatter;
import app.secure.storage.ResponseParser;
import app.secure.storage.SecureSharedStorage;
import app.secure.storage.ServerCall;
import app.secure.storage.StorageBase;
import app.secure.storage.StorageException;
import app.secure.storage.TwilioKeyData;
import app.secure.storage.logging.CallTrace;
import app.secure.storage.logging.DebugLog;

import codec.text.util.ByteEncoder;
import codec.text.util.KeyDerivation;
import otp.engine.core.store.channel.data.util.ChannelStore;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {@link SCOtpManager} is the interface used to obtain OTP and activate
 * an account on a device.
 *
 * <br>
 * It acts as an interface between the server and your device, provided your
 * account has been activated on the device.
 * It implements:
 * <ul>
 * <li>Secure activation, based on the exchange of asymmetric keys;
 * <li>Support for Strong Authentication;
 * <li>Support for custom error codes and operation resuming.
 * </ul>
 */
@SuppressWarnings("UnusedDeclaration")
final public class SCOtpManager {
    // FPmode exports ************************

    /**
     * Strong authentication is disabled.
     */
    @Keep
    public static final int FPNo = 0;

    /**
     * Automatic strong authentication mode.
     */
    @Keep
    public static final int FPAuto = 1;

    /**
     * Manual strong authentication mode.
     */
    @Keep
    public static final int FPManual = 2;

    // STATIC **************************

    public static final ExtraParams engineState = new ExtraParams();
    public static SecureSharedStorage secureStorage;

    public static String account;
    public static String serverUrl = "";

    public static SCOtpManager instance;

    public static BiometricState biometricState = new BiometricState();

    // INSTANCE *****************************


    public AccountManager accountStore = null;
    public Boolean pushWithMessage = null;
    public AssetManager assetManager = null;
    public SharedPreferences preferences = null;
    public byte[] activationKeyPartB = null;
    public String pendingPin = null;
    public byte[] activationKeyPartA = null;


    // SETTINGS ***********************


    /**
     * Static getter for the single SCOtpManager instance to be used.
     *
     * @param context an android Context, needed by the SharedPreferences
     * @return SCOtpManager engine
     */
    @Keep
    public static SCOtpManager getInstance(Context context) {
        if (instance == null) {
            instance = new SCOtpManager();
        }

        synchronized (instance) {

            if (context != null) {

                if (instance.preferences == null) {
                    instance.preferences = context.getSharedPreferences("net.norvalin.scotp.pref", Context.MODE_PRIVATE);
                }

                if (instance.preferences != null) {
                    // Load the engine internal state
                    engineState.load(instance.preferences);

                    // Obtains a reference to the secure storage to be used
                    if (secureStorage == null) {
                        try {
                            secureStorage = SecureSharedStorage.getInstance(context);
                        } catch (StorageBase.CryptoProviderNotAvailableException e) {
                            DebugLog.log(50, "", "CryptoProviderNotAvailableException");
                        } catch (StorageException e) {
                            DebugLog.log(50, "", "BaseSecureStorageException");
                        }
                    }

                    if (secureStorage != null) {

                        if (instance.assetManager == null) {
                            instance.assetManager = context.getAssets();
                        }

                        instance.accountStore = new AccountManager(instance.preferences, secureStorage, engineState, instance.assetManager);

                        if (CallTrace.filesDir == null) {
                            CallTrace.filesDir = context.getApplicationContext().getFilesDir();
                        }
                    }
                }
            }
        }

        return instance;
    }


    /**
     * Setter for the User ID.
     *
     * @param accountName account name
     */
    @Keep
    public static void setAccount(String accountName) {
        if (account != null && !account.equals(accountName)) {
            engineState.accountSeed = engineState.regenerate(engineState.accountSeed);
            engineState.save();
        }

        account = accountName;

        // Generate the device seed from the account name
        if (accountName == null) accountName = "nullAccount";
        StringBuilder device0 = new StringBuilder(accountName);

        for (int j = 0; device0.length() < 4; j++) device0.append(j);

        String code = device0.toString();
        int seed = (code.hashCode()) & 0x0000FFFF;
        engineState.deviceSeed = seed;
        engineState.save();
    }

    /**
     * Setter function for custom storage encryption key
     *
     * @param internalKey Custom key required to enforce data storage encryption
     */
    @Keep
    public static void setInternalKey(String internalKey) {
        if (internalKey == null) internalKey = "";
        CryptoUtils.internalKey = internalKey;
    }

    /**
     * Setter for the URL path to the AlbeLia server.
     *
     * @param url url of the server
     */
    @Keep
    public static void setUrl(String url) {
        if (url != null) serverUrl = url;
    }


    /**
     * Enables logging.
     *
     * @param enabled  enable or disable the logging
     * @param callback LogCallback receiving the log strings
     */
    @Keep
    public static void enableLog(boolean enabled, LogCallback callback) {
        if (enabled) {
            DebugLog.callback = callback;
        } else {
            DebugLog.callback = null;
        }
    }


    /**
     * Enables the check-in routines of the library.
     *
     * @param enabled enable or disable the check-in routines
     */
    @Keep
    public static void enableCheckin(boolean enabled) {
        CallTrace.checkinEnabled = enabled;
    }


    // PRIVATE COMMODE ****************************************************************************


    /**
     * Splits the data into the operation message and the pending operation data,
     * packed as a JSON object.
     *
     * @param data String to be split
     * @param n    Location of the split point for the content
     */
    public static String packTransactionData(String data, int n) throws JSONException {
        String description, commandData, dataFinal;

        description = data.substring(0, n);
        commandData = data.substring(n);

        dataFinal = (new JSONObject())
                .put(JsonKeys.OPERATION_MSG.key, description)
                .put(JsonKeys.PENDING_DATA.key, commandData)
                .toString();

        return dataFinal;
    }


    /**
     * Checks the 3 character prefix of a payload.
     *
     * @param data Payload to be checked
     */
    public static boolean hasEmptyQrPrefix(String data) {
        return "".equals(data.substring(0, 3));
    }


    /**
     * Generates the check message for a server request from the stored seed
     * and customer code, the given string and the SDK version.
     *
     * @param addedString additional info (transaction state)
     */
    public static String buildCheckMessage(SecureSharedStorage secureSharedStorage, String addedString) {
        byte[] customerCode = ChannelStore.readCustomerCode(secureSharedStorage, account);
        byte[] seedBytes = ChannelStore.readSeed(secureSharedStorage, account);
        String engineSeq = addedString + "1.2";


        String checkString = "";
        if (seedBytes != null) {
            try {
                String seed = ByteEncoder.encode(seedBytes);

                if (seed.length() > 8) seed = seed.substring(0, 8);
                String code = new KeyDerivation(seed, customerCode).compute();
                code += engineSeq;

                MessageDigest md;
                md = MessageDigest.getInstance(CryptoConstants.DIGEST);
                checkString = ByteEncoder.encode(md.digest(code.getBytes(StandardCharsets.UTF_8)));
            } catch (Exception ignored) {
                checkString = TwilioKeyData.EMPTY;
            }
        }

        return checkString;
    }


    /**
     * Decrypts a pending operation payload, trying the challenges of the
     * current hour and of the two hours before and after it.
     *
     * @param encodedCheckOTP payload with its 3 character prefix
     */
    public static SCOtpResult decryptPendingOtp(String encodedCheckOTP) {
        KeyChannelData channelData = ChannelStore.readChannelData(secureStorage, account);
        String signingKey = null;

        if (account != null && secureStorage != null && channelData != null) {
            if (encodedCheckOTP.length() >= 10) {

                if (hasEmptyQrPrefix(encodedCheckOTP)) {
                    // Generate the signing key
                    try {
                        String encryptedSeed = ByteEncoder.encode(channelData.encryptedSeed);
                        String seed = encryptedSeed.substring(0, 5);
                        signingKey = new KeyDerivation(seed, channelData.seedKey).compute();
                    } catch (Exception e) {
                        DebugLog.log(50, "", e.getMessage());
                    }

                    if (signingKey == null) {
                        DebugLog.log(50, "", "Null signing key");
                        return new SCOtpResult(SCResultCode.GENERAL_ERROR);
                    }

                    SCOtpResult result = new SCOtpResult(SCResultCode.GENERAL_ERROR);
                    // Builds a list {t, t+1, t-1, t+2, t-2} where t is the current hour
                    ArrayList<byte[]> challenges = new ArrayList<>(2 * 2 + 1);
                    int baseChallenge = (int) (System.currentTimeMillis() / 3600000);
                    challenges.add(ByteBuffer.allocate(4).putInt(baseChallenge).array());

                    // Fill the list with couples of t+i and t-i challenges
                    for (int i = 1; i <= 2; i++) {
                        challenges.add(ByteBuffer.allocate(4).putInt(baseChallenge + i).array());
                        challenges.add(ByteBuffer.allocate(4).putInt(baseChallenge - i).array());
                    }

                    // For each challenge, try to decrypt the pending OTP
                    String challenge, response, requestData;
                    for (byte[] el : challenges) {
                        // Remove the 3 character prefix
                        challenge = encodedCheckOTP.substring(3);
                        requestData = CryptoUtils.buildRequest(secureStorage, challenge, null, el, account, signingKey, false);

                        if (requestData != null && !"".equals(requestData)) {
                            ResponseParser responseParser = new ResponseParser(requestData);
                            response = responseParser.text;

                            String[] parts = response.split(":", 2);
                            if (parts.length == 2) {
                                try {
                                    int n = Integer.parseInt(parts[0]);
                                    if (n < 1) {
                                        DebugLog.log(50, "", "QR Decryption error");
                                        result.resultCode = SCResultCode.DECRYPTION_ERROR;
                                    } else {
                                        result.transactionData = packTransactionData(parts[1], n);
                                        result.resultCode = SCResultCode.SUCCESS;
                                        return result;
                                    }
                                } catch (NumberFormatException nfe) {
                                    DebugLog.log(50, "", nfe.getMessage());
                                    result.resultCode = SCResultCode.INVALID_QR_CODE;
                                } catch (JSONException e) {
                                    DebugLog.log(50, "", e.getMessage());
                                    result.resultCode = SCResultCode.GENERAL_ERROR;
                                }
                            } else {
                                DebugLog.log(50, "", "QR Decryption error");
                                result.resultCode = SCResultCode.DECRYPTION_ERROR;
                            }
                        } else {
                            DebugLog.log(50, "", "QR Decryption error");
                            result.resultCode = SCResultCode.DECRYPTION_ERROR;
                        }
                    }

                    return result;
                } else {
                    // Wrong QR code
                    DebugLog.log(50, "", "Invalid QR");
                    return new SCOtpResult(SCResultCode.INVALID_QR_CODE);
                }
            } else {
                // QR too short
                DebugLog.log(50, "", "No pending operations");
                return new SCOtpResult(SCResultCode.NO_PENDING_OPERATIONS);
            }
        } else {
            // Engine not initialized
            DebugLog.log(50, "", "Engine not initialized");
            return new SCOtpResult(SCResultCode.SERVICE_NOT_ACTIVE);
        }
    }


    // PUBLIC COMMODE ****************************************************************************


    /**
     * Sets up the activation call for the current device.
     * The server call is performed on a dedicated thread from within the SDK.
     *
     * @param pin        PIN of the user (5 to 8 characters)
     * @param sms_code   Code received by SMS
     * @param activation activation QR code payload
     * @param handler    Closure to be executed once the activation is complete.
     */
    @Keep
    public SCResultCode activateDevice(String pin, String sms_code, String activation, SCOtpActivationHandler handler) {
        CallTrace.enter("activateDevice");
        DebugLog.log(20, "", "starting activation...");
        if (pin == null || pin.length() < 5 || pin.length() > 8
                || handler == null || sms_code == null || activation == null || activation.length() < 5) {
            CallTrace.exit("activateDevice");
            return SCResultCode.INVALID_PARAMETERS;
        }

        if (account == null || preferences == null) {
            DebugLog.log(50, "", "Engine not initialized");
            CallTrace.exit("activateDevice");
            return SCResultCode.UNINITIALIZED;
        }

        // Parse JSON
        String sessId, b64Key;
        if (hasEmptyQrPrefix(activation)) {
            DebugLog.log(20, "", "activation: reading qr code");
            try {
                // Remove the 3 character prefix
                activation = activation.substring(3);
                JSONObject obj = new JSONObject(activation);
                b64Key = obj.getString("");
                sessId = obj.getString("sess");
            } catch (JSONException e) {
                DebugLog.log(50, "", "activation: can't parse activation parameters");
                CallTrace.exit("activateDevice");
                return SCResultCode.INVALID_QR_CODE;
            }
        } else {
            // Incorrect prefix
            CallTrace.exit("activateDevice");
            return SCResultCode.INVALID_QR_CODE;
        }


        DebugLog.log(20, "", "activation: obtained activation parameters");

        // Generate symmetric key ************************************************
        byte[] aKey = new byte[11];
        byte[] bKey = new byte[12];
        SecureRandom random = new SecureRandom();
        random.nextBytes(aKey);
        random.nextBytes(bKey);
        DebugLog.log(20, "", "activation: symmetric key generated");

        // Create encrypted data with public key
        String internalKey = CryptoUtils.internalKey;
        byte[] encryptedKey = new byte[0];
        byte[] signature = new byte[0];
        try {
            Cipher cipher = Cipher.getInstance(CryptoUtils.cipherTransform);
            KeyFactory factory = KeyFactory.getInstance(CryptoUtils.keyAlgorithm);
            String publicKey = b64Key;
            byte[] data = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(data);
            cipher.init(Cipher.ENCRYPT_MODE, factory.generatePublic(spec));
            byte[] bigKey = new byte[aKey.length + bKey.length];
            System.arraycopy(aKey, 0, bigKey, 0, aKey.length);
            System.arraycopy(bKey, 0, bigKey, aKey.length, bKey.length);
            byte[] cipherText = cipher.doFinal(bigKey);
            byte[] tag = CryptoUtils.sign((pin + sms_code).getBytes(StandardCharsets.UTF_8), bigKey);
            ByteBuffer buffer = ByteBuffer.allocate(cipherText.length + 8);
            buffer.putInt(aKey.length).putInt(bKey.length).put(cipherText);
            encryptedKey = buffer.array();
            signature = tag;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            DebugLog.log(20, "", "Algorithm instance not found: " + e.getLocalizedMessage());
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            DebugLog.log(20, "", "Bad padding or Block size: " + e.getLocalizedMessage());
        } catch (InvalidKeyException | InvalidKeySpecException e) {
            DebugLog.log(20, "", "Invalid key: " + e.getLocalizedMessage());
        }

        DebugLog.log(20, "", "activation: activation message encrypted");

        // Prepare POST parameters ************************************************
        String[] params;
        activationKeyPartA = aKey;
        activationKeyPartB = bKey;

        String encryptedString = ByteEncoder.encode(encryptedKey);
        String encodedTag = ByteEncoder.encode(signature);
        activation = sessId;

        String deviceInfo = "Android_" + Build.VERSION.RELEASE;
        DebugLog.log(20, "", "os version = " + deviceInfo);

        ArrayList<String> list = new ArrayList<>();
        list.add("activationSessionID");
        list.add(activation);
        list.add("encryptedKey");
        list.add(encryptedString);
        list.add("tag");
        list.add(encodedTag);
        list.add("deviceInfo");
        list.add(deviceInfo);
        list.add("sdkVersion");
        list.add("1.2");
        list.add("extraParam");
        list.add(engineState.toExtraParam());
        DebugLog.log(10, "", "extraParam: " + engineState.toExtraParam());
        params = list.toArray(new String[0]);
        // Send to server for activation ****************************************
        ServerCall call = new ServerCall(assetManager, null, serverUrl, "activateDevice", new ActivationResponseHandler(handler));
        call.execute(params);

        CallTrace.exit("activateDevice");
        return SCResultCode.WAITING_FOR_SERVER_RESPONSE;
    }


    /**
     * @param purge           true to confirm the operation with the OTP in result, false to cancel it
     * @param result          result holding the OTP, used when purge is true
     * @param operationResult SCOtpHandler handling the end of the operation.
     */
    @Keep
    public SCResultCode closeOperation(boolean purge, SCOtpResult result, SCOtpHandler operationResult) {
        CallTrace.enter("closeOperation");

        if (account == null || secureStorage == null) {
            DebugLog.log(50, "", "Engine not initialized");
            CallTrace.exit("closeOperation");
            return SCResultCode.UNINITIALIZED;
        }

        if (operationResult == null || (purge && (result == null || result.getOtp() == null))) {
            CallTrace.exit("closeOperation");
            return SCResultCode.INVALID_PARAMETERS;
        }

        //parametri comuni ai due casi ed generazione checkin msg
        String group0Values, cIndex, deviceInfo, checkMessage;
        //numero operation_code vero o FAKE o Cancel
        group0Values = (purge) ? (result.getResultCode() != SCResultCode.SUCCESS) ? "FAKE" : result.getOtp() : "CANC";
        cIndex = ChannelStore.readCIndex(secureStorage, account);
        deviceInfo = "Android_" + Build.VERSION.RELEASE;
        checkMessage = buildCheckMessage(secureStorage, group0Values + cIndex + deviceInfo);

        ServerCall call = new ServerCall(assetManager, null, serverUrl, "validateTransaction",
                new ValidateTransactionResponseHandler(operationResult));

        call.execute(new String[]{
                "",
                group0Values,
                "",
                cIndex,
                "extraData",
                deviceInfo,
                "sdkVersion",
                "1.2",
                "checkMsg",
                checkMessage
        });

        CallTrace.exit("closeOperation");
        return SCResultCode.WAITING_FOR_SERVER_RESPONSE;
    }


    /**
     * Communicate to the server that the PIN has been changed locally.
     */
    @Keep
    public SCResultCode confirmChangePin(SCOtpResult result, SCOtpChangePinHandler operationResult) {
        CallTrace.enter("confirmChangePin");

        if (account == null || secureStorage == null) {
            DebugLog.log(50, "", "Engine not initialized");
            CallTrace.exit("confirmChangePin");
            return SCResultCode.UNINITIALIZED;
        }

        if (result == null || result.resultCode != SCResultCode.PIN_TO_CHANGE) {
            CallTrace.exit("confirmChangePin");
            return SCResultCode.INVALID_PARAMETERS;
        }

        // retrieve the new pin
        pendingPin = result.pinToChange;

        String otp = result.getOtp();

        String c_index = ChannelStore.readCIndex(secureStorage, account);

        String check_message = buildCheckMessage(secureStorage, (c_index + otp));

        ServerCall call = new ServerCall(assetManager, null, serverUrl, "updatePin",
                new ChangePinResponseHandler(operationResult));

        call.execute(new String[]{
                "",
                c_index,
                "challenge",
                otp,
                "sdkVersion",
                "1.2",
                "checkMsg",
                check_message
        });

        CallTrace.exit("confirmChangePin");
        return SCResultCode.WAITING_FOR_SERVER_RESPONSE;
    }


    /**
     * Checks for pending transactions waiting for OTP generation.
     * Requests the REST APIs to retrieve the pending operations encrypted data.
     * Decrypts the information using the supplied PIN.
     *
     * @param operationResult     Closure to be executed with the result of the operation.
     * @param pinForOtpGeneration PIN used during the interaction with the user.
     */
    @Keep
    public SCResultCode getPendingOperation(String pinForOtpGeneration, SCOtpPushHandler operationResult) {
        return startPushOperation(pinForOtpGeneration, operationResult, "getPendingOperation", false);
    }


    /**
     * Checks for pending transactions waiting for OTP generation.
     * Requests the REST APIs to retrieve the pending operations encrypted data.
     *
     * @param operationResult Closure to be executed with the result of the operation,
     *                        holding the transaction data.
     */
    @Keep
    public SCResultCode getPendingOperationAndMessage(SCOtpPushHandler operationResult) {
        return startPushOperation(null, operationResult, "getPendingOperationAndMessage", true);
    }


    /**
     * Calls the server in order to retrieve a pending operation, if it exists.
     * The server call is performed on a dedicated thread.
     *
     * @param pin               PIN for the transaction
     * @param operationCallback handler that will receive the result of the server call
     * @param method            Calling method name
     * @param useOtpWithMessage true to decode the response as a pending operation with message
     */
    public final SCResultCode startPushOperation(String pin, SCOtpPushHandler operationCallback, String method, boolean useOtpWithMessage) {
        CallTrace.enter(method);
        KeyChannelData channelData = ChannelStore.readChannelData(secureStorage, account);

        if (account == null || secureStorage == null || channelData == null) {
            DebugLog.log(50, "", "Engine not initialized");

            CallTrace.exit(method);
            return SCResultCode.SERVICE_NOT_ACTIVE;
        }

        pendingPin = pin;
        pushWithMessage = useOtpWithMessage;

        String user_name = ChannelStore.readCIndex(secureStorage, account);
        String check_message = buildCheckMessage(secureStorage, user_name);

        // Regenerates the push seed and saves the engine state
        ExtraParams s = engineState;
        s.pushSeed = s.regenerate(s.pushSeed);
        s.save();

        String[] domArgs = {
                "",
                user_name,
                "sdkVersion",
                "1.2",
                "checkMsg",
                check_message,
                "extraParam",
                s.toExtraParam()
        };

        ServerCall call = new ServerCall(assetManager, null, serverUrl, "getQRCode", new PushOtpResponseHandler(operationCallback));

        call.execute(domArgs);
        DebugLog.log(10, "", "extraParam: " + s.toExtraParam());

        CallTrace.exit(method);
        return SCResultCode.WAITING_FOR_SERVER_RESPONSE;
    }


    /**
     * Disables AlbeLia on the current device and removes all stored data.
     */
    @Keep
    public void disableSCOtpFromDevice() {
        CallTrace.enter("disableSCOtpFromDevice");

        //check preconditions
        if (account == null || secureStorage == null || preferences == null || accountStore == null) {
            DebugLog.log(50, "", "Engine not initialized");

            CallTrace.exit("disableSCOtpFromDevice");
            return;
        }

        // Generates a new disable state
        engineState.disableSeed = engineState.regenerate(engineState.disableSeed);
        engineState.save();

        // Removes all the stored data
        try {
            secureStorage.entries.clear();
            secureStorage.save();
            accountStore.removeAccount(account, false);
        } catch (StorageException | IOException e) {
            DebugLog.log(50, "", "Failed to clear storage");
        }

        CallTrace.exit("disableSCOtpFromDevice");
    }


    /**
     * Enables biometric Strong Authentication for the user.
     *
     * @param mode     One of FPNo, FPAuto, FPManual.
     * @param callback A class implementing FingerCallback to enable the asynchronous behaviour on the device
     * @param context  An android context to be used by the SDK in order to enforce the security layer provided by the OS
     * @return Status code indicating the result or the cause of failure
     */
    @Keep
    public int enableStrongAuthentication(int mode, FingerCallback callback, Context context) {
        CallTrace.enter("enableStrongAuthentication");

        int retStatus;

        BiometricAuth.biometricCheckData = null;
        if (Build.VERSION.SDK_INT < 23) {
            retStatus = 1;
        } else {
            SecureSharedStorage storage = secureStorage;
            String user = account;

            // Reset the auth engine and store the requested mode
            BiometricAuth.resetStatus();
            BiometricAuth.strongAuthMode = mode;


            if (mode == FPNo) {
                retStatus = 2;
            } else if (user != null && storage != null) {

                if (storage.get("" + user) == null) {
                    retStatus = 7;
                } else {
                    retStatus = BiometricAuth.enableBiometrics(0, null, context, storage, user, callback);
                }

            } else {
                DebugLog.log(50, "", "Engine not initialized");
                retStatus = 6;
            }
        }

        CallTrace.exit("enableStrongAuthentication");
        return retStatus;
    }


    /**
     * Cancel a pending procedure for fingerprint setup.
     */
    @Keep
    public void cancelStrongAuthentication() {
        if (Build.VERSION.SDK_INT < 23) return;
        BiometricAuth.resetStatus();
    }


    /**
     * Obtains if Strong Authentication is enabled on the device
     *
     * @param context an android context created from within activities or services
     * @return true when strong authentication is enabled on the current user
     */
    @Keep
    public static boolean hasStrongAuthentication(Context context) {
        CallTrace.enter("hasStrongAuthentication");

        boolean check = false;
        if (Build.VERSION.SDK_INT >= 23) {
            check = BiometricAuth.isEnabled(context);
        }

        CallTrace.exit("hasStrongAuthentication");
        return check;
    }


    /**
     * Checks if protected credentials are stored for the current account.
     *
     * @param context an android context created from within activities or services
     * @return true when strong authentication is enabled and credentials are stored
     */
    @Keep
    public static boolean hasProtectedCredentials(Context context) {
        CallTrace.enter("hasProtectedCredentials");

        boolean check = false;
        if (Build.VERSION.SDK_INT >= 23 && secureStorage != null && BiometricAuth.isEnabled(context)) {
            SecureSharedStorage storage = secureStorage;
            String key = "" + account;
            if (storage.entries.containsKey(key)) {
                check = true;
            }
        }

        CallTrace.exit("hasProtectedCredentials");
        return check;
    }


    /**
     * Protects the given credentials with strong authentication.
     *
     * @param credentials credentials to be saved
     * @param callback    A class implementing FingerCallback to enable the asynchronous behaviour on the device
     * @param context     an android context created from within activities or services
     * @return Status code indicating the result or the cause of failure
     */
    @Keep
    public static int saveCredentials(String credentials, FingerCallback callback, Context context) {
        CallTrace.enter("saveCredentials");

        int retStatus;
        if (Build.VERSION.SDK_INT >= 23) {
            SecureSharedStorage storage = secureStorage;
            String user = account;
            BiometricAuth.resetStatus();
            if (user != null && storage != null) {
                retStatus = credentials == null ? 7 : BiometricAuth.enableBiometrics(1, credentials, context, storage, user, callback);
            } else {
                DebugLog.log(50, "", "Engine not initialized");
                retStatus = 6;
            }
        } else {
            retStatus = 1;
        }

        CallTrace.exit("saveCredentials");
        return retStatus;
    }


    /**
     * Removes sensitive credentials from the app's storage.
     *
     * @return a flag to state if the credentials were actually removed
     */
    @Keep
    public static boolean cleanCredentials() {
        CallTrace.enter("cleanCredentials");

        SecureSharedStorage storage = secureStorage;
        boolean retValue = false;

        if (storage != null) {
            String user = account;

            try {
                boolean removed = storage.entries.remove("" + user) != null;
                storage.save();
                retValue = removed;
            } catch (IOException | StorageException e) {
                DebugLog.log(20, "", "Error removing credentials");
            }
        } else {
            DebugLog.log(20, "", "Null storage");
        }

        CallTrace.exit("cleanCredentials");
        return retValue;
    }


    /**
     * Check if AlbeLia is active for the profile's account.
     *
     * @return true when the current account has stored channel data.
     */
    @Keep
    public boolean isSCOtpActiveOnDevice() {
        CallTrace.enter("");
        boolean check = false;

        if (account == null || secureStorage == null) {
            DebugLog.log(50, "", "Engine not initialized");
        } else {
            check = ChannelStore.readChannelData(secureStorage, account) != null;
        }

        CallTrace.exit("");
        return check;
    }


    /**
     * Saves the device push token locally and sends it to the server when needed.
     *
     * @param token client's push token
     */
    @Keep
    public void registerDeviceToken(String token) {
        CallTrace.enter("registerDeviceToken");

        // Regenerate the token seed
        ExtraParams s = engineState;
        s.tokenSeed = s.regenerate(s.tokenSeed);
        s.save();

        String messageError = null;

        if (token == null || token.length() < 1) {
            messageError = "Device token is missing or too short";
        } else if (account == null || preferences == null || secureStorage == null || accountStore == null) {
            messageError = "Engine not initialized";
        }

        if (messageError != null) {
            // There's an invalid precondition so we skip the registration
            DebugLog.log(50, "", messageError);
            CallTrace.exit("registerDeviceToken");
            return;
        } else {

            DebugLog.log(20, "", "registering device token");

            AccountManager am = accountStore;

            String user = account;

            // Checks whether the token has to be sent to the server
            boolean didSendToken = am.preferences.getBoolean("scFlagGCM" + user, false);
            if (didSendToken) {
                didSendToken = !am.getDeviceToken(user).equals(token);
            } else {
                didSendToken = ChannelStore.readCIndex(am.secureStorage, user) != null;
            }

            // The token has to be sent to the server
            if (didSendToken) {

                // Construct the 4 ending characters of the token
                String trimmedToken = null;
                if (token.length() > 4)
                    trimmedToken = token.substring(token.length() - 4);
                else {
                    StringBuilder builder = new StringBuilder(token);
                    while (builder.length() < 4) {
                        builder.append("-");
                    }
                    trimmedToken = builder.toString();
                }

                // Refresh the ExtraParams
                s.tokenSuffix = trimmedToken;
                s.save();

                // Regenerate the ExtraParams seed for sending the new device token
                s = engineState;
                s.activationSeed = s.regenerate(s.activationSeed);
                s.save();

                String cIndex = ChannelStore.readCIndex(am.secureStorage, user);

                String transactionId = cIndex + token;

                String check_message = buildCheckMessage(am.secureStorage, transactionId);

                String[] domArgs = {
                        "",
                        cIndex,
                        "deviceToken",
                        token,
                        "sdkVersion",
                        "1.2",
                        "checkMsg",
                        check_message
                };

                // Update to the servers
                DebugLog.log(20, "", "updating device token to server...");
                ServerCall call = new ServerCall(am.assetManager, null, serverUrl, "updateDeviceToken", am.new TokenUpdateCallback(user));
                call.execute(domArgs);
            }

            //save token locally
            am.preferences.edit().putString("scDidGCM" + user, token).apply();
        }

        CallTrace.exit("registerDeviceToken");
    }


    /**
     * Decrypts the OTP of an operation and checks it against the hash of the transaction data.
     * When the check fails, the OTP is replaced with the formatted encoded message.
     *
     * @param pin             PIN of the pending transaction for obtaining the OTP
     * @param transactionData Information about the user's operation
     * @param encodedMessage  Base64 encoded message holding the OTP
     * @return the result of the operation
     */
    @Keep
    public SCOtpResult getOTPWithMessageCheck(String pin, String transactionData, String encodedMessage) {
        CallTrace.enter("getOTPWithMessageCheck");
        KeyChannelData keyChannelData = ChannelStore.readChannelData(SCOtpManager.secureStorage, account);

        if (account == null || secureStorage == null || keyChannelData == null) {
            DebugLog.log(50, "", "Engine not initialized");
            CallTrace.exit("getOTPWithMessageCheck");
            return new SCOtpResult(SCResultCode.SERVICE_NOT_ACTIVE);
        }

        if (transactionData == null || encodedMessage == null) {
            DebugLog.log(50, "", "Invalid parameters");
            CallTrace.exit("getOTPWithMessageCheck");
            return new SCOtpResult(SCResultCode.INVALID_PARAMETERS);
        }

        // Generates the hash item for comparing with the outcome of the operation
        String transactionHash = null;
        try {
            transactionHash = Base64.encodeToString(MessageDigest.getInstance(CryptoConstants.DIGEST).digest(transactionData.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (NoSuchAlgorithmException ignored) {
        }

        SCOtpResult result;

        if (transactionHash == null || transactionHash.length() < 20) {
            DebugLog.log(50, "", "Failed to generate the signature");
            result = new SCOtpResult(SCResultCode.DECRYPTION_ERROR);
        } else {
            // Prune the length of the hash
            transactionHash = transactionHash.substring(0, 20);

            // Load the encoded OTP data
            String encodedOTPData = ByteEncoder.encode(Base64.decode(encodedMessage, Base64.DEFAULT));

            SecureSharedStorage storage = SCOtpManager.secureStorage;
            result = new SCOtpResult(SCResultCode.DECRYPTION_ERROR);

            // Builds a list {t, t+1, t-1, t+2, t-2} where t is the current hour
            ArrayList<byte[]> challenges = new ArrayList<>(5);
            int baseChallenge = (int) (System.currentTimeMillis() / 3600000);
            challenges.add(ByteBuffer.allocate(4).putInt(baseChallenge).array());

            // Fill the list with couples of t+i and t-i challenges
            for (int i = 1; i <= 2; i++) {
                challenges.add(ByteBuffer.allocate(4).putInt(baseChallenge + i).array());
                challenges.add(ByteBuffer.allocate(4).putInt(baseChallenge - i).array());
            }

            // Try to decrypt using each of the challenges
            for (byte[] el : challenges) {
                String check = CryptoUtils.buildRequest(storage, encodedOTPData, pin, el, account, BiometricAuth.biometricCheckData, true);

                if (check == null || "".equals(check) || !check.contains("#")) {
                    DebugLog.log(50, "", "Check Decryption error");
                    continue;
                }

                // The decrypted content holds the transaction hash and the OTP separated by '#'
                String[] tupleSplit = check.split("#", 2);
                if (tupleSplit.length != 2 || !transactionHash.equals(tupleSplit[0])) {
                    continue;
                }

                result.resultCode = SCResultCode.SUCCESS;
                result.setOtp(tupleSplit[1]);
                String user = account;
                if (pin != null && BiometricAuth.strongAuthMode == FPAuto) {
                    BiometricAuth.updateCredentials(storage, pin, user);
                }
                break;
            }

            BiometricAuth.biometricCheckData = null;
        }

        // Save the quick recap data to be retrieved from the handler
        result.transactionData = transactionData;
        if (result.getResultCode() != SCResultCode.SUCCESS) {
            // In case of failure we can't check the signature so we
            // display the formatted message so that he can try to continue
            result.setOtp(OtpFormatter.format(encodedMessage));
        }

        CallTrace.exit("getOTPWithMessageCheck");
        return result;
    }


    /**
     * Decrypts the OTP contained in a QR code payload.
     * When decryption succeeds in automatic strong authentication mode, the stored
     * credentials are updated with the supplied PIN.
     *
     * @param pin PIN (any format)
     * @param url Raw QR code string extracted from a scan
     */
    @Keep
    public SCOtpResult getOtp(String pin, String url) {
        CallTrace.enter("");
        KeyChannelData keyChannelData = ChannelStore.readChannelData(SCOtpManager.secureStorage, account);

        if (account == null || secureStorage == null || keyChannelData == null) {
            DebugLog.log(50, "", "Engine not initialized");

            CallTrace.exit("");
            return new SCOtpResult(SCResultCode.SERVICE_NOT_ACTIVE);
        }

        if (url == null) {
            CallTrace.exit("");
            return new SCOtpResult(SCResultCode.INVALID_PARAMETERS);
        }

        SCOtpResult result;

        if (url.length() < 5 || !hasEmptyQrPrefix(url))
            result = new SCOtpResult(SCResultCode.INVALID_QR_CODE);
        else {
            SecureSharedStorage storage = secureStorage;
            result = new SCOtpResult(SCResultCode.GENERAL_ERROR);
            result.setOtp(OtpFormatter.format(url));

            // Builds a list {t, t+1, t-1, t+2, t-2} where t is the current hour
            ArrayList<byte[]> challenges = new ArrayList<>(5);
            int baseChallenge = (int) (System.currentTimeMillis() / 3600000);
            challenges.add(ByteBuffer.allocate(4).putInt(baseChallenge).array());

            // Fill the list with couples of t+i and t-i challenges
            for (int i = 1; i <= 2; i++) {
                challenges.add(ByteBuffer.allocate(4).putInt(baseChallenge + i).array());
                challenges.add(ByteBuffer.allocate(4).putInt(baseChallenge - i).array());
            }

            for (byte[] el : challenges) {
                String decrypted = CryptoUtils.buildRequest(storage, url.substring(3), pin, el, account, BiometricAuth.biometricCheckData, false);
                String logMessage;

                if (decrypted != null && !"".equals(decrypted)) {
                    ResponseParser parser = new ResponseParser(decrypted);
                    String text = parser.text;

                    // A new PIN is enclosed between "chpin:" and ":chpin"
                    int start = text.toLowerCase(Locale.getDefault())
                            .indexOf("chpin".toLowerCase(Locale.getDefault()) + ":");
                    int end = text.toLowerCase(Locale.getDefault())
                            .indexOf(":" + "chpin".toLowerCase(Locale.getDefault()));
                    String pinToChange;
                    if (start >= 0) {
                        start += 5;
                        if (end > start) {
                            start++;
                            pinToChange = text.substring(start, end);
                        } else {
                            pinToChange = null;
                        }
                    } else {
                        pinToChange = null;
                    }

                    String otp = parser.fields.get("");
                    setUrl(parser.fields.get("URL"));

                    if (pinToChange != null) {
                        result.pinToChange = pinToChange;
                        result.setOtp(otp);
                        result.resultCode = SCResultCode.PIN_TO_CHANGE;
                        break;
                    }

                    if (otp != null) {
                        result.resultCode = SCResultCode.SUCCESS;
                        result.setOtp(otp);
                        result.transactionData = parser.text;
                        String user = account;
                        if (pin != null && BiometricAuth.strongAuthMode == FPAuto) {
                            BiometricAuth.updateCredentials(storage, pin, user);
                        }
                        break;
                    }

                    logMessage = "Decryption error";
                } else {
                    logMessage = "QR Decryption error";
                }

                DebugLog.log(50, "", logMessage);
                result.resultCode = SCResultCode.DECRYPTION_ERROR;
            }
        }

        // Regardless of failure, the content of check data for biometrics dies
        BiometricAuth.biometricCheckData = null;

        CallTrace.exit("");
        return result;
    }


    /**
     * Generates an OCRA OTP for the current time window using the given question.
     *
     * @param args question for OTP generation
     * @return OTP for the current time
     */
    @Keep
    public static SCOtpResult getOcraOTP(String args) {
        CallTrace.enter("getOcraOTP");

        SCOtpResult result;

        if (account == null || secureStorage == null) {
            DebugLog.log(50, "", "Engine not initialized");

            CallTrace.exit("getOcraOTP");
            return new SCOtpResult(SCResultCode.UNINITIALIZED);
        }

        if (args == null || args.length() == 0) {
            CallTrace.exit("getOcraOTP");
            return new SCOtpResult(SCResultCode.INVALID_PARAMETERS);
        }

        String cIndex = ChannelStore.readCIndex(secureStorage, account);
        byte[] customerCode = ChannelStore.readCustomerCode(secureStorage, account);

        if (customerCode == null || customerCode.length == 0 || cIndex == null || cIndex.length() == 0) {
            CallTrace.exit("getOcraOTP");
            return new SCOtpResult(SCResultCode.SERVICE_NOT_ACTIVE);
        }

        String b64QuestionOtp = ByteEncoder.encode(args.getBytes());

        String seedB64 = ByteEncoder.encode(customerCode);
        String otpKey = seedB64 + cIndex;
        result = new SCOtpResult(SCResultCode.GENERAL_ERROR);

        try {
            // Time step of 30 seconds, as hex string
            String timestamp = new BigInteger("0" + new Date().getTime())
                    .divide(BigInteger.valueOf(30000L))
                    .add(BigInteger.valueOf(1L))
                    .toString(16);
            String resultCode = OcraGenerator.generate("OCRA-1:HOTP-SHA1-8:QA64-T30S", otpKey.substring(0, 40), "", b64QuestionOtp, "", "", timestamp);
            result.setOtp(resultCode);
            result.resultCode = SCResultCode.SUCCESS;
        } catch (IndexOutOfBoundsException e) {
            DebugLog.log(50, "", "Seed components too short");
            result.resultCode = SCResultCode.SEED_NOT_FOUND;
        } catch (Exception e) {
            DebugLog.log(50, "", "Failed to obtain ootp");
        }

        CallTrace.exit("getOcraOTP");
        return result;
    }


    /**
     * Decrypts a pending operation payload and returns its transaction data.
     *
     * @param code_qr_otp the encrypted pending operation payload
     * @return Decrypted transaction info, as object encoded as string
     */
    @Keep
    public SCOtpResult getOTPAndMessage(String code_qr_otp) {
        CallTrace.enter("getOTPAndMessage");
        if (code_qr_otp == null) {
            CallTrace.exit("getOTPAndMessage");
            return new SCOtpResult(SCResultCode.INVALID_PARAMETERS);
        }

        SCOtpResult result = decryptPendingOtp(code_qr_otp);
        CallTrace.exit("getOTPAndMessage");
        return result;
    }


    /**
     * Requests the activation QR code data from the server for the given activation code.
     *
     * @param activation_code activation code
     * @param handler         handler receiving the data
     */
    @Keep
    public SCResultCode getActivationQRCode(String activation_code, SCOtpOnlineActivationHandler handler) {
        CallTrace.enter("getActivationQRCode");

        if (activation_code == null) {
            DebugLog.log(50, "", "null activationCode");
            CallTrace.exit("getActivationQRCode");
            return SCResultCode.INVALID_PARAMETERS;
        }

        ServerCall call = new ServerCall(assetManager, null, serverUrl,
                "getActivationQRCode", new ActivationQrResponseHandler(handler));

        call.execute(new String[]{
                "activationCode",
                activation_code
        });

        CallTrace.exit("getActivationQRCode");
        return SCResultCode.WAITING_FOR_SERVER_RESPONSE;
    }


    // CALLBACK HANDLERS **************************************************************************


    /**
     * Callback from the server after  calling "activation".
     */
    public class ActivationResponseHandler extends ServerCall.Callback {

        public final SCOtpActivationHandler handler;

        public ActivationResponseHandler(SCOtpActivationHandler handler) {
            this.handler = handler;
        }

        /**
         * Receives the data from the server.
         * In case of success it stores the activation data and registers the device token again.
         *
         * @param response ServerResponse containing the payload
         */
        @Override
        public void onServerResponse(ServerCall.Response response) {
            DebugLog.log(20, "", "activation: server response = " + response);
            JSONObject obj;
            SCResultCode resultCode;

            int status;

            //check preconditions
            if (account == null || secureStorage == null || preferences == null || accountStore == null) {
                DebugLog.log(50, "", "Engine not initialized");
                resultCode = SCResultCode.UNINITIALIZED;
            } else if (response == null || response.statusCode != 200) { //connection error
                // Set the response to connection error
                DebugLog.log(50, "", "Connection Error");
                resultCode = SCResultCode.CONNECTION_ERROR;
            } else if (response.body.isEmpty()) {
                DebugLog.log(50, "", "No content");
                resultCode = SCResultCode.NO_DATA_RETRIEVED;
            } else { //success
                try {
                    obj = new JSONObject(response.body);

                    status = obj.getInt("status");
                    if (status != 0) {
                        DebugLog.log(20, "", "activation: server response=FAILED");
                        resultCode = ServerCall.resultCodeFor(String.valueOf(status));
                    } else {
                        DebugLog.log(20, "", "activation: server response=OK");

                        // Store the channel data from the activation parameters
                        if (activationKeyPartB != null && activationKeyPartA != null) {

                            // Extracts the components from the response payload
                            String c = obj.getString("");

                            // Creates the stored channel data
                            ChannelStore.storeKeyPartB(secureStorage, account, activationKeyPartB);
                            ChannelStore.storeKeyPartA(secureStorage, account, activationKeyPartA);
                            ChannelStore.storeServerData(secureStorage, account, c);
                            secureStorage.save();

                            accountStore.removeAccount(account, false);

                            // Reassociate the device token to the correct user.
                            registerDeviceToken(accountStore.getDeviceToken(account));

                            DebugLog.log(20, "", "activation: server response=OK");

                            // Set the response to success
                            resultCode = SCResultCode.SUCCESS;

                        } else {
                            // The activation key parts are missing
                            DebugLog.log(50, "", "Failed to save enroll");

                            resultCode = SCResultCode.INTERNAL_ERROR;
                        }
                    }
                } catch (JSONException e) {
                    DebugLog.log(50, "", "Failed to save enroll");
                    resultCode = SCResultCode.GENERAL_ERROR;
                } catch (StorageException | IOException e) {
                    DebugLog.log(50, "", "Failed to save enroll");
                    resultCode = SCResultCode.GENERAL_ERROR;
                }
            }

            // Call the handler completion
            if (handler != null) {
                handler.didCompleteActivation(resultCode);
            }

            // Clean up
            pendingPin = null;
            activationKeyPartA = null;
            activationKeyPartB = null;
        }

    }


    /**
     * Callback from the server after calling "validate Transaction".
     */
    public class ValidateTransactionResponseHandler extends ServerCall.Callback {

        public final SCOtpHandler handler;

        public ValidateTransactionResponseHandler(SCOtpHandler handler) {
            this.handler = handler;
        }

        /**
         * Passes the result of the server call to the handler.
         *
         * @param response ServerResponse containing the payload
         */
        @Override
        public void onServerResponse(ServerCall.Response response) {
            DebugLog.log(20, "", "received result from server (validateTransaction) : " + response);

            SCResultCode resultCode;

            if (response == null || response.statusCode != 200) {
                DebugLog.log(20, "", "Connection Error");
                resultCode = SCResultCode.CONNECTION_ERROR;
            } else if (response.body.isEmpty()) {
                DebugLog.log(20, "", "No content");
                resultCode = SCResultCode.NO_DATA_RETRIEVED;
            } else {
                resultCode = ServerCall.resultCodeFor(response.body);
            }

            // Call the didCompleteOperation()
            if (handler != null) {
                handler.didCompleteOperation(resultCode);
            }

        }

    }


    public class ActivationQrResponseHandler extends ServerCall.Callback {
        public SCOtpOnlineActivationHandler handler;


        /**
         * Passes the activation data received from the server to the handler.
         *
         * @param response ServerResponse containing the payload
         */
        @Override
        public void onServerResponse(ServerCall.Response response) {
            DebugLog.log(20, "", "Received response from server (getActivationQRCode): " + response);

            SCOtpResult scOtpResult;

            if (response == null || response.statusCode != 200) {
                DebugLog.log(20, "", "Connection Error");
                scOtpResult = new SCOtpResult(SCResultCode.CONNECTION_ERROR);
            } else if (response.body.isEmpty()) {
                DebugLog.log(20, "", "No content");
                scOtpResult = new SCOtpResult(SCResultCode.NO_DATA_RETRIEVED);
            } else {
                scOtpResult = new SCOtpResult(SCResultCode.SUCCESS);
                scOtpResult.transactionData = response.body;
            }

            if (handler != null) {
                handler.didObtainData(scOtpResult);
            }
        }

        /**
         * Creates an active handler for the server exchange
         *
         * @param handler handler passed from the developer to receive the response
         */
        public ActivationQrResponseHandler(SCOtpOnlineActivationHandler handler) {
            this.handler = handler;
        }
    }


    /**
     * Callback from the server after  calling "pendingOperation".
     */
    public class PushOtpResponseHandler extends ServerCall.Callback {

        public final SCOtpPushHandler handler;

        public PushOtpResponseHandler(SCOtpPushHandler handler) {
            this.handler = handler;
        }

        /**
         * Decrypts the pending operation returned by the server and passes it to the handler.
         *
         * @param response ServerResponse containing the payload
         */
        @Override
        public void onServerResponse(ServerCall.Response response) {
            DebugLog.log(20, "", "received result from server (getQR) : " + response);

            SCResultCode resultCode = SCResultCode.GENERAL_ERROR;
            SCOtpResult result = new SCOtpResult(resultCode);

            if (response == null || response.statusCode != 200) {
                DebugLog.log(20, "", "Connection Error");
                result.resultCode = SCResultCode.CONNECTION_ERROR;
            } else if (response.body.isEmpty()) {
                DebugLog.log(20, "", "Connection Error");
                result.resultCode = SCResultCode.NO_DATA_RETRIEVED;
            } else if (response.body.length() < 10) {
                // Nessun pending
                DebugLog.log(20, "", "no pending operations");
                result.resultCode = SCResultCode.NO_PENDING_OPERATIONS;
            } else {
                if (pushWithMessage != null) {
                    if (pushWithMessage) {
                        result = decryptPendingOtp(response.body);
                    } else {
                        // Per la mobile call, nella risposta c'e' il URL
                        result = getOtp(pendingPin, response.body);
                    }
                }
            }

            // Give the server response to the handler
            if (handler != null) {
                handler.didObtainedOtp(result);
            }

            // Clean up
            pendingPin = null;
            pushWithMessage = null;
        }
    }


    /**
     * Callback from the server after  calling "updatePin".
     */
    public class ChangePinResponseHandler extends ServerCall.Callback {

        public final SCOtpChangePinHandler handler;

        public ChangePinResponseHandler(SCOtpChangePinHandler handler) {
            this.handler = handler;
        }

        /**
         * Stores the hash of the new PIN when the server confirms the change.
         *
         * @param response ServerResponse containing the payload
         */
        @Override
        public void onServerResponse(ServerCall.Response response) {
            SCResultCode resultCode = SCResultCode.GENERAL_ERROR;
            boolean success = false;

            if (response == null || response.statusCode != 200) {
                DebugLog.log(20, "", "Connection Error");
                resultCode = SCResultCode.CONNECTION_ERROR;
            } else if (response.body.isEmpty()) {
                DebugLog.log(20, "", "No content");
                resultCode = SCResultCode.NO_DATA_RETRIEVED;
            } else {
                DebugLog.log(20, "", "received result from server (updatePin) : " + response);

                if ("0".equals(response.body)) {
                    // Success
                    if (pendingPin != null) {
                        SecureSharedStorage storage = secureStorage;

                        if (storage != null) {
                            try {
                                // Calculate the hashpin and save it locally
                                String newHPin = CryptoUtils.hashPin(pendingPin);
                                DebugLog.log(20, "", "saving newHPin");
                                storage.entries.put("sc_check_data", newHPin);
                                storage.save();
                                success = true;
                            } catch (NoSuchAlgorithmException | InvalidKeySpecException | StorageException e) {
                                DebugLog.log(20, "", "");
                            } catch (IOException e) {
                                DebugLog.log(20, "", "Failed to update PIN locally. Error: " + e.getLocalizedMessage());
                            }

                            resultCode = success ? SCResultCode.SUCCESS : SCResultCode.GENERAL_ERROR;
                        } else {
                            resultCode = SCResultCode.UNINITIALIZED;
                            DebugLog.log(50, "", "Engine not initialized");
                        }
                    } else {
                        // no pin provided
                        resultCode = (("0").equals(response.body)) ? SCResultCode.INTERNAL_ERROR : ServerCall.resultCodeFor(response.body);
                    }
                } else {
                    resultCode = (("0").equals(response.body)) ? SCResultCode.INTERNAL_ERROR : ServerCall.resultCodeFor(response.body);

                }
            }

            // Clean up
            pendingPin = null;

            // Call the handler for operation complete
            if (handler != null) {
                handler.pinChangedWithResult(resultCode);
            }
        }

    }


}
