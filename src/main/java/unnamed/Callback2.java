/*
 * Callback with success and failure string notifications plus a finish notification.
 */
package unnamed;

public interface Callback2 {

	public void onSuccess(String info);

	public void onFailure(String exp);

	public void onFinish();
}
