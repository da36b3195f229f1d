/*
 * Builds a fixed chain of six handlers once, when the class is first used, and offers one static
 * entry that runs data through it from the head. The order is withdraw, ad download, general
 * dialog, web view, download, then home activity, so earlier handlers get first claim.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

class HandlerChain {
    /**
     * Assigned before the static block runs because it comes first in the source, so the block's
     * setNext call has a target.
     */
    private static BaseHandler head = new WithdrawActionHandler();

    // Links the handlers; each one passes what it cannot handle on to the next
    static {
        BaseHandler first = new AdDownloadHandler();
        head.setNext(first);

        BaseHandler second = new GeneralDialogActionHandler();
        first.setNext(second);

        BaseHandler third = new WebViewActionHandler();
        second.setNext(third);

        BaseHandler fourth = new DownloadActionHandler();
        third.setNext(fourth);

        fourth.setNext(new HomeActivityActionHandler());
    }

    public static boolean handle(Context context, String data) {
        long startTime = System.currentTimeMillis();
        // True when any link accepted; false means every handler declined.
        boolean handled = head.handle(context, data);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561667L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return handled;
    }
}
