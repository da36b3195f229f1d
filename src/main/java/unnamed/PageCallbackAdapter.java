/*
 * Gives every callback an empty body so subclasses override only the ones they need.
 */
package unnamed;

public abstract class PageCallbackAdapter implements PageCallback{

	@Override
	public void onPageLoaded() {

    }

	@Override
	public void onPageFailed(String error) {

    }

	@Override
	public void onPageEvent(PageEvent event) {
		
	}

}
