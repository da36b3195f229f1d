/*
 * Forwards a fragment's resume, pause and back-press callbacks to the Cocos service as dispatched
 * events. Two flags, set through the PageHost setters, decide whether lifecycle events are sent
 * and whether back presses are consumed here instead of passing to the parent class.
 */
package com.syvetor.business.fragment;

import com.syvetor.vipgift.StringDecoder;

import unnamed.PageHost;
import unnamed.ServiceRouter;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements PageHost {
    /**
     * When true, each back press is reported as an event and consumed; it starts false, so the
     * parent handles back presses by default.
     */
    protected boolean takeOverBackPressed;
    /**
     * Starts true, so resume and pause events are sent unless a host turns them off.
     */
    protected boolean callbackWhenResumAndPause = true;

    @Override
    public void onResume() {
        super.onResume();
        if(callbackWhenResumAndPause) {
            runWhenResumed(() -> ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(callbackWhenResumAndPause) {
            runWhenResumed(() -> ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean onBackPressed() {
        if(takeOverBackPressed) {
            runWhenResumed(() -> ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Returning true marks the press as handled, so the parent's back handling is skipped.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void enableOnBackPressed(boolean takeOverBackPressed) {
        this.takeOverBackPressed = takeOverBackPressed;
    }

    @Override
    public void callbackWhenResumAndPause(boolean callbackWhenResumAndPause) {
        this.callbackWhenResumAndPause = callbackWhenResumAndPause;
    }
}
