/*
 * Wraps AES file decryption so callers get a path string instead of an exception; any failure is
 * printed and an empty string is returned.
 */
package com.niit.engagement.utils;

import java.io.File;

public class EncryptionUtility {
    private EncryptionUtility() {

    }

    public static String decryptFile(File inputFile, String fileName, String uniqueKey, String fourKey) {
        String decryptFilePath = "";
        try {
            decryptFilePath = AESEncryptionUtility.decryptFile(inputFile, fileName, uniqueKey, fourKey);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
        return decryptFilePath;
    }

}
