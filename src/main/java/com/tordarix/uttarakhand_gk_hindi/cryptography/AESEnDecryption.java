package com.tordarix.uttarakhand_gk_hindi.cryptography;

import java.io.InputStream;

/**
 * Placeholder for the app's decoder of its hidden question bank. The question bank and its key
 * are kept hidden and are not part of this project, so this decodes nothing: it returns "", which
 * SingleQuestion_Activity treats as no content.
 */
public class AESEnDecryption {
    public static String decryptStrAndFromBase64(String iv, String key, InputStream input) {
        return "";
    }
}
