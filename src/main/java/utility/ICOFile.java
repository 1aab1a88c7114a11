package utility;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 Reads the images of an ICO file: 1 bit per pixel bitmaps, each with its AND mask.
 */
public class ICOFile extends AbstractDecoder {
    private final byte[] _data;
    private int _position = 0;
    private final List _descriptors = new ArrayList();

    public ICOFile(URL pURL) throws IOException {
        InputStream lStream = pURL.openStream();
        try {
            _data = lStream.readAllBytes();
        } finally {
            lStream.close();
        }
        // Header: reserved, type (1 for icons), image count; then 16 bytes per image whose last 4
        // are the image's offset in the file.
        readUInt2();
        readUInt2();
        int lImageCount = readUInt2();
        int[] lOffsets = new int[lImageCount];
        for (int lImageNo = 0; lImageNo < lImageCount; lImageNo++) {
            readBytes(12, null);
            lOffsets[lImageNo] = readUInt4();
        }
        for (int lImageNo = 0; lImageNo < lImageCount; lImageNo++) {
            _position = lOffsets[lImageNo];
            _descriptors.add(readImage());
        }
    }

    public List getDescriptors() {
        return _descriptors;
    }

    /**
     Reads one image: a BITMAPINFOHEADER whose height counts the bitmap and the mask, the
     palette, the bitmap and the mask.
     */
    private BitmapDescriptor readImage() throws IOException {
        readUInt4();
        int lWidth = readUInt4();
        int lHeight = readUInt4() / 2;
        readUInt2();
        int lBitCount = readUInt2();
        readBytes(24, null);
        if (lBitCount != 1) {
            throw new IOException("Unsupported ICO bit count: " + lBitCount);
        }
        BitmapDescriptor lDescriptor = new BitmapDescriptor(lWidth, lHeight, lBitCount);
        lDescriptor._bitmap = new BitmapIndexed1BPP(lDescriptor);
        lDescriptor._bitmap.read(this);
        lDescriptor._mask = new BitmapMask(lDescriptor);
        lDescriptor._mask.read(this);
        return lDescriptor;
    }

    @Override
    byte[] readBytes(int pBytes, byte[] pBuffer) throws IOException {
        if (_position + pBytes > _data.length) {
            throw new EOFException();
        }
        byte[] lBuffer = pBuffer != null ? pBuffer : new byte[pBytes];
        System.arraycopy(_data, _position, lBuffer, 0, pBytes);
        _position += pBytes;
        return lBuffer;
    }
}
