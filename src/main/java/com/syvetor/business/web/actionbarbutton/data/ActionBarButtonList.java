/*
 * Groups the title-bar buttons an H5 page sets and records whether they collapse into a "more"
 * popup. hasRedpoint lets the caller mark the group while any button still has a dot.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏按钮组；moreType 为 true 时收进"更多"弹窗
 */
public class ActionBarButtonList {

    private boolean moreType;
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public void setMoreType(boolean moreType) {
        this.moreType = moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        // A null list is replaced by an empty one, so buttons is never null and hasRedpoint can
        // loop without a check. A non-null list is stored as given, not copied.
        this.buttons = buttons != null ? buttons : new ArrayList<ActionBarButtonBean>();
    }

    public boolean hasRedpoint() {
        // Returns true at the first non-null button with a dot; null entries are skipped, and an
        // empty list gives false.
        for (ActionBarButtonBean button : buttons) {
            if (button != null && button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
