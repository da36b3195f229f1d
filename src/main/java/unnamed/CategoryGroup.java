package unnamed;

import java.util.ArrayList;

/**
 * Pairs a Category header with its own list of menu items. Both are plain mutable fields that the
 * caller sets, and both stay null until set.
 */
public class CategoryGroup {
    private Category header;
    private ArrayList<ActionBarMenuItem> items;

    public ArrayList<ActionBarMenuItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ActionBarMenuItem> items) {
        this.items = items;
    }

    public Category getHeader() {
        return header;
    }

    public void setHeader(Category header) {
        this.header = header;
    }
}
