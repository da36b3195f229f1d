/*
 * Interface for the gift preferences: an on/off flag, a saved timestamp string, and record-set
 * operations for counting new records, replacing the set, adding one record and checking
 * membership. It also declares four key strings that are decoded once when the interface is
 * initialised.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface GiftPrefsApi {

    String KEY_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_RECORDS = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    void setFlag(boolean flag);

    boolean isFlag();

    void saveCurrentTime();

    String getSavedTime();

    int countNewRecords(Set<String> records);

    void saveRecords(Set<String> records);

    void addRecord(String record);

    boolean containsRecord(String record);

}
