/*
 * Converts strings to and from Base64 ciphertext with a caller-supplied key and IV, whose bytes
 * become the cipher key and initialization vector. Failures are absorbed rather than reported:
 * decrypt returns null and encrypt returns its input unchanged.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TextCipher {

	private static TextCipher instance = null;
	public static String defaultKey = ObfuscatedStrings.decode("");

	private TextCipher() {
		super();

	}

	/**
	 * Created lazily on the first call and then reused.
	 */
	public static TextCipher getInstance() {
		if (instance == null) {
			instance = new TextCipher();
		}
		return instance;
	}

	/**
	 * Base64-decodes the input, decrypts it and decodes the bytes with charset. Any exception,
	 * such as a wrong key or bad padding, is caught and results in null.
	 */
	public String decrypt(String cipherTxt, String charset, String key, String iv) throws Exception{
		try {
			byte[] raw = key.getBytes(ObfuscatedStrings.decode(""));
			SecretKeySpec skeySpec = new SecretKeySpec(raw, ObfuscatedStrings.decode(""));
			Cipher cipher = Cipher.getInstance(ObfuscatedStrings.decode(""));
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
			byte[] original = cipher.doFinal(EncodeUtils.base64Decode(cipherTxt));

			return new String(original,charset);
		} catch (Exception e) {
		}
		return null;

	}

	/**
	 * 加密，失败时返回原字符
	 * @param plainTxt 待加密字符
	 */
	public String encrypt(String plainTxt, String charset, String key, String iv){
		try {
			// Null or empty input returns "" without touching the cipher.
			if(TextUtils.isEmpty(plainTxt) ){
				return "";
			}
			Cipher cipher = Cipher.getInstance(ObfuscatedStrings.decode(""));
			byte[] raw = key.getBytes();
			SecretKeySpec skeySpec = new SecretKeySpec(raw, ObfuscatedStrings.decode(""));
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec,new IvParameterSpec(iv.getBytes()));
			byte[] encryptedContent = cipher.doFinal(plainTxt.getBytes(charset));
			String encryptedString = EncodeUtils.base64Encode2String(encryptedContent);

			return encryptedString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after a caught exception, so a failed encryption passes the plaintext
		// through.
		return plainTxt;
	}
}
