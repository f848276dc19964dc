/*
 * Serializes push-protocol requests into binary frames. Each request is a JSON object turned into
 * bytes and passed to buildFrame, which prepends an 8-byte big-endian header: header length,
 * message type, then the total frame length including the header. The static randomToken is
 * created once per class load; login sends it RSA-encrypted as the password field, and
 * PushConnection.readPacket reuses it as the AES key for incoming message bodies. Builders return
 * null when JSON assembly fails.
 */
package com.zhuge.push.client;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;

import org.json.JSONObject;

public class PacketBuilder {

    /**
     * Written into the first two header bytes; readers subtract it from the length field to get
     * the body size.
     */
    public static final int HEADLENTH = 8;
    /**
     * Request and message type codes, sent as the 2-byte type field. The login, logout and
     * register codes are each one below the reply types handled in PushConnection.dispatchMessage.
     */
    public static final int MAGIC_ACK = 0x2001;
    public static final int MAGIC_LOGIN = 0x1000;
    public static final int MAGIC_REGISTER = 0x1006;
    public static final int MAGIC_LOGOUT = 0x1002;
    public static final int MAGIC_BIND = 0x1010;
    public static final int MAGIC_MESSAGE = 0x2000;
    public static long lastSequence = 0;
    /**
     * Sixteen characters drawn from lowercase letters and digits.
     */
    public static String randomToken = randomString("abcdefghijklmnopqrstuvwxyz1234567890", 16);

    /**
     * Each position is filled independently by SecureRandom. Length 0 returns an empty string; an
     * empty chars string makes nextInt(0) throw.
     */
    public static String randomString(String chars, int length) {
        SecureRandom random = new SecureRandom();
        char open[] = new char[length];
        for (int n = 0; n < length; n++) {
            char tmp = chars.charAt(random.nextInt(chars.length()));
            open[n] = tmp;
        }
        return new String(open);
    }

    /**
     * Writes the int big-endian (ByteBuffer's default) at the start of a buffer of len bytes. len
     * must be at least 4, and any extra bytes stay zero.
     */
    public static byte[] intToBytes(int len, int linker) {
        ByteBuffer buf = ByteBuffer.allocate(len);
        buf.putInt(linker);
        return buf.array();
    }

    /**
     * Same as intToBytes for a short; len must be at least 2.
     */
    public static byte[] shortToBytes(int len, short linker) {
        ByteBuffer buf = ByteBuffer.allocate(len);
        buf.putShort(linker);
        return buf.array();
    }

    public static byte[] buildLogoutPacket(long seq) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("ver", 1.0);
            obj.put("seq", seq);
            return buildFrame((short) PacketBuilder.MAGIC_LOGOUT, obj.toString().getBytes());
        }
        catch (Exception ex) {
        }
        return null;
    }

    public static byte[] buildAckPacket(String mid, int type, String router, String appid) {
        try {

            JSONObject obj = new JSONObject();
            obj.put("id", mid);
            obj.put("appid", appid);
            obj.put("ack_type", type);
            obj.put("router", router);
            return buildFrame((short) MAGIC_ACK, obj.toString().getBytes());
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * If the key fails to parse or encryption fails, rsaPassword is null, and org.json's put with
     * a null value drops the pwd key from the body.
     */
    public static byte[] buildLoginPacket(String deviceId, long seq) {
        byte[] nullForm = null;
        try {
            JSONObject packet = new JSONObject();
            packet.put("did", deviceId);
            packet.put("dtype", 1);
            packet.put("compress", 0);
            packet.put("encrypt", 1);
            CipherHelper cipher = new CipherHelper(CipherHelper.MODE_RSA_ECB_PKCS1);
            String keyData = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpcqqjjJTnld70B1AJvMc/HOn4LwxNbgbv1c2rWQ6W0AdXy201tLelmhblZ3ex205ILvye6YDOQK07hhdyKAeCzHtlzf46IuhMlkZjIZlSR62a1WMH7WAldzDFmHglifBg2OX/60UwPQVQb7yBCo+CJKltwXEui+aIO0Q7n05ABQIDAQAB";
            RSAPublicKey key = cipher.parsePublicKey(keyData);
            String rsaPassword = cipher.encryptRsa(key, randomToken);
            packet.put("pwd", rsaPassword);
            packet.put("ver", 1.0);
            packet.put("seq", seq);
            return nullForm = buildFrame((short) PacketBuilder.MAGIC_LOGIN, packet.toString().getBytes());
        }
        catch (Exception ex) {
        }
        return nullForm;
    }

    /**
     * The tag goes under appid and the cid under id.
     */
    public static byte[] buildBindPacket(String tag, String cid, long seq) {
        byte[] nullForm = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("appid", tag);
            obj.put("id", cid);
            obj.put("ver", 1.0);
            obj.put("seq", seq);
            return nullForm = buildFrame((short) PacketBuilder.MAGIC_BIND, obj.toString().getBytes());
        }
        catch (Exception ex) {
        }

        return nullForm;
    }

    /**
     * Example: a 20-byte body gives total_length 28 and the header bytes 00 08, then the two type
     * bytes, then 00 00 00 1C, followed by the body.
     */
    public static byte[] buildFrame(short msgType, byte[] body) {
        int total_length = body.length + HEADLENTH;
        byte[] headBytes = shortToBytes(2, (short) HEADLENTH);
        byte[] msgTypeBytes = shortToBytes(2, msgType);
        byte[] payloadLengthBytes = intToBytes(4, total_length);
        ByteBuffer packageBuf = ByteBuffer.allocate(total_length);
        packageBuf.order(ByteOrder.BIG_ENDIAN);
        packageBuf.put(headBytes);
        packageBuf.put(msgTypeBytes);
        packageBuf.put(payloadLengthBytes);
        packageBuf.put(body);
        return packageBuf.array();
    }

    public static byte[] buildRegisterPacket(String deviceId, long seq) {
        byte[] nullForm = null;
        try {
            JSONObject packet = new JSONObject();
            // The argument is sent under the appid key.
            packet.put("appid", deviceId);
            packet.put("dtype", 1);
            packet.put("ver", 1.0);
            packet.put("seq", seq);
            return nullForm = buildFrame((short) PacketBuilder.MAGIC_REGISTER, packet.toString().getBytes());
        }
        catch (Exception ex) {
        }
        return nullForm;
    }

}
