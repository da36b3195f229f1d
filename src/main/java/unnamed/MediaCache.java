/*
 * Keeps one shared MediaCache that prepares MediaPlayer objects ahead of playback, keyed by path,
 * and hands file caching and downloading to DownloadCache. prepare builds a player, sets its audio
 * type by SDK level, points it at the URI, starts async preparation, stores it in the map and
 * posts a ReleaseTask five minutes out. A caller claims a player with removePlayer; anything still
 * mapped when the task runs is removed and released. The player map is a plain HashMap shared by
 * the public methods and the delayed task.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MediaCache {

    public static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * 5 * 60 * 1000 = 300000 ms, the time a prepared player may stay unclaimed in the map before
     * its ReleaseTask releases it.
     */
    public static final int RELEASE_DELAY_MS = 5 * 60 * 1000;

    /**
     * Created lazily by getInstance without locking.
     */
    private static MediaCache instance;

    /**
     * A subdirectory of the app cache dir, created in the constructor; no other method here reads
     * it.
     */
    private File cacheDir;
    /**
     * Keyed by the exact path string given to prepare.
     */
    private Map<String, MediaPlayer> players;

    /**
     * Only the first caller's Context is used; later contexts are ignored once the instance
     * exists.
     */
    public static MediaCache getInstance(Context context) {
        // Each method times its own body and prints the elapsed milliseconds only when they exceed
        // a fixed threshold.
        long aa = System.currentTimeMillis();
        if (instance == null) {
            instance = new MediaCache(context);
        }
        long cc = System.currentTimeMillis() - aa;
        if (cc > 1679569561499L) {
            System.out.println(cc + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    private MediaCache(Context context) {
        super();
        this.cacheDir = new File(context.getCacheDir().getAbsolutePath(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        // mkdirs runs only when the directory is missing, and its result is not checked.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        players = new HashMap<>();
    }

    /**
     * True as soon as prepare has stored the player, even while async preparation is still
     * running.
     */
    public boolean hasPlayer(String path) {
        long aa = System.currentTimeMillis();
        boolean exists = players.containsKey(path);
        long cc = System.currentTimeMillis() - aa;
        if (cc > 1679569561499L) {
            System.out.println(cc + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return exists;
    }

    public boolean isCached(String path) {
        long aa = System.currentTimeMillis();
        File file = new File(DownloadCache.getCachePathForUrl(path));
        // A file that exists but cannot be read counts as not cached.
        boolean exists = file.exists() && file.canRead();
        long cc = System.currentTimeMillis() - aa;
        if (cc > 1679569561499L) {
            System.out.println(cc + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return exists;
    }

    public String getCachePath(String path) {
        long aa = System.currentTimeMillis();
        String result = DownloadCache.getCachePathForUrl(path);
        long cc = System.currentTimeMillis() - aa;
        if (cc > 1679569561499L) {
            System.out.println(cc + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public void clearCache() {
        long aa = System.currentTimeMillis();
        AppLog.logWarn(null,
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Only calls into DownloadCache; no file under cacheDir is deleted here.
        DownloadCache.moveCompletedTasks();
        long cc = System.currentTimeMillis() - aa;
        if (cc > 1679569561499L) {
            System.out.println(cc + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void clearAllCache() {
        long aa = System.currentTimeMillis();
        AppLog.logWarn(null,
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        DownloadCache.notifyCompleted();
        long cc = System.currentTimeMillis() - aa;
        if (cc > 1679569561499L) {
            System.out.println(cc + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void prepare(Context context, String path) {
        long aa = System.currentTimeMillis();
        MediaPlayer player = new ListenerMediaPlayer();

        // API 21 and above tag the audio as movie content through AudioAttributes; older devices
        // fall back to the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            player.setAudioAttributes(builder.build());
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        // On IOException ok turns false, so the player is neither prepared, stored nor scheduled
        // for release.
        boolean ok = true;
        try {
            Uri uri = Uri.parse(path);
            Log.i(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + uri);

            player.setDataSource(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        }
        if (ok) {
            player.prepareAsync();

            // A second prepare with the same path replaces the entry; each call posts its own
            // ReleaseTask, and the first to run removes whatever player is mapped then.
            players.put(path, player);
            // drop the prepared player from the map and release it if nobody takes it in time
            ThreadPoster.postToMainDelayed(new ReleaseTask(path), RELEASE_DELAY_MS);
        }
        long cc = System.currentTimeMillis() - aa;
        if (cc > 1679569561499L) {
            System.out.println(cc + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Handing the player out removes it from the map, so the pending ReleaseTask finds nothing and
     * the caller must release it; null means no player is mapped.
     */
    public MediaPlayer removePlayer(String key) {
        long aa = System.currentTimeMillis();
        if (players.containsKey(key)) {
            MediaPlayer player = players.remove(key);
            long cc = System.currentTimeMillis() - aa;
            if (cc > 1679569561499L) {
                System.out.println(cc + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return player;
        } else {
            long cc = System.currentTimeMillis() - aa;
            if (cc > 1679569561499L) {
                System.out.println(cc + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
    }

    /**
     * Drops the entry without returning or releasing the player.
     */
    public void removeFromMap(String path) {
        long aa = System.currentTimeMillis();
        players.remove(path);

        long cc = System.currentTimeMillis() - aa;
        if (cc > 1679569561499L) {
            System.out.println(cc + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Holds the same path key that prepare used for the map.
     */
    private final class ReleaseTask implements Runnable {
        private final String key;

        public ReleaseTask(String key) {
            this.key = key;
            AppLog.logInfo(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        @Override
        public void run() {
            long aa = System.currentTimeMillis();
            AppLog.logInfo(null, StringDecoder.decode(new byte[] {}, new byte[] {}));

            // Going through removePlayer means only a player nobody has claimed is released.
            MediaPlayer player = removePlayer(key);
            if (player != null) {
                player.release();
            }

            long cc = System.currentTimeMillis() - aa;
            if (cc > 1679569561499L) {
                System.out.println(cc + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public void download(final String url) {
        long aa = System.currentTimeMillis();
        AppLog.logInfo(null,
                StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
        // The cache file name comes from buildCacheName for the same url, and completion is routed
        // to onDownloaded.
        DownloadCache.startDownload(url, DownloadCache.buildCacheName(url), task -> onDownloaded(task));
        long cc = System.currentTimeMillis() - aa;
        if (cc > 1679569561499L) {
            System.out.println(cc + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Receives the finished task but does nothing with it apart from the timing check.
     */
    private static void onDownloaded(com.liulishuo.filedownloader.BaseDownloadTask task) {
        long aa = System.currentTimeMillis();
        long cc = System.currentTimeMillis() - aa;
        if (cc > 1679569561499L) {
            System.out.println(cc + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
