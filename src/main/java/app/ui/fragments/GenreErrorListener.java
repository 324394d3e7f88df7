package app.ui.fragments;

import j1.k_2;
import j1.m_2;
import j1.p_2;
import j1.r_2;
import j1.s_2;
import j1.t_2;

/**
 * Error callback passed with every request built in loadGenre.
 */
public final class GenreErrorListener implements p_2.a_2 {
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
