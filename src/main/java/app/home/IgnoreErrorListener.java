package app.home;

import j1.k_2;
import j1.m_2;
import j1.p_2;
import j1.r_2;
import j1.s_2;
import j1.t_2;

/**
 * Used for the genre request. Every error, whether matched or not, is dropped without any message.
 */
public final class IgnoreErrorListener implements p_2.a_2 {
    @Override
    public final void a(t_2 error) {
        if (error instanceof k_2) {
        } else if (error instanceof r_2) {
        } else if (error instanceof j1.a_2) {
        } else if (error instanceof m_2) {
        } else if (error instanceof s_2) {
        }
    }
}
