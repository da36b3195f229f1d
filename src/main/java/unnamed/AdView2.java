/*
 * Ad view contract: expose the View, bind a MaterialDto, take an int display state, destroy.
 */
package unnamed;

import android.view.View;

import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.MaterialDto;

public interface AdView2 {

    View getView();

    void destroy();

    void bindMaterial(MaterialDto materialDto);

    void setDisplayState(int state);
}
