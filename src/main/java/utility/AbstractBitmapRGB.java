package utility;

/**
 Abstract base class for all Bitmaps with RGB (uncompressed) data.
 */
public abstract class AbstractBitmapRGB extends AbstractBitmap {
    // One sample per pixel:
    protected int[] _samples;

    /* Constructor. @param pDescriptor BitmapDescriptor. */
    public AbstractBitmapRGB(BitmapDescriptor pDescriptor) {
        super(pDescriptor);
        // super sets the dimensions first; e.g. 16x16 allocates 256 samples.
        _samples = new int[getWidth() * getHeight()];
    }
}
