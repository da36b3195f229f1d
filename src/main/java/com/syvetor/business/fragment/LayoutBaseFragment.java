/*
 * Fragment base that queues tasks until its first onResume and then runs them. It also lets the
 * host ask whether the fragment consumed a back press.
 */
package com.syvetor.business.fragment;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类：返回键分发，以及在页面 onResume 之后执行的任务
 */
public abstract class LayoutBaseFragment extends Fragment {

    private final List<Runnable> pendingTasks = new ArrayList<>();
    private boolean resumedOnce;

    @Override
    public void onResume() {
        super.onResume();
        resumedOnce = true;
        if (!pendingTasks.isEmpty()) {
            // Copying and clearing the queue before running means each queued task runs only once,
            // even if onResume is entered again.
            List<Runnable> tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    /**
     * 在 onResume 之后执行；页面还没有 resume 过时，等到第一次 onResume 再执行
     */
    public void runWhenResumed(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // resumedOnce never resets, so after the first resume a task runs at once, even while the
        // fragment is paused.
        if (resumedOnce) {
            runnable.run();
        } else {
            pendingTasks.add(runnable);
        }
    }

    /**
     * @return true 表示已处理返回键
     */
    public boolean onBackPressed() {
        // Subclasses return true to stop further back handling.
        return false;
    }
}
