package utility;

import java.io.IOException;

/**
 * Wraps a 1-bit bitmap where palette index 0 marks an opaque pixel.
 */
public class BitmapMask {
    // 1 bit per pixel Indexed bitmap which represents the transparency
    // of the given bitmap:
    private final BitmapIndexed1BPP _mask;

    public BitmapMask(BitmapDescriptor pDescriptor) {
        _mask = new BitmapIndexed1BPP(pDescriptor);
    }

    void read(AbstractDecoder pDec) throws IOException {
        // Reads with the same bottom-up, 1-bit layout as BitmapIndexed1BPP.
        _mask.readBitmap(pDec);
    }

    public int getPaletteIndex(int pXPos, int pYPos) {
        return _mask.getPaletteIndex(pXPos, pYPos);
    }

    void setDescriptor(BitmapDescriptor pDescriptor) {
        _mask.setDescriptor(pDescriptor);
    }

    /**
     Returns {@code true} if the mask has palette index 0 at the given position,
     i.e. the pixel is opaque. Otherwise it returns {@code false}.
     */
    public boolean isOpaque(int pXPos, int pYPos) {
        return _mask.getPaletteIndex(pXPos, pYPos) == 0;
    }
}
