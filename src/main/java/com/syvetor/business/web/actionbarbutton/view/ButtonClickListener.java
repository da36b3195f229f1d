/*
 * Receives the position of the tapped row in the list given to ActionBarButtonWindow.setButtons.
 */
package com.syvetor.business.web.actionbarbutton.view;

public interface ButtonClickListener {
    void onButtonClick(int index);
}
