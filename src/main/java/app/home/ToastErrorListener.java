package app.home;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import j1.k_2;
import j1.p_2;
import j1.r_2;
import j1.s_2;
import j1.t_2;

public final class ToastErrorListener implements p_2.a_2 {
    public final HomeFragment fragment;

    public ToastErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(t_2 error) {
        Fragment host = fragment;
        // No toast is shown when j() is null. Any error type other than the three checked gets an
        // empty message, and that toast is still shown.
        if (host.j() != null) {
            String message = error instanceof k_2 ? "Tidak dapat terhubung ke Internet / Web" :
                    error instanceof r_2 ? "Server Maintance. Silahkan coba lagi nanti !" :
                    error instanceof s_2 ? "Waktu koneksi habis! Silakan periksa koneksi internet Anda." : "";
            Toast.makeText(host.j().getApplicationContext(), message, 0).show();
        }
    }
}
