/*
 * Abstract prompt base whose proceed and cancel do nothing by default; subclasses build the Dialog
 * and may override them.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * 发现新版本时的提示：proceed() 表示用户同意更新，cancel() 表示忽略。
 * 本应用的下载不做版本检查（NoopUpdateTask），没有流程展示这个提示
 */
public abstract class UpdateCreator {

    public abstract Dialog create(Activity activity);

    public void proceed() {
    }

    public void cancel() {
    }
}
