/*
 * Turns queued input records into output coordinate records, smoothing pen positions with a
 * seven-tap filter before they are written. Callers add records to the shared
 * TPDFilterCtrl.InputVector through AddInputRecord. BeginInputDataProcess then rebuilds
 * TPDFilterCtrl.OutputVector from them in order and clears the input. Point records go through
 * ProcessPts, which reads coordinates and can apply the bilinear corrector built by
 * UpdateFileDataParams, and then wait in pointQueue. Control records drain that queue and are
 * written straight through, and SendOutPoint rounds each smoothed position and drops any whose Y
 * exceeds 2970.
 */
package TPD;

import java.awt.Point;
import java.util.Iterator;

import utility.ArrayQueue;

public class DSPProxy {

    private static final double Q_23 = 1.0 / (1 << 23);
    private static final double Q_15 = 1.0 / (1 << 15);
    private static final float M_PI = (float) 3.1416;
    private static final int DELAY_MAG = 9;
    private static final int DELAY_QUANT = 17;
    private static final double NORM_DELAY = Math.pow(2, -7);
    private static final double NORM_DELAY2 = Math.pow(2, -14);
    public boolean m_blPhysicalParamOK, m_blRateResolutionOK, m_blCalibConfigOK;
    /**
     * m_blA4BilinearOk decides whether UpdateFileDataParams builds the bilinear corrector.
     */
    public boolean m_blCalibConfigFixedOK, m_blA4BilinearOk, m_blDateTimeOK;
    /**
     * Of these switches, only m_DoNotUseBiLinear and m_DoNotUseSmoother are read in this class,
     * and setting either one bypasses that stage.
     */
    public boolean m_DoNotUseCalibration, m_DoNotUseBiLinear, m_DoNotUseKalman;
    public boolean m_DoNotUseSmoother, m_DoNotUseMotion;
    CommonDefine.TPD_PhysicalParams m_PhysicalParams;
    CommonDefine.TPD_RateResolution m_RateResolution;
    CommonDefine.TPD_DateTime m_DateTime;
    CommonDefine.TPD_CalibConfig m_CalibConfig;
    CommonDefine.TPD_CalibConfigFixed m_CalibConfigFixed;
    CommonDefine.TPD_A4Bilinear m_A4Bilinear;
    public CommonDefine.A4BLCorr m_a4blCorrobj;
    boolean m_StartOfStroke;
    boolean noPostProcessing;
    short m_CurrentStatus;
    int count = 0;
    long PointCounter;
    /**
     * Holds the size of OutputVector at the end of the last BeginInputDataProcess call.
     */
    int lastOutputPointPosition;
    CommonDefine common;
    int SmoothFilterLength;
    CommonDefine.TPD_FileType m_FileType;
    CommonDefine.TPD_FileDataFormat m_FileDataFormat;
    double[] SmoothCoeffs;
    /**
     * Holds points waiting to be smoothed; during a stroke it fills to eight entries before the
     * oldest is written.
     */
    ArrayQueue pointQueue;
    short m_Dmic;
    float fl_Vsound;
    short N_FFT;
    float fSample;

    public DSPProxy() {
        noPostProcessing = false;
        m_blPhysicalParamOK = false;
        m_blRateResolutionOK = false;
        m_blDateTimeOK = false;
        m_blCalibConfigOK = false;
        m_blCalibConfigFixedOK = false;
        m_blA4BilinearOk = false;
        m_DoNotUseCalibration = false;
        m_DoNotUseBiLinear = false;
        m_DoNotUseKalman = false;
        m_DoNotUseSmoother = false;
        m_DoNotUseMotion = false;
        N_FFT = 9;
        fSample = (float) 156250.0;
        m_Dmic = 53;
        // Works out to about 344.1 and is used only to turn the delay of 0x16 records into a
        // distance.
        fl_Vsound = 20.0F * (float) Math.sqrt(296.0);
        pointQueue = new ArrayQueue();
        lastOutputPointPosition = 0;
        m_a4blCorrobj = null;
        SmoothFilterLength = 7;
        // The seven weights add up to exactly 1.0000, so a stretch of identical points comes out
        // unchanged.
        SmoothCoeffs = new double[SmoothFilterLength];
        // Symmetric low-pass smoothing filter coefficients.
        SmoothCoeffs[0] = 8.757e-002;
        SmoothCoeffs[1] = 1.3746e-001;
        SmoothCoeffs[2] = 1.7807e-001;
        SmoothCoeffs[3] = 1.938e-001;
        SmoothCoeffs[4] = 1.7807e-001;
        SmoothCoeffs[5] = 1.3746e-001;
        SmoothCoeffs[6] = 8.757e-002;
        m_StartOfStroke = true;
        PointCounter = 0;
    }

    /**
     * Returns 1 when the record was appended to the shared input list and 0 if the add threw; the
     * record waits there until BeginInputDataProcess consumes it and clears the list.
     */
    public int AddInputRecord(CommonDefine.TPD_DSPInputType pRecord) {
        try {
            TPDFilterCtrl.InputVector.add(pRecord);
        } catch (Exception ex) {
            return 0;
        }
        return 1;

    }

    /**
     * An exception inside the loop is printed and ends the loop, but the remaining input is still
     * cleared and the held points are still flushed afterwards.
     */
    public void BeginInputDataProcess() {
        common = new CommonDefine();
        CommonDefine.TPD_DSPInputType inType = common.new TPD_DSPInputType();
        CommonDefine.TPD_Coordinate outType = common.new TPD_Coordinate();
        outType.lngExtended = 0;
        outType.lngType = 0;
        outType.lngX = 0;
        outType.lngY = 0;
        outType.lngResolution = 100L;
        outType.lngPressure = CommonDefine.EPOINT_CONST_PRESSURE;
        TPDFilterCtrl.OutputVector.clear();
        Iterator inputIter;
        try {
            for (inputIter = TPDFilterCtrl.InputVector.iterator(); inputIter.hasNext() == true;) {
                inType = (CommonDefine.TPD_DSPInputType) inputIter.next();
                outType.lngType = 0;
                boolean EmptyStack = false;
                // Records 0x200, 0x0a, 0xFF and 0x01 become control records with zero coordinates,
                // and EmptyStack makes the smoothing queue drain before they are written.
                if (inType.ExtendedInfo == 0x200) {
                    outType.lngExtended = inType.STATUS;
                    outType.lngX = 0;
                    outType.lngY = 0;
                    outType.lngType = 0x200;
                    EmptyStack = true;
                } else if (inType.ExtendedInfo == 0x0a) {
                    outType.lngExtended = inType.STATUS;
                    outType.lngX = 0;
                    outType.lngY = 0;
                    outType.lngType = 0xC8;
                    EmptyStack = true;
                } else if (inType.ExtendedInfo == 0xFF) {
                    outType.lngX = 0;
                    outType.lngY = 0;
                    outType.lngType = 0xFF;
                    EmptyStack = true;
                } else if (inType.ExtendedInfo == 0x01) {
                    outType.lngX = 0;
                    outType.lngY = 0;
                    outType.lngType = 1;
                    EmptyStack = true;
                    m_StartOfStroke = true;
                } else if (inType.ExtendedInfo == 0x16) {

                    outType.lngX = inType.LeftOrRightChan;
                    outType.lngY = inType.AbsToRealDiff;
                    outType.lngType = 0x16;//22;
                    // TmpEnrg is read as Q15 fixed point, so 16384 becomes 0.5.
                    float Template_Enrg = (float) (inType.TmpEnrg * Q_15);
                    // Delay is scaled by 2^-14 and turned into a distance: for Delay 16384 this is
                    // 10 * 344.1 * 10000 / 156250, about 220.
                    outType.lngZ = (long) (10L * inType.Delay * NORM_DELAY2 * fl_Vsound * 10000 / fSample);
                    outType.lngPressure = inType.Mu;
                    // Divides Corr by sqrt(M_PI) * 8 times the Q15 template energy, then scales by
                    // 1000 and truncates to a whole number.
                    outType.lngExtended = (long) (inType.Corr / (Math.sqrt(M_PI) * 8 * Template_Enrg) * 1000);
                    outType.lngResolution = 0L;
                } else if (inType.ExtendedInfo == 0x00) {
                    // ProcessPts gives type 3 for a real coordinate pair and type 2 for a (0,0)
                    // pair; only type 3 enters the smoothing queue.
                    outType = ProcessPts(inType);
                    if (outType.lngType == 3) {
                        Point t1 = new Point((int) outType.lngX, (int) outType.lngY);
                        pointQueue.enqueue(t1);
                        // Pad the queue with the first point so the filter has history.
                        if (pointQueue.size() == 1) {
                            // The first point is enqueued four times in all, so its three copies
                            // stand in for the missing earlier points; with the smoother off, the
                            // first point is therefore written four times.
                            for (int z1 = 0; z1 < (SmoothFilterLength / 2); z1++) {
                                pointQueue.enqueue(t1);
                            }
                        }
                    }
                }
                // Anything other than a type 3 point, including a type 2 (0,0) point, skips the
                // queue and is written at once.
                if (outType.lngType != 3) {
                    // A record that ends the stroke first sends out the points still held for it.
                    if (EmptyStack) {
                        SendOutQueuedPoints();
                    }
                    // STATUS 0x80 forces type 0 on any record written here and overrides the
                    // control type set above.
                    if (inType.STATUS == 0x80) {
                        outType.lngType = 0;
                    }
                    TPDFilterCtrl.OutputVector.add(outType);
                } else {
                    int size1 = pointQueue.size();
                    // The window is full at eight entries, and only indices 0 to 6 are weighted,
                    // which centres the output on index 3. Example: after the padded p1 and then
                    // p2 to p5, the queue is p1,p1,p1,p1,p2,p3,p4,p5, the smoothed p1 is written,
                    // and the dequeue leaves seven entries.
                    if (size1 == SmoothFilterLength + 1) {
                        float X = 0;
                        float Y = 0;
                        if (m_DoNotUseSmoother == false) {
                            for (int k = 0; k < SmoothFilterLength; k++) {
                                X += (float) (((Point) pointQueue.getXElement(k)).x * SmoothCoeffs[k]);
                                Y += (float) (((Point) pointQueue.getXElement(k)).y * SmoothCoeffs[k]);
                            }
                        } else {
                            // With smoothing off, the oldest entry is written unchanged.
                            X = ((Point) pointQueue.getFront()).x;
                            Y = ((Point) pointQueue.getFront()).y;
                        }
                        pointQueue.dequeue();
                        SendOutPoint(X, Y);
                    }
                }
                // A new object is needed each pass, because the previous one may already be held
                // by OutputVector. It takes the same defaults as the first one.
                outType = common.new TPD_Coordinate();
                outType.lngResolution = 100L;
                outType.lngPressure = CommonDefine.EPOINT_CONST_PRESSURE;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
        TPDFilterCtrl.InputVector.clear();
        // Afterwards no points are left queued, so the next call starts a fresh padded run.
        SendOutQueuedPoints();
        lastOutputPointPosition = TPDFilterCtrl.OutputVector.size();
    }

    /**
     * Sends out every point still held for smoothing.
     */
    void SendOutQueuedPoints() {
        // Writes one point per queued entry, so the number written equals the number queued, less
        // any that SendOutPoint drops.
        while (pointQueue.isEmpty() == false) {
            float X = 0;
            float Y = 0;
            int size1 = pointQueue.size();
            if (m_DoNotUseSmoother == false) {
                for (int k = 0; k < SmoothFilterLength; k++) {
                    int k2 = k;
                    // Indices past the last entry reuse the last point, which pads the end of the
                    // stroke; with three entries, weights 3 to 6 all fall on index 2.
                    if (k2 > (size1 - 1)) {
                        k2 = size1 - 1;
                    }
                    X += (float) (((Point) pointQueue.getXElement(k2)).x * SmoothCoeffs[k]);
                    Y += (float) (((Point) pointQueue.getXElement(k2)).y * SmoothCoeffs[k]);
                }
            } else {
                X = ((Point) pointQueue.getFront()).x;
                Y = ((Point) pointQueue.getFront()).y;
            }
            pointQueue.dequeue();
            SendOutPoint(X, Y);
        }
        pointQueue.makeEmpty();
    }

    /**
     * Builds a type 3 record with lngExtended 1. Each coordinate gets 0.5 added and is truncated
     * to short, so 100.4 becomes 100 and 100.5 becomes 101.
     */
    void SendOutPoint(float X, float Y) {
        CommonDefine.TPD_Coordinate outTypeEmpty = common.new TPD_Coordinate();
        outTypeEmpty.lngExtended = 1;
        outTypeEmpty.lngType = 3;
        outTypeEmpty.lngX = (short) (X + 0.5F);
        outTypeEmpty.lngY = (short) (Y + 0.5F);
        // Points with Y above 2970 are dropped and produce no output.
        if (outTypeEmpty.lngY <= 2970) {
            TPDFilterCtrl.OutputVector.add(outTypeEmpty);
        }
    }

    /**
     * Stores a new object built from each non-null argument and keeps the earlier one for any null
     * argument. It also replaces common and rebuilds the bilinear corrector when m_blA4BilinearOk
     * is set; errors are printed rather than thrown.
     */
    void UpdateFileDataParams(
            CommonDefine.TPD_PhysicalParams pPhysicalParms,
            CommonDefine.TPD_RateResolution pRateResolution,
            CommonDefine.TPD_DateTime pDateTime,
            CommonDefine.TPD_CalibConfig pCalibConfig,
            CommonDefine.TPD_CalibConfigFixed pCalibConfigFixed,
            CommonDefine.TPD_A4Bilinear pA4Bilinear) {
        try {
            common = new CommonDefine();
            if (pPhysicalParms != null) {
                m_PhysicalParams = common.new TPD_PhysicalParams(pPhysicalParms);
            }
            if (pRateResolution != null) {
                m_RateResolution = common.new TPD_RateResolution(pRateResolution);
            }
            if (pDateTime != null) {
                m_DateTime = common.new TPD_DateTime(pDateTime);
            }
            if (pCalibConfig != null) {
                m_CalibConfig = common.new TPD_CalibConfig(pCalibConfig);
            }
            if (pCalibConfigFixed != null) {
                m_CalibConfigFixed = common.new TPD_CalibConfigFixed(pCalibConfigFixed);
            }
            if (pA4Bilinear != null) {
                m_A4Bilinear = common.new TPD_A4Bilinear(pA4Bilinear);
            }
            try {
                if (m_blA4BilinearOk) {
                    float[][] ncoefs2 = new float[4][2];
                    // Reads eight little-endian floats at byte offsets 0 to 28. k % 4 picks the
                    // row and k / 4 the column, so floats 0 to 3 fill column 0 and floats 4 to 7
                    // fill column 1; m_A4Bilinear may still come from an earlier call.
                    for (int k = 0; k < 8; k++) {
                        ncoefs2[k % 4][k / 4] = arr2float(m_A4Bilinear.BILINEAR_ALG_DAT, k * 4);
                    }
                    this.m_a4blCorrobj = common.new A4BLCorr(ncoefs2);
                }
            } catch (Exception ex) {
                System.out.println(ex.toString());
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }

    }

    /**
     * Reads four bytes from start as a little-endian IEEE 754 float: 00 00 80 3F gives bits
     * 0x3F800000, which is 1.0f. The array must hold at least start + 4 bytes, or the indexing
     * throws.
     */
    public float arr2float(byte[] arr, int start) {
        int i = 0;
        int len = 4;
        int cnt = 0;
        byte[] tmp = new byte[len];
        for (i = start; i < (start + len); i++) {
            tmp[cnt] = arr[i];
            cnt++;
        }
        int accum = 0;
        i = 0;
        for (int shiftBy = 0; shiftBy < 32; shiftBy += 8) {
            // The mask & 0xff keeps a negative byte from sign-extending into the higher bits.
            accum |= (tmp[i] & 0xff) << shiftBy;
            i++;
        }
        return Float.intBitsToFloat(accum);
    }

    /**
     * Turns one point record into a coordinate and counts it in PointCounter. It needs common to
     * be set already, which BeginInputDataProcess or UpdateFileDataParams does.
     */
    CommonDefine.TPD_Coordinate ProcessPts(CommonDefine.TPD_DSPInputType inData) {
        CommonDefine.TPD_Coordinate outCoord = common.new TPD_Coordinate();
        CommonDefine.EPointFloat eP = common.new EPointFloat();
        PointCounter++;
        float fl_D1 = 0;
        float fl_D2 = 0;

        // Only the coordinate format is handled here, taking Prm1 as X and Prm2 as Y.
        switch (m_FileDataFormat) {
            case enmUseCoordinates:
                short X1 = inData.Prm1;
                short Y1 = inData.Prm2;
                if (X1 == 0 && Y1 == 0) {
                    outCoord.lngType = 2;
                    eP.X = 0;
                    eP.Y = 0;
                } else {
                    eP.X = X1;
                    eP.Y = Y1;
                    outCoord.lngType = 3;
                }
                break;
        }

        // The correction applies only to type 3 points, and only when m_DoNotUseBiLinear is false
        // and UpdateFileDataParams has built the corrector.
        if (outCoord.lngType == 3 && this.m_DoNotUseBiLinear == false && m_a4blCorrobj != null) {
            eP = m_a4blCorrobj.CorrectPoint(eP);
        }

        // Adds 0.5 and then truncates to short, so 12.6 becomes 13.
        outCoord.lngX = (short)(eP.X + 0.5);
        outCoord.lngY = (short)(eP.Y + 0.5);

        // The input STATUS is carried through in lngExtended.
        outCoord.lngExtended = inData.STATUS;
        return outCoord;
    }
}
