package TPD;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Reads a whole ELI file into pages of strokes. RawFileReader reads the records, and one DSPProxy
 * turns the coordinate records of each stroke into points.
 */
public class TPDFilterCtrl {

    /**
     * DSPProxy queues its input records here and writes its TPD_Coordinate results to
     * OutputVector.
     */
    public static Vector InputVector = new Vector();
    public static Vector OutputVector = new Vector();

    /**
     * The pages of the last file read. Each page is an ArrayList of strokes, and each stroke an
     * ArrayList of Points in tenths of a millimetre from the page's top-left corner.
     */
    public ArrayList m_Pages = new ArrayList();
    private ArrayList m_CurrentPage = null;
    private DSPProxy m_DSPProxy;
    private CommonDefine common = new CommonDefine();

    //***************************************************************************************************************
    //Name:		ReadELIFile
    //Job:		Reads the ELI file into m_Pages
    //Returns:	TPD_READER_NO_ERROR at the end of the file; the open error, TPD_READER_INVALID_FILE_HEADER
    //			when the file does not start with a file descriptor, or the data record error that
    //			stopped the reading, with the pages read before it
    //***************************************************************************************************************
    public int ReadELIFile(String strFileName) {
        RawFileReader reader = new RawFileReader(strFileName);
        int dwRetVal = reader.OpenELIFile();
        if (dwRetVal != CommonDefine.TPD_READER_NO_ERROR)
            return dwRetVal;
        try {
            if (reader.GetFileDescription() != CommonDefine.TPD_READER_NO_ERROR)
                return CommonDefine.TPD_READER_INVALID_FILE_HEADER;
            // Each optional header record is read when it is there; a missing one is rolled back.
            reader.GetFilePhysicalParams();
            reader.GetFileRateResolution();
            reader.GetFileCalibConfig();
            boolean blA4BilinearOk = reader.GetFileA4Bilinear() == CommonDefine.TPD_READER_NO_ERROR;
            reader.GetFileDateTimeData();

            m_DSPProxy = new DSPProxy();
            m_DSPProxy.m_FileDataFormat = CommonDefine.TPD_FileDataFormat.values()[reader.m_FileDescriptor.POS_DATA];
            m_DSPProxy.m_blA4BilinearOk = blA4BilinearOk;
            m_DSPProxy.UpdateFileDataParams(reader.m_PhysicalParams, reader.m_RateResolution, reader.m_DateTime,
                    reader.m_CalibConfig, reader.m_CalibConfigFixed, reader.m_A4Bilinear);
            m_DSPProxy.m_DoNotUseBiLinear = IsCancelled(reader.m_FileDescriptor.CANCELFLAG, CommonDefine.TPD_CancelFlagFormat.enmDoNotUseBiLinear);
            m_DSPProxy.m_DoNotUseSmoother = IsCancelled(reader.m_FileDescriptor.CANCELFLAG, CommonDefine.TPD_CancelFlagFormat.enmDoNotUseSmoother);

            dwRetVal = ReadDataRecords(reader);
            EndStroke();
            // A file with no ink still shows one empty page.
            if (m_Pages.isEmpty())
                m_Pages.add(new ArrayList());
        } finally {
            reader.closeELIFile();
        }
        return dwRetVal;
    }

    private boolean IsCancelled(short CANCELFLAG, CommonDefine.TPD_CancelFlagFormat flag) {
        return (CANCELFLAG & flag.value()) == flag.value();
    }

    /**
     * Reads the data records to the end of the file: a coordinate goes to the DSPProxy, X = Y = 0
     * (pen lifted) ends the stroke, and a status change ends the page. Other records are skipped.
     */
    private int ReadDataRecords(RawFileReader reader) {
        while (true) {
            GenericRecord genericRecord = reader.GetGenericRecord(new GenericRecord());
            if (genericRecord.dwRetValue == CommonDefine.TPD_READER_EOF)
                return CommonDefine.TPD_READER_NO_ERROR;
            if (genericRecord.dwRetValue != CommonDefine.TPD_READER_NO_ERROR)
                return genericRecord.dwRetValue;
            if (genericRecord.recType == CommonDefine.TPD_RecordType.enmREC_TYPE_Position2DCoord) {
                // The body is TPD_Packet without its two header bytes: X and Y little-endian, then
                // the status byte.
                byte[] recData = genericRecord.recData;
                CommonDefine.TPD_DSPInputType inType = common.new TPD_DSPInputType();
                inType.Prm1 = (short) ((recData[1] & 0xFF) << 8 | (recData[0] & 0xFF));
                inType.Prm2 = (short) ((recData[3] & 0xFF) << 8 | (recData[2] & 0xFF));
                inType.STATUS = recData[4] & 0xFF;
                inType.ExtendedInfo = 0;
                m_DSPProxy.AddInputRecord(inType);
                if (inType.Prm1 == 0 && inType.Prm2 == 0)
                    EndStroke();
            } else if (genericRecord.recType == CommonDefine.TPD_RecordType.enmREC_TYPE_StatusChange) {
                EndStroke();
                m_CurrentPage = null;
            }
        }
    }

    /**
     * Runs the DSPProxy on the queued records, one batch a stroke so that the smoothing filter
     * never joins two strokes, and adds the points it puts out to the current page.
     */
    private void EndStroke() {
        m_DSPProxy.BeginInputDataProcess();
        ArrayList stroke = new ArrayList();
        for (Iterator outputIter = OutputVector.iterator(); outputIter.hasNext();) {
            CommonDefine.TPD_Coordinate outType = (CommonDefine.TPD_Coordinate) outputIter.next();
            if (outType.lngType == 3)
                stroke.add(new Point((int) outType.lngX, (int) outType.lngY));
        }
        if (stroke.isEmpty())
            return;
        if (m_CurrentPage == null) {
            m_CurrentPage = new ArrayList();
            m_Pages.add(m_CurrentPage);
        }
        m_CurrentPage.add(stroke);
    }
}
