/*
 * Adapts a HudongAdData object to the BaseAdController interface. It takes the ad's label and
 * image as content and fills the remaining fields with fixed values. onViewAdded is the only place
 * that acts at show time: it binds the data's click listener to the target view and reports the
 * show right away. Each method measures its own elapsed milliseconds and prints them only past a
 * fixed constant.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class HudongAdWrapper extends BaseAdController<HudongAdData> {
    /**
     * data is the inherited field set by this constructor. The getters that read it do so without
     * a null check, so a null HudongAdData fails on the first of those calls.
     */
    public HudongAdWrapper(HudongAdData data, IAdListener adListener) {
        super(data, adListener);
    }

    @Override
    public void onViewAdded(ViewGroup parentViewGroup, View targetView) {
        long currentTimeBegin = System.currentTimeMillis();
        data.bindClickListener(targetView);
        // The show is reported as soon as the listener is bound, not from any ad callback, so each
        // call to onViewAdded calls notifyShown again.
        notifyShown();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561520L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeBegin = System.currentTimeMillis();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561520L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long currentTimeBegin = System.currentTimeMillis();
        // The type is a fixed 0 for this source.
        int returnInfo = 0;
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561520L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public String getTitle() {
        long currentTimeBegin = System.currentTimeMillis();
        // The ad's label doubles as the title.
        String returnInfo = data.getLabel();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561520L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public String getDescription() {
        long currentTimeBegin = System.currentTimeMillis();
        // No description is taken from data, so callers get null and must handle it.
        String returnInfo = null;
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561520L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public String getImageUrl() {
        long currentTimeBegin = System.currentTimeMillis();
        String returnInfo = data.getImage();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561520L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeBegin = System.currentTimeMillis();
        // Always a fresh one-element list. If getImage() returns null, the list holds a single
        // null rather than being empty.
        List<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(data.getImage());
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561520L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imgUrlList;
    }

    @Override
    public String getButtonText() {
        long currentTimeBegin = System.currentTimeMillis();
        // No button text is provided; the result is null.
        String returnInfo = null;
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561520L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public boolean isValid() {
        long currentTimeBegin = System.currentTimeMillis();
        // Fixed false, whatever data holds.
        boolean returnInfo = false;
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561520L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public String getIconUrl() {
        long currentTimeBegin = System.currentTimeMillis();
        // Same URL as getImageUrl, so the icon and the main image are the same picture.
        String returnInfo = data.getImage();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561520L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public String getLandingUrl() {
        long currentTimeBegin = System.currentTimeMillis();
        // The landing URL is a fixed decoded string, not read from data.
        String returnInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561520L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public View getAdView() {
        long currentTimeBegin = System.currentTimeMillis();
        // No ad view is supplied; callers get null.
        View returnInfo = null;
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561520L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }
}
