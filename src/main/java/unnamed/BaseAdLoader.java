/*
 * Abstract ad-loader base that leaves loading to subclasses and handles status reporting. It
 * parses an ECPM string into a stored value, reports readiness when the inherited property field
 * equals 5, gives a debug description of the ECPM, and forwards show failures to the listener.
 * parseEcpm writes the field that getEcpmDesc later reads, so the description reflects the last
 * parse.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/**
 * 广告源shell
 * 广告加载流程，子类负责，这里负责对各种状态的返回
 */
abstract class BaseAdLoader extends AdLoader {
    /**
     * Starts at the smallest positive double, the same value as ecpmPrecision, so getEcpmDesc
     * takes its ecpmPrecision branch until parseEcpm runs.
     */
    private double ecpm = 5e-324;
    /**
     * Sentinel values: -1 for a null or empty string, -2 when parsing throws.
     */
    private static final double NO_VALUE = -1;
    private static final double PARSE_ERROR = -2;
    private static final double ecpmPrecision = 5e-324; // ECPM Double.MIN_VALUE

    /**
     * 构造器
     *
     * @param context      上下文
     * @param adSource     广告源信息
     * @param positionItem 广告位信息
     * @param listener     广告监听器
     * @param adWorkParams 广告请求参数
     */
    public BaseAdLoader(Context context, AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionItem, IAdListener listener,
                               AdWorkerParams adWorkParams, String sceneAdId) {
        super(context,adSource,positionItem,listener,adWorkParams,sceneAdId);
    }

    /**
     * 是否加载成功，并且准备填充
     *
     * @return 是否加载成功
     */
    final boolean isStateReady() {
        return property == 5;
    }

    /**
     * 解析ECPM的值
     *
     * @param ecpmStr String型的ECPM
     * @return 返回double型的ECPM
     */
    final double parseEcpm(String ecpmStr) {
        if (ecpmStr == null || ecpmStr.isEmpty()) {
            ecpm = NO_VALUE;
            return ecpm;
        }
        try {
            ecpm = Double.parseDouble(ecpmStr);
            // The parsed number is divided by 100, so "1250" becomes 12.5. A string like "abc"
            // throws instead, and the field stores -2.
            ecpm = ecpm / 100;
        } catch (Exception e) {
            ecpm = PARSE_ERROR;
        }
        return ecpm;
    }

    /**
     * 获取ECPM描述，用于调试
     *
     * @return ECPM描述
     */
    final String getEcpmDesc() {
        if (ecpm == NO_VALUE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (ecpm == ecpmPrecision/*5e-324*/) {
            // Only this branch splits further, on whether the loader is in the ready state.
            return isStateReady() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 获取当前广告源是否支持计算ECPM
     *
     * @return 是否支持
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * 通知广告展示错误 只通知展示错误
     *
     * @param errorCode 错误码
     * @param msg       错误描述
     */
    protected void notifyShowFailed(int errorCode, String msg) {
        if (adListener != null) {
            // Listeners implementing IAdListener2 receive an ErrorInfo with the code and message.
            // Plain listeners get only the no-argument callback, and a null listener receives
            // nothing.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
}
