/*
 * Builds ISO 7816 command APDUs for NFC cards, with a four-byte header packed into an int,
 * optional data preceded by its length byte, and an optional expected-length byte. Static
 * factories set up select-by-name, read-record and processing-options commands, withLength adds or
 * changes the expected length, and asBytes writes the parts in that order.
 */
package ru.tinkoff.core.components.nfc;

import java.io.IOException;

public class APDURequest {
    int request = 0;
    /**
     * A value of -1 means no expected-length byte is written; readRecord sets 0, which writes a
     * single 00 byte.
     */
    int length = -1;
    byte[] data;

    protected APDURequest() {
    }

    public static APDURequest selectByFileName(String fileName) {
        return APDURequest.selectByFileName(fileName.getBytes());
    }

    public static APDURequest selectByFileName(byte[] fileName) {
        APDURequest result = new APDURequest();
        result.request = 0xA40400;
        result.data = fileName;
        return result;
    }

    public static APDURequest readRecord(int psfi, int recordNumber) {
        APDURequest result = new APDURequest();
        result.request = 0xB20000;
        // The record number goes into P1 and the SFI into the top five bits of P2, while 4 marks
        // P1 as a record number; for example, psfi 1 with record 2 gives 0xB2020C.
        result.request = result.request | (recordNumber & 0xFF) << 8;
        result.request = result.request | (psfi & 0xFF) << 3;
        result.request = result.request | 4;
        result.length = 0;
        return result;
    }

    public static APDURequest getProcessingOptions(byte[] data) {
        APDURequest result = new APDURequest();
        result.request = 0x80A80000;
        result.data = data;
        return result;
    }

    public APDURequest withLength(int length) {
        this.length = length;
        return this;
    }

    public byte[] asBytes() throws IOException {
        // Capacity is 4 header bytes, plus 1 plus the data length when there is data, plus 1 for
        // the expected length.
        EasyStream stream = new EasyStream(
                4
                        + (data == null ? 0 : 1 + data.length)
                        + (length >= 0 ? 1 : 0)
        );
        try {
            stream.write(request);
            if (data != null) {
                stream.write((byte) data.length);
                stream.write(data);
            }
            if (length != -1) {
                stream.write((byte) (length & 0xFF));
            }
        } finally {
            stream.close();
        }
        return stream.toByteArray();
    }

    @Override
    public String toString() {
        try {
            return Bytes.printHexBinary(this.asBytes());
        } catch (IOException e) {
            return "NfcRequest malformed, req code: " + request + ", data: " +
                    Bytes.printHexBinary(data) + ", length=" + length;
        }
    }
}
