/*
 * Process-wide singleton that runs submitted Runnables on a cached thread pool, which creates
 * threads on demand and reuses idle ones.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutor {

    private ExecutorService executor = Executors.newCachedThreadPool();

    //线程安全的单例模式:holder
    private static class SingletonHolder {
        private static final AppExecutor INSTANCE = new AppExecutor();
    }


    public static AppExecutor getInstance() {
        return AppExecutor.SingletonHolder.INSTANCE;
    }

    public void execute(Runnable command) {
        executor.execute(command);
    }

}
