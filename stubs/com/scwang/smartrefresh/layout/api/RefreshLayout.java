// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout:1.1.x): the layout as seen by listeners and components.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void setHeaderMaxDragRate(float rate);
}
