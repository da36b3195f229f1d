/*
 * Host hook that receives the SDK's prejudge bean and reports its final decision back through
 * BoolCallback.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * 接入方对 SDK 自然量预判的最终判断
 */
public interface PrejudgeCallback {

    void onResult(PrejudgeNatureBean prejudgeNatureBean, BoolCallback boolCallback);

    interface BoolCallback {
        void onResult(boolean isNature);
    }
}
