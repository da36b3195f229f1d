/*
 * Builds dialogs in code for subclasses. show creates a non-cancelable, untitled Dialog on
 * LoginManager's current activity, and the subclass fills a vertical layout in onCreateContent
 * using the add helpers. refresh rebuilds that content in place. The dialog, its owner activity
 * and the message line are the shared state: isShowing checks the owner, and setMessage writes to
 * the message line made in the latest build.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.api.LoginManager;

/**
 * Base of the anti-addiction dialogs: shown on the current activity, not cancelable, views built in code.
 */
public abstract class BaseAntiDialog {

    /**
     * Null until show succeeds, and null again after dismiss. refresh and isShowing read its owner
     * activity.
     */
    private Dialog dialog;
    /**
     * Reset on every build, so it points only at the message line of the current content.
     */
    private TextView messageView;

    protected abstract void onCreateContent(Activity activity, LinearLayout content);

    public void show() {
        // A second show while one dialog is visible does nothing, so repeated calls do not stack
        // dialogs.
        if (isShowing()) {
            return;
        }
        Activity activity = LoginManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches leave the dialog open, so code must call dismiss to
        // close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(createContent(activity));
        dialog.show();
    }

    // A dialog whose page was destroyed (e.g. re-created on rotation) is no longer on screen.
    public boolean isShowing() {
        // Returning false here lets show build a fresh dialog on the current activity.
        return dialog != null && dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the next show always starts fresh.
        dialog = null;
    }

    protected void refresh() {
        if (isShowing()) {
            // The whole view tree is replaced, so text typed into inputs is not carried over
            // unless the subclass restores it.
            dialog.setContentView(createContent(dialog.getOwnerActivity()));
        }
    }

    private View createContent(Activity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(activity, 20);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(activity.getResources().getColor(R.color.support_dialog_background));
        // Cleared before the subclass builds, so in a build without addMessageLine, setMessage
        // does nothing.
        messageView = null;
        onCreateContent(activity, content);
        // Wrapped in a ScrollView so that content taller than the screen can scroll.
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    protected TextView addTitle(LinearLayout content, int textRes) {
        TextView title = addText(content, content.getContext().getString(textRes));
        // Same as a text line, but at 18sp instead of 14sp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return title;
    }

    protected TextView addText(LinearLayout content, CharSequence text) {
        TextView textView = new TextView(content.getContext());
        textView.setText(text);
        textView.setTextColor(content.getResources().getColor(R.color.support_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(0, dp(content.getContext(), 6), 0, dp(content.getContext(), 6));
        content.addView(textView);
        return textView;
    }

    protected EditText addInput(LinearLayout content, int hintRes, boolean password) {
        EditText editText = new EditText(content.getContext());
        editText.setHint(hintRes);
        editText.setSingleLine(true);
        if (password) {
            // The password variation must be combined with the text class to mask the input.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        content.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    protected CheckBox addCheckBox(LinearLayout content, int textRes) {
        CheckBox checkBox = new CheckBox(content.getContext());
        checkBox.setText(textRes);
        content.addView(checkBox);
        return checkBox;
    }

    protected Button addButton(LinearLayout content, int textRes, View.OnClickListener listener) {
        Button button = new Button(content.getContext());
        button.setText(textRes);
        button.setOnClickListener(listener);
        content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    protected TextView addLink(LinearLayout content, int textRes, View.OnClickListener listener) {
        TextView link = addText(content, content.getContext().getString(textRes));
        link.setTextColor(content.getResources().getColor(R.color.support_link));
        link.setOnClickListener(listener);
        return link;
    }

    protected void addMessageLine(LinearLayout content) {
        // Starts empty and is filled later by setMessage. A second call changes which line
        // setMessage writes to.
        messageView = addText(content, "");
        messageView.setTextColor(content.getResources().getColor(R.color.support_message));
    }

    protected void setMessage(CharSequence message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    protected void setMessage(int textRes) {
        if (messageView != null) {
            messageView.setText(textRes);
        }
    }

    protected static String textOf(EditText editText) {
        // Trimmed, so input made only of spaces reads as empty.
        return editText.getText().toString().trim();
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels and truncates the result. 20dp at density 1.5 gives 30px, and 6dp
        // at density 1.75 gives 10px from 10.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
