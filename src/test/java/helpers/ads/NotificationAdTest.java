/*
 * Robolectric tests of the NotificationAd receiver and of NetworkUtils.fetchJson. Each receiver
 * run serves notification.php with an on flag, title, texts, an icon name and a package. The run
 * then broadcasts to the receiver as the daily alarm would and waits on the receiver's pending
 * result. Only after that wait does it read what was posted. fetchJson is checked to give null for
 * non-JSON, for a name the server does not have, and when the server property is cleared.
 */
package helpers.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationAdTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

    List<Notification> receive(TestServer server, String on) throws Exception {
        // on is spliced in raw, so "1" and "0" reach the receiver as JSON numbers.
        server.put("/notification.php", "{\"on\":" + on + ",\"title\":\"Try it\",\"text\":\"A new lock\",\"text_2\":\"Free\",\"icon\":\"ad3\",\"url\":\"pkg.ad\"}").hold();
        // Clearing first makes the returned list hold only this broadcast's notifications, which
        // the second test needs because it calls this twice.
        nm.cancelAll();
        // As the daily alarm delivers it; the receiver answers from its own thread.
        Intent alarm = new Intent(ctx, NotificationAd.class);
        ctx.sendBroadcast(alarm);
        // Idling delivers the broadcast, so onReceive runs before the held answer is released.
        shadowOf(Looper.getMainLooper()).idle();
        server.release(); // the broadcast went on while the backend held its answer
        assertFalse(server.waitedOut);
        // Picks the first registered receiver that is a NotificationAd; get() throws
        // NoSuchElementException if there is none.
        BroadcastReceiver receiver = shadowOf((Application) ctx).getRegisteredReceivers().stream()
                .map(w -> w.broadcastReceiver).filter(r -> r instanceof NotificationAd).findFirst().get();
        ShadowBroadcastPendingResult result = Shadow.extract(shadowOf(receiver).getOriginalPendingResult());
        // The future completes when the receiver finishes its pending result, so this waits up to
        // 10 seconds for its own thread; a longer wait throws TimeoutException.
        result.getFuture().get(10, TimeUnit.SECONDS);
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void notificationAdPostsAdOpeningMarket() throws Exception {
        try (TestServer server = new TestServer()) {
            List<Notification> posted = receive(server, "1");
            assertEquals(1, posted.size());
            Notification n = posted.get(0);
            // The JSON url field becomes a market details link in the content intent.
            assertEquals("market://details?id=pkg.ad", shadowOf(n.contentIntent).getSavedIntent().getDataString());
            // What Android 5 and later show: title, text and the second text, with its icon.
            assertEquals("Try it", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("A new lock", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals("Free", n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
            // The icon name "ad3" resolves to the drawable resource of that name.
            assertEquals(R.drawable.ad3, n.getSmallIcon().getResId());
            // Masking tests only the auto-cancel bit, whatever other flags are set.
            assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
        }
    }

    @Test
    public void notificationAdSilentWhenOffOrAppInstalled() throws Exception {
        try (TestServer server = new TestServer()) {
            assertEquals(0, receive(server, "0").size());
            PackageInfo app = new PackageInfo();
            app.packageName = "pkg.ad";
            // With pkg.ad installed, the ad stays silent even though on is 1.
            shadowOf(ctx.getPackageManager()).installPackage(app);
            assertEquals(0, receive(server, "1").size());
        }
    }

    @Test
    public void fetchJsonGivesNullOnBadJson404OrNoServer() throws Exception {
        try (TestServer server = new TestServer()) {
            server.put("/bad.php", "<html>").put("/ok.php", "{}");
            assertNull(NetworkUtils.fetchJson("bad.php"));
            assertNull(NetworkUtils.fetchJson("none.php"));
            // With SERVER_PROPERTY cleared, even the valid ok.php gives null, and lastRequest
            // staying null shows that no request reached the server.
            System.clearProperty(NetworkUtils.SERVER_PROPERTY);
            server.lastRequest = null;
            assertNull(NetworkUtils.fetchJson("ok.php"));
            assertNull(server.lastRequest);
        }
    }
}
