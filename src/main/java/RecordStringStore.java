/*
 * Stores a string array as one record in a named RMS record store and reads it back. saveStrings
 * deletes every existing record, then writes a single record: an int count followed by each string
 * in modified UTF-8 from writeUTF. loadStrings reads the first record and decodes it in the same
 * order. All exceptions are caught; a failed load returns null.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * 字符串数组记录库存取类
 * 用于将字符串数组存入记录库与从中取出
 */
public final class RecordStringStore
{
    private String storeName;

    /**
     * 构造方法
     * @param storeName 表名
     */
    public RecordStringStore(String storeName)
    {
        this.storeName = storeName;
    }

    /**
     * 清除所有记录
     */
    private void clearRecords()
    {
        try
        {
            RecordStore recordStore = RecordStore.openRecordStore(storeName, true);

            // Null filter and comparator list every record. With keepUpdated false the enumeration
            // does not track the deletions made while iterating.
            RecordEnumeration recordEnumeration = recordStore.enumerateRecords(null, null, false);
            while (recordEnumeration.hasNextElement())
            {
                recordStore.deleteRecord(recordEnumeration.nextRecordId());
            }

            recordStore.closeRecordStore();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * 保存String数组，先清除原有记录
     * @param strings 字符串数组
     */
    public final void saveStrings(String[] strings)
    {
        try
        {
            // Clearing first leaves only the new record, so loadStrings can take the first one it
            // finds.
            clearRecords();

            RecordStore recordStore = RecordStore.openRecordStore(storeName, true);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

            // The count prefix tells loadStrings how large an array to allocate. For {"a","b"} it
            // writes 2, then each string with a two-byte length prefix.
            dataOutputStream.writeInt(strings.length);
            for (int i = 0; i < strings.length; i++)
            {
                // A string that encodes to more than 65535 bytes makes writeUTF throw, and the
                // catch skips the save.
                dataOutputStream.writeUTF(strings[i]);
            }

            byte[] byteArray = byteArrayOutputStream.toByteArray();
            recordStore.addRecord(byteArray, 0, byteArray.length);

            byteArrayOutputStream.close();
            recordStore.closeRecordStore();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * 读取String数组
     * @return 字符串数组，读取失败时返回null
     */
    public final String[] loadStrings()
    {
        try
        {
            // With createIfNecessary false, a missing store throws, and the method returns null.
            RecordStore recordStore = RecordStore.openRecordStore(storeName, false);

            RecordEnumeration recordEnumeration = recordStore.enumerateRecords(null, null, false);
            // An empty store has no next record, so this throws and the method returns null.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(recordEnumeration.nextRecord());
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);

            String[] strings = new String[dataInputStream.readInt()];
            for (int i = 0; i < strings.length; i++)
            {
                strings[i] = dataInputStream.readUTF();
            }

            byteArrayInputStream.close();
            recordStore.closeRecordStore();

            return (strings);
        }
        catch (Exception e)
        {
        }

        return (null);
    }
}
