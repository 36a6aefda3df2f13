/*
 * Encrypts and decrypts with a key string that is turned into bytes with the given charset and
 * then into a DES key. Each call builds a new Cipher, so calls share no state. Encryption lets
 * every exception out, while decryption wraps security failures such as a wrong key or bad padding
 * in IOException. The Base64 helpers convert cipher bytes to and from text.
 */
package cn.anke.common.core.util;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES/ECB/PKCS5Padding with a key of 8 bytes (in the given charset), and standard Base64.
 */
public class DESUtil {

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    public static byte[] desEncrypt(byte[] data, String key, String charset) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key, charset));
        return cipher.doFinal(data);
    }

    /**
     * Decrypts and decodes the plain bytes with the charset.
     */
    public static String desDecrypt(byte[] data, String key, String charset) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key, charset));
            return new String(cipher.doFinal(data), charset);
        } catch (GeneralSecurityException e) {
            // An unknown charset raises UnsupportedEncodingException, which is already an
            // IOException and passes through unwrapped.
            throw new IOException("DES decrypt failed", e);
        }
    }

    public static String jdkBase64String(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /**
     * Throws IllegalArgumentException when the text is not Base64.
     */
    public static byte[] jdkBase64Decoder(String text) {
        return Base64.getDecoder().decode(text);
    }

    private static SecretKey secretKey(String key, String charset) throws GeneralSecurityException, IOException {
        // DESKeySpec uses the first 8 key bytes and throws InvalidKeyException when there are
        // fewer, so the key must encode to at least 8 bytes in the charset.
        DESKeySpec spec = new DESKeySpec(key.getBytes(charset));
        return SecretKeyFactory.getInstance("DES").generateSecret(spec);
    }
}
