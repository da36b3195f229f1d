package unnamed;

import java.util.ArrayList;

/**
 * Mutable holder for a title and a list of menu items. The getter returns the stored list itself,
 * so changes made by callers affect this object.
 */
public class Category {
    private String title;
    private ArrayList<ActionBarMenuItem> items;

    public String getTitle() {
        return title;
    }

    public ArrayList<ActionBarMenuItem> getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(ArrayList<ActionBarMenuItem> items) {
        this.items = items;
    }
}
