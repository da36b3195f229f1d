/*
 * Plain holder for a menu item's title, target URL and icon URL, each with a getter and a setter,
 * and each null until set.
 */
package unnamed;

/**
 * 网页标题栏菜单项
 */
public class ActionBarMenuItem {
    private String title;
    private String url;
    private String iconUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
