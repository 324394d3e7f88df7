package net.ixlalio.indonesiajaya;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import comicserver.ComicServer;

import com.ironsource.mediationsdk.IronSource;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.ixlalio.indonesiajaya.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the comic server stand-in on a free port, points the app's settings at it, and waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    public ComicServer server;

    @Before
    public void startServer() throws IOException {
        server = start();
        // Each test starts with a new database and ad quota, and interstitials that fill.
        RuntimeEnvironment.getApplication().deleteDatabase("indonesiajaya.db");
        IronSource.fill = true;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static ComicServer start() throws IOException {
        ComicServer server = ComicServer.start(0);
        Config.BASE_URL = server.base;
        Config.API_URL = server.base + "/api?";
        Config.configUrl = server.base + "/config";
        Config.reportUrl = server.base + "/report";
        return server;
    }

    /** Volley, Glide and AsyncTask answer on the paused main looper from their own threads: idle it until done. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The row at a position, laying the list out first where it has not been yet. */
    public static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Flings the list to its end and lets it come to rest, as a person's scroll would. */
    public static void scrollToEnd(RecyclerView list) {
        row(list, 0);
        list.smoothScrollBy(0, 100_000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
