// Stand-in for Kuaishou ad SDK (vendor aar, no public coordinate): the data of one loaded ad, kept inside the ad objects.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String productName;
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String adDescription;
        public String adActionDescription;
        public String adSourceDescription;
        public String appIconUrl;
        public String imageUrl;
        public int adOperationType;
        public int ecpm;
    }
}
