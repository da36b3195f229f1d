/*
 * Holds app-wide string and int values, each computed once when the class is first initialized.
 * Some come from passing a pair of byte arrays to StringDecoder.decode, and the rest come from the
 * callback held by the ServiceRouter singleton. Java runs the initializers top to bottom, so the
 * decoded keys at the top are made before any callback call, and the decoded values after keyAi
 * are made last. Each value comes from a method call, so none is a compile-time constant, and
 * callers read the stored field at run time rather than an inlined copy. The callback must be
 * reachable through ServiceRouter before any code first touches this class.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Reading any one field starts initialization of all of them, and StoragePaths does this through
 * keySuffix. If an initializer throws, the JVM reports ExceptionInInitializerError, and later uses
 * of the class fail with NoClassDefFoundError.
 */
public class AppKeys {
    /**
     * This first group of nine decoded keys is computed before any callback lookup below, so it
     * does not depend on ServiceRouter being ready.
     */
    public static final String keyBase          = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyRoot          = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keySalt          = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyToken         = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyUser          = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyVault         = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyWrap          = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyAlt           = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keySeed          = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * From here on, each field calls ServiceRouter.getInstance().getAppCallback() afresh, so every
     * getter runs exactly once, during class initialization. If getAppCallback() returned null,
     * the first dereference would throw NullPointerException and fail the whole class. Values
     * captured here do not follow any later change to the callback.
     */
    public static final int versionCode     = ServiceRouter.getInstance().getAppCallback().getVersionCode();
    public static final String keyB          = ServiceRouter.getInstance().getAppCallback().getKeyB();

    public static final String keyC          = ServiceRouter.getInstance().getAppCallback().getKeyC();

    public static final String keyD          = ServiceRouter.getInstance().getAppCallback().getKeyD();

    public static final String keyE          = ServiceRouter.getInstance().getAppCallback().getKeyE();

    public static final String keyF          = ServiceRouter.getInstance().getAppCallback().getKeyF();

    public static final String keyG          = ServiceRouter.getInstance().getAppCallback().getKeyG();

    public static final String keyH          = ServiceRouter.getInstance().getAppCallback().getKeyH();

    public static final String keyI          = ServiceRouter.getInstance().getAppCallback().getKeyI();

    public static final String keyJ          = ServiceRouter.getInstance().getAppCallback().getKeyJ();

    public static final String keyK          = ServiceRouter.getInstance().getAppCallback().getKeyK();

    public static final String keyL          = ServiceRouter.getInstance().getAppCallback().getKeyL();

    public static final String keyM          = ServiceRouter.getInstance().getAppCallback().getKeyM();

    public static final String keyN          = ServiceRouter.getInstance().getAppCallback().getKeyN();

    public static final String keyO          = ServiceRouter.getInstance().getAppCallback().getKeyO();

    public static final String keyP          = ServiceRouter.getInstance().getAppCallback().getKeyP();
    /**
     * An initializer may use an earlier field by simple name but not a later one, so any new field
     * derived from these must be placed below the fields it reads.
     */
    public static final String keyX          = ServiceRouter.getInstance().getAppCallback().getKeyX();
    public static final String keyY          = ServiceRouter.getInstance().getAppCallback().getKeyY();
    public static final String keyZ          = ServiceRouter.getInstance().getAppCallback().getKeyZ();
    public static final String keyB2          = ServiceRouter.getInstance().getAppCallback().getKeyB2();
    public static final String keyC2          = ServiceRouter.getInstance().getAppCallback().getKeyC2();
    public static final String keyD2          = ServiceRouter.getInstance().getAppCallback().getKeyD2();
    public static final String keyE2          = ServiceRouter.getInstance().getAppCallback().getKeyE2();
    public static final String keyF2          = ServiceRouter.getInstance().getAppCallback().getKeyF2();
    public static final String keyG2          = ServiceRouter.getInstance().getAppCallback().getKeyG2();
    public static final String keyH2          = ServiceRouter.getInstance().getAppCallback().getKeyH2();
    public static final String keyI2          = ServiceRouter.getInstance().getAppCallback().getKeyI2();

    public static final String keyJ2          = ServiceRouter.getInstance().getAppCallback().getKeyJ2();
    public static final String keyK2          = ServiceRouter.getInstance().getAppCallback().getKeyK2();
    public static final String keyL2          = ServiceRouter.getInstance().getAppCallback().getKeyL2();
    public static final String keyM2          = ServiceRouter.getInstance().getAppCallback().getKeyM2();
    /**
     * StoragePaths joins this value straight onto two decoded folder names with no separator, so
     * changing it renames those folders.
     */
    public static final String keySuffix      = ServiceRouter.getInstance().getAppCallback().getKeySuffix();
    /**
     * This is an int, like versionCode, and it keeps the primitive value the callback returned at
     * initialization.
     */
    public static final int channelId     = ServiceRouter.getInstance().getAppCallback().getChannelId();
    public static final String keyP2          = ServiceRouter.getInstance().getAppCallback().getKeyP2();
    public static final String keyQ2          = ServiceRouter.getInstance().getAppCallback().getKeyQ2();
    public static final String keyR2          = ServiceRouter.getInstance().getAppCallback().getKeyR2();

    public static final String keyT2          = ServiceRouter.getInstance().getAppCallback().getKeyT2();

    public static final String keyU2          = ServiceRouter.getInstance().getAppCallback().getKeyU2();
    public static final String keyV2          = ServiceRouter.getInstance().getAppCallback().getKeyV2();
    public static final String keyW2          = ServiceRouter.getInstance().getAppCallback().getKeyW2();
    public static final String keyX2          = ServiceRouter.getInstance().getAppCallback().getKeyX2();
    public static final String keyY2          = ServiceRouter.getInstance().getAppCallback().getKeyY2();
    public static final String keyZ2          = ServiceRouter.getInstance().getAppCallback().getKeyZ2();
    public static final String keyAa          = ServiceRouter.getInstance().getAppCallback().getKeyAa();

    public static final String keyAb          = ServiceRouter.getInstance().getAppCallback().getKeyAb();

    public static final String keyAc          = ServiceRouter.getInstance().getAppCallback().getKeyAc();
    public static final String keyAd          = ServiceRouter.getInstance().getAppCallback().getKeyAd();

    public static final String keyAe          = ServiceRouter.getInstance().getAppCallback().getKeyAe();
    public static final String keyAf          = ServiceRouter.getInstance().getAppCallback().getKeyAf();
    public static final String keyAg          = ServiceRouter.getInstance().getAppCallback().getKeyAg();
    public static final String keyAh          = ServiceRouter.getInstance().getAppCallback().getKeyAh();
    public static final String keyAi          = ServiceRouter.getInstance().getAppCallback().getKeyAi();

    /**
     * The decoded values resume here, so they are computed only after every callback getter above
     * has returned without throwing.
     */
    public static final String DEFAULT_ENVIRONMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String envKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String releaseEnv = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String productId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String productCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adMediaId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adPositionId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String partnerAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String partnerAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String gameAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String mediationAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String mediationAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String videoAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statsAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statsAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statsAppSecret = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String rewardAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String biddingAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String biddingAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String nativeAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String nativeAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String splashAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String splashAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String feedAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String platformId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String umengPushSecret = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String wxAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String wxAppSecret = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String wechatAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultMiniProgramId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String qqAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String qqAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String weiboAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String weiboAppSecret = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String weiboRedirectUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * This is the last initializer. Once it returns, class initialization is complete, and the JVM
     * guarantees every field here is visible to any thread that uses the class afterwards.
     */
    public static final String skipAdChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
}
