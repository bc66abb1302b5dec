/*
 * Converts between text and its Base64 form through UTF-8 bytes using Commons Codec; for example,
 * encode("hi") turns bytes 0x68 0x69 into "aGk=", and decode reverses it.
 */
package com.valritix.tir.component.webservicesProxy;

import org.apache.commons.codec.binary.Base64;

public class Base64Util {

    public static String decode(String message) throws Exception {
        byte[] decodeBytes = Base64.decodeBase64(message.getBytes("UTF-8"));
        String res = new String(decodeBytes, "UTF-8");
        return res;
    }

    public static String encode(String message) throws Exception {
        byte[] messageBytes = message.getBytes("UTF-8");
        String encodeMessage = new String(Base64.encodeBase64(messageBytes), "UTF-8");
        return encodeMessage;
    }

}
