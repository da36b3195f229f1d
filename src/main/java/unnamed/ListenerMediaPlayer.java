/*
 * Wraps a MediaPlayer so that an event firing before its listener is registered is not lost. The
 * constructor installs one shared ListenerDispatcher as the platform listener for buffering,
 * completion, video size, error and prepared events. The public setters only change which callback
 * the dispatcher forwards to, so the platform keeps calling the dispatcher. When an event arrives
 * with no callback set, the dispatcher stores its latest arguments and replays them once, inside
 * the setter that later supplies the callback.
 */
package unnamed;

import android.media.MediaPlayer;
import static com.syvetor.vipgift.StringDecoder.decode;

// MediaPlayer that keeps the last event fired before a listener was set and
// delivers it as soon as that listener is registered.
public class ListenerMediaPlayer extends MediaPlayer {

  /**
   * One dispatcher per player; it holds both the user callbacks and the pending events for this
   * instance.
   */
  private final ListenerDispatcher dispatcher = new ListenerDispatcher();

  /**
   * Registers the dispatcher through super, because the overridden setters below would only store
   * a callback inside the dispatcher.
   */
  public ListenerMediaPlayer() {
    super.setOnBufferingUpdateListener(this.dispatcher);
    super.setOnCompletionListener(this.dispatcher);
    super.setOnVideoSizeChangedListener(this.dispatcher);
    super.setOnErrorListener(this.dispatcher);
    super.setOnPreparedListener(this.dispatcher);
  }

  @Override
  public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    long start =System.currentTimeMillis();
    // If a buffering update is already pending, it is delivered synchronously inside this call,
    // before the setter returns.
    this.dispatcher.setBufferingListener(listener);
    long elapsed =System.currentTimeMillis() - start;
    if(elapsed>1679569561498L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
    
  }

  @Override
  public void setOnCompletionListener(OnCompletionListener listener) {
    long start =System.currentTimeMillis();
    // A completion stored earlier (for example, after an unhandled error) is replayed here, on the
    // caller's thread.
    this.dispatcher.setCompletionListener(listener);
    long elapsed =System.currentTimeMillis() - start;
    if(elapsed>1679569561498L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
    
  }

  @Override
  public void setOnPreparedListener(OnPreparedListener listener) {
    long start =System.currentTimeMillis();
    // Setting the prepared callback after prepareAsync has already finished still yields exactly
    // one onPrepared, replayed from the stored state.
    this.dispatcher.setPreparedListener(listener);
    long elapsed =System.currentTimeMillis() - start;
    if(elapsed>1679569561498L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
    
  }

  @Override
  public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    long start =System.currentTimeMillis();
    this.dispatcher.setVideoSizeListener(listener);
    long elapsed =System.currentTimeMillis() - start;
    if(elapsed>1679569561498L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
    
  }

  @Override
  public void setOnErrorListener(OnErrorListener listener) {
    long start =System.currentTimeMillis();
    this.dispatcher.setErrorListener(listener);
    long elapsed =System.currentTimeMillis() - start;
    if(elapsed>1679569561498L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
    
  }

  /**
   * Releases the native player first, then drops the user callbacks; any pending event states are
   * kept, because clearListeners does not touch them.
   */
  @Override
  public void release() {
    long start =System.currentTimeMillis();
    super.release();
    this.dispatcher.clearListeners();
    long elapsed =System.currentTimeMillis() - start;
    if(elapsed>1679569561498L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
    
  }

  // This is a super class for all of the following classes.
  private static class PlayerHolder {
    /**
     * The player that raised the event, passed back as the first argument when the event is
     * replayed.
     */
    protected MediaPlayer player;
  }

  private static final class BufferingState extends PlayerHolder {
    /**
     * Latest buffering percentage; an earlier unreplayed value is overwritten, not queued.
     */
    private int percent;
  }

  private static final class VideoSizeState extends PlayerHolder {
    /**
     * Width and height of the last size change; only the most recent pair survives until replay.
     */
    private int width;
    private int height;
  }

  private static final class ErrorState extends PlayerHolder {
    /**
     * The what and extra codes of the last error, replayed unchanged to the error callback.
     */
    private int what;
    private int extra;
  }

  // Forwards player events to the registered listeners, or holds the last one
  // until a listener for it is set.
  private static final class ListenerDispatcher
      implements OnBufferingUpdateListener, OnCompletionListener, OnErrorListener,
      OnPreparedListener, OnVideoSizeChangedListener {

    /**
     * Null until the matching setter runs and again after clearListeners; null means the events
     * are stored instead of forwarded.
     */
    private OnBufferingUpdateListener bufferingListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnPreparedListener preparedListener;
    private OnVideoSizeChangedListener videoSizeListener;

    /**
     * Each is null until its event fires without a callback. It is reused for later unhandled
     * events of that type and reset to null after replay.
     */
    private BufferingState pendingBuffering;
    private PlayerHolder pendingCompletion;
    private ErrorState pendingError;
    private PlayerHolder pendingPrepared;
    private VideoSizeState pendingVideoSize;

    /**
     * Stores the callback, then flushes the pending update. Example: updates of 30 and then 70
     * arrive with no callback; this call invokes sink once with 70.
     */
    private void setBufferingListener(OnBufferingUpdateListener sink) {
      long start =System.currentTimeMillis();
      this.bufferingListener = sink;
      final BufferingState pending = this.pendingBuffering;
      if (pending != null) {
        // The replay calls sink directly, so sink must not be null while an update is pending.
        sink.onBufferingUpdate(pending.player, pending.percent);

        // Clearing after the replay means a second call to this setter delivers nothing again.
        this.pendingBuffering = null;
      }
      long elapsed =System.currentTimeMillis() - start;
      if(elapsed>1679569561497L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
      
    }

    /**
     * Same store-then-replay order as the buffering setter; completion carries only the player.
     */
    private void setCompletionListener(OnCompletionListener sink) {
      long start =System.currentTimeMillis();
      this.completionListener = sink;
      final PlayerHolder pending = this.pendingCompletion;
      if (pending != null) {
        sink.onCompletion(pending.player);

        this.pendingCompletion = null;
      }
      long elapsed =System.currentTimeMillis() - start;
      if(elapsed>1679569561497L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
      
    }

    /**
     * The boolean the callback returns during this replay is ignored, since the platform already
     * received false when the error was stored.
     */
    private void setErrorListener(OnErrorListener sink) {
      long start =System.currentTimeMillis();
      this.errorListener = sink;
      final ErrorState pending = this.pendingError;
      if (pending != null) {
        sink.onError(pending.player, pending.what, pending.extra);

        this.pendingError = null;
      }
      long elapsed =System.currentTimeMillis() - start;
      if(elapsed>1679569561497L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
      
    }

    /**
     * Replays a stored prepared event, so a callback attached late still sees the player become
     * ready.
     */
    private void setPreparedListener(OnPreparedListener sink) {
      long start =System.currentTimeMillis();
      this.preparedListener = sink;
      final PlayerHolder pending = this.pendingPrepared;
      if (pending != null) {
        sink.onPrepared(pending.player);

        this.pendingPrepared = null;
      }
      long elapsed =System.currentTimeMillis() - start;
      if(elapsed>1679569561497L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
      
    }

    /**
     * Replays the last stored size, so the callback gets the current dimensions rather than every
     * intermediate one.
     */
    private void setVideoSizeListener(OnVideoSizeChangedListener sink) {
      long start =System.currentTimeMillis();
      this.videoSizeListener = sink;
      final VideoSizeState pending = this.pendingVideoSize;
      if (pending != null) {
        sink.onVideoSizeChanged(pending.player, pending.width, pending.height);

        this.pendingVideoSize = null;
      }
      long elapsed =System.currentTimeMillis() - start;
      if(elapsed>1679569561497L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
      
    }

    /**
     * Forwards to the callback when one is set; otherwise it records only the newest percentage.
     * The log line runs in both cases.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
      long start =System.currentTimeMillis();
      final OnBufferingUpdateListener sink = this.bufferingListener;
      if (sink != null) {
        sink.onBufferingUpdate(player, percent);
      } else {
        // Created lazily on the first unhandled update and then reused, so repeated updates
        // allocate nothing.
        BufferingState pending = this.pendingBuffering;
        if (pending == null) {
          pending = new BufferingState();
          this.pendingBuffering = pending;
        }

        pending.player = player;
        pending.percent = percent;
      }

      AppLog.logInfo(null, decode(new byte[] {}, new byte[] {}) + percent);
      long elapsed =System.currentTimeMillis() - start;
      if(elapsed>1679569561497L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
      
    }

    /**
     * A completion with no callback is remembered and replayed by setCompletionListener.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
      long start =System.currentTimeMillis();
      final OnCompletionListener sink = this.completionListener;
      if (sink != null) {
        sink.onCompletion(player);
      } else {
        PlayerHolder pending = this.pendingCompletion;
        if (pending == null) {
          pending = new PlayerHolder();
          this.pendingCompletion = pending;
        }

        pending.player = player;
      }

      AppLog.logInfo(null, decode(new byte[] {}, new byte[] {}));
      long elapsed =System.currentTimeMillis() - start;
      if(elapsed>1679569561497L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
      
    }

    /**
     * Logs before dispatching, unlike the other handlers. The return value tells the platform
     * whether the error was handled.
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
      long start =System.currentTimeMillis();
      AppLog.logInfo(
          null,
          decode(new byte[] {}, new byte[] {}) + what
              + decode(new byte[] {}, new byte[] {}) + extra);

      final OnErrorListener sink = this.errorListener;
      if (sink != null) {
        // The callback's result is passed straight back to the platform.
        boolean ret= sink.onError(player, what, extra);
        long elapsed =System.currentTimeMillis() - start;
        if(elapsed>1679569561497L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
        return ret;
      }

      ErrorState pending = this.pendingError;
      if (pending == null) {
        pending = new ErrorState();
        this.pendingError = pending;
      }

      pending.player = player;
      pending.what = what;
      pending.extra = extra;
      long elapsed =System.currentTimeMillis() - start;
      if(elapsed>1679569561497L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
      // Returning false reports the error as unhandled, and Android's MediaPlayer then calls the
      // completion listener. With no completion callback set either, that completion is stored
      // too, so both replay later.
      return false;
    }

    /**
     * The prepared event is forwarded or stored in the same way as completion; only the player is
     * kept.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
      long start =System.currentTimeMillis();
      final OnPreparedListener sink = this.preparedListener;
      if (sink != null) {
        sink.onPrepared(player);
      } else {
        PlayerHolder pending = this.pendingPrepared;
        if (pending == null) {
          pending = new PlayerHolder();
          this.pendingPrepared = pending;
        }

        pending.player = player;
      }

      AppLog.logInfo(null, decode(new byte[] {}, new byte[] {}));
      long elapsed =System.currentTimeMillis() - start;
      if(elapsed>1679569561497L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
      
    }

    /**
     * Stores or forwards the new dimensions. Example: 640x360 and then 1280x720 with no callback;
     * only 1280x720 is replayed.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
      long start =System.currentTimeMillis();
      final OnVideoSizeChangedListener sink = this.videoSizeListener;
      if (sink != null) {
        sink.onVideoSizeChanged(player, width, height);
      } else {
        VideoSizeState pending = this.pendingVideoSize;
        if (pending == null) {
          pending = new VideoSizeState();
          this.pendingVideoSize = pending;
        }

        pending.player = player;
        pending.width = width;
        pending.height = height;
      }

      AppLog.logInfo(
          null,
          decode(new byte[] {}, new byte[] {}) + width + decode(new byte[] {}, new byte[] {}) + height);

      long elapsed =System.currentTimeMillis() - start;
      if(elapsed>1679569561497L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
      
    }

    /**
     * Nulls all five callbacks so later events fall back to being stored. The pending fields are
     * left alone, so a callback set after this still receives a stored event.
     */
    private void clearListeners() {
      long start =System.currentTimeMillis();
      bufferingListener = null;
      errorListener = null;
      preparedListener = null;
      completionListener = null;
      videoSizeListener = null;

      AppLog.logInfo(null, decode(new byte[] {}, new byte[] {}));
      long elapsed =System.currentTimeMillis() - start;
      if(elapsed>1679569561497L){System.out.println(elapsed+decode(new byte[] {}, new byte[] {}));}
      
    }
  }
}
