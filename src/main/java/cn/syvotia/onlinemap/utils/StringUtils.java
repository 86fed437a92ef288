package cn.syvotia.onlinemap.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * String helpers.
 */
public class StringUtils {
    /**
     * AES-128 key of the share links; the web page decrypts with the same key.
     */
    private static final String SHARE_KEY = "YnOnlineMapShare";

    private StringUtils() {
    }

    public static String getUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Encrypts text for a share link: AES/ECB/PKCS5Padding over its UTF-8 bytes with SHARE_KEY,
     * then Base64 without line breaks.
     */
    public static String encrypt(String text) {
        // Any cipher failure is rethrown unchecked, so callers get the text or an exception and
        // never null.
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SHARE_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // NO_WRAP keeps the output on one line for a link. The standard alphabet may still
            // produce '+', '/' and '='. A null text throws NullPointerException.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
