/*
 * Base for ad views that inflate their layout against an AdViewHost while they are being
 * constructed and then let the subclass look up its child views. The constructor calls the
 * abstract getLayoutId and initView before it returns. A subclass's own field initializers run
 * only after that, so they are not yet set inside those two methods.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;

public abstract class AdViewHolder implements AdView2 {
    protected AdViewHost host;
    protected View view;

    protected abstract int getLayoutId();

    protected abstract void initView();

    AdViewHolder(AdViewHost host) {
        this.host = host;
        // With attachToRoot false, the parent view supplies layout parameters but the inflated
        // view is not added to it; adding it is left to whoever calls getView.
        view = LayoutInflater.from(host.getContext())
                .inflate(getLayoutId(), host.getParentView(), false);
        initView();
    }

    /**
     * Returns null when no view was inflated. The result type is whatever the caller assigns it
     * to, so a mismatch surfaces as a ClassCastException at the call site.
     */
    protected <T extends View> T findView(int id) {
        long tempTime = System.currentTimeMillis();
        T t = view == null ? null : view.findViewById(id);
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561496L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    @Override
    public View getView() {
        long tempTime = System.currentTimeMillis();
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561496L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Only the host reference is dropped; the inflated view is kept, so getView still returns it
     * afterwards.
     */
    @Override
    public void destroy() {
        long tempTime = System.currentTimeMillis();
        host=null;
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561496L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
