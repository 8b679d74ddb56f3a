/*
 * Keyed text encryption and decryption; either direction may throw any exception.
 */
package mobi.zendanix.integrate.crypto;

public interface StringCrypto {
    String encrypt(String key, String content) throws Exception;

    String decrypt(String key, String content) throws Exception;
}
