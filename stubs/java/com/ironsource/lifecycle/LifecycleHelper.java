// Stand-in, for code that no registry serves (the IronSource SDK's app lifecycle helper): a lifecycle state to report to a listener, a
// timer to stop, and a task to run after.
package com.ironsource.lifecycle;

public class LifecycleHelper {
    public interface StateListener {
        void onStateChanged(String state);
    }

    public interface Timer {
        void stop();
    }

    public StateListener stateListener;
    public Runnable nextTask;
    public Timer timer;
    public String state;
}
