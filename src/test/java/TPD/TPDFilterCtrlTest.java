/*
 * Tests reading ELI files built by EliFile into pages of strokes, plus two lower-level checks: the
 * record-length codes of RawFileReader and the stroke-end handling of DSPProxy. Each file test
 * writes the bytes to a temporary file, reads it with a new TPDFilterCtrl, and checks both the
 * return code and m_Pages.
 */
package TPD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TPDFilterCtrlTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Fails the test when ReadELIFile does not return expectedResult, and returns the filter so
     * its pages can be checked.
     */
    private TPDFilterCtrl read(EliFile eliFile, int expectedResult) throws Exception {
        TPDFilterCtrl filter = new TPDFilterCtrl();
        assertEquals(expectedResult, filter.ReadELIFile(eliFile.write(folder.newFile()).getPath()));
        return filter;
    }

    /**
     * Page and stroke are zero-based indices into m_Pages; the result is that stroke's list of
     * Points.
     */
    private static ArrayList stroke(TPDFilterCtrl filter, int page, int stroke) {
        return (ArrayList) ((ArrayList) filter.m_Pages.get(page)).get(stroke);
    }

    @Test
    public void lengthCodesAreBaseTimesSixToTheExponent() {
        RawFileReader reader = new RawFileReader("");
        assertEquals(7, reader.CalcRecordLength((short) 7));
        // Codes 7, 70 and 0x86 give lengths 7, 36 and 216, so each of the last two is six times
        // the one before it.
        assertEquals(36, reader.CalcRecordLength((short) 70));
        assertEquals(216, reader.CalcRecordLength((short) 0x86));
    }

    @Test
    public void headerReadersRollBackAtTheEndOfAShortFile() throws Exception {
        // Three coordinate records are shorter than the calibration and bilinear records, so those
        // readers hit the end of the file and must rewind only what they read.
        TPDFilterCtrl filter = read(new EliFile(0).stroke(500, 600, 500, 600), CommonDefine.TPD_READER_NO_ERROR);
        // The stroke of two equal points and then a pen lift makes one page, whose first stroke
        // starts at (500, 600).
        assertEquals(1, filter.m_Pages.size());
        assertEquals(new Point(500, 600), stroke(filter, 0, 0).get(0));
    }

    @Test
    public void penLiftEndsAStrokeAndStatusChangeStartsAPage() throws Exception {
        TPDFilterCtrl filter = read(new EliFile(0).stroke(100, 100, 110, 100).stroke(1000, 1000, 1010, 1000)
                .newPage().stroke(50, 50), CommonDefine.TPD_READER_NO_ERROR);
        // The pen lifts split page 0 into two strokes, and the newPage record, a status change,
        // puts the last stroke on page 1.
        assertEquals(2, filter.m_Pages.size());
        assertEquals(2, ((ArrayList) filter.m_Pages.get(0)).size());
        assertEquals(1, ((ArrayList) filter.m_Pages.get(1)).size());
        // Each stroke is smoothed alone: no point of the second comes near the first.
        for (Object point : stroke(filter, 0, 1))
            assertTrue(((Point) point).x >= 1000);
    }

    @Test
    public void strokeEndRecordSendsOutTheHeldPointsFirst() {
        // Five points at x = 100, a stroke end (ExtendedInfo 1), then five at x = 1000, in one batch.
        DSPProxy proxy = new DSPProxy();
        proxy.m_FileDataFormat = CommonDefine.TPD_FileDataFormat.enmUseCoordinates;
        CommonDefine common = new CommonDefine();
        // Records 0 to 4 carry x = 100; record 5 carries the stroke-end bit and x = 1000, and so
        // do records 6 to 10.
        for (int i = 0; i < 11; i++) {
            CommonDefine.TPD_DSPInputType inType = common.new TPD_DSPInputType();
            inType.ExtendedInfo = i == 5 ? 0x01 : 0;
            inType.Prm1 = (short) (i < 5 ? 100 : 1000);
            inType.Prm2 = 100;
            proxy.AddInputRecord(inType);
        }
        proxy.BeginInputDataProcess();
        boolean blAfterEnd = false;
        for (Object output : TPDFilterCtrl.OutputVector) {
            CommonDefine.TPD_Coordinate outType = (CommonDefine.TPD_Coordinate) output;
            // An output of type 1 is the stroke end; every coordinate before it must be 100, and
            // every one after it 1000.
            if (outType.lngType == 1)
                blAfterEnd = true;
            else
                assertEquals(blAfterEnd ? 1000 : 100, outType.lngX);
        }
        assertTrue(blAfterEnd);
    }

    @Test
    public void bilinearRecordCorrectsThePoints() throws Exception {
        // X' = 2X and Y' = Y + 10.
        TPDFilterCtrl filter = read(new EliFile(0).bilinear(2, 0, 0, 0, 0, 0, 1, 10).stroke(100, 200),
                CommonDefine.TPD_READER_NO_ERROR);
        // The stroke is the single point (100, 200), so each kept point must be the corrected
        // (200, 210).
        for (Object point : stroke(filter, 0, 0))
            assertEquals(new Point(200, 210), point);
    }

    @Test
    public void cancelFlagSwitchesTheSmootherOff() throws Exception {
        int[] stroke = { 100, 100, 200, 100, 300, 100, 400, 100 };
        TPDFilterCtrl smoothed = read(new EliFile(0).stroke(stroke), CommonDefine.TPD_READER_NO_ERROR);
        TPDFilterCtrl raw = read(new EliFile(CommonDefine.TPD_CancelFlagFormat.enmDoNotUseSmoother.value()).stroke(stroke),
                CommonDefine.TPD_READER_NO_ERROR);
        // The input points are 100 apart, so smoothing gives the fifth kept point an x that is not
        // a multiple of 100, while with the smoother flag set in the descriptor every x stays one.
        assertTrue(((Point) stroke(smoothed, 0, 0).get(4)).x % 100 != 0);
        for (Object point : stroke(raw, 0, 0))
            assertEquals(0, ((Point) point).x % 100);
    }

    @Test
    public void fileWithoutDescriptorIsNotAnEliFile() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), "hello".getBytes());
        TPDFilterCtrl filter = new TPDFilterCtrl();
        // The bytes of hello hold no file descriptor, so reading stops before the empty-page
        // fallback and m_Pages stays empty.
        assertEquals(CommonDefine.TPD_READER_INVALID_FILE_HEADER, filter.ReadELIFile(file.getPath()));
        assertTrue(filter.m_Pages.isEmpty());
    }
}
