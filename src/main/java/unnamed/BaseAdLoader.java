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
    private double ecpm = 5e-324;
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
        long s_1679569562244L = System.currentTimeMillis();
        boolean b_1679569562244L = property == 5;
        if ((System.currentTimeMillis() - s_1679569562244L) > 1679569562244L) { System.out.println((System.currentTimeMillis() - s_1679569562244L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return b_1679569562244L;
    }

    /**
     * 解析ECPM的值
     *
     * @param ecpmStr String型的ECPM
     * @return 返回double型的ECPM
     */
    final double parseEcpm(String ecpmStr) {
        long s_1679569562244L = System.currentTimeMillis();
        if (ecpmStr == null || ecpmStr.isEmpty()) {
            ecpm = NO_VALUE;
            double d_1679569562244L = ecpm;
            if ((System.currentTimeMillis() - s_1679569562244L) > 1679569562244L) { System.out.println((System.currentTimeMillis() - s_1679569562244L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return d_1679569562244L;
        }
        try {
            ecpm = Double.parseDouble(ecpmStr);
            ecpm = ecpm / 100;
        } catch (Exception e) {
            ecpm = PARSE_ERROR;
        }
        double d_1679569562244L = ecpm;
        if ((System.currentTimeMillis() - s_1679569562244L) > 1679569562244L) { System.out.println((System.currentTimeMillis() - s_1679569562244L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return d_1679569562244L;
    }

    /**
     * 获取ECPM描述，用于调试
     *
     * @return ECPM描述
     */
    final String getEcpmDesc() {
        long s_1679569562244L = System.currentTimeMillis();
        String s_1679569562244L1;
        if (ecpm == NO_VALUE) {
            s_1679569562244L1 = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - s_1679569562244L) > 1679569562244L) { System.out.println((System.currentTimeMillis() - s_1679569562244L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return s_1679569562244L1;
        }
        else if (ecpm == ecpmPrecision/*5e-324*/) {
            String desc = isStateReady() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - s_1679569562244L) > 1679569562244L) { System.out.println((System.currentTimeMillis() - s_1679569562244L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return desc;
        }
        else {
            String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - s_1679569562244L) > 1679569562244L) { System.out.println((System.currentTimeMillis() - s_1679569562244L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return desc;
        }
    }

    /**
     * 获取当前广告源是否支持计算ECPM
     *
     * @return 是否支持
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long s_1679569562244L = System.currentTimeMillis();
        if ((System.currentTimeMillis() - s_1679569562244L) > 1679569562244L) { System.out.println((System.currentTimeMillis() - s_1679569562244L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return true;
    }

    /**
     * 通知广告展示错误 只通知展示错误
     *
     * @param errorCode 错误码
     * @param msg       错误描述
     */
    protected void notifyShowFailed(int errorCode, String msg) {
        long s_1679569562244L = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        if ((System.currentTimeMillis() - s_1679569562244L) > 1679569562244L) { System.out.println((System.currentTimeMillis() - s_1679569562244L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
