package utility;

import java.io.IOException;

/**
 Abstract base class for the bitmaps of an ICO image; the size comes from the descriptor.
 */
public abstract class AbstractBitmap {
    protected BitmapDescriptor _descriptor;

    /* Constructor. @param pDescriptor BitmapDescriptor. */
    public AbstractBitmap(BitmapDescriptor pDescriptor) {
        _descriptor = pDescriptor;
    }

    void setDescriptor(BitmapDescriptor pDescriptor) {
        _descriptor = pDescriptor;
    }

    public int getWidth() {
        return _descriptor.getWidth();
    }

    public int getHeight() {
        return _descriptor.getHeight();
    }

    /**
     Each scan line is padded to whole 4-byte words; e.g. 16 pixels at 1 bit take 4 bytes.
     */
    static int getBytesPerScanLine(int pWidth, int pBitsPerPixel) {
        return (pWidth * pBitsPerPixel + 31) / 32 * 4;
    }

    abstract void readBitmap(AbstractDecoder pDec) throws IOException;
}
