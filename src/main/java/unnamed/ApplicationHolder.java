/*
 * Interface for storing one Application and returning it or its context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface ApplicationHolder {
    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
