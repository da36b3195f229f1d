// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout:1.1.x): how a header follows the spinner (moved with the content, resized, or fixed behind it).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind
}
