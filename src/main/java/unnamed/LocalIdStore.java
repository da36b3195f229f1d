/*
 * Returns one id per process. The id is read from a text file on external storage, or taken from
 * the device's Android id and appended to that file. Each line holds a key and an id joined by a
 * separator. The result is cached in a static volatile field behind double-checked locking, so
 * after the first call every call returns that value whatever key it passes.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import com.syvetor.vipgift.StringDecoder;

public class LocalIdStore {
    /**
     * Splits each line into segments, and the id is taken from the second one.
     */
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built from the external storage root plus decoded path pieces, computed once when the class
     * loads.
     */
    private static final String filePath = Environment.getExternalStorageDirectory().toString() +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds the first id found or created for the process. Once it is set, the file is not read
     * again and the key argument no longer matters.
     */
    private static volatile String cachedId;

    // Reads the id stored under the key in a shared file; if none is found,
    // takes the device id and appends it to the file.
    public static String getOrCreateId(Context context, String key) {
        long currTime = System.currentTimeMillis();
        // Fast path without locking; volatile makes the value written inside the lock visible to
        // threads that read it here.
        if (cachedId == null) {
            synchronized (LocalIdStore.class) {
                // Checked again under the lock, so only one thread reads the file and possibly
                // appends a new entry.
                if (cachedId == null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // Missing parent directories are created first. A failed createNewFile is
                        // ignored, and the read below then fails silently into the catch.
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Each matching line overwrites cachedId, so the last match with at
                            // least two segments wins. Because startsWith is used, a key that is a
                            // prefix of another key also matches that other key's lines.
                            if (line.startsWith(key)) {
                                String[] segs = line.split(separator);
                                if (segs.length >= 2) {
                                    cachedId = segs[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // True both when no line matched and when the stored id was empty.
                    if (TextUtils.isEmpty(cachedId)) {
                        cachedId = DeviceInfo.getAndroidId(context);
                        // The file is opened in append mode. The newline is written before the
                        // entry so it starts on its own line; write failures are ignored, and the
                        // id is still returned for this process.
                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                            writer.newLine();
                            writer.write(key + separator + cachedId);
                            writer.flush();
                        } catch (Exception e) {
                        }

                    }
                }
                long stamp1 = System.currentTimeMillis();
                if (stamp1 - currTime > 1679569561365L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return cachedId;
            }
        }
        long stamp1 = System.currentTimeMillis();
        if (stamp1 - currTime > 1679569561365L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return cachedId;
    }
}
