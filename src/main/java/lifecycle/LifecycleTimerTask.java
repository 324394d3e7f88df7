package lifecycle;

import com.ironsource.lifecycle.a.a_2;

import java.util.TimerTask;

public final class LifecycleTimerTask extends TimerTask {
    public final a_2 lifecycleHelper;

    public LifecycleTimerTask(a_2 lifecycleHelper) {
        this.lifecycleHelper = lifecycleHelper;
    }

    /**
     * Runs on the Timer's background thread. The three calls keep this order.
     */
    @Override
    public void run() {
        a_2 helper = lifecycleHelper;
        helper.a.b(helper.f);
        helper.c.c();
        helper.b.run();
    }
}
