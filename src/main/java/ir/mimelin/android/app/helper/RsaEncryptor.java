/*
 * Encrypts bytes with a server public key and returns the result as text. The key's first
 * non-blank character picks the path: an XML key is split into Modulus and Exponent and handed to
 * the payment library, while a PEM or bare Base64 key is built here and used with the standard
 * cipher.
 */
package ir.mimelin.android.app.helper;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

/**
 * Encrypts with the server's RSA public key and returns Base64, or null when it fails. An XML key
 * (Modulus and Exponent) goes through the payment library's encryptor; any other key is read as a
 * Base64 X.509 key.
 */
public final class RsaEncryptor {

    private RsaEncryptor() {
    }

    public static String encrypt(byte[] data, String publicKey) throws Exception {
        // Leading whitespace is ignored only for this check; the X.509 branch strips just the PEM
        // header and footer.
        if (publicKey.trim().startsWith("<")) {
            HashMap<String, String> key = ir.normebex.mpl.pecpayment.request.crypto.RsaEncryptor.parseKeyXml(publicKey);
            String encrypted = ir.normebex.mpl.pecpayment.request.crypto.RsaEncryptor.encrypt(
                    new String(data), key.get("Modulus"), key.get("Exponent"));
            // An empty result from the library becomes null for callers.
            return encrypted.isEmpty() ? null : encrypted;
        }

        String keyBase64 = publicKey
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "");
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(keyBase64, Base64.DEFAULT)));
        // PKCS#1 v1.5 padding limits the input to the key size in bytes minus 11, so a 2048-bit
        // key takes at most 245 bytes of data.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // NO_WRAP keeps the Base64 output on one line.
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }
}
