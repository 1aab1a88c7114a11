package utility;

import java.awt.image.BufferedImage;

/**
 One image of an ICO file: its size, its colour depth, its bitmap and its transparency mask.
 */
public class BitmapDescriptor {
    private final int _width;
    private final int _height;
    private final int _bitCount;
    AbstractBitmapIndexed _bitmap;
    BitmapMask _mask;

    BitmapDescriptor(int pWidth, int pHeight, int pBitCount) {
        _width = pWidth;
        _height = pHeight;
        _bitCount = pBitCount;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }

    public int getBitCount() {
        return _bitCount;
    }

    /**
     Returns the image in ARGB; a pixel is transparent where the mask is not opaque.
     */
    public BufferedImage getImageRGB() {
        BufferedImage lImage = new BufferedImage(_width, _height, BufferedImage.TYPE_INT_ARGB);
        for (int lYPos = 0; lYPos < _height; lYPos++) {
            for (int lXPos = 0; lXPos < _width; lXPos++) {
                if (_mask.isOpaque(lXPos, lYPos)) {
                    lImage.setRGB(lXPos, lYPos, 0xff000000 | _bitmap.getRGB(lXPos, lYPos));
                }
            }
        }
        return lImage;
    }
}
