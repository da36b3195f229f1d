/*
 * Builds the web page's action-bar buttons from a button list and turns their clicks into
 * JavaScript run in the page. render() either inflates one view per button into the container, or
 * builds a single "more" view that opens an ActionBarButtonWindow holding all the buttons. For the
 * more view it passes this controller as the window's listener. Clicks end in
 * onButtonClick(index), which looks the button up in the list saved by the latest render. The
 * webView, container and buttonList fields are shared state set by render(); release() clears the
 * view references, so JavaScript runs only between a render and a release.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarButtonController implements ButtonClickListener{

    /**
     * Set by render and nulled by release; onButtonClick skips the JavaScript call while it is
     * null.
     */
    private BaseWebView webView;
    private LinearLayout container;
    /**
     * Created on the first more-type render and reused by later renders until release drops it.
     */
    private ActionBarButtonWindow buttonWindow;
    public  Context context;
    public ActionBarButtonList buttonList;

    public ActionBarButtonController(Context context) {
        this.context = context;

    }

    public void render(ActionBarButtonList buttonList, LinearLayout container, BaseWebView webView) {
        this.buttonList = buttonList;
        this.webView = webView;
        this.container = container;
        // Clearing first lets render be called again with a new list without the old buttons
        // staying behind.
        container.removeAllViews();

        // Position of each button in buttonList, stored as the view's tag so the click handler can
        // find its bean.
        int index = 0;
        LayoutInflater inflater = LayoutInflater.from(context);
        if(!buttonList.isMoreType()) {
            RelativeLayout rl;

            for (ActionBarButtonBean button : buttonList.getButtons()) {
                rl = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button,null);
                container.addView(rl);
                // Type 0 shows only the icon loaded from src, type 1 shows src as text, and any
                // other type shows the icon from src plus getText() in text2.
                if(button.getType() == 0) {
                    Glide.with(rl.getContext()).load(button.getSrc()).into((ImageView)rl.findViewById(R.id.icon));
                    rl.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                }else if(button.getType() == 1) {
                    ((TextView)rl.findViewById(R.id.text)).setText(button.getSrc());
                    rl.findViewById(R.id.text).setVisibility(View.VISIBLE);
                }else {
                    Glide.with(rl.getContext()).load(button.getSrc()).into((ImageView)rl.findViewById(R.id.icon));
                    rl.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView)rl.findViewById(R.id.text2)).setText(button.getText());
                    rl.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if(button.hasRedPoint()) {
                    rl.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                rl.setTag(index);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the index set during render; e.g. the third button
                        // inflated has tag 2 and maps to getButtons().get(2).
                        int index = (int) v.getTag();
                        onButtonClick(index);
                        // Reads the controller's current list, so a click uses whatever list the
                        // latest render stored.
                        ActionBarButtonBean btn = ActionBarButtonController.this.buttonList.getButtons().get(index);
                        if(btn.hasRedPoint()){
                            btn.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }

                        //Step1:执行SensorsData内部点击事件埋点
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
                index++;
            }

        }else {
            // More type: one overflow view replaces the individual buttons, and its red point
            // shows if the list reports one.
            RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more,null);
            container.addView(rl);
            if(buttonList.hasRedpoint()){
                rl.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            if(buttonWindow == null) {
                buttonWindow = new ActionBarButtonWindow(context);
            }
            buttonWindow.setButtons(buttonList.getButtons(),this);

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shifts the drop-down left by the window width minus 30% of the anchor width;
                    // e.g. a 400px window on a 100px anchor gets xoff -370, so its right edge
                    // lands 30px into the anchor.
                    buttonWindow.showAsDropDown( rl,-buttonWindow.getWidth()+(int) (rl.getWidth()*0.3f), 0);

                    //Step1:执行SensorsData内部点击事件埋点
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        }

    }

    @Override
    public void onButtonClick(int index) {
        // The null check covers null entries only; an index outside the list makes get() throw.
        if(webView != null && buttonList.getButtons().get(index) != null) {
            ActionBarButtonBean button = buttonList.getButtons().get(index);

            // The decoded string is prepended to the button's script before it runs in the page.
            WebViewHelper.executeJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}) + button.getJavascript());

            // In more mode, once the list no longer reports a red point, the dot on the overflow
            // view (the container's only child) is hidden.
            if(buttonList.isMoreType() && !buttonList.hasRedpoint()){

                container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * buttonList is kept, but with webView null any later onButtonClick does nothing.
     */
    public void release() {
        this.webView = null;
        this.container = null;

        if(buttonWindow != null) {
            buttonWindow.release();
            buttonWindow = null;
        }

    }
}
