/*
 * Unpacks a one-bit-per-pixel bitmap, most significant bit first, into 0 or 1 palette indices in
 * _pixels, flipping bottom-up rows.
 */
package utility;

import java.io.IOException;

public class BitmapIndexed1BPP extends AbstractBitmapIndexed {
    public BitmapIndexed1BPP(BitmapDescriptor pDescriptor) {
        super(pDescriptor);
    }

    @Override
    void readBitmap(AbstractDecoder pDec) throws IOException {
        int lBitmapByteNo;
        int lBytesPerScanLine = getBytesPerScanLine(getWidth(), 1);

        int lPixelNo;
        int lTestBitMask;
        int lColNo;
        byte[] lBitmapBytes;

        for (int lRowNo = 0; lRowNo < getHeight(); lRowNo++) {
            lBitmapBytes = pDec.readBytes(lBytesPerScanLine, null);
            // Calculate starting values for current row:
            lBitmapByteNo = 0;
            lTestBitMask = 0x80;
            // With height 4 and width 10, row 0 starts at index 30.
            lPixelNo = (getHeight() - 1 - lRowNo) * getWidth();
            for (lColNo = 0; lColNo < getWidth(); lColNo++) {
                // Dividing by the mask gives 0 or 1, e.g. 0xA0 & 0x20 = 0x20, and 0x20 / 0x20 = 1.
                _pixels[lPixelNo++] = ((lBitmapBytes[lBitmapByteNo] & lTestBitMask) / lTestBitMask) & 0xff;
                if (lTestBitMask == 1) {
                    lTestBitMask = 0x80;
                    lBitmapByteNo++;
                } else {
                    lTestBitMask >>= 1;
                }
            }
        }
    }
}
