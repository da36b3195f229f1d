/*
 * Supplies the Context and parent ViewGroup that AdViewHolder inflates against.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public interface AdViewHost {
    Context getContext();

    ViewGroup getParentView();

    void prepare();

}
