/*
 * Plain data holder for one H5 title-bar button: how it is drawn, its image source and text, the
 * script run on click and whether it carries a red dot.
 */
package com.syvetor.business.web.actionbarbutton.data;

/**
 * H5 设置的标题栏按钮：type 0 图标，1 文字，其它 图标+文字；点击时执行 javascript
 */
public class ActionBarButtonBean {

    private int type;
    private String src;
    private String text;
    private String javascript;
    private boolean redPoint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJavascript() {
        return javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    /**
     * ActionBarButtonWindow calls this when the button is tapped. The dot then goes away and
     * ActionBarButtonList.hasRedpoint stops counting this button.
     */
    public void clearRedPoint() {
        redPoint = false;
    }
}
