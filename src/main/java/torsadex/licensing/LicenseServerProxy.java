package torsadex.licensing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The licence policy: keeps the last answer, obfuscated, and allows access only after LICENSED.
 */
public class LicenseServerProxy {

    public static final int LICENSED = 0x100;
    public static final int NOT_LICENSED = 0x231;
    public static final int RETRY = 0x123;

    private static final String PREFS_NAME = "torsadex.licensing.LicenseServerProxy";
    private static final String KEY_LAST_RESPONSE = "lastResponse";

    private final SharedPreferences prefs;
    private final LicenseObfuscator obfuscator;
    private int lastResponse;

    public LicenseServerProxy(Context context, LicenseObfuscator obfuscator) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.obfuscator = obfuscator;
        // Read once; after this, only processServerResponse changes it.
        this.lastResponse = readLastResponse();
    }

    // Anything but LICENSED and NOT_LICENSED is kept as RETRY.
    public void processServerResponse(int responseCode) {
        if (responseCode != LICENSED && responseCode != NOT_LICENSED) {
            responseCode = RETRY;
        }
        lastResponse = responseCode;
        // Memory is updated first, so allowAccess sees the new value at once; apply writes the
        // preference in the background.
        prefs.edit().putString(KEY_LAST_RESPONSE,
                obfuscator.obfuscate(Integer.toString(responseCode), KEY_LAST_RESPONSE)).apply();
    }

    public boolean allowAccess() {
        return lastResponse == LICENSED;
    }

    // A missing or altered value reads as RETRY.
    private int readLastResponse() {
        try {
            String value = obfuscator.unobfuscate(prefs.getString(KEY_LAST_RESPONSE, null), KEY_LAST_RESPONSE);
            // Null means nothing is stored. A parsed number other than the three constants is kept
            // as it is, and allowAccess is false for it.
            return value == null ? RETRY : Integer.parseInt(value);
        } catch (LicenseObfuscator.ValidationException | NumberFormatException e) {
            return RETRY;
        }
    }
}
