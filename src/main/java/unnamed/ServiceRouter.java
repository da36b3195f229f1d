/*
 * Hands out the app's service providers to other modules. Each typed getter calls the synchronized
 * findService(path, type). That method first asks ARouter by path through a cache that also keeps
 * null results, then checks serviceByType for an instance registered by setCocosService or made by
 * createService, and finally builds the account or main implementation itself. createService needs
 * appCallback, so setAppCallback must run before the first account or main lookup the router
 * cannot resolve. The push getter falls back to an implementation that only logs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class ServiceRouter {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static ServiceRouter instance;
    public com.syvetor.business.router.app.AppCallback appCallback;
    /**
     * Keyed by route path; a key present with a null value means the lookup already ran and found
     * nothing, so it is not repeated.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();
    // 路由表里找不到时，按接口类型取本应用创建的实现
    private final HashMap<Class<?>, IProvider> serviceByType = new HashMap<>();

    public static ServiceRouter getInstance() {
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 获取账号服务
     */
    public IAccountService getAccountService(){
        return findService(StringDecoder.decode(new byte[]{}, new byte[]{}), IAccountService.class);
    }

    /**
     * 获取app服务
     */
    public IAppService getAppService(){
        return findService(StringDecoder.decode(new byte[]{}, new byte[]{}), IAppService.class);
    }

    /**
     * 获取推送服务，未找到时返回只打日志的空实现
     */
    public IPushService getPushService(){
        IPushService pushService = findService(StringDecoder.decode(new byte[]{}, new byte[]{}), IPushService.class);
        if (pushService == null) {
            // createService builds no push implementation, so when the route finds none a new
            // logging-only object is made on every call and never stored in serviceByType.
            pushService = new IPushService() {
                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void setToken(String token) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void enable(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void disablePush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void registerPush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getToken() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Returns an empty string, not null, when no push provider exists.
                    return "";
                }

                @Override
                public void preInitApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void initApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void detachActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void attachActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void showNotification(Context context, int id, PendingIntent contentIntent, String title, String ticker, String url, String notificationTag, int notificationId, String channelId, String channelName) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void handlePush(String pushData) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushInfo() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }

                @Override
                public void syncPushInfo() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        return pushService;
    }

    /**
     * 获取主页面服务
     */
    public IMainService getMainService() {
        return findService(StringDecoder.decode(new byte[]{}, new byte[]{}), IMainService.class);
    }



    /**
     * No createService branch covers this interface, so it is null until a route resolves it or
     * setCocosService has registered one.
     */
    public ICocosService getCocosService() {
        return findService(StringDecoder.decode(new byte[]{}, new byte[]{}), ICocosService.class);
    }

    /**
     * Cocos 引擎宿主创建后在此登记
     */
    public synchronized void setCocosService(ICocosService cocosService) {
        // Consulted only when the route lookup yields null; once a non-null provider for the path
        // is cached, this registration is never reached.
        serviceByType.put(ICocosService.class, cocosService);
    }



    // 按路由路径查找服务，结果（包括 null）会被缓存
    public <T extends IProvider> T findService(String path) {
        if (TextUtils.isEmpty(path)){
            return null;
        }
        @SuppressWarnings("unchecked")
        T result = (T)providerCache.get(path);
        // containsKey, not a null check on result, separates a cached null from a path never
        // looked up.
        if (providerCache.containsKey(path)) {
            return result;
        } else {
            try {
                @SuppressWarnings("unchecked")
                T service = (T) ARouter.getInstance().build(path).navigation();
                // A null result is cached too, so a later call for the same path returns null at
                // once.
                providerCache.put(path, service);
                return service;
            } catch (Exception e) {
                // A failed lookup is not cached, so the next call tries ARouter again; this call
                // returns null.
                e.printStackTrace();
            }
        }
        return result;
    }

    // 先按路由路径查找，找不到再按接口类型取本应用的实现
    private synchronized <T extends IProvider> T findService(String path, Class<T> type) {
        T service = findService(path);
        if (service == null) {
            // type.cast turns a wrongly typed entry into an immediate ClassCastException; a
            // missing entry stays null.
            service = type.cast(serviceByType.get(type));
        }
        if (service == null) {
            // For example, an unresolved IAccountService path creates AccountServiceImpl here
            // once; later calls get the cached null from the route and then find the instance in
            // serviceByType.
            service = createService(type);
        }
        return service;
    }

    private <T extends IProvider> T createService(Class<T> type) {
        IProvider service = null;
        if (type == IAccountService.class) {
            service = new AccountServiceImpl();
        } else if (type == IMainService.class) {
            service = new MainServiceImpl();
        }
        // Types without a branch, such as IAppService, give null.
        if (service == null) {
            return null;
        }
        // Throws NullPointerException if setAppCallback has not been called yet.
        service.init(appCallback.getApplication());
        // Stored by type so later lookups reuse it instead of creating and initialising another.
        serviceByType.put(type, service);
        return type.cast(service);
    }

    public com.syvetor.business.router.app.AppCallback getAppCallback() {
        return appCallback;
    }

    public void setAppCallback(com.syvetor.business.router.app.AppCallback appCallback) {
        this.appCallback = appCallback;
    }
}
