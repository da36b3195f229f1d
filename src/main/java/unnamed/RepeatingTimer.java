package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syvetor.vipgift.StringDecoder;

/**
 * Abstract base class for repeating timer implementations.
 * Implements: Strategy Pattern (TimerStrategy implementation)
 *
 * Uses an internal Handler to schedule repeated callbacks via
 * message loop. Subclasses only implement the tick-specific logic
 * while this class handles timer lifecycle management.
 */
public abstract class RepeatingTimer implements TimerStrategy, Runnable {
    protected Handler handler;
    private int interval = DEFAULT_INTERVAL;
    private boolean stopped;
    private long delay = 0L;

    protected static final int DEFAULT_INTERVAL = 10 * 1000;
    private static final int MSG_TICK = 1;

    public RepeatingTimer() {
        handler = new TickHandler(Looper.getMainLooper());
    }

    @Override
    public void start2() {
        if (delay > 0) {
            handler.sendEmptyMessageDelayed(MSG_TICK, this.delay);
            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.delay);
        } else {
            handler.sendEmptyMessage(MSG_TICK);
        }
    }

    @Override
    public void cancel() {
        stopped = true;
        handler.removeMessages(MSG_TICK);
    }

    /**
     * Set the message scheduling interval.
     */
    protected void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Set the initial delay before the first callback fires.
     * If delay <= 0, the first callback fires immediately.
     */
    protected void setDelay(long delay) {
        this.delay = delay;
    }

    @Override
    public void resume() {
        handler.sendEmptyMessageDelayed(MSG_TICK, interval);
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void pause() {
        handler.removeMessages(MSG_TICK);
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    protected final class TickHandler extends Handler {
        private TickHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            delay = 0;
            RepeatingTimer.this.run();
            sendEmptyMessageDelayed(MSG_TICK, interval);
        }
    }
}
