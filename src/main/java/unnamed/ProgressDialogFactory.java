/*
 * Builds a non-cancelable ProgressDialog for a context and returns it, unshown, typed as
 * AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class ProgressDialogFactory {

    public static AlertDialog createProgressDialog(Context context) {
        long methodStart = System.currentTimeMillis();
        ProgressDialog progressDialog = new ProgressDialog(context);
        // The back key will not dismiss it, so the caller must dismiss it in code.
        progressDialog.setCancelable(false);
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return progressDialog;
    }
}
