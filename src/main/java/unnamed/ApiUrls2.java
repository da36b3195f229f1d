/*
 * Builds the address strings the app hands to its web and routing layers, plus two ARouter
 * navigation helpers. Each static path field is decoded once when the class loads. Most builders
 * join one of these paths to the environment base from
 * RequestParams.getDefaultStatus(GlobalFlag.getEnabled()). They percent-encode that joined address
 * with URLEncoder and put a separately decoded leading string in front of it, so the address
 * travels as a single encoded value. A few builders also repeat the address in an encoded trailing
 * part. There is no instance state, and every call reads the environment base afresh, so results
 * follow that lookup at call time.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * API 路径常量管理类，统一管理与后端交互的地址。
 * <p>动态拼接的 URL 以当前环境的基地址拼接业务路径。</p>
 */
public class ApiUrls2 {

    /** 跟踪主机 Key */
    private static final String trackingHostKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 调试页面路径 */
    private static final String debugPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 会话相关路径 */
    private static final String sessionPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 用户历史清单路径 */
    private static final String historyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 优惠券路径 */
    private static final String couponPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 通知通信路径 */
    private static final String noticePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 搜索查询路径 */
    private static final String searchPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 购物车相关路径 */
    private static final String cartPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 详情页路径 */
    private static final String detailPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 商品列表树/列表项路径 */
    public static final String itemPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 基础 API 路径 */
    private static final String basePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 令牌服务路径 */
    private static final String tokenPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 提交订单路径 */
    private static final String ordersPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 过滤请求路径 */
    private static final String filterPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 帮助页路径 */
    private static final String helpPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 价格计算路径 */
    private static final String pricePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 用户资料路径 */
    public static final String profilePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 消息通知路径 */
    public static final String messagePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 收藏路径 */
    public static final String favoritePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 设置页路径 */
    public static final String settingsPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 版本检测路径 */
    public static final String versionPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 登录路径 */
    public static final String loginPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 注销路径 */
    public static final String logoutPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 轮播横幅路径 */
    public static final String bannerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 头像路径 */
    public static final String avatarPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 注册用户路径 */
    public static final String registerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 商品或分页路径 */
    public static final String pagePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 订阅推送路径 */
    public static final String feedPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 支付结算路径 */
    public static final String paymentPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getOrderListUrl appends the page number directly after this path with no separator between
     * them.
     */
    public static final String orderListPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getUserUrl appends the user id directly after this path with no separator between them.
     */
    public static final String userPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getKeywordUrl appends the caller's word directly after this path, before the whole address
     * is encoded.
     */
    public static final String keywordPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pushPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getShareUrl uses this path as the share root, and an optional extra path follows it after a
     * decoded separator.
     */
    public static final String shareBasePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getDownloadUrl reads this path, and containsMarker also uses it as the substring to look
     * for.
     */
    public static final String downloadPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getReportUrl reads this path and joins it to the environment base.
     */
    private static final String reportPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getUpdateUrl reads this path, and it appears twice in that method's result.
     */
    public static final String updatePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getSignUrl reads this path, and its output repeats the joined address in the trailing part.
     */
    private static final String signPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getSignedUrl reads this path, followed by the page and then the uid.
     */
    private static final String signedPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getAuthUrl reads this path and joins it to the environment base.
     */
    private static final String authPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getRedirectUrl joins this path without encoding it or adding a leading string.
     */
    private static final String redirectPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * getTimedUrl has a parameter with the same name, so it refers to this field through the class
     * name ApiUrls2.timedPath.
     */
    private static final String timedPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 根据当前环境的基地址返回对应的地址。
     *
     * @return 完整 URL
     */
    public static String getAccountUrl() {
        // Exact, case-sensitive equality picks between two fixed addresses. Any base that differs
        // in even one character, such as a trailing slash, falls through to the second address.
        if (RequestParams.getDefaultStatus(GlobalFlag.getEnabled())
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取本地服务状态接口地址。
     *
     * @return 服务状态 URL
     */
    public static String getStatusUrl() {
        // The environment type alone chooses between two fixed decoded addresses. No base or path
        // field is joined here, unlike most builders.
        if (RequestParams.isTypeOne()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 获取订阅地址。
     *
     * @return 订阅 URL
     */
    public static String getFeedUrl() {
        // This is the common shape used by most builders: base plus path, then the whole joined
        // string encoded, then an unencoded decoded prefix. For a base h/x and a path p?q=1, the
        // encoded part is h%2Fxp%3Fq%3D1.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + feedPath);
    }

    /**
     * 获取用户资料页面地址。
     *
     * @return 用户资料 URL
     */
    public static String getProfileUrl() {
        // This builder follows the same shape as getFeedUrl, but with profilePath as the appended
        // path.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + profilePath);
    }

    /**
     * 获取调试工具相关地址。
     *
     * @return 调试相关接口 URL
     */
    public static String getDebugUrl() {
        // The address is built the same way as the other single-path builders, using debugPath.
        String host = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + debugPath);
        // Every call writes the full built address to the log at error level, under a decoded tag.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + host);
        return host;
    }

    /**
     * 按区域域名获取购物车地址。
     *
     * @return 购物车 URL
     */
    public static String getCartUrl() {
        // The cart path is joined and encoded the same way as the other single-path builders.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + cartPath);
    }

    /**
     * 按区域域名获取具体的商品项接口地址。
     *
     * @param itemId 商品项 ID
     * @return 商品项 URL
     */
    public static String getItemUrl(int itemId) {
        // The int id is turned into decimal text after a decoded separator. URLEncoder leaves
        // digits and a minus sign unchanged, so an id of -7 stays -7 inside the encoded part.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + itemPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + itemId);
    }

    /**
     * 按区域域名获取具体的详情页地址。
     *
     * @param detailId 详情 ID
     * @return 详情 URL
     */
    public static String getDetailUrl(int detailId) {
        // The prefix is decoded once and used twice: at the front of the result and inside the
        // encoded trailing part.
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The route stays unencoded at this point because it is encoded separately for the middle
        // and trailing parts below.
        String route = RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + detailPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + detailId;
        // The trailing part encodes the prefix and route together, so the full address is carried
        // a second time.
        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + route);
        // With prefix P and route r/1, the result is P followed by r%2F1, then the decoded marker,
        // then Pr%2F1.
        return prefix + URLEncoder.encode(route) + suffix;
    }

    /**
     * 按区域域名获取商品列表页地址。
     *
     * @param listId 商品列表 ID
     * @return 商品列表 URL
     */
    public static String getListUrl(int listId) {
        // The list builder has the same three-part shape as getDetailUrl.
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The route is built from detailPath, like getDetailUrl, with listId in the place of the
        // detail id.
        String route = RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + detailPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + listId;
        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + route);
        // The encoded route sits between the prefix and the trailing copy, exactly as in
        // getDetailUrl.
        return prefix + URLEncoder.encode(route) + suffix;
    }

    /**
     * 获取历史记录接口地址。
     *
     * @return 历史记录 URL
     */
    public static String getHistoryUrl() {
        // getRewardUrl also builds its address from historyPath.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + historyPath);
    }

    /**
     * 获取被转义的基础请求地址。
     *
     * @return 编码后的基础 URL
     */
    public static String getEncodedBaseUrl() {
        // This wraps getBaseUrl, so the raw base address is percent-encoded as a whole and placed
        // behind a decoded prefix.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getBaseUrl());
    }

    /**
     * 获取根据当前环境拼接的基础接口地址。
     *
     * @return 基础 URL
     */
    public static String getBaseUrl() {
        // This returns the raw join, with no encoding and no leading string. getEncodedBaseUrl is
        // the encoded form of the same value.
        return RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + basePath;
    }

    /**
     * 获取按指定字符集编码的令牌接口地址，编码失败时拼接 null。
     *
     * @return 令牌 URL
     */
    public static String getTokenUrl() {
        String encoded = null;
        try {
            // This is the only builder here that calls the two-argument encode with a decoded
            // charset name. That overload declares UnsupportedEncodingException, which is why the
            // call sits in a try block.
            encoded = URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + tokenPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            // On failure only a stack trace is printed, and execution goes on with encoded still
            // null.
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + encoded;
    }

    /**
     * 获取根据当前环境拼接的订单提交接口地址。
     *
     * @return 订单 URL
     */
    public static String getOrdersUrl() {
        // AppKeys.keySuffix is appended after the orders path before encoding, so the suffix ends
        // up escaped inside the encoded part.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + ordersPath + AppKeys.keySuffix);
    }

    /**
     * 获取拼接密钥后缀的回调接口地址。
     *
     * @return 回调 URL
     */
    public static String getCallbackUrl() {
        // No environment base is used here. The result is a decoded start, keySuffix and a decoded
        // end, encoded together, so it does not change with the environment.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppKeys.keySuffix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取根据当前环境拼接的帮助页面地址。
     *
     * @return 帮助页 URL
     */
    public static String getHelpUrl() {
        // The help path is joined and encoded in the same way as the other single-path builders.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + helpPath);
    }

    /**
     * 获取拼接具体金额的结算接口地址。
     *
     * @param price 价格
     * @return 价格 URL
     */
    public static String getPriceUrl(double price) {
        // The double is turned into text with Java's default conversion, so 12.5 gives 12.5, 10
        // gives 10.0, and 1e7 gives 1.0E7, with no separator before it.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + pricePath + price);
    }

    /**
     * 获取根据当前环境拼接的优惠券页面地址。
     *
     * @return 优惠券 URL
     */
    public static String getCouponUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + couponPath);
    }

    /**
     * 获取通知地址。
     *
     * @return 通知 URL
     */
    public static String getNoticeUrl() {
        // The notice path is joined and encoded in the same way as the other single-path builders.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + noticePath);
    }

    /**
     * 获取根据当前环境拼接的搜索结果页地址。
     *
     * @param keyword 搜索关键词
     * @param page    页码
     * @return 搜索 URL
     */
    public static String buildSearchUrl(String keyword, int page) {
        // A StringBuffer builds this address in three appended pieces, starting from a decoded
        // head.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The keyword is encoded on its own here, so a space in it becomes a plus sign before any
        // other text is added.
        sb.append(URLEncoder.encode(keyword)).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Two decoded pieces come next. Then the page number, placed directly after searchPath, is
        // encoded together with the base.
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + searchPath + page));
        return sb.toString();
    }

    /**
     * 按区域域名获取过滤后的结果页地址。
     *
     * @param keyword   搜索关键词
     * @param minPrice  最低价格
     * @param maxPrice  最高价格
     * @param isAsc     是否升序
     * @return 过滤 URL
     */
    public static String buildFilterUrl(String keyword, int minPrice, int maxPrice, boolean isAsc) {
        // Unlike buildSearchUrl, the keyword is not encoded by itself here. It is escaped only
        // once, as part of the whole filter address.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Values are joined in the order keyword, minPrice, maxPrice, isAsc, each after a decoded
        // separator. For keyword a b, prices 10 and 20, and true, the raw tail is a b, 10, 20,
        // true, and encoding then turns the space into a plus sign.
        sb.append(URLEncoder.encode(new StringBuffer(RequestParams.getDefaultStatus(GlobalFlag.getEnabled())).append(filterPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(keyword).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(minPrice).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(maxPrice).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isAsc).toString()));
        return sb.toString();
    }

    /**
     * 按区域域名获取具体区间的筛选页地址。
     *
     * @param keyword   关键词
     * @param startTime 区间起点
     * @param endTime   区间终点
     * @param isAsc     是否升序
     * @return 区间 URL
     */
    public static String buildRangeUrl(String keyword, double startTime, double endTime, boolean isAsc) {
        // This builder has the same structure as buildFilterUrl and reads the same filterPath.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The two doubles use Java's default text form, so 1.5 stays 1.5 and 3 becomes 3.0. The
        // boolean becomes the text true or false.
        sb.append(URLEncoder.encode(new StringBuffer(RequestParams.getDefaultStatus(GlobalFlag.getEnabled())).append(filterPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(keyword).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(startTime).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(endTime).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isAsc).toString()));
        return sb.toString();
    }

    /**
     * 获取消息通知页面地址。
     *
     * @return 消息 URL
     */
    public static String getMessageUrl() {
        // The message path is joined and encoded in the same way as the other single-path
        // builders.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + messagePath);
    }

    /**
     * 获取收藏夹地址。
     *
     * @return 收藏 URL
     */
    public static String getFavoriteUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + favoritePath);
    }

    /**
     * 获取设置页路径对应的地址。
     *
     * @return URL
     */
    public static String getPushUrl() {
        // The address comes from settingsPath, so changing the pushPath field has no effect on
        // this method.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + settingsPath);
    }

    /**
     * 获取版本信息接口地址。
     *
     * @return 版本 URL
     */
    public static String getVersionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + versionPath);
    }

    /**
     * 获取带标签参数的版本接口地址。
     *
     * @param tag 标签
     * @return 标签 URL
     */
    public static String getTagUrl(String tag) {
        // The tag is joined raw after versionPath and a decoded separator, then encoded as part of
        // the whole. A null tag is joined as the text null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + versionPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
    }

    /**
     * 获取注册页面地址。
     *
     * @return 注册 URL
     */
    public static String getRegisterUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + registerPath);
    }

    /**
     * 获取带分类参数的注册页面地址。
     *
     * @param category 分类
     * @return 分类 URL
     */
    public static String getCategoryUrl(String category) {
        // The category follows registerPath after a decoded separator, and the whole string is
        // encoded once.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + registerPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + category);
    }

    /**
     * 获取登录页面地址。
     *
     * @return 登录 URL
     */
    public static String getLoginUrl() {
        // The login path is joined and encoded in the same way as the other single-path builders.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + loginPath);
    }

    /**
     * 获取注销页面地址。
     *
     * @return 注销 URL
     */
    public static String getLogoutUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + logoutPath);
    }

    /**
     * 获取轮播横幅地址。
     *
     * @return 横幅 URL
     */
    public static String getBannerUrl() {
        // The banner path is joined and encoded in the same way as the other single-path builders.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + bannerPath);
    }

    /**
     * 获取头像页面地址。
     *
     * @return 头像 URL
     */
    public static String getAvatarUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + avatarPath);
    }

    /**
     * 获取带编号和开关参数的页面地址，开关以 1/0 拼接。
     *
     * @return 页面 URL
     */
    public static String getPageUrl(int id, boolean isTopic) {
        // For id 42 with isTopic true, the raw tail is 42, then a decoded separator, then 1. With
        // isTopic false, the last value is 0.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + pagePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + (isTopic ? 1 : 0));
    }

    /**
     * 获取支付页面地址。
     *
     * @return 支付 URL
     */
    public static String getPaymentUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + paymentPath);
    }

    /**
     * 获取带页码的订单列表地址。
     *
     * @return 订单列表 URL
     */
    public static String getOrderListUrl(int pageNum) {
        // The page number follows orderListPath directly, so the path's own text must provide any
        // separator before it.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + orderListPath + pageNum);
    }

    /**
     * 获取带关键词的地址。
     *
     * @return 关键词 URL
     */
    public static String getKeywordUrl(String word) {
        // The word is joined with no separator and encoded only once, together with the base and
        // path.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + keywordPath + word);
    }

    /**
     * 获取带用户 ID 的地址。
     *
     * @return 用户 URL
     */
    public static String getUserUrl(String userId) {
        // The user id follows userPath directly and is encoded only as part of the whole address.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + userPath + userId);
    }

    /**
     * 根据当前环境类型获取协议地址。
     *
     * @return 协议 URL
     */
    public static String getAgreementUrl() {
        // The leading string is decoded once and shared by both branches.
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The environment type chooses which fixed decoded address is encoded. The environment
        // base is not used in either branch.
        if (RequestParams.isTypeOne()) {
            return base + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return base + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取不带附加路径的分享地址。
     *
     * @return 分享 URL
     */
    public static String getDefaultUrl() {
        // Passing null makes TextUtils.isEmpty report empty, so getShareUrl takes the short branch
        // without an extra path.
        return getShareUrl(null);
    }

    /**
     * 获取分享地址，path 为空时不拼接附加路径。
     *
     * @param path 附加路径
     * @return 分享 URL
     */
    public static String getShareUrl(String path) {
        // A null or empty path gives the short form. Any other path is joined after shareBasePath
        // and a decoded separator, and in both cases the result is already encoded.
        String url = TextUtils.isEmpty(path) ? URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + shareBasePath) : URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + shareBasePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
        // String.format fills a decoded template with the already-encoded address.
        String dirtyScript = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        // The formatted text is encoded a second time, so the address inside it is double-escaped.
        // For example, a slash first becomes %2F and then %252F.
        String encodedContent = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(dirtyScript);
        // The result is the formatted text followed by a decoded marker and its encoded copy.
        return dirtyScript + encodedContent;
    }

    /**
     * 获取下载地址。
     *
     * @return 下载 URL
     */
    public static String getDownloadUrl() {
        // containsMarker checks other addresses for this same downloadPath.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + downloadPath);
    }

    /**
     * 跳转到具体的Route。
     *
     * @param candy 糖果的值
     * @param bg    背景色的值
     */
    public static void openRoute(int candy, int bg) {
        // ARouter builds a decoded route, attaches candy and bg as int extras under decoded keys,
        // and navigates. The receiving page has to read the same keys.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), candy).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bg).navigation();
    }

    /**
     * 获取上报地址。
     *
     * @return 上报 URL
     */
    public static String getReportUrl() {
        // The report path is joined and encoded in the same way as the other single-path builders.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + reportPath);
    }


    /**
     * 获取更新地址，末尾附带前缀与原始地址整体编码后的参数。
     *
     * @return 更新 URL
     */
    public static String getUpdateUrl() {
        // This builder has the same three-part shape as getDetailUrl, but with no id appended to
        // the path.
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String update = RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + updatePath;
        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + update);
        // The result is the prefix, the encoded update address, a decoded marker, and the encoded
        // prefix-plus-address.
        return prefix + URLEncoder.encode(update) + suffix;
    }

    /**
     * 获取签名地址，末尾附带前缀与原始地址整体编码后的参数。
     *
     * @return 签名 URL
     */
    public static String getSignUrl() {
        // The prefix is decoded once so that the front of the result and the trailing copy share
        // it.
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String daub = RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + signPath;
        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + daub);
        // The pieces are put together in the same order as in getUpdateUrl, with signPath in place
        // of updatePath.
        return prefix + URLEncoder.encode(daub) + suffix;
    }

    /**
     * 获取带页面和用户参数的签名地址。
     *
     * @return 签名 URL
     */
    public static String getSignedUrl(String uid, String page) {
        // The parameters are declared uid first, but the address puts page before uid, each after
        // its own decoded separator.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + signedPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + page + StringDecoder.decode(new byte[]{}, new byte[]{}) + uid);
    }

    /**
     * 获取认证地址。
     *
     * @return 认证 URL
     */
    public static String getAuthUrl() {
        // The auth path is joined and encoded in the same way as the other single-path builders.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + authPath);
    }

    /**
     * 打开网页页面。
     *
     * @param webPage 网页地址
     */
    public static void openWebPage(String webPage) {
        // Three boolean extras are set to true, false and true, and the page address is passed as
        // a string extra. webPage goes through unchanged, without encoding.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), webPage).navigation();
    }

    /**
     * Returns whether url contains downloadPath anywhere as a plain substring. A null url throws
     * NullPointerException when contains is called on it.
     */
    public static boolean containsMarker(String url) {
        return url.contains(downloadPath);
    }

    /**
     * 获取跳转地址。
     *
     * @param token 拼接在路径后的参数
     * @return 跳转 URL
     */
    public static String getRedirectUrl(String token) {
        // No encoding and no leading string are applied here. The token is appended raw, directly
        // after redirectPath.
        return RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + redirectPath + token;
    }

    /**
     * 按格式拼接参数并整体编码后的地址。
     *
     * @param timedPath 路径参数
     * @param md5       参数
     * @param timed     时间戳
     * @return URL
     */
    public static String getTimedUrl(String timedPath, String md5, long timed) {
        // The decoded template receives five values in order: base, the path field, the caller's
        // path, md5, and the boxed timestamp. Android's Uri.encode then escapes the result,
        // turning a space into %20 rather than the plus sign URLEncoder produces.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                RequestParams.getDefaultStatus(GlobalFlag.getEnabled()), ApiUrls2.timedPath, timedPath, md5, Long.valueOf(timed)));
    }

    /**
     * This builds its address from historyPath, the same path that getHistoryUrl uses.
     */
    public static String getRewardUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + historyPath);
    }

    /**
     * A decoded path is joined to the base directly, without using any path field, and then
     * encoded.
     */
    public static String getSupportUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParams.getDefaultStatus(GlobalFlag.getEnabled()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
