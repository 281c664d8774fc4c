/*
 * Decrypts AES-CBC encrypted data, either a whole file or a byte array. decryptFile streams the
 * source file through a CipherInputStream into a file named decrypted_<fileName>.zip under the
 * app's downloads path for that name, and returns that path. decrypt does a one-shot decryption of
 * a byte array, getKeyBytes fits a string key to exactly 16 bytes, and readFile loads a whole file
 * into memory. Every method is static and the class keeps no state.
 */
package com.niit.engagement.utils;

import com.niit.engagement.EngagementApplication;
import com.niit.engagement.ui.downloadutils.AppFileManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AESEncryptionUtility {
    private static final String AES_ENCRYPTION_ALGORITHM = "AES/CBC/PKCS7Padding";
    private static final String CHARACTER_ENCODING = "UTF-8";
    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private AESEncryptionUtility() {
    }

    /**
     * doFinal decrypts the whole input in one pass and strips the padding. The key must be 16, 24
     * or 32 bytes and the IV 16 bytes, or init throws. A wrong key or damaged data usually ends in
     * BadPaddingException.
     */
    private static byte[] decrypt(byte[] raw, byte[] decodedByteData, byte[] iv) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        SecretKeySpec skeySpec = new SecretKeySpec(raw, AES_ENCRYPTION_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        byte[] decrypted = cipher.doFinal(decodedByteData);

        return decrypted;
    }


    /**
     * Gets the raw bytes from the key for AES encryption
     */
    private static byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        // Keys are copied into a fixed 16-byte buffer, so a 20-byte key keeps only its first 16
        // bytes, and a 10-byte key is followed by 6 zero bytes. Non-ASCII characters take several
        // UTF-8 bytes each.
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes(CHARACTER_ENCODING);
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    public static String decryptFile(File file, String fileName, String key, String iv) throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        String url = "";



        // Needs the EngagementApplication instance to exist already, since the output folder is
        // found through its context.
        AppFileManager appFileManager = new AppFileManager(EngagementApplication.getInstance().getApplicationContext());
        String decryptedPath = appFileManager.getDownloadsPath(fileName);
        File decryp = new File(decryptedPath);

        FileInputStream fis = new FileInputStream(file.getAbsolutePath());

        // For fileName "book1" the output is <downloads path>/decrypted_book1.zip. Any existing
        // file at that path is truncated.
        FileOutputStream fos = new FileOutputStream(decryp + "/decrypted_" + fileName + ".zip");
        try {
            // getBytes() here uses the platform default charset, not the UTF-8 fitting done by
            // getKeyBytes. So the key's raw bytes must already be 16, 24 or 32 long, and the IV's
            // bytes 16 long.
            SecretKeySpec sks = new SecretKeySpec(key.getBytes(), "AES/CBC/PKCS7Padding");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            try {
                cipher.init(Cipher.DECRYPT_MODE, sks, new IvParameterSpec(iv.getBytes()));
            } catch (InvalidAlgorithmParameterException e) {
                // Prints the trace and then rethrows, so the caller still sees the failure.
                e.printStackTrace();
                throw e;
            }
            CipherInputStream cis = new CipherInputStream(fis, cipher);
            // Decrypts in 256-byte chunks as they are read. Only `read` bytes are written, because
            // the last chunk can be short once the padding is removed at end of stream.
            byte[] buffer = new byte[256];
            int read;
            while ((read = cis.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }
            fos.flush();
        } finally {
            // Runs on success and failure alike, so the output stream is closed even when
            // decryption throws.
            fos.close();
            // The cipher stream holds nothing but fis, so closing fis releases both.
            fis.close();
        }
        // Built with the same expression as the output file, so the returned path matches the file
        // just written.
        url = decryp + "/decrypted_" + fileName + ".zip";

        return url;
    }


    public static byte[] readFile(File file) {
        // The length is cast to int, so sizes above Integer.MAX_VALUE do not fit. File.length()
        // reports 0 for a missing file, which gives an empty buffer.
        byte[] buffer = new byte[(int) file.length()];
        BufferedInputStream f = null;
        try {
            f = new BufferedInputStream(new FileInputStream(file));
            try {
                try {
                    f.read(buffer);
                } finally {
                    f.close();
                }
            } catch (IOException e) {
                // I/O errors are only printed, and the buffer is returned as it stands.
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return buffer;
    }
}
