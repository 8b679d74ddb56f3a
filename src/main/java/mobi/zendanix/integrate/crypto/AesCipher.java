/*
 * Encrypts and decrypts strings with AES under a key string that must yield exactly 16 bytes. The
 * ciphertext travels as unpadded, unwrapped Base64 text, so decrypt reverses encrypt when both use
 * the same key string.
 */
package mobi.zendanix.integrate.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import mobi.zendanix.integrate.util.ByteUtil;

/**
 * AES加密及解密算法。
 *
 */
public class AesCipher implements StringCrypto {

	@Override
	public String encrypt(String key, String content) throws Exception {
		String result = null;

		// A null key or null content skips all work and returns null instead of throwing.
		if (key != null && content != null) {
            byte[] rawKey = ByteUtil.toKeyBytes(key);

            // Sixteen bytes selects AES-128; any other length from ByteUtil.toKeyBytes fails here,
            // before a Cipher is created.
            if (rawKey.length != 16) {
				throw new IllegalArgumentException("key length must be 16.");
			}

            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] sourceBytes = content.getBytes("UTF-8");

            result = Base64.encodeToString(cipher.doFinal(sourceBytes), Base64.NO_PADDING|Base64.NO_WRAP|Base64.NO_CLOSE);
		}

		return result;
	}

	@Override
	public String decrypt(String key, String content) throws Exception {
		String result = null;

        if (key != null && content != null) {
            byte[] rawKey = ByteUtil.toKeyBytes(key);

            if (rawKey.length != 16) {
				throw new IllegalArgumentException("key length must be 16.");
			}

            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // These flags must match the ones in encrypt, since the input carries no trailing '='
            // padding and no line breaks.
            byte[] encrypted = Base64.decode(content, Base64.NO_PADDING|Base64.NO_WRAP|Base64.NO_CLOSE);
            byte[] original = cipher.doFinal(encrypted);

            result = new String(original, "UTF-8");
        }

		return result;
	}

}
