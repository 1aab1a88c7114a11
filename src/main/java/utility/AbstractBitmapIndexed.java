package utility;

import java.io.IOException;

/**
 Abstract base class for bitmaps whose pixels are indices into a palette.
 */
public abstract class AbstractBitmapIndexed extends AbstractBitmap {
    // One palette index per pixel, top row first:
    protected int[] _pixels;
    // The palette colours as 0xRRGGBB:
    protected int[] _palette;

    public AbstractBitmapIndexed(BitmapDescriptor pDescriptor) {
        super(pDescriptor);
        _pixels = new int[getWidth() * getHeight()];
    }

    /**
     Reads the palette, 4 bytes (blue, green, red, reserved) per colour, then the pixels.
     */
    void read(AbstractDecoder pDec) throws IOException {
        _palette = new int[1 << _descriptor.getBitCount()];
        for (int lColorNo = 0; lColorNo < _palette.length; lColorNo++) {
            byte[] lEntry = pDec.readBytes(4, null);
            _palette[lColorNo] = (lEntry[2] & 0xff) << 16 | (lEntry[1] & 0xff) << 8 | (lEntry[0] & 0xff);
        }
        readBitmap(pDec);
    }

    public int getPaletteIndex(int pXPos, int pYPos) {
        return _pixels[pYPos * getWidth() + pXPos];
    }

    public int getRGB(int pXPos, int pYPos) {
        return _palette[getPaletteIndex(pXPos, pYPos)];
    }
}
