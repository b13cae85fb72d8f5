// Stand-in for the maker's ad and game SDK com.yao.guang, which is not served here: only the members this app calls.
// Signs and encodes request payloads: SHA-256 hex for the signature, Base64 for the encoding.
package com.yao.guang.convert;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Convert {

    /** Signature of the payload: SHA-256 of its JSON text, in hex. */
    public static String sign(JSONObject data) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(data.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte x : hash) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of the text's UTF-8 bytes. */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The payload encoded as a whole. */
    public static String e(JSONObject data) {
        return encode(data.toString());
    }
}
