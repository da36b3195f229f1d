// Stand-in for Kuaishou ad SDK (vendor aar, no public coordinate): the template a draw, interstitial or splash ad keeps its AdInfo in.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
