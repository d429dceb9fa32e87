package com.cyrevex.www.raltadex.utils.http;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's 1024-bit public key (RSA/ECB/PKCS1Padding, UTF-8 text, Base64 without
 * line breaks). encrypt hides request parameters that only the server's private key opens;
 * decrypt opens data the server encrypted with that private key (the bank card replies). Text
 * longer than one RSA block is handled block by block.
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * X.509 (Base64) form of the server's public key.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCVrGoirrI64Vsaf1TR426Ep6e6OJPMc+7CAbnx2ALU1sFzNxUnfKEyPEJ74AYrfl1y/JcGKQUlLcb8wo63W1X6z6a8zkTENdoztM/r3xQ48zoiQjb5hsuwn1xfHv4yS/R2/0gnHmQhFLsUsjIWT9HSsXUuHT1TCuYgWB/1/+miIwIDAQAB";
    /**
     * A 1024-bit key takes at most 117 bytes of plain text per block and gives 128-byte blocks.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    private static final int MAX_DECRYPT_BLOCK = 128;

    private RSAUtils() {
    }

    private static PublicKey getPublicKey() throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * 公钥加密
     */
    public static String encrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
        byte[] encrypted = doFinalInBlocks(cipher, data.getBytes(UTF_8), MAX_ENCRYPT_BLOCK);
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * 公钥解密
     */
    public static String decrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getPublicKey());
        byte[] decrypted = doFinalInBlocks(cipher, Base64.decode(data, Base64.NO_WRAP), MAX_DECRYPT_BLOCK);
        return new String(decrypted, UTF_8);
    }

    private static byte[] doFinalInBlocks(Cipher cipher, byte[] input, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += blockSize) {
            int length = Math.min(blockSize, input.length - offset);
            out.write(cipher.doFinal(input, offset, length));
        }
        return out.toByteArray();
    }
}
