package com.rsa.cryptoj.cipher;

/** Stand-in for the Crypto-J core's hex dump: the bytes in hex, 16 a line. */
public final class HexDump {
    private final byte[] data;

    public HexDump(byte[] data) {
        this.data = data.clone();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(i % 16 == 0 ? ByteArrayUtil.LINE_SEPARATOR : " ");
            }
            sb.append(String.format("%02x", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
