package torsadex.licensing;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored licence values with AES, keyed by the salt, the package name and the device id,
 * so values copied from another app or device do not read.
 */
public class LicenseObfuscator {

    private static final String HEADER = "torsadex.licensing.LicenseObfuscator-1|";

    private final SecretKeySpec secret;

    public LicenseObfuscator(byte[] salt, String packageName, String deviceId) {
        try {
            PBEKeySpec spec = new PBEKeySpec((packageName + deviceId).toCharArray(), salt, 1024, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            secret = new SecretKeySpec(key, "AES");
        } catch (GeneralSecurityException e) {
            // Wrapped unchecked, so a platform without these algorithms fails at construction.
            throw new RuntimeException(e);
        }
    }

    // Base64 of a random IV followed by the encrypted header, key and value.
    public String obfuscate(String original, String key) {
        if (original == null) {
            return null;
        }
        try {
            // A new random IV on each call, so the same value encrypts differently each time.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, iv)
                    .doFinal((HEADER + key + original).getBytes(StandardCharsets.UTF_8));
            byte[] out = ByteBuffer.allocate(16 + encrypted.length).put(iv).put(encrypted).array();
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Throws ValidationException when the value was altered, or stored under another key, salt,
     * package or device.
     */
    public String unobfuscate(String obfuscated, String key) throws ValidationException {
        if (obfuscated == null) {
            return null;
        }
        String plain;
        try {
            byte[] data = Base64.decode(obfuscated, Base64.DEFAULT);
            // The first 16 bytes are the IV, read by cipher from the same array; the rest is
            // ciphertext. Input shorter than 16 bytes or bad Base64 throws a RuntimeException,
            // which becomes a ValidationException below.
            plain = new String(cipher(Cipher.DECRYPT_MODE, data).doFinal(data, 16, data.length - 16),
                    StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new ValidationException("Invalid data: " + e);
        }
        // The key is part of the check, so a value stored under another key fails even if it
        // decrypts.
        if (!plain.startsWith(HEADER + key)) {
            throw new ValidationException("Header not found: invalid data or key");
        }
        // Removes the header and key, leaving the original value.
        return plain.substring(HEADER.length() + key.length());
    }

    private Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, secret, new IvParameterSpec(iv, 0, 16));
        return cipher;
    }

    public static class ValidationException extends Exception {
        public ValidationException(String message) {
            super(message);
        }
    }
}
