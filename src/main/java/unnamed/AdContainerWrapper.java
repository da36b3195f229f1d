/*
 * Wraps an AdViewStyle so that its container view sits inside a NativeAdContainer, and passes the
 * other getters and setters straight to that style. The constructor does the one piece of real
 * work. It splices the new container into the view tree where the old one was and moves the old
 * one inside it. After that, getContainer hands out the new container, while view lookups and
 * setters go to delegate. Each method also times its own body with System.currentTimeMillis and
 * prints the elapsed milliseconds plus a decoded suffix only when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.AdViewStyle;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class AdContainerWrapper implements NativeAdRender {

    /**
     * Source of every view and setting except the container. The field is final, so one wrapper
     * serves one style for its whole lifetime.
     */
    protected final AdViewStyle delegate;

    /**
     * Created in the constructor around the style's original container. getContainer returns it in
     * place of that original, so callers see the new outer view.
     */
    protected final NativeAdContainer container;

    /**
     * Requires styleView.getContainer() to be non-null, because its context and parent are read at
     * once.
     */
    public AdContainerWrapper(AdViewStyle styleView) {
        this.delegate = styleView;
        ViewGroup oldContainer = styleView.getContainer();
        // Built with the old container's context so that both views belong to the same context.
        container = new NativeAdContainer(oldContainer.getContext());
        // A detached old container is only wrapped. An attached one is also swapped out of its
        // parent.
        if (oldContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) oldContainer.getParent();
            // Index and layout params are read before removal so the new container takes exactly
            // the old slot. For example, an old container at index 2 of a LinearLayout leaves the
            // new one at index 2 with the same width, height and margins.
            int index = parent.indexOfChild(oldContainer);
            ViewGroup.LayoutParams params = oldContainer.getLayoutParams();
            // Removal must come before container.addView below, because Android throws
            // IllegalStateException when adding a view that still has a parent.
            parent.removeView(oldContainer);
            parent.addView(container, index, params);
        }
        // Runs in both branches, so the old container always ends up as a child of the new one.
        // The old container's own layout params are not touched.
        container.addView(oldContainer);
    }

    @Override
    public TextView getTitleView() {
        // Elapsed time is wall-clock milliseconds, so a change of the system clock also shifts it.
        // The print runs only when the difference exceeds the constant, so a call that takes 3 ms
        // prints nothing.
        long currentTimeBegin = System.currentTimeMillis();
        TextView returnInfo = delegate.getTitleView();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeBegin = System.currentTimeMillis();
        ImageView returnInfo = delegate.getIconView();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeBegin = System.currentTimeMillis();
        TextView returnInfo = delegate.getDescriptionView();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public TextView getCtaView() {
        long currentTimeBegin = System.currentTimeMillis();
        TextView returnInfo = delegate.getCtaView();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public View getMediaView() {
        long currentTimeBegin = System.currentTimeMillis();
        View returnInfo = delegate.getMediaView();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public ImageView getImageView() {
        long currentTimeBegin = System.currentTimeMillis();
        ImageView returnInfo = delegate.getImageView();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public int getStyleId() {
        long currentTimeBegin = System.currentTimeMillis();
        int returnInfo = delegate.getStyleId();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public void setVisibleFlag(boolean visible) {
        long currentTimeBegin = System.currentTimeMillis();
        delegate.setVisibleFlag(visible);
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public <T extends ViewGroup> T getContainer() {
        long currentTimeBegin = System.currentTimeMillis();
        T returnInfo = (T) container;
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeBegin = System.currentTimeMillis();
        ImageView returnInfo = delegate.getLogoView();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public Context getContext() {
        long currentTimeBegin = System.currentTimeMillis();
        Context returnInfo = delegate.getContext();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public ViewGroup getRootView() {
        long currentTimeBegin = System.currentTimeMillis();
        ViewGroup returnInfo = delegate.getRootView();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public void setInteractive(boolean interactive) {
        long currentTimeBegin = System.currentTimeMillis();
        delegate.setInteractive(interactive);
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public View getCloseView() {
        long currentTimeBegin = System.currentTimeMillis();
        View returnInfo = delegate.getCloseView();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public void setMuted(boolean muted) {
        long currentTimeBegin = System.currentTimeMillis();
        delegate.setMuted(muted);
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setController(BaseAdController<?> adController) {
        long currentTimeBegin = System.currentTimeMillis();
        delegate.setController(adController);
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569563371L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
