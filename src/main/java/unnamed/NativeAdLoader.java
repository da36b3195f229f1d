package unnamed;

/**
 * 互动 (推啊) 广告的状态: 互动页面通知已发放奖励
 */
public class NativeAdLoader {

    public static boolean rewarded;
}
