/*
 * Wraps one javax.crypto Cipher, chosen by transformation name at construction, and uses it in
 * three ways: RSA-encrypting text to single-line Base64, AES-CBC-decrypting bytes with a fixed IV,
 * and parsing a Base64 X.509 RSA public key. Every method catches its failures and returns null
 * instead of throwing, so callers must check for null.
 */
package com.zhuge.push.client;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class CipherHelper {
    static final String MODE_AES_CBC_NP = "AES/CBC/NoPadding";
    /**
     * With NoPadding the AES input must be a whole number of 16-byte blocks; otherwise doFinal
     * throws, and decryptAes returns null.
     */
    static final String MODE_RSA_ECB_PKCS1 = "RSA/ECB/PKCS1Padding";

    private Cipher cipher;

    /**
     * If the transformation is unavailable, the stack trace is printed and cipher stays null.
     * Later calls then fail inside their try blocks and return null.
     */
    public CipherHelper(String assembly) {
        try {
            cipher = Cipher.getInstance(assembly);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public String encryptRsa(RSAPublicKey key, String text) {
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encode = cipher.doFinal(text.getBytes());
            String encrypt = Base64.encodeToString(encode, Base64.DEFAULT);
            // Base64.DEFAULT inserts line breaks into long output; stripping CR and LF makes the
            // result one line that can be placed in a JSON field.
            encrypt = encrypt.replace("\n", "").replace("\r", "");
            return encrypt;
        } catch (Exception e) {
        }
        return null;
    }

	/**
	 * The key is the password's bytes in the platform charset, so AES needs them to be 16, 24 or
	 * 32 bytes long. The 16-character token from PacketBuilder gives a 16-byte AES-128 key.
	 */
	public String decryptAes(byte[] bytes, String password) {
        try {
            byte[] passwordBytes = password.getBytes();
            SecretKeySpec key = new SecretKeySpec(passwordBytes, "AES");
            // The IV is always 16 bytes: the constant's bytes fill the start of the buffer and the
            // rest stays zero.
            ByteBuffer buffer = ByteBuffer.allocate(16);
            String defaulting = "sampleiv";
            byte[] defaultBytes = defaulting.getBytes();
            buffer.put(defaultBytes);
            byte[] dataBytes = buffer.array();
            IvParameterSpec ivSpec = new IvParameterSpec(dataBytes);

            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            try {
                byte[] ret = cipher.doFinal(bytes);
                // No padding is removed, so any padding bytes the sender appended stay at the end
                // of the returned text.
                return new String(ret);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public RSAPublicKey parsePublicKey(String key) {
        try {
            // Expects Base64 of an X.509 SubjectPublicKeyInfo. A key that is not RSA fails the
            // cast and returns null.
            byte[] bits = Base64.decode(key, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bits);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
        }
        return null;
    }
}
