/*
 * Fans each ad event out to an optional primary delegate and then to every non-null listener in a
 * list, so several IAdListener objects can observe one ad. Every callback walks the same path: the
 * delegate first, then the list in iteration order, with a null delegate, a null list and null
 * entries all skipped. Show failures are normalized through the ErrorInfo overload, which falls
 * back to the plain callback for receivers that only implement IAdListener. Extra-reward events
 * reach only IAdListener2 receivers. No call is wrapped in exception handling, so a receiver that
 * throws stops delivery to every receiver after it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.util.List;

/**
 * Implementing IAdListener2 lets one chain be used as the delegate or as a list entry of another
 * ChainedAdListener, so chains can be nested.
 */
public class ChainedAdListener implements IAdListener2 {
    /**
     * The primary receiver, always notified before the list. When it is null, only the list is
     * notified. It is not final because setDelegate can swap it after construction.
     */
    private IAdListener delegate;
    /**
     * Kept as the reference passed in, so entries the caller adds or removes later are seen by the
     * next event. When it is null, only the delegate is notified.
     */
    private final List<IAdListener> listeners;

    /**
     * Replaces the primary receiver for all later events. Passing null turns delegation off and
     * leaves the list in place.
     */
    public void setDelegate(IAdListener delegate) {
        long startMs = System.currentTimeMillis();
    	this.delegate = delegate;
    	long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561528L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds a chain with no delegate, the same as passing null as the first argument of the
     * two-argument constructor.
     */
    public ChainedAdListener(List<IAdListener> listeners) {
        this(null, listeners);
    }

    public ChainedAdListener(IAdListener delegate, List<IAdListener> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    @Override
    public void onAdLoaded() {
        long startMs = System.currentTimeMillis();
        // Calling the delegate before the list lets it see each event before any list entry does.
        if(delegate != null) {
            delegate.onAdLoaded();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                // Null entries are skipped rather than treated as errors, so the list may hold
                // empty slots.
                if(listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561528L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String error) {
        long startMs = System.currentTimeMillis();
        if(delegate != null) {
            delegate.onAdFailed(error);
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener != null) {
                    listener.onAdFailed(error);
                }
            }
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561528L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startMs = System.currentTimeMillis();
        if(delegate != null) {
            delegate.onAdClicked();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561528L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startMs = System.currentTimeMillis();
        if(delegate != null) {
            delegate.onAdShowed();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener != null) {
                    listener.onAdShowed();
                }
            }
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561528L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the argument-free failure in an ErrorInfo with code -500 and an empty message. It then
     * routes that through the ErrorInfo overload, so the per-receiver dispatch lives in one place.
     */
    @Override
    public void onAdShowFailed() {
        long startMs = System.currentTimeMillis();
        ErrorInfo error = new ErrorInfo();
        error.setCode(-500);
        error.setMessage("");
        // Example: a plain IAdListener in the list ends up receiving onAdShowFailed() again, while
        // an IAdListener2 receives the ErrorInfo with code -500.
        onAdShowFailed(error);
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561528L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startMs = System.currentTimeMillis();
        if(delegate != null) {
            delegate.onAdClosed();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561528L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void onSkippedVideo() {
        long startMs = System.currentTimeMillis();
        if(delegate != null) {
            delegate.onSkippedVideo();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561528L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void onVideoFinish() {
        long startMs = System.currentTimeMillis();
        if(delegate != null) {
            delegate.onVideoFinish();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener != null) {
                    listener.onVideoFinish();
                }
            }
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561528L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long startMs = System.currentTimeMillis();
        if(delegate != null) {
            delegate.onStimulateSuccess();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561528L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long startMs = System.currentTimeMillis();
        if(delegate != null) {
            delegate.onRewardFinish();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener != null) {
                    listener.onRewardFinish();
                }
            }
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561528L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the error to receivers that accept ErrorInfo. The rest get the argument-free
     * callback, so the code and message never reach plain IAdListener receivers.
     */
    @Override
    public void onAdShowFailed(ErrorInfo error) {
        long startMs = System.currentTimeMillis();
        if(delegate != null) {
            // The overload is chosen at runtime for each receiver, because the field is typed only
            // as IAdListener.
            if(delegate instanceof IAdListener2) {
                ((IAdListener2)delegate).onAdShowFailed(error);
            } else {
                delegate.onAdShowFailed();
            }
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener != null) {
                    // The same per-receiver choice applies to each entry, so a list that mixes
                    // both kinds gets both forms of the callback.
                    if(listener instanceof IAdListener2) {
                        ((IAdListener2)listener).onAdShowFailed(error);
                    } else {
                        listener.onAdShowFailed();
                    }
                }
            }
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561528L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delivers the extra-reward result only to receivers that implement IAdListener2. Plain
     * IAdListener receivers get no call and no fallback, unlike the show-failure path.
     */
    @Override
    public void onAdExtraReward(ExtraRewardInfo result) {
        long startMs = System.currentTimeMillis();
        if(delegate != null) {
            if(delegate instanceof IAdListener2) {
                ((IAdListener2)delegate).onAdExtraReward(result);
            }
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener != null) {
                    if(listener instanceof IAdListener2) {
                        ((IAdListener2)listener).onAdExtraReward(result);
                    }
                }
            }
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561528L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
