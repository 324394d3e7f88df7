package app.home;

import android.util.Log;
import android.widget.Toast;

import j1.k_2;
import j1.p_2;
import j1.r_2;
import j1.s_2;
import j1.t_2;

/**
 * Same messages as ToastErrorListener, but k_2 errors are also logged under the tag "error".
 */
public final class LogErrorListener implements p_2.a_2 {
    public final HomeFragment fragment;

    public LogErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(t_2 error) {
        HomeFragment fragment = this.fragment;
        // Nothing is shown when j() is null. Unmatched error types still show a toast with an
        // empty message.
        if (fragment.j() != null) {
            String str = "";
            if (error instanceof k_2) {
                Log.d("error", error.getMessage());
                str = "Tidak dapat terhubung ke Internet / Web";
            } else if (error instanceof r_2) {
                str = "Server Maintance. Silahkan coba lagi nanti !";
            } else if (error instanceof s_2) {
                str = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
            }
            Toast.makeText(fragment.j().getApplicationContext(), str, 0).show();
        }
    }
}
