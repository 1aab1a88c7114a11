package utility;

import java.io.IOException;

/**
 Reads little-endian values from the bytes a subclass provides.
 */
public abstract class AbstractDecoder {

    /**
     Reads pBytes bytes into pBuffer, or into a new array when pBuffer is null, and returns it.
     */
    abstract byte[] readBytes(int pBytes, byte[] pBuffer) throws IOException;

    int readUInt2() throws IOException {
        byte[] lBytes = readBytes(2, null);
        return (lBytes[0] & 0xff) | (lBytes[1] & 0xff) << 8;
    }

    int readUInt4() throws IOException {
        byte[] lBytes = readBytes(4, null);
        return (lBytes[0] & 0xff) | (lBytes[1] & 0xff) << 8 | (lBytes[2] & 0xff) << 16 | (lBytes[3] & 0xff) << 24;
    }
}
