/*
 * RSA public-key encryption from a Base64 modulus and exponent, plus a pull-parser reader that
 * collects Modulus and Exponent element text from XML into a map whose keys line up with encrypt's
 * parameters. Both methods catch every exception, print it and return what they had built: an
 * empty string from encrypt, a possibly partial map from parseKeyXml.
 */
package ir.normebex.mpl.pecpayment.request.crypto;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class RsaEncryptor {

    public static String encrypt(String plainText, String modulusB64, String exponentB64) {
        String cipherText = "";
        try {
            byte[] exponentBytes = android.util.Base64.decode(exponentB64, android.util.Base64.DEFAULT);
            byte[] modulusBytes = android.util.Base64.decode(modulusB64, android.util.Base64.DEFAULT);
            // Signum 1 reads the bytes as an unsigned big-endian number, so a leading byte of 0x80
            // or more does not turn the modulus or exponent negative.
            BigInteger modulus = new BigInteger(1, modulusBytes);
            BigInteger exponent = new BigInteger(1, exponentBytes);
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            // PKCS#1 v1.5 padding caps input at the key size in bytes minus 11, e.g. 245 bytes for
            // a 2048-bit key; longer text throws and ends in the catch.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encryptedBytes = cipher.doFinal(plainText.getBytes());
            // NO_WRAP keeps the Base64 output on a single line.
            cipherText = android.util.Base64.encodeToString(encryptedBytes, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipherText;
    }

    public static HashMap<String, String> parseKeyXml(String xml) {
        HashMap<String, String> keyMap = new HashMap<>();
        try {
            XmlPullParserFactory xmlSeri = XmlPullParserFactory.newInstance();
            XmlPullParser parser = xmlSeri.newPullParser();
            parser.setInput(new java.io.StringReader(xml));

            {
                int eventType = parser.getEventType();
                while ((eventType != org.xmlpull.v1.XmlPullParser.END_DOCUMENT ? 1 : 0) == 1) {
                    if (eventType == org.xmlpull.v1.XmlPullParser.START_TAG) {
                        String tagName = parser.getName();
                        if (tagName.equals("Modulus")) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag; a repeated Modulus or Exponent element overwrites the earlier
                            // value.
                            keyMap.put("Modulus", parser.nextText());
                        }
                        if (tagName.equals("Exponent")) {
                            keyMap.put("Exponent", parser.nextText());
                        }
                    }
                    eventType = parser.next();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyMap;
    }
}
