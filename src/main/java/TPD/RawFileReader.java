/*
 * Reads a binary file of variable-length records through a read-only RandomAccessFile. Each record
 * starts with a type byte and a length byte, and CalcRecordLength decodes the length byte. After
 * OpenELIFile, six header readers each parse one fixed-size record into a public field, or rewind
 * if the next bytes are not that record, so they can be tried in turn at the same position.
 * GetGenericRecord then returns one data record per call. All readers share the open file and its
 * file pointer, the running position, the record counters and m_WorkingType, and they report
 * errors as CommonDefine codes instead of throwing.
 */
package TPD;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One instance reads one file at a time: every reader method uses the single m_TPDrawFile and
 * moves its file pointer, so the order of calls must follow the order of records in the file.
 */
public class RawFileReader {

	/**
	 * Path opened by OpenELIFile; changing it has no effect on a file that is already open.
	 */
	String m_TPDfileName;
	/**
	 * Null until OpenELIFile succeeds; every reader dereferences it, so a call before opening ends
	 * in the caught exception and yields 1.
	 */
	RandomAccessFile m_TPDrawFile = null;

	/**
	 * Type of the last record a reader accepted; rejected, rolled-back and failed reads leave it
	 * unchanged.
	 */
	public CommonDefine.TPD_RecordType m_WorkingType;
	/**
	 * Each parsed header stays null until its reader accepts a matching record, and a later
	 * accepted record of the same type replaces it.
	 */
	public CommonDefine.TPD_FileDescriptor m_FileDescriptor;
	public CommonDefine.TPD_PhysicalParams m_PhysicalParams;
	public CommonDefine.TPD_RateResolution m_RateResolution;
	public CommonDefine.TPD_CalibConfig m_CalibConfig;
	/**
	 * Filled by GetFileCalibConfig instead of m_CalibConfig when the calibration record carries
	 * the fixed type.
	 */
	public CommonDefine.TPD_CalibConfigFixed m_CalibConfigFixed;
	public CommonDefine.TPD_A4Bilinear m_A4Bilinear;
	public CommonDefine.TPD_DateTime m_DateTime;
	
	int m_intFileMetaDataRecords;
	/**
	 * Bytes consumed as counted by the readers: header readers add their size only on success,
	 * while GetGenericRecord adds the two header bytes before validating them. It is never used to
	 * seek the file.
	 */
	long m_lngPointerPosotion;
	/**
	 * Records accepted by any reader since the last OpenELIFile.
	 */
	long m_lngReadRecords;
	long m_lngTotalReadRecords;
	/**
	 * Per-type counts, incremented only by GetGenericRecord after a complete body; OpenELIFile
	 * does not reset them, so they keep adding up across files opened by the same instance.
	 */
	long m_lngPosition2DDelayRecordsCount;
	long m_lngPosition2DistancedRecordsCount;
	long m_lngPosition2DCoordinatesCount;
	long m_lngDataTestPointRecordsCount;
	long m_lngThrownPointsRecordsCount;
	long m_lngTimeoutRecordsCount;
	long m_lngStatusChangeRecordsCount;
	long m_lngUnknownRecordsCount;
	
	/**
	 * Enclosing instance required to construct the CommonDefine inner record classes with the
	 * common.new syntax.
	 */
	CommonDefine common;
	
	/**
	 * Only stores the path; OpenELIFile must succeed before any reader method can read.
	 */
	public RawFileReader( String toOpen){
		m_TPDfileName = toOpen;
		common = new CommonDefine();


		
	}


/**
 * Reads the file-descriptor record at the current position. End of file returns EOF without moving
 * the pointer; a wrong type or length rewinds and returns RECORD_MISSING.
 */
public int GetFileDescription()
{
	int dwRetVal = CommonDefine.TPD_READER_NO_ERROR;
	int bResult = 0;
	int buffSize = CommonDefine.SIZE_OF_TPD_FILE_DESCRIPTOR;
	// The whole record, header included, must fit this fixed size exactly, so one read fetches it.
	byte[] recDatabuff = new byte[buffSize];
	short[] shortrecDatabuff = new short[buffSize];
	for(int counter = 0;counter< buffSize ; counter ++)
	{
		recDatabuff[counter] = 00;
	}
	boolean blRollBack = false;

	try{
		
		// read may return fewer bytes than the buffer near the end of the file; the unread tail
		// stays zero, so a one-byte read decodes a length of zero and fails the size check.
		bResult = m_TPDrawFile.read(recDatabuff);
		if (bResult >= 0 )
		{
			short type = signedbyteToUnsignedByte(recDatabuff[0]);
			short length = signedbyteToUnsignedByte(recDatabuff[1]);
			// The length byte must decode to the full fixed size, header included: a masked part
			// of 10 with top bits 01 gives 10 * 6 = 60, which passes only if the descriptor size
			// is 60.
			long recLength =  CalcRecordLength(length);
			if (recLength == buffSize)
			{
				if (type ==CommonDefine.TPD_RecordType.enmREC_TYPE_FileDescriptor.value())
				{
					// Position and record count advance only on acceptance, so a rollback has
					// nothing of these to undo.
					m_lngPointerPosotion += buffSize;
					m_lngReadRecords += 1;
					// The whole buffer, header bytes included, goes to the record constructor as
					// unsigned values.
					shortrecDatabuff = signedbyteToUnsignedByte(recDatabuff);
					m_FileDescriptor =common.new TPD_FileDescriptor(shortrecDatabuff);
					m_WorkingType =CommonDefine. TPD_RecordType.enmREC_TYPE_FileDescriptor;
				}
				else
				{
					blRollBack = true;
				}
			}
			else
			{
				blRollBack = true;
			}
		}
		else
		{
			// read returned -1, so nothing was consumed and no rewind is needed.
			dwRetVal = CommonDefine.TPD_READER_EOF;
		}
		if (blRollBack)
		{
			
			// Rewinds by the bytes actually read, back to where this call started, so another
			// reader method can try the same bytes.
			long currentFilePointer = m_TPDrawFile.getFilePointer( );
			m_TPDrawFile.seek(currentFilePointer - bResult);
			
			dwRetVal = CommonDefine.TPD_READER_RECORD_MISSING; // Rollback must called
		}
	}
	catch(Exception ex){
		System.out.println(ex.toString());
		// Any exception, including a call before OpenELIFile, is printed and returned as 1 with no
		// rewind.
		dwRetVal = 1;
	}
	return dwRetVal;
}


/**
 * Same read, check and rewind sequence as GetFileDescription, for the physical-parameters record.
 */
public int GetFilePhysicalParams()
	{
	
	int dwRetVal = CommonDefine.TPD_READER_NO_ERROR;
	boolean blRollBack = false;
	int bResult = 0;
	int buffSize = CommonDefine.SIZE_OF_TPD_PHYSICAL_PARAMS;
	byte[] recDatabuff = new byte[buffSize];
	short[] shortrecDatabuff = new short[buffSize];
	try{
		bResult = m_TPDrawFile.read(recDatabuff);
		if (bResult >= 0 )
		{
			short type = signedbyteToUnsignedByte(recDatabuff[0]);
			short length = signedbyteToUnsignedByte(recDatabuff[1]);
			long recLength = CalcRecordLength(length);
			// The length is checked before the type, so a wrong-length record is rejected whatever
			// its type.
			if (recLength == buffSize)
			{
				if (type == CommonDefine.TPD_RecordType.enmREC_TYPE_PhysicalParams.value())
				{
					m_lngPointerPosotion += buffSize;
					m_lngReadRecords += 1;
					shortrecDatabuff = signedbyteToUnsignedByte(recDatabuff);
					m_PhysicalParams = common.new TPD_PhysicalParams(shortrecDatabuff);
					m_WorkingType = CommonDefine.TPD_RecordType.enmREC_TYPE_PhysicalParams;
					
				}
				else
				{
					 blRollBack = true;				// The type discovered is not the awaiting one
					 dwRetVal = CommonDefine.TPD_READER_INVALID_RECORD_TYPE;        // (sequential records corruption)
				}
				
			}
			else
			{
			     blRollBack = true;
			     dwRetVal = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
			}
		}
		else
		{
			dwRetVal = CommonDefine.TPD_READER_EOF;
		}
		if (blRollBack)
		{
			// Set the pointer back to its original position
			long currentFilePointer = m_TPDrawFile.getFilePointer( );
			// bResult is the count actually read, so a short read near the end is rewound by
			// exactly those bytes.
			m_TPDrawFile.seek(currentFilePointer - bResult);
			// Replaces the INVALID_RECORD_TYPE or INVALID_RECORD_LEN set above, so the caller sees
			// RECORD_MISSING for either mismatch.
			dwRetVal = CommonDefine.TPD_READER_RECORD_MISSING; //Rollback must called...
		}  
	}
	catch(Exception ex){
		System.out.println(ex.toString());
		dwRetVal = 1;
	}
	
	return dwRetVal;
}


/**
 * Accepts either of two calibration record types that share one size; the type byte decides
 * whether m_CalibConfig or m_CalibConfigFixed is filled, and only that field changes.
 */
public int GetFileCalibConfig()
{
	int bResult = 0;
	boolean blRollBack = false;
	int dwRetVal = CommonDefine.TPD_READER_NO_ERROR;
	int buffSize = CommonDefine.SIZE_OF_TPD_CALIBRATION;
	byte[] recDatabuff = new byte[buffSize];
	short[] shortrecDatabuff = new short[buffSize];
	
	try{
		bResult = m_TPDrawFile.read(recDatabuff);
		if (bResult >= 0){
		
			short type = signedbyteToUnsignedByte(recDatabuff[0]);
			short length = signedbyteToUnsignedByte(recDatabuff[1]);
			long recLength = CalcRecordLength(length);
			// Both calibration types must be exactly SIZE_OF_TPD_CALIBRATION long, since the size
			// test comes before the type test.
			if (recLength == buffSize){
				if (type == CommonDefine.TPD_RecordType.enmREC_TYPE_CalibConfig.value()) {
					
					m_lngPointerPosotion += buffSize;
					m_lngReadRecords += 1;
							
				 shortrecDatabuff =  signedbyteToUnsignedByte(recDatabuff);
				 m_CalibConfig = common.new TPD_CalibConfig(shortrecDatabuff);
				           m_WorkingType = CommonDefine.TPD_RecordType.enmREC_TYPE_CalibConfig;
				} else if (type == CommonDefine.TPD_RecordType.enmREC_TYPE_CalibConfigFixed.value()) {
					
						        	      // File calibration parameters fixed record
					m_lngPointerPosotion += buffSize;
					m_lngReadRecords += 1;
					 shortrecDatabuff =  signedbyteToUnsignedByte(recDatabuff);
					 m_CalibConfigFixed = common.new TPD_CalibConfigFixed(shortrecDatabuff);
					           m_WorkingType = CommonDefine.TPD_RecordType.enmREC_TYPE_CalibConfigFixed;
				} else {
							blRollBack = true;
							        // The type discovered is not the awaiting one
							        // (sequential records corruption)
							        dwRetVal = CommonDefine.TPD_READER_INVALID_RECORD_TYPE;
						}		
					}
			else{
				blRollBack = true;
			    dwRetVal = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
			}					
			}else{
				dwRetVal = CommonDefine.TPD_READER_EOF;
			}
			if (blRollBack){
			// Set the pointer back to its original position
			long currentFilePointer = m_TPDrawFile.getFilePointer( );
			// Rewinds by the bytes read, so the same bytes can be offered to another header
			// reader.
			m_TPDrawFile.seek(currentFilePointer - bResult);
			dwRetVal = CommonDefine.TPD_READER_RECORD_MISSING; //Rollback must called...
			}  
				
			}
	catch(Exception ex){
			System.out.println(ex.toString());
			dwRetVal = 1;
		}
	return dwRetVal;
}


	/**
	 * Reads the bilinear record with the same contract as the other header readers: EOF leaves the
	 * pointer where it was, any mismatch rewinds and returns RECORD_MISSING.
	 */
	public int GetFileA4Bilinear() 
	{

	  int bResult = 0;
	  boolean blRollBack = false;
	  int dwRetVal = CommonDefine.TPD_READER_NO_ERROR;
	  int buffSize = CommonDefine.SIZE_OF_TPD_A4BILINEAR;
	  byte[] recDatabuff = new byte[buffSize];
	  short[] shortrecDatabuff = new short[buffSize];
	  try {
	     bResult = m_TPDrawFile.read(recDatabuff);
	    
	     if (bResult >= 0) {
	      
	         		short type = signedbyteToUnsignedByte(recDatabuff[0]);
	         		short length = signedbyteToUnsignedByte(recDatabuff[1]);
	         		long recLength = CalcRecordLength(length);
	         	    if (recLength == buffSize){
	         	    	if (type == CommonDefine.TPD_RecordType.enmREC_TYPE_A4Bilinear.value()) {
	         	    		m_lngPointerPosotion += buffSize;
	         				m_lngReadRecords += 1;
	         			 shortrecDatabuff = signedbyteToUnsignedByte(recDatabuff);
	         			 // Only a record that passed both the size and the type test reaches this
	         			 // constructor.
	         			 m_A4Bilinear = common.new TPD_A4Bilinear(shortrecDatabuff);
	         			
	         	               m_WorkingType = CommonDefine. TPD_RecordType.enmREC_TYPE_A4Bilinear;
	         	    	} else {
	         	    		blRollBack = true;
	         	    		dwRetVal = CommonDefine.TPD_READER_INVALID_RECORD_TYPE;
	         	    	}
	         	    }
	       	    	
	       	      else{
	       	    	  blRollBack = true;
	    	         dwRetVal = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
	       	      }
	    	       
	    }else { 
	 	     		dwRetVal = CommonDefine.TPD_READER_EOF;
	 	     	}

	    	
	    if (blRollBack) { // Set the pointer back to its original position
	    	 long currentFilePointer = m_TPDrawFile.getFilePointer( );
				m_TPDrawFile.seek(currentFilePointer - bResult);
	  	 
	    		dwRetVal = CommonDefine.TPD_READER_RECORD_MISSING; //  Rollback must called...
	    	}

	  } catch (Exception ex) {
	    System.out.println(ex.toString());
	    dwRetVal = 1;
	  }
	  return dwRetVal;
	}


	


	
	//***************************************************************************************************************
	//Name:		GetFileRateResolution
	//Job:		Reads the rate/resolution record
	//Returns:	the ERROR condition (0= no error)
	//***************************************************************************************************************
	public int GetFileRateResolution()
	{
		
		// Same contract as the other header readers, for the rate/resolution record type.
		int dwRetVal = CommonDefine.TPD_READER_NO_ERROR;
	      int bResult = 0;   
	      boolean blRollBack = false;
	      int buffSize = CommonDefine.SIZE_OF_TPD_RATE_RESOLUTION;
	      byte[] recDatabuff = new byte[buffSize];
	      short[] shortrecDatabuff = new short[buffSize];
      
	      try
	      {
	        
	          bResult = m_TPDrawFile.read(recDatabuff);
	          		if (bResult >= 0) {
		         
		         		short type = signedbyteToUnsignedByte(recDatabuff[0]);
		         		short length = signedbyteToUnsignedByte(recDatabuff[1]);
		         		long recLength = CalcRecordLength(length);
		         	    if (recLength == buffSize){
		         	    	// The constant compared here is the one also stored in m_WorkingType
		         	    	// below, so both name the same record type.
		         	    	if (type == CommonDefine.TPD_RecordType.enmREC_TYPE_RateResulution.value()) {
		         	    		m_lngPointerPosotion += buffSize;
		         				m_lngReadRecords += 1;
		         			 shortrecDatabuff = signedbyteToUnsignedByte(recDatabuff);
		         			 m_RateResolution = common.new TPD_RateResolution(shortrecDatabuff);
		         			
		         			 m_WorkingType = CommonDefine.TPD_RecordType.enmREC_TYPE_RateResulution;
		         	    	} else {
		         	    		blRollBack = true;
		         	    		dwRetVal = CommonDefine.TPD_READER_INVALID_RECORD_TYPE;
		         	    	}
		         	    }
		       	    	
		       	      else{
		       	    	  blRollBack = true;
		    	         dwRetVal = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
		       	      }
		    	       
		    }else { 
		 	     		dwRetVal = CommonDefine.TPD_READER_EOF;
		 	     	}

		    	
		    if (blRollBack) { // Set the pointer back to its original position
		    	 long currentFilePointer = m_TPDrawFile.getFilePointer( );
		 			m_TPDrawFile.seek(currentFilePointer - bResult);
		  	 
		    		dwRetVal = CommonDefine.TPD_READER_RECORD_MISSING; //  Rollback must called...
		    	}

	      }
	      catch (Exception ex){
	         System.out.println(ex.toString());
	         dwRetVal = 1;
	       }
	      return dwRetVal;
	}
	

// ***************************************************************************************************************
//Name:		GetFileDateTimeData
//Job:		Reads the time and date record of the file
//Sample:	GetFileDateTimeData()
//Returns:	the ERROR condition (0= no error)
//***************************************************************************************************************

	public int GetFileDateTimeData()
	{
		 // Same contract as the other header readers, for the date/time record.
		 int dwRetVal = CommonDefine.TPD_READER_NO_ERROR;
		  int bResult = 0;   
	      int buffSize = CommonDefine.SIZE_OF_TPD_DATE_TIME;
	      byte[] recDatabuff = new byte[buffSize];
	      short[] shortrecDatabuff = new short[buffSize];

	      boolean blRollBack = false;  
	      try
	      {  
	          
	          bResult = m_TPDrawFile.read(recDatabuff);
	          if( bResult >= 0) 
	          {
	        	  short type = signedbyteToUnsignedByte(recDatabuff[0]);
	        	  short length = signedbyteToUnsignedByte(recDatabuff[1]);
	        	  long recLength = CalcRecordLength(length);
	        	  // A date/time record of any other length is rejected and rewound even if its
	        	  // type byte matches.
	        	  if(recLength == buffSize)
	        	  {
	        		  if (type == CommonDefine.TPD_RecordType.enmREC_TYPE_TimeDate.value())
	        		  {
	        			  m_lngPointerPosotion += buffSize;
	                      m_lngReadRecords += 1;
	                      shortrecDatabuff = signedbyteToUnsignedByte(recDatabuff);
	                      m_DateTime = common.new TPD_DateTime(shortrecDatabuff);;
	                      m_WorkingType = CommonDefine.TPD_RecordType.enmREC_TYPE_TimeDate;
	        		  }
	        		  else
	        		  {
	 	                 blRollBack = true;
		                 dwRetVal = CommonDefine.TPD_READER_INVALID_RECORD_TYPE;
	        		  }
	        	  }
	        	  else
	        	  {
	 	         blRollBack = true;
	             dwRetVal = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
	        	  }	 
	          }
	          else
	          {
	              dwRetVal = CommonDefine.TPD_READER_EOF;
	          }
	          if (blRollBack) // Set the pointer back to its original position
	          {
	              long currentFilePointer = m_TPDrawFile.getFilePointer( );
				  m_TPDrawFile.seek(currentFilePointer - bResult);
	              dwRetVal = CommonDefine.TPD_READER_RECORD_MISSING; //Rollback must called...
	          }  
	          
	      }
	      catch (Exception ex){
	         System.out.println(ex.toString());
	         dwRetVal = 1;
	       }
	      return dwRetVal;    
	}

	
	//***************************************************************************************************************
	//Name:		GetGenericRecord
	//Job:		Reads the next data record into genericRecord
	public GenericRecord GetGenericRecord(GenericRecord genericRecord) 
	{

		  	// Reads one data record into genericRecord: a two-byte header (type, length) and then
		  	// the body. Nothing is rewound on failure, so a rejected header is still consumed.
		  	// dwRetValue is 3 when the file ends before the header, 4 for a bad length or a short
		  	// body, and 6 when the file ends before the body. Success never writes dwRetValue, so
		  	// a reused record must be cleared by the caller. An exception, including no open file,
		  	// is printed and dwRetValue is 1.
		  	int bResult = 0;
	        // Only the two-byte header is read first, because the body size is known only after
	        // decoding the length byte.
	        byte[] recDataInfo = new byte[2];
	        byte[] recDatabuff = null;
	        long recLength = 0;

	        /*  Read the new record from file and verify for reading errors */
	        try {
	          bResult = m_TPDrawFile.read(recDataInfo);
	          // When no header byte remains, nothing is counted and the record is left as it was
	          // apart from its return code.
	          if (bResult == -1) {
	            genericRecord.dwRetValue = CommonDefine.TPD_READER_EOF;
	            return genericRecord;
	          } else {
	            // The header bytes are counted before validation, so the position includes them
	            // even when the record is rejected below.
	            m_lngPointerPosotion += bResult;
	            // Check the result
	            if (bResult < 0) {
	              return genericRecord;
	            } else {
	              short type = signedbyteToUnsignedByte(recDataInfo[0]);
	              short length = signedbyteToUnsignedByte(recDataInfo[1]);
	              // If only one header byte was read, the second is still zero, decodes to length
	              // 0 and is rejected as too short.
	              recLength = CalcRecordLength(length);

	              // Allocate a byte array according to extracted length (without the 2 header bytes)
	              if (recLength > 2) {
	                recLength = recLength - 2;
	                recDatabuff = new byte[(int) recLength];
	              } else {
	                genericRecord.dwRetValue = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
	                return genericRecord;
	              }
	              // The known types below differ only in which per-type counter they increment and
	              // which recType they set; any other type takes the final branch.
	              if (type == CommonDefine.TPD_RecordType.enmREC_TYPE_Position2DDelay.value()) {

	                // RandomAccessFile.read may return fewer bytes than requested, as at a
	                // truncated end of file, so the count is compared with the body length.
	                bResult = m_TPDrawFile.read(recDatabuff);
	                if (bResult >= 0) {
	                  // A short body is rejected after its bytes were already consumed, and those
	                  // bytes are not added to the position.
	                  if (bResult == recLength) {
	                    // The record has been read without errors...
	                    m_lngPointerPosotion += bResult;
	                    m_lngPosition2DDelayRecordsCount += 1;
	                    m_lngReadRecords += 1;
	                    // The record takes this freshly allocated buffer, so each call hands out a
	                    // new array instead of reusing one.
	                    genericRecord.recData = recDatabuff;
	                    genericRecord.recSize = (int) recLength;
	                    genericRecord.recType = CommonDefine.TPD_RecordType.enmREC_TYPE_Position2DDelay;
	                    m_WorkingType = CommonDefine.TPD_RecordType.enmREC_TYPE_Position2DDelay;

	                    return genericRecord;
	                  } else {
	                    genericRecord.dwRetValue = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
	                    return genericRecord;
	                  }
	                } else {
	                  genericRecord.dwRetValue = CommonDefine.TPD_READER_RECORD_READ_FAILED;
	                  return genericRecord;
	                }
	              } else if (type == CommonDefine.TPD_RecordType.enmREC_TYPE_Position2Distance.value()) {
	                bResult = m_TPDrawFile.read(recDatabuff);
	                if (bResult >= 0) {
	                  if (bResult == recLength) {
	                    // The record has been read without errors...
	                    m_lngPointerPosotion += bResult;
	                    m_lngPosition2DistancedRecordsCount += 1;
	                    m_lngReadRecords += 1;
	                    genericRecord.recData = recDatabuff;
	                    genericRecord.recSize = (int) recLength;
	                    genericRecord.recType = CommonDefine.TPD_RecordType.enmREC_TYPE_Position2Distance;
	                    m_WorkingType = CommonDefine.TPD_RecordType.enmREC_TYPE_Position2Distance;

	                    return genericRecord;
	                  } else {
	                    genericRecord.dwRetValue = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
	                    return genericRecord;
	                  }
	                } else {
	                  genericRecord.dwRetValue = CommonDefine.TPD_READER_RECORD_READ_FAILED;
	                  return genericRecord;
	                }
	              } else if (type == CommonDefine.TPD_RecordType.enmREC_TYPE_Position2DCoord.value()) {
	                // Coordinate records follow the same read and count steps as the other typed
	                // records.
	                bResult = m_TPDrawFile.read(recDatabuff);
	                if (bResult >= 0) {
	                  if (bResult == recLength) {
	                    // The record has been read without errors...
	                    m_lngPointerPosotion += bResult;
	                    m_lngPosition2DCoordinatesCount += 1;
	                    m_lngReadRecords += 1;
	                    genericRecord.recData = recDatabuff;
	                    genericRecord.recSize = (int) recLength;
	                    genericRecord.recType = CommonDefine.TPD_RecordType.enmREC_TYPE_Position2DCoord;
	                    m_WorkingType = CommonDefine.TPD_RecordType.enmREC_TYPE_Position2DCoord;

	                    return genericRecord;
	                  } else {
	                    genericRecord.dwRetValue = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
	                    return genericRecord;
	                  }
	                } else {
	                  genericRecord.dwRetValue = CommonDefine.TPD_READER_RECORD_READ_FAILED;
	                  return genericRecord;
	                }
	              } else if (type == CommonDefine.TPD_RecordType.enmREC_TYPE_ThrownPoints.value()) {
	                bResult = m_TPDrawFile.read(recDatabuff);
	                if (bResult >= 0) {
	                  if (bResult == recLength) {
	                    // The record has been read without errors...
	                    m_lngPointerPosotion += bResult;
	                    m_lngThrownPointsRecordsCount += 1;
	                    m_lngReadRecords += 1;
	                    genericRecord.recData = recDatabuff;
	                    genericRecord.recSize = (int) recLength;
	                    genericRecord.recType = CommonDefine.TPD_RecordType.enmREC_TYPE_ThrownPoints;
	                    m_WorkingType = CommonDefine.TPD_RecordType.enmREC_TYPE_ThrownPoints;

	                    return genericRecord;
	                  } else {
	                    genericRecord.dwRetValue = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
	                    return genericRecord;
	                  }
	                } else {
	                  genericRecord.dwRetValue = CommonDefine.TPD_READER_RECORD_READ_FAILED;
	                  return genericRecord;
	                }
	              } else if (type == CommonDefine.TPD_RecordType.enmREC_TYPE_Timeout.value()) {
	                bResult = m_TPDrawFile.read(recDatabuff);
	                if (bResult >= 0) {
	                  if (bResult == recLength) {
	                    // The record has been read without errors...
	                    m_lngPointerPosotion += bResult;
	                    m_lngTimeoutRecordsCount += 1;
	                    m_lngReadRecords += 1;
	                    genericRecord.recData = recDatabuff;
	                    genericRecord.recSize = (int) recLength;
	                    genericRecord.recType = CommonDefine.TPD_RecordType.enmREC_TYPE_Timeout;
	                    m_WorkingType = CommonDefine.TPD_RecordType.enmREC_TYPE_Timeout;

	                    return genericRecord;
	                  } else {
	                    genericRecord.dwRetValue = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
	                    return genericRecord;
	                  }
	                } else {
	                  genericRecord.dwRetValue = CommonDefine.TPD_READER_RECORD_READ_FAILED;
	                  return genericRecord;
	                }
	              } else if (type == CommonDefine.TPD_RecordType.enmREC_TYPE_StatusChange.value()) {
	                bResult = m_TPDrawFile.read(recDatabuff);
	                if (bResult >= 0) {
	                  if (bResult == recLength) {
	                    // The record has been read without errors...
	                    m_lngPointerPosotion += bResult;
	                    m_lngStatusChangeRecordsCount += 1;
	                    m_lngReadRecords += 1;
	                    genericRecord.recData = recDatabuff;
	                    genericRecord.recSize = (int) recLength;
	                    genericRecord.recType = CommonDefine.TPD_RecordType.enmREC_TYPE_StatusChange;
	                    m_WorkingType = CommonDefine.TPD_RecordType.enmREC_TYPE_StatusChange;

	                    return genericRecord;
	                  } else {
	                    genericRecord.dwRetValue = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
	                    return genericRecord;
	                  }
	                } else {
	                  genericRecord.dwRetValue = CommonDefine.TPD_READER_RECORD_READ_FAILED;
	                  return genericRecord;
	                }
	              } else if (type == CommonDefine.TPD_RecordType.enmREC_TYPE_DataTestPoint.value()) {
	                bResult = m_TPDrawFile.read(recDatabuff);
	                if (bResult >= 0) {
	                  if (bResult == recLength) {
	                    // The record has been read without errors...
	                    m_lngPointerPosotion += bResult;
	                    m_lngDataTestPointRecordsCount += 1;
	                    m_lngReadRecords += 1;
	                    genericRecord.recData = recDatabuff;
	                    genericRecord.recSize = (int) recLength;
	                    genericRecord.recType = CommonDefine.TPD_RecordType.enmREC_TYPE_DataTestPoint;
	                    m_WorkingType = CommonDefine.TPD_RecordType.enmREC_TYPE_DataTestPoint;

	                    return genericRecord;

	                  } else {
	                    genericRecord.dwRetValue = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
	                    return genericRecord;
	                  }
	                } else {
	                  genericRecord.dwRetValue = CommonDefine.TPD_READER_RECORD_READ_FAILED;
	                  return genericRecord;
	                }
	              } else {
	                // Unknown record types are returned with the Unknown type.
	                bResult = m_TPDrawFile.read(recDatabuff);
	                if (bResult >= 0) // Positive result?
	                {
	                  if (bResult == recLength) {
	                    // The record has been read without errors...
	                    m_lngPointerPosotion += bResult;
	                    // Unknown types are still read in full, so the next call starts at the
	                    // following header.
	                    m_lngUnknownRecordsCount += 1;
	                    m_lngReadRecords += 1;
	                    genericRecord.recData = recDatabuff;
	                    genericRecord.recSize = (int) recLength;
	                    genericRecord.recType = CommonDefine.TPD_RecordType.enmREC_TYPE_Unknown;
	                    m_WorkingType = CommonDefine.TPD_RecordType.enmREC_TYPE_Unknown;

	                    return genericRecord;
	                  } else {
	                    genericRecord.dwRetValue = CommonDefine.TPD_READER_INVALID_RECORD_LEN;
	                    return genericRecord;
	                  }
	                } else {
	                  genericRecord.dwRetValue = CommonDefine.TPD_READER_RECORD_READ_FAILED;
	                  return genericRecord;
	                }
	              }
	            }
	          }
	        } catch (Exception ex) {
	          System.out.println(ex.toString());
	          genericRecord.dwRetValue = 1;
	        }

	        return genericRecord;
	    }


/**
 * Formats a record buffer as unsigned values, each followed by a space, skipping the two header
 * bytes; a buffer of two bytes or fewer gives an empty string.
 */
private String printArr(byte[] recDatabuff)
{
	 short[] so = signedbyteToUnsignedByte(recDatabuff);
	 StringBuffer sb = new StringBuffer();
	 int i = 0;
	  for ( i = 2; i < so.length ; i++)
	 {
		 sb.append(so[i] + " ");
	 }
	 
		  
	return sb.toString();
	
}
	
	//******************************
	//Calculates record length
	//******************************
	long CalcRecordLength(short btParam)
	{
		// Decodes a length byte: the masked low part is the base, and the bits from bit 6 up are
		// an exponent of 6. For a byte from 0 to 255 the exponent is 0 to 3, so the multiplier is
		// 1, 6, 36 or 216; with exponent 2 and a masked part of 5 the length is 180.
		long retVal = 0;
		long base = 0;
		long exp = 0; 

		base = btParam & CommonDefine.LENGTH_BYTE_MASK;
        exp = btParam >> 6;
        // Math.pow works in double, but for these small exponents the results are exact integers
        // before the cast.
        long expTemp = (long) Math.pow( 6, exp);
        retVal = base * expTemp;
		return retVal;
		
	
	}
	
	//***************************************
	// converts signed  byte to unsigned byte
	// 
	//***************************************
	public static short signedbyteToUnsignedByte(byte toConvert){
		// Masking with 0xFF keeps the bit pattern as a value from 0 to 255: -1 becomes 255 and
		// -128 becomes 128.
		return (short) (0xFF & toConvert);
	}
	
	

	//***************************************
	//Name:		SetTPDFileName
	//Job:		Sets the ELI file name
	//Parameters:
	//ByVal		strFileName:= the ELI file name
	//Returns:	none
	//***************************************
	public void SetTPDFileName(String strFileName)
	{
		// Only changes the stored path; a file already open stays open and in use until
		// OpenELIFile is called again.
		m_TPDfileName = strFileName;
	
	}
	


	
	//***************************************************************************************************************
	//Name:		OpenELIFile
	//Job:		Opens the ELI file set by the constructor or SetTPDFileName()
	//Sample:	iResult = OpenELIFile()
	//Returns:	the ERROR condition (0= no error, 2= file does not exist)
	//***************************************************************************************************************
	public int OpenELIFile()
	{
		// Starts as UNDEFINED_ERROR, but every path below assigns a definite code before
		// returning.
		int dwRetVal = CommonDefine.TPD_READER_UNDEFINED_ERROR;
		File toOpen = new File(m_TPDfileName);
		try{
			// A path that exists but cannot be opened, such as a directory, throws
			// FileNotFoundException and is reported as FILE_OPEN_FAIL.
			if(toOpen.exists())
			{
				// Mode r opens the file read-only; no reader writes to it.
				m_TPDrawFile = new RandomAccessFile(m_TPDfileName, "r");
				if (m_TPDrawFile == null)
					dwRetVal = CommonDefine.TPD_READER_FILE_OPEN_FAIL;	//a general error 
				else {
					// Only the position and the total record count are reset; the per-type
					// counters and the parsed header fields keep any values from an earlier file.
					m_lngPointerPosotion = 0;
					m_lngReadRecords = 0;
					dwRetVal = CommonDefine.TPD_READER_NO_ERROR;
				}
			}
			else
			{
				dwRetVal = CommonDefine.TPD_READER_FILE_NO_EXIST;
			}
		}catch (FileNotFoundException ex){
			dwRetVal = CommonDefine.TPD_READER_FILE_OPEN_FAIL;
		}
		return dwRetVal;
	}
	//***************************************************************************************************************
	//Name:		closeELIFile
	//Job:		Closes the ELI file opened by OpenELIFile()
	//Sample:	closeELIFile()
	//Returns:	none
	//***************************************************************************************************************
	public void closeELIFile()
	{
		// Close errors are ignored and the field is not set to null, so a reader called afterwards
		// fails on the closed file and yields 1.
		if(m_TPDrawFile != null){
			try{
				m_TPDrawFile.close();
			}catch (IOException ex){
				;
			}
		}
		
	
	}

	/**
	 * Array form of the conversion, used on whole record buffers; it returns a new array of the
	 * same length and leaves the input unchanged.
	 */
	private short[] signedbyteToUnsignedByte(byte[] toConvert) {
		short[] converted = new short[toConvert.length];
		for (int i=0;  i <toConvert.length; i++){
			converted[i] = (short)(0xFF & toConvert[i]);
		}	
		return converted;
	}
}
