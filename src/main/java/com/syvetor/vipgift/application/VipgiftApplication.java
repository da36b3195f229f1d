/*
 * Application entry point that registers itself with ServiceRouter as the AppCallback. Business
 * modules can then ask it for the Application, the version code, the channel id and a set of key
 * strings. onCreate also starts activity tracking and then runs AppInitializer. Each key getter
 * returns a string that StringDecoder decodes from the getter's own byte arrays, afresh on every
 * call.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.syvetor.business.router.app.AppCallback;
import com.syvetor.business.utils.ActivityTracker;
import com.syvetor.vipgift.AppConfig;
import com.syvetor.vipgift.StringDecoder;

import unnamed.ServiceRouter;

/**
 * 应用入口：向业务层提供应用对象与配置，并启动初始化
 */
public class VipgiftApplication extends Application implements AppCallback {

    /**
     * Set at the start of onCreate and never cleared, so it is null only before the Application
     * has been created.
     */
    public static VipgiftApplication vipgiftApplication;

    /**
     * Created once in onCreate and kept for getApplicationProxy; it is null before then.
     */
    private AppInitializer applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static reference and the router callback are both set before initialization starts,
        // so code run by initSdk can already reach them.
        vipgiftApplication = this;
        ServiceRouter.getInstance().setAppCallback(this);
        // Activity tracking is registered before initSdk runs, ahead of any Activity the
        // initializers might start.
        ActivityTracker.register(this);
        applicationProxy = new AppInitializer(this);
        applicationProxy.initSdk();
    }

    public AppInitializer getApplicationProxy() {
        return applicationProxy;
    }

    @Override
    public Application getApplication() {
        return this;
    }

    @Override
    public int getVersionCode() {
        return AppConfig.VERSION_CODE;
    }

    @Override
    public int getChannelId() {
        // CHANNEL_ID is parsed on every call; a value like "12" gives 12, and a non-numeric value
        // throws NumberFormatException.
        return Integer.parseInt(AppConfig.CHANNEL_ID);
    }

    @Override
    public String getKeySuffix() {
        // This getter and every key getter below share one shape: a StringDecoder.decode call on
        // byte arrays written in that method, with nothing cached, so changing one key touches
        // only its own bytes.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyB() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyC() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyD() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyE() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyF() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyG() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyH() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyI() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyJ() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyK() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyL() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyM() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyN() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyO() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyP() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyX() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyY() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyZ() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The getters with a 2 suffix are separate AppCallback members, each decoding its own byte
     * arrays rather than reusing a value from the single-letter getters above.
     */
    @Override
    public String getKeyB2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyC2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyD2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyE2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyF2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyG2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyH2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyI2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyJ2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyK2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyL2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyM2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyP2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyQ2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyR2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyT2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyU2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyV2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyW2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyX2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyY2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyZ2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The Aa to Ai getters continue the same pattern, each with its own byte arrays decoded on
     * every call.
     */
    @Override
    public String getKeyAa() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyAb() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyAc() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyAd() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyAe() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyAf() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyAg() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyAh() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKeyAi() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
