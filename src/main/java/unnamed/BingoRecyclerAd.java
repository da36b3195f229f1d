/*
 * Wraps a recycler-style native ad data object as a BaseAdController, exposing its title, content,
 * icon and first image URL to the host. The host must call setActivity before onViewsAdded,
 * because binding passes the stored activity. onViewsAdded binds a copy of the given views for
 * clicks that forward to notifyClicked, and ads whose pattern type is 2 also get a media view
 * bound to the container.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.bingomobicore.R;

import java.util.ArrayList;
import java.util.List;

public class BingoRecyclerAd extends BaseAdController<RecyclerAdData> {

    /**
     * Null until setActivity is called; passed unchanged to bindAdToView.
     */
    private Activity activity;

    public BingoRecyclerAd(RecyclerAdData data, IAdListener IAdListener) {
        super(data, IAdListener);
    }

    @Override
    public void destroy() {
        // Any exception from the data's destroy is swallowed, so teardown never throws.
        try {
            if(data != null){
                data.destroy();
            }
        } catch (Exception exception) {
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewsAdded(ViewGroup viewGroup, List<View> list) {

        // Nothing is bound when there is no data or no views.
        if (data == null || list == null || list.size() <= 0) {
            return;
        }
        // Without a container, the first view is used if it is a ViewGroup; otherwise its parent
        // is used.
        if (viewGroup == null) {
            View view = list.get(0);
            if (view instanceof ViewGroup) {
                viewGroup = (ViewGroup) view;
            } else if (view.getParent() != null) {
                viewGroup = (ViewGroup) view.getParent();
            }
        }

        // The binding call receives its own ArrayList copy of the views.
        ArrayList<View> ctas = new ArrayList<>(list);
        // Binding targets the container's parent, one level above the group used for the media
        // view.
        data.bindAdToView(activity, (ViewGroup)(viewGroup.getParent()), ctas, new RecylcerAdInteractionListener() {
            @Override
            public void onAdClicked() {
                notifyClicked();
            }
        });
        // 视频类型绑定mediaView
        if (data.getAdPatternType() == 2) {
            // Video events are received but not forwarded to the ad listener.
            data.bindMediaView(viewGroup, new RecyclerAdMediaListener() {
                @Override
                public void onVideoLoaded() {

                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }
            });
        }

    }

    /**
     * sdk广告标识，广告显示的ICON标识
     */
    @Override
    public int getType() {
        return R.mipmap.sceneadsdk_module_bingomobi_ad_tag;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getContent();
    }

    @Override
    public String getImageUrl() {
        // Returns the icon URL, so it gives the same value as getIconUrl.
        return data.getIconUrl();
    }

    @Override
    public String getButtonText() {
        // Both branches return an empty string, so the button text is always empty.
        if (data.getInteractionType() == 1) {
            return "";
        } else {
            return "";
        }
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // Built lazily once, holding at most the first image URL; an empty URL array leaves the
        // list empty, and later calls return the cached list.
        if (tags == null) {
            tags = new ArrayList<>();
            if (data.getImgUrls().length > 0) {
                String imgUrl = data.getImgUrls()[0];
                tags.add(imgUrl);
            }
        }
        return tags;

    }

    @Override
    public boolean isValid() {
        // Only ads with interaction type 1 are reported as valid.
        return data.getInteractionType() == 1;
    }

    @Override
    public String getLandingUrl() {
        // A fixed identifier string rather than a URL taken from the ad data.
        return "bingomobi";
    }
}
