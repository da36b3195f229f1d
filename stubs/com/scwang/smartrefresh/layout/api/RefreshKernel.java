// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout:1.1.x): the layout's controls handed to its header and footer.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    void setState(RefreshState state);

    void moveSpinner(int spinner, boolean isDragging);

    void requestFloorDuration(int duration);

    void requestTouchEventFor(RefreshInternal internal, boolean request);

    /** Opens (spinner to the full height, then TwoLevel) or closes (back to None) the second floor. */
    void startTwoLevel(boolean open);
}
