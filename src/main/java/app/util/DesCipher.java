/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using one fixed IV for
 * both directions. ByteCodec turns the ciphertext into text and back. Keys must be exactly eight
 * characters. Strings become bytes with the platform default charset, so decrypt only reverses
 * what encrypt produced under the same charset.
 */
package app.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {


    public static final byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};

    public static String encrypt(String text, String encryptKey) throws Exception {
        // Length is counted in chars, not in the bytes that getBytes produces for the key.
        if (encryptKey.length() != 8) {
            throw new IllegalArgumentException("encryptKey必须是8位");
        }
        var zeroIvSpec = new IvParameterSpec(iv);
        var key = new SecretKeySpec(encryptKey.getBytes(), "DES");
        var cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIvSpec);
        var encryptedData = cipher.doFinal(text.getBytes());
        return ByteCodec.encode(encryptedData);
    }

    public static String decrypt(String encryptText, String decryptKey) throws Exception {
        if (decryptKey.length() != 8) {
            throw new IllegalArgumentException("encryptKey必须是8位");
        }
        var encryptedData = ByteCodec.decode(encryptText);
        var zeroIvSpec = new IvParameterSpec(iv);

        var key = new SecretKeySpec(decryptKey.getBytes(), "DES");
        var cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIvSpec);
        var decryptedData = cipher.doFinal(encryptedData);
        return new String(decryptedData);
    }
}
