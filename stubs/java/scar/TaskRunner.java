// Stand-in, for code that no registry serves (the ad SDK's task runner): runs a task on the main looper.
package scar;

import android.os.Handler;
import android.os.Looper;

public final class TaskRunner {
    private TaskRunner() {
    }

    public static void run(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
