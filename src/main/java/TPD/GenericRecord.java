/*
 * Plain holder for a record's bytes, size, type and dwRetValue.
 */
package TPD;

public class GenericRecord {
    byte[] recData = null;
    int recSize = 0;
    CommonDefine.TPD_RecordType recType = CommonDefine.TPD_RecordType.enmREC_TYPE_Unknown;
    int dwRetValue = 0;

}
