/*
 * When the timer fires, reports the helper's current state to its state listener, then stops the
 * helper's timer, then runs the helper's next task, in that order.
 */
package lifecycle;

import com.ironsource.lifecycle.LifecycleHelper;

import java.util.TimerTask;

public final class LifecycleTimerTask extends TimerTask {
    public final LifecycleHelper lifecycleHelper;

    public LifecycleTimerTask(LifecycleHelper lifecycleHelper) {
        this.lifecycleHelper = lifecycleHelper;
    }

    @Override
    public void run() {
        LifecycleHelper helper = lifecycleHelper;
        helper.stateListener.onStateChanged(helper.state);
        helper.timer.stop();
        helper.nextTask.run();
    }
}
