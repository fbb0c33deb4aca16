/*
 * Declares every operation a backend for HF database files must supply: opening, creating, closing
 * and releasing files, adding, reading, updating, locking and deleting records and fields, moving
 * through positions, and querying state such as open, locked, empty or deleted. Files, records,
 * keys and fields are passed as long or int identifiers rather than objects, and results come back
 * as primitives, strings, WDChaine or NamedRecord arrays. Every method declares both HfException,
 * which is an IOException, and WDExceptionJNI, so callers must handle both checked exceptions on
 * each call.
 */
package fr.pcsoft.wdjava.database.hf.records;

import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;

/**
 * Extending Cloneable lets implementing classes call Object.clone without a
 * CloneNotSupportedException, though this interface itself declares no clone method.
 */
public interface HfDatabaseAccess extends Cloneable {

    long addRecord(long fileHandle, long descriptorIdentifier, long keyValue, int mode)
            throws HfException, WDExceptionJNI;

    /**
     * Unlike readField, getFieldName and bytesToString, which return plain String, this returns a
     * WDChaine.
     */
    WDChaine getFieldValue(long descriptorIdentifier, long recordId, String[] searchKey)
            throws HfException, WDExceptionJNI;

    String bytesToString(long descriptorIdentifier, long recordId, byte[] key)
            throws HfException, WDExceptionJNI;

    int lookupCode(int code)
            throws HfException, WDExceptionJNI;

    boolean createIndex(long fileHandle, String fieldName, String fieldDescriptor, String indexDescriptor)
            throws HfException, WDExceptionJNI;

    boolean updateField(long recordInfo, long fieldInfo, String fieldInfoString)
            throws HfException, WDExceptionJNI;

    /**
     * All file, key, data and index definitions go in as strings with a record length, and success
     * comes back as a boolean; failures may also surface as either declared exception.
     */
    boolean createFile(String fileName, String keyDefinition, String dataDefinition,
                       String indexName, String indexPath, String accessMode,
                       int recordLength, String fileType)
            throws HfException, WDExceptionJNI;

    String buildQuery(long recordDescription, long validKey, String[] searchKey)
            throws HfException, WDExceptionJNI;

    boolean isValidHandle(int fileIdentifier)
            throws HfException, WDExceptionJNI;

    boolean deleteRecord(long recordInfo)
            throws HfException, WDExceptionJNI;

    boolean setFieldValue(long itemInfo, String valueInfo, int position)
            throws HfException, WDExceptionJNI;

    String getFieldName(long recordId, long keyId)
            throws HfException, WDExceptionJNI;

    int countOpenFiles()
            throws HfException, WDExceptionJNI;

    int getRecordCount(long totalCount, long recordId)
            throws HfException, WDExceptionJNI;

    String getErrorText(int errorId)
            throws HfException, WDExceptionJNI;

    /**
     * close declares the same two checked exceptions as the other methods, so callers must handle
     * them even while shutting down.
     */
    void close()
            throws HfException, WDExceptionJNI;

    long seekPosition(long currentPosition, int totalCount)
            throws HfException, WDExceptionJNI;

    boolean isLocked(long keyInfo)
            throws HfException, WDExceptionJNI;

    boolean isEmpty(long keyInfo)
            throws HfException, WDExceptionJNI;

    boolean lockRecord(long validKey, long fieldInfo)
            throws HfException, WDExceptionJNI;

    boolean isConnected()
            throws HfException, WDExceptionJNI;

    int compareKeys(long keyData1, long keyData2)
            throws HfException, WDExceptionJNI;

    long openFile(String fileName)
            throws HfException, WDExceptionJNI;

    boolean containsKey(long keyInfo, long validKey)
            throws HfException, WDExceptionJNI;

    long getFileId(String expression)
            throws HfException, WDExceptionJNI;

    boolean moveTo(long destinationKey, long currentPosition)
            throws HfException, WDExceptionJNI;

    void releaseHandle(long fileInfo)
            throws HfException, WDExceptionJNI;

    String readField(long descriptorId, long keyIndex)
            throws HfException, WDExceptionJNI;

    boolean updateRecord(long keyId, long recordInfo)
            throws HfException, WDExceptionJNI;

    boolean isOpen(long keyInfo)
            throws HfException, WDExceptionJNI;

    int getFieldCount(long total)
            throws HfException, WDExceptionJNI;

    boolean isDeleted(long valueInfo)
            throws HfException, WDExceptionJNI;

    long getRecordId(long descriptorInfo)
            throws HfException, WDExceptionJNI;

    boolean isReadOnly(long keyInfo)
            throws HfException, WDExceptionJNI;

    /**
     * The result is typed as this interface, so callers can obtain a copy without knowing the
     * implementing class.
     */
    HfDatabaseAccess duplicate()
            throws HfException, WDExceptionJNI;

    /**
     * Each element is a NamedRecord, so it carries name, index, size, timestamp, description and
     * title, and can be serialized through its Externalizable methods.
     */
    NamedRecord[] fetchRecords(long recordId)
            throws WDExceptionJNI, HfException;

    String getFileName(long currentId)
            throws HfException, WDExceptionJNI;

    boolean hasNext(long curposition)
            throws HfException, WDExceptionJNI;
}
