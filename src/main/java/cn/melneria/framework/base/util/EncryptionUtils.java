package cn.melneria.framework.base.util;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

public class EncryptionUtils {

    /**
     * The MD5 of the text as 32 lowercase hex characters.
     */
    public static String md5(String text) {
        // Fixed UTF-8 keeps the hash the same whatever the platform charset is.
        return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
    }
}
