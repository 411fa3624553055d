/*
 * checkAccess first makes sure the package exists and requests the CHECK_LICENSE permission,
 * reporting an error otherwise. It then makes a Request with a random nonce, stores it as pending,
 * arms a timeout and sends the query. The Request takes the answer on any thread and posts it to
 * the main handler, or runs itself as the timeout; both paths reach handleResponse, which acts
 * only for the request still pending, so whichever arrives first wins. A new checkAccess replaces
 * pending, so an earlier request's answer is then ignored. Every licensed or refused outcome is
 * recorded in the policy before the callback hears it.
 */
package torsadex.licensing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.android.vending.licensing.LicenseServer;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

// Asks the licence server about this package and tells the callback, on the main thread. Only a
// LICENSED answer whose signature verifies with the public key grants access.
public class LicenseChecker {

    // Codes given to onLicenseError
    public static final int ERROR_INVALID_PACKAGE_NAME = 1;
    public static final int ERROR_NON_MATCHING_UID = 2;
    public static final int ERROR_NOT_MARKET_MANAGED = 3;
    public static final int ERROR_INVALID_PUBLIC_KEY = 5;
    public static final int ERROR_MISSING_PERMISSION = 6;

    /**
     * No case in handleResponse's switch matches this value, so a timeout falls to default and
     * ends as RETRY.
     */
    private static final int NO_ANSWER = -1;
    /**
     * Ten seconds.
     */
    private static final long TIMEOUT_MILLIS = 10000;

    private final Context context;
    private final LicenseServerProxy policy;
    private final PublicKey publicKey;
    /**
     * Every callback and every handleResponse call runs on the main looper through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Request pending;

    public LicenseChecker(Context context, LicenseServerProxy policy, String base64PublicKey) {
        this.context = context;
        this.policy = policy;
        // Null when the key does not decode: then no LICENSED answer can be verified.
        PublicKey key = null;
        try {
            key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
        } catch (Exception e) {
            // Not a key
        }
        this.publicKey = key;
    }

    public void checkAccess(LicenseCallback callback) {
        String packageName = context.getPackageName();
        // 0 means no error, since none of the error constants is 0.
        int error = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the app requests no permissions at all.
            if (info.requestedPermissions == null
                    || !Arrays.asList(info.requestedPermissions).contains("com.android.vending.CHECK_LICENSE")) {
                error = ERROR_MISSING_PERMISSION;
            }
        } catch (PackageManager.NameNotFoundException e) {
            error = ERROR_INVALID_PACKAGE_NAME;
        }
        if (error != 0) {
            final int code = error;
            // Posted rather than called, so the callback runs on the main thread after checkAccess
            // has returned, as it does for a server answer.
            handler.post(() -> callback.onLicenseError(code));
            return;
        }
        // A fresh random nonce for each request; verified requires the signed data to echo it, so
        // an answer signed for another request fails.
        Request request = new Request(callback, new SecureRandom().nextLong(), packageName);
        pending = request;
        // Without an answer in time the check ends as RETRY.
        handler.postDelayed(request, TIMEOUT_MILLIS);
        LicenseServer.checkLicense(request.nonce, packageName, request);
    }

    // Drops the pending check; an answer that comes later is ignored.
    public void onDestroy() {
        pending = null;
        // Clears the timeout and any answer already posted but not yet handled.
        handler.removeCallbacksAndMessages(null);
    }

    private void handleResponse(Request request, int code, String signedData, String signature) {
        // Identity compare: an answer or timeout for a replaced, cancelled or already handled
        // request stops here.
        if (pending != request) {
            return;
        }
        // Cleared before any callback runs, so the second of answer and timeout is ignored.
        pending = null;
        handler.removeCallbacks(request);
        LicenseCallback callback = request.callback;
        switch (code) {
            case 0: // LICENSED
            case 2: // LICENSED_OLD_KEY
                if (publicKey == null) {
                    callback.onLicenseError(ERROR_INVALID_PUBLIC_KEY);
                } else if (!verified(request, code, signedData, signature)) {
                    refuse(callback, LicenseServerProxy.NOT_LICENSED);
                } else {
                    // Recorded first, because allowAccess reads the response the policy stored
                    // last.
                    policy.processServerResponse(LicenseServerProxy.LICENSED);
                    if (policy.allowAccess()) {
                        callback.onLicenseGranted(LicenseServerProxy.LICENSED);
                    } else {
                        refuse(callback, LicenseServerProxy.RETRY);
                    }
                }
                break;
            case 1: // NOT_LICENSED
                refuse(callback, LicenseServerProxy.NOT_LICENSED);
                break;
            case 3: // NOT_MARKET_MANAGED
            case 0x102: // INVALID_PACKAGE_NAME
            case 0x103: // NON_MATCHING_UID
                // For example, 0x102 becomes ERROR_INVALID_PACKAGE_NAME (1). Errors leave the
                // policy untouched, so its stored response stays.
                callback.onLicenseError(code == 3 ? ERROR_NOT_MARKET_MANAGED
                        : code == 0x102 ? ERROR_INVALID_PACKAGE_NAME : ERROR_NON_MATCHING_UID);
                break;
            default:
                // Server failure (4), over quota (5), cannot contact the server (0x101), no answer
                refuse(callback, LicenseServerProxy.RETRY);
        }
    }

    private void refuse(LicenseCallback callback, int reason) {
        // The policy stores the reason before the callback hears it.
        policy.processServerResponse(reason);
        callback.onLicenseFailure(reason);
    }

    // Signed data: responseCode|nonce|packageName|versionCode|userId|timestamp[:extras]
    private boolean verified(Request request, int code, String signedData, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // Extras after the first ':' are dropped; for example, "0|42|p|3|0|99:x" splits into six
        // fields, with "0" as the code, "42" as the nonce and "p" as the package.
        String[] fields = signedData.split(":", 2)[0].split("\\|");
        // Compared as decimal text; Long.toString writes a negative nonce with its minus sign,
        // matching the way it appears in the signed data.
        return fields.length >= 6 && fields[0].equals(Integer.toString(code))
                && fields[1].equals(Long.toString(request.nonce)) && fields[2].equals(request.packageName);
    }

    // One check: hears the server's answer (from any thread) and its timeout.
    private final class Request implements LicenseServer.Listener, Runnable {
        final LicenseCallback callback;
        final long nonce;
        final String packageName;

        Request(LicenseCallback callback, long nonce, String packageName) {
            this.callback = callback;
            this.nonce = nonce;
            this.packageName = packageName;
        }

        @Override
        public void verifyLicense(int responseCode, String signedData, String signature) {
            // Moves the answer onto the main thread, where pending is handled.
            handler.post(() -> handleResponse(this, responseCode, signedData, signature));
        }

        @Override
        public void run() {
            // The timeout path: the same handling as an answer, with no data.
            handleResponse(this, NO_ANSWER, null, null);
        }
    }
}
