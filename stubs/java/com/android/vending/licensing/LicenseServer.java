/*
 * Stand-in for the app store's licence service on the device, which cannot be had here.
 * It answers every check with NOT_LICENSED, unsigned: nothing in it grants a licence.
 */
package com.android.vending.licensing;

public final class LicenseServer {

    public static final int NOT_LICENSED = 1;

    public interface Listener {
        void verifyLicense(int responseCode, String signedData, String signature);
    }

    private LicenseServer() {
    }

    public static void checkLicense(long nonce, String packageName, Listener listener) {
        listener.verifyLicense(NOT_LICENSED, null, null);
    }
}
