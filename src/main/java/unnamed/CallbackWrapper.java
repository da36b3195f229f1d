/*
 * Holds a dsbridge CompletionHandler in a public, reassignable field.
 */
package unnamed;

import wendu.dsbridge.CompletionHandler;

public class CallbackWrapper {

    public CompletionHandler callback;

    public CallbackWrapper(CompletionHandler callback){
        this.callback = callback;
    }
}
