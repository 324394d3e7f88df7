// Stand-in, for code that no registry serves (the IronSource SDK's app lifecycle helper): a lifecycle state to report to a listener, a
// timer to stop, and a task to run after.
package com.ironsource.lifecycle.a;

public class a_2 {
    public interface StateListener {
        void b(String state);
    }

    public interface Timer {
        void c();
    }

    public StateListener a;
    public Runnable b;
    public Timer c;
    public String f;
}
