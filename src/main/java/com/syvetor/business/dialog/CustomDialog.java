/*
 * Dialog whose content view is inflated from a layout in the constructor, so callers can reach it
 * through getContentView before the dialog is shown. onCreate then installs that same view. show
 * and dismiss swallow exceptions; show logs the message when GlobalFlag.getEnabled() is true.
 * onStop records that the dialog has stopped.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;

import unnamed.GlobalFlag;
import unnamed.LogUtil;

public class CustomDialog extends Dialog {
    private boolean stopped;
    protected View contentView;

    public CustomDialog(Activity activity, int layoutUid) {
        this(activity,R.style.customDialog,layoutUid);
    }

    private int layoutRes;
    public CustomDialog(Activity activity,int styleIs, int layoutUid) {
        super(activity, styleIs);
        layoutRes=layoutUid;
        // Inflated with no parent, so the view exists from construction and is the instance that
        // onCreate later sets.
        contentView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    protected boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onStop() {
        // Nothing here resets the flag, so isStopped stays true once the dialog has stopped, even
        // if it is shown again.
        stopped = true;
        super.onStop();
    }
    public View getContentView(){
        return contentView;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception ignore){

        }
    }

    @Override
    public void show() {
        try {
            super.show();
        }catch (Exception e){
            if (GlobalFlag.getEnabled()) {
                LogUtil.log(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), e.getMessage());
            }
        }
    }
}
