/*
 * Defines the constants, record layouts and enums used when reading TPD files. Each record class
 * is filled from an array of shorts, taking each field from a fixed index, and most record classes
 * also have a copy constructor. The SIZE_OF constants match how many shorts each record
 * constructor reads. A4BLCorr maps a point through a bilinear transform. Every nested class is an
 * inner (non-static) class, so creating one needs an enclosing CommonDefine instance.
 */
package TPD;

public class CommonDefine {

	/**
	 * Masking with this keeps the low six bits, so the result always lies in 0..63.
	 */
	public static final int LENGTH_BYTE_MASK = 0x3F;							// 63
	public static final int DSP_MAX_INPUT_PACKETS = 0x200;						// 512
	/**
	 * Equal to Short.MAX_VALUE, the largest positive 16-bit value.
	 */
	public static final int EPOINT_CONST_PRESSURE = 0x7FFF;						// 32767

	public static final int SIZE_OF_TPD_FILE_DESCRIPTOR = 6;
	public static final int SIZE_OF_TPD_PHYSICAL_PARAMS = 9;
	public static final int SIZE_OF_TPD_CALIBRATION = 36;
	public static final int SIZE_OF_TPD_A4BILINEAR = 36;
	public static final int SIZE_OF_TPD_RATE_RESOLUTION = 15;
	public static final int SIZE_OF_TPD_DATE_TIME = 9;

	//Simulator Core TPD READER ERROR codes.
	public static final int TPD_READER_UNDEFINED_ERROR = 1000;
	/**
	 * Zero means success, and 1 to 8 name specific failures; the undefined error uses 1000, which
	 * lies outside that range.
	 */
	public static final int TPD_READER_NO_ERROR = 0;
	public static final int TPD_READER_FILE_OPEN_FAIL = 1;
	public static final int TPD_READER_FILE_NO_EXIST = 2;
	public static final int TPD_READER_EOF = 3;
	public static final int TPD_READER_INVALID_RECORD_LEN = 4;
	public static final int TPD_READER_INVALID_RECORD_TYPE = 5;
	public static final int TPD_READER_RECORD_READ_FAILED = 6;
	public static final int TPD_READER_INVALID_FILE_HEADER = 7;
	public static final int TPD_READER_RECORD_MISSING = 8;

	/**
	 * The fields are package-private and are overwritten in place by CorrectPoint.
	 */
	public class EPointFloat {
		float X;
		float Y;
	}

	public class TPD_Coordinate {
		public long lngX = 0;
		public long lngY = 0;
		public long lngZ = 0;
		public long lngType = 0;
		public long lngPressure = 0;
		public long lngExtended = 0;
		public long lngResolution = 0;
	}

	public class A4BLCorr {
		/**
		 * A 4x2 matrix in which row k weights the k-th term of [X, X*Y, Y, 1]; column 0 gives the
		 * new X and column 1 the new Y. The constructor stores the passed reference rather than a
		 * copy, so this initial array is discarded, and a passed array smaller than 4x2 makes
		 * CorrectPoint throw.
		 */
		private float[][] ncoefs2 = new float[4][2];

		A4BLCorr(float[][] ncoefs2Inp) {
			ncoefs2 = ncoefs2Inp;
		}

		// Applies the bilinear correction to the point in place and returns it.
		public EPointFloat CorrectPoint(EPointFloat eP){

			int j, k;
			// Builds the row vector [X, X*Y, Y, 1]. For example, point (2,3) gives [2,6,3,1], and
			// new X = 2*c00 + 6*c10 + 3*c20 + c30.
			float[][] Input_XY2 = new float[1][4];
			float[][] Res_m = new float[1][2];

			Input_XY2[0][0] = eP.X;
			Input_XY2[0][1] = eP.X * eP.Y;
			Input_XY2[0][2] = eP.Y;
			Input_XY2[0][3] = 1;

			for (j = 0; j < 2; j++) {
				Res_m[0][j] = 0.0f;
				for (k = 0; k < 4; k++) {
					Res_m[0][j] += Input_XY2[0][k] * ncoefs2[k][j];
				}
			}

			// Both outputs are computed into Res_m before either is written back, so the Y result
			// still uses the original X.
			eP.X = Res_m[0][0];
			eP.Y = Res_m[0][1];

			return eP;
		}
	}

	/**
	 * This class has no constructor, so every field starts at zero.
	 */
	public class TPD_Packet{
		byte	Type;
		byte	Length;
		short		X;
		short		Y;
		byte	Status;
	}

	public class TPD_FileDescriptor{
		short RecordType;				//set to enmREC_TYPE_FileDescriptor
		short RecordLength;
		short FILE_TYPE;				//TYPE OF FILE
		short POS_DATA;					//0 = USE DELAYS, 1 = USE DISTANCES, 2 = USE COORDS
		short CANCELFLAG;				//SEE TPD_CancelFlagFormat
		short RESERVED1;

		/**
		 * Needs at least 6 shorts, taken from indices 0 to 5 in field order; any extra elements
		 * are ignored.
		 */
		TPD_FileDescriptor(short[] shtArr){
			this.RecordType = shtArr[0];
			this.RecordLength = shtArr[1];
			this.FILE_TYPE = shtArr[2];
			this.POS_DATA = shtArr[3];
			this.CANCELFLAG = shtArr[4];
			this.RESERVED1 = shtArr[5];
		}

	}

	public class TPD_PhysicalParams {
		short RecordType;		//set to enmREC_TYPE_PhysicalParams
		short RecordLength;
		short MICS_SEPR;		//DISTANCE BETWEEN MICROPHONES
		/**
		 * Index 0 holds the X bias and index 1 the Y bias, as for RHT_BIAS.
		 */
		short[] LFT_BIAS = new short[2];	//X&Y BIASES FOR THE LEFT
		short[] RHT_BIAS = new short[2];	//X&Y BIASES FOR THE RIGHT
		short AIR_TEMP;
		short RESERVED0;

		TPD_PhysicalParams(short[] shtArr) {
			this.RecordType = shtArr[0];
			this.RecordLength = shtArr[1];
			this.MICS_SEPR = shtArr[2];
			this.LFT_BIAS[0] = shtArr[3];
			this.LFT_BIAS[1] = shtArr[4];
			this.RHT_BIAS[0] = shtArr[5];
			this.RHT_BIAS[1] = shtArr[6];
			this.AIR_TEMP = shtArr[7];
			this.RESERVED0 = shtArr[8];
		}

		/**
		 * Copies array elements into this object's own arrays, so the copy does not share LFT_BIAS
		 * or RHT_BIAS with its source.
		 */
		TPD_PhysicalParams(TPD_PhysicalParams objToCopy) {
			this.RecordType = objToCopy.RecordType;
			this.RecordLength = objToCopy.RecordLength;
			this.MICS_SEPR = objToCopy.MICS_SEPR;
			this.LFT_BIAS[0] = objToCopy.LFT_BIAS[0];
			this.LFT_BIAS[1] = objToCopy.LFT_BIAS[1];
			this.RHT_BIAS[0] = objToCopy.RHT_BIAS[0];
			this.RHT_BIAS[1] = objToCopy.RHT_BIAS[1];
			this.AIR_TEMP = objToCopy.AIR_TEMP;
			this.RESERVED0 = objToCopy.RESERVED0;
		}
	}

	public class TPD_RateResolution{
		short RecordType;			//set to enmREC_TYPE_RateResulution
		short RecordLength;
		short[] F_SAMP = new short[4];		// MICROPHONE SAMPLING FREQ
		short LOG2_N_FFT;
		short DIST_RES;
		short COORD_RES;
		short[] F_TIMING = new short[4];			// TIMING REGISTER FREQ
		short RESERVED0;
		short RESERVED1;

		/**
		 * Index layout: 0 type, 1 length, 2 to 5 F_SAMP, 6 LOG2_N_FFT, 7 DIST_RES, 8 COORD_RES, 9
		 * to 12 F_TIMING, 13 to 14 reserved, which is 15 shorts in all.
		 */
		TPD_RateResolution(short[] shtArr){
			this.RecordType = shtArr[0];
			this.RecordLength = shtArr[1];
			for (int i=0; i< 4; i++){
				this.F_SAMP[i] = shtArr[i+2];
			}
			this.LOG2_N_FFT = shtArr[6];
			this.DIST_RES = shtArr[7];
			this.COORD_RES = shtArr[8];
			for (int i=0; i< 4; i++){
				this.F_TIMING[i] = shtArr[i+9];
			}
			this.RESERVED0 = shtArr[13];
			this.RESERVED1 = shtArr[14];
		}

		/**
		 * F_SAMP and F_TIMING are shared by reference, so a change to an element through either
		 * object is seen by both.
		 */
		TPD_RateResolution(TPD_RateResolution objToCopy){
			this.RecordType = objToCopy.RecordType;
			this.RecordLength = objToCopy.RecordLength;
			this.F_SAMP = objToCopy.F_SAMP;
			this.LOG2_N_FFT = objToCopy.LOG2_N_FFT;
			this.DIST_RES = objToCopy.DIST_RES;
			this.COORD_RES = objToCopy.COORD_RES;
			this.F_TIMING = objToCopy.F_TIMING;
			this.RESERVED0 = objToCopy.RESERVED0;
			this.RESERVED1 = objToCopy.RESERVED1;
		}

	}

	public class TPD_DateTime{
		short RecordType;			//set to enmREC_TYPE_TimeDate
		short RecordLength;
		short TIME_H;
		short TIME_M;
		short TIME_S;
		short DATE_D;
		short DATE_M;
		short DATE_Y;
		short RESERVED0;

		/**
		 * Reads 9 shorts: type, length, then hour, minute, second, day, month, year and a reserved
		 * word.
		 */
		TPD_DateTime(short[] shtArr){
			this.RecordType = shtArr[0];
			this.RecordLength = shtArr[1];
			this.TIME_H = shtArr[2];
			this.TIME_M = shtArr[3];
			this.TIME_S = shtArr[4];
			this.DATE_D = shtArr[5];
			this.DATE_M = shtArr[6];
			this.DATE_Y = shtArr[7];
			this.RESERVED0 = shtArr[8];
		}

		TPD_DateTime(TPD_DateTime objToCopy){
			this.RecordType = objToCopy.RecordType;
			this.RecordLength = objToCopy.RecordLength;
			this.TIME_H = objToCopy.TIME_H;
			this.TIME_M = objToCopy.TIME_M;
			this.TIME_S = objToCopy.TIME_S;
			this.DATE_D = objToCopy.DATE_D;
			this.DATE_M = objToCopy.DATE_M;
			this.DATE_Y = objToCopy.DATE_Y;
			this.RESERVED0 = objToCopy.RESERVED0;
		}
	}

	/**
	 * A one-byte type and length followed by a fixed 90-byte payload; there is no constructor.
	 */
	public class TPD_DataAtTestPoint{
		byte	RecordType;			//set to enmREC_TYPE_DataTestPoint
		byte	RecordLength;

		byte[]	pData = new byte[90];
	}

	public class TPD_A4Bilinear{
		short RecordType;//set to enmREC_TYPE_A4Bilinear
		short RecordLength;
		byte[] BILINEAR_ALG_DAT = new byte[32]; //Coefficients of the bilinear correction algorithm
		short[] RESERVED = new short[2];

		/**
		 * Each of shtArr[2..33] is narrowed to a byte, which keeps only its low 8 bits; for
		 * example, 0x01FF becomes -1. Indices 34 and 35 fill RESERVED.
		 */
		TPD_A4Bilinear(short[] shtArr){
			this.RecordType = shtArr[0];
			this.RecordLength = shtArr[1];
			for (int i=0; i< 32; i++){
				this.BILINEAR_ALG_DAT[i] = (byte)shtArr[i+2];
			}
			for (int i=0; i< 2; i++){
				this.RESERVED[i] = shtArr[i+34];
			}
		}

		/**
		 * Shares both arrays with the source rather than copying them.
		 */
		TPD_A4Bilinear(TPD_A4Bilinear objToCopy){
			this.RecordType = objToCopy.RecordType;
			this.RecordLength = objToCopy.RecordLength;
			this.BILINEAR_ALG_DAT = objToCopy.BILINEAR_ALG_DAT;
			this.RESERVED = objToCopy.RESERVED;
		}
	}

	public class TPD_DSPInputType{
		public short   Prm1;
		public short   Prm2;
		public long  STATUS;
		public long  ExtendedInfo;
		public long  Mu;
		public long   TmpEnrg;
		public long	 Corr;
		public long	 AbsToRealDiff;
		public long LeftOrRightChan;
		public long Delay;
	}

	public class TPD_CalibConfig{
		short RecordType;			//set to enmREC_TYPE_CalibConfig
		short RecordLength;
		byte[] al1 = new byte[4];
		byte[] ar1 = new byte[4];
		byte[] bl1 = new byte[4];
		byte[] br1 = new byte[4];
		byte[] al2 = new byte[4];
		byte[] ar2 = new byte[4];
		byte[] bl2 = new byte[4];
		byte[] br2 = new byte[4];
		byte[] padding = new byte[2];

		/**
		 * Fills eight 4-byte groups from shtArr[2..33] in the order al1, ar1, bl1, br1, al2, ar2,
		 * bl2, br2, then padding from indices 34 and 35, keeping the low byte of each short.
		 */
		TPD_CalibConfig(short[] shtArr){
			this.RecordType = shtArr[0];
			this.RecordLength = shtArr[1];
			for (int i=0; i< 4; i++){
				this.al1[i] = (byte)shtArr[i+2];
			}
			for (int i=0; i< 4; i++){
				this.ar1[i] = (byte)shtArr[i+6];
			}
			for (int i=0; i< 4; i++){
				this.bl1[i] = (byte)shtArr[i+10];
			}
			for (int i=0; i< 4; i++){
				this.br1[i] = (byte)shtArr[i+14];
			}
			for (int i=0; i< 4; i++){
				this.al2[i] = (byte)shtArr[i+18];
			}
			for (int i=0; i< 4; i++){
				this.ar2[i] = (byte)shtArr[i+22];
			}
			for (int i=0; i< 4; i++){
				this.bl2[i] = (byte)shtArr[i+26];
			}
			for (int i=0; i< 4; i++){
				this.br2[i] = (byte)shtArr[i+30];
			}
			for (int i=0; i< 2; i++){
				this.padding[i] = (byte)shtArr[i+34];
			}
		}

		/**
		 * Every array is shared by reference with the source object.
		 */
		TPD_CalibConfig(TPD_CalibConfig objToCopy){
			this.RecordType = objToCopy.RecordType;
			this.RecordLength = objToCopy.RecordLength;
			this.al1 = objToCopy.al1;
			this.ar1 = objToCopy.ar1;
			this.bl1 = objToCopy.bl1;
			this.br1 = objToCopy.br1;
			this.al2 = objToCopy.al2;
			this.ar2 = objToCopy.ar2;
			this.bl2 = objToCopy.bl2;
			this.br2 = objToCopy.br2;
			this.padding = objToCopy.padding;
		}
	}

	public class TPD_CalibConfigFixed
	{
		short RecordType;         // set to enmREC_TYPE_CalibConfigFixed
		short RecordLength;
		short[] padding = new short[1];           // Start CalibConfig structure with short data.
		short[] reserved = new short[9];
		// Current Calibration Coefficients
		byte[] al1 = new byte[3];
		byte[] bl1 = new byte[3];
		byte[] ar1 = new byte[3];
		byte[] br1 = new byte[3];
		byte[] al2 = new byte[3];
		byte[] bl2 = new byte[3];
		byte[] ar2 = new byte[3];
		byte[] br2 = new byte[3];

		/**
		 * Index 2 is padding and 3 to 11 are reserved; the 3-byte groups then start at 12 in the
		 * order al1, bl1, ar1, br1, al2, bl2, ar2, br2 and end at index 35. This order differs
		 * from the one TPD_CalibConfig uses.
		 */
		TPD_CalibConfigFixed(short[] shtArr){
			this.RecordType = shtArr[0];
			this.RecordLength = shtArr[1];
			this.padding[0] = shtArr[2];
			for (int i=0; i< 9; i++){
				this.reserved[i] = shtArr[i+3];
			}
			for (int i=0; i< 3; i++){
				this.al1[i] = (byte)shtArr[i+12];
			}
			for (int i=0; i< 3; i++){
				this.bl1[i] = (byte)shtArr[i+15];
			}
			for (int i=0; i< 3; i++){
				this.ar1[i] = (byte)shtArr[i+18];
			}
			for (int i=0; i< 3; i++){
				this.br1[i] = (byte)shtArr[i+21];
			}
			for (int i=0; i< 3; i++){
				this.al2[i] = (byte)shtArr[i+24];
			}
			for (int i=0; i< 3; i++){
				this.bl2[i] = (byte)shtArr[i+27];
			}
			for (int i=0; i< 3; i++){
				this.ar2[i] = (byte)shtArr[i+30];
			}
			for (int i=0; i< 3; i++){
				this.br2[i] = (byte)shtArr[i+33];
			}
		}

		/**
		 * Every array is shared by reference with the source object.
		 */
		TPD_CalibConfigFixed(TPD_CalibConfigFixed objToCopy){
			this.RecordType = objToCopy.RecordType;
			this.RecordLength = objToCopy.RecordLength;
			this.padding = objToCopy.padding;
			this.reserved = objToCopy.reserved;
			this.al1 = objToCopy.al1;
			this.bl1 = objToCopy.bl1;
			this.ar1 = objToCopy.ar1;
			this.br1 = objToCopy.br1;
			this.al2 = objToCopy.al2;
			this.bl2 = objToCopy.bl2;
			this.ar2 = objToCopy.ar2;
			this.br2 = objToCopy.br2;
		}
	}

	/**
	 * The declaration order does not follow the codes (0x26 comes before 0x23, and 0x02 comes
	 * after 0x61), so ordinal() does not match the record code; use value() instead.
	 */
	public enum TPD_RecordType {
		enmREC_TYPE_FileDescriptor(0x01),
		enmREC_TYPE_PhysicalParams(0x11),
		enmREC_TYPE_RateResulution(0x21),
		enmREC_TYPE_CalibConfig(0x22),
		enmREC_TYPE_CalibConfigFixed(0x26), 
		enmREC_TYPE_A4Bilinear(0x23),
		enmREC_TYPE_TimeDate(0x31),
		enmREC_TYPE_Position2DDelay(0x41),
		enmREC_TYPE_Position2Distance(0x51),
		enmREC_TYPE_Position2DCoord(0x61),

		//Test point records
		enmREC_TYPE_DataTestPoint(0x02),
		enmREC_TYPE_ThrownPoints(0xA1),
		enmREC_TYPE_Timeout(0xB1),
		enmREC_TYPE_StatusChange(0xF1),

		enmREC_TYPE_Unknown(0xFF);

		private final int value;

		TPD_RecordType(int val) {
			this.value = val;
		}

		public int value(){
			return value;
		}
	}

	/**
	 * The ordinals 0, 1 and 2 line up with the POS_DATA codes noted on the file descriptor.
	 */
	public enum TPD_FileDataFormat{
		enmUseDelays,
		enmUseDistances,
		enmUseCoordinates
	}

	/**
	 * Each value sets the low four bits plus one distinct higher bit: 0x10, 0x20, 0x40, 0x80 or
	 * 0x100. For example, 0x2F is 0x20 | 0x0F.
	 */
	public enum TPD_CancelFlagFormat{
		enmUseCalibration (0x1F),
		enmDoNotUseBiLinear (0x2F),
		enmDoNotUseKalman (0x4F),
		enmDoNotUseSmoother (0x8F),
		enmDoNotUseMotion (0x10F);

		private final int value;

		TPD_CancelFlagFormat(int val) {
			this.value = val;
		}

		public int value(){
			return value;
		}
	}

	/**
	 * The ordinals are 0 for the user format and 1 for the logger format.
	 */
	public enum TPD_FileType{
		enmUserFormat,
		enmLoggerFormat
	}

	public enum FileStatInfoMode{
		printNoData,
		printStdConsole,
		printMessageBox;
	}

}
