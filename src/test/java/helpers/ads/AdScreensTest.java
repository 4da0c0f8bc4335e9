/*
 * Robolectric tests of three ad screens, each driven against a TestServer that serves PNG bytes
 * and JSON. For the other-apps screen, the server holds the moreapps.php list until the activity
 * has been set up and released. The screen turns the list into one pager page per app, each paired
 * with its own market link. The Interstitial is built from an intent carrying an image URL and a
 * package. Each screen's background load is awaited by idling the main looper until the progress
 * dialog closes, and the market link it opened is then read from the next started intent.
 */
package helpers.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Encodes a blank w by h bitmap as PNG bytes, so a served image decodes to exactly those
     * dimensions, as the 7 by 5 check below relies on.
     */
    static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    // Both screens show a progress dialog until their background load is done.
    static <T extends Activity> T loaded(T activity) throws InterruptedException {
        // Polls at most 250 times, 20 ms apart (about 5 seconds), running posted load results each
        // pass; a dialog must already have been shown, and if it still shows at the end the
        // activity is returned anyway and the asserts that follow fail.
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    static String started(Activity activity) {
        // getNextStartedActivity consumes the intent it returns, so a second call sees only a
        // later start; null means nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getDataString();
    }

    /**
     * img and url each join two entries with "::", and entry i pairs image i with package i, as
     * the missing-image test shows by keeping pkg.one on page 0.
     */
    FullScreenInterstitial otherLockers(TestServer server, String img) throws Exception {
        server.put("/a.png", png(4, 4)).put("/b.png", png(4, 4)).put("/Keypad LockScreen Smart Notification/moreapps.php",
                "{\"img\":\"" + img + "\",\"url\":\"pkg.one::pkg.two\"}").hold();
        FullScreenInterstitial a = Robolectric.buildActivity(FullScreenInterstitial.class).setup().get();
        server.release(); // the screen came up while the backend held the list
        assertFalse(server.waitedOut);
        return loaded(a);
    }

    @Test
    public void otherLockersShowOnePagePerAppAndOpenTheShownOne() throws Exception {
        try (TestServer server = new TestServer()) {
            FullScreenInterstitial a = otherLockers(server, server.url("/a.png") + "::" + server.url("/b.png"));
            ViewPager pager = a.findViewById(R.id.dialog_android_pager);
            // Two "::"-joined images give two pages.
            assertEquals(2, pager.getAdapter().getCount());
            // Page 1 is the second app, so select must open pkg.two as a market details link.
            pager.setCurrentItem(1);
            a.findViewById(R.id.dialog_android_btn_select).performClick();
            assertEquals("market://details?id=pkg.two", started(a));
            // Back asks for the interstitial while the screen stands; no fill then closes it.
            a.onBackPressed();
            // The finish waits on a posted message; only after the main looper runs it does the
            // screen finish.
            assertFalse(a.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(a.isFinishing());
        }
    }

    // An app whose image fails keeps its page, blank, and its own link.
    @Test
    public void otherLockersKeepBlankPageOfAppWithoutImage() throws Exception {
        try (TestServer server = new TestServer()) {
            FullScreenInterstitial a = otherLockers(server, server.url("/gone.png") + "::" + server.url("/b.png"));
            ViewPager pager = a.findViewById(R.id.dialog_android_pager);
            assertEquals(2, pager.getAdapter().getCount());
            // The page is an ImageView holding a BitmapDrawable with no bitmap, so the failed
            // image leaves an empty page rather than dropping it.
            assertNull(((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap());
            // The current item is still 0, so this opens the app whose image failed.
            a.findViewById(R.id.dialog_android_btn_select).performClick();
            assertEquals("market://details?id=pkg.one", started(a));
        }
    }

    // No answer (no network, or the backend has no list): the user is told, and the screen closes.
    @Test
    public void otherLockersWithoutListToastAndClose() throws Exception {
        try (TestServer server = new TestServer()) {
            // Nothing is put on the server, so the list request gets no usable answer.
            FullScreenInterstitial a = loaded(Robolectric.buildActivity(FullScreenInterstitial.class).setup().get());
            assertEquals("Problem with Internet connection", ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
        }
    }

    Intent interstitial(TestServer server) {
        // png(7, 5) makes the later size check prove that the served image itself is shown.
        server.put("/i.png", png(7, 5));
        return new Intent(ctx, Interstitial.class).putExtra("img", server.url("/i.png")).putExtra("src", "pkg.ad");
    }

    @Test
    public void interstitialShowsItsImageOpensMarketAndExits() throws Exception {
        try (TestServer server = new TestServer()) {
            Interstitial a = loaded(Robolectric.buildActivity(Interstitial.class, interstitial(server)).setup().get());
            ImageView ad = a.findViewById(R.id.ivinterstitialad);
            Bitmap shown = ((BitmapDrawable) ad.getDrawable()).getBitmap();
            assertEquals(7, shown.getWidth());
            assertEquals(5, shown.getHeight());
            ad.performClick();
            assertEquals("market://details?id=pkg.ad", started(a));
            assertTrue(a.isFinishing());
            // A fresh activity is needed for the exit path because the first one has already
            // finished after the ad click.
            a = loaded(Robolectric.buildActivity(Interstitial.class, interstitial(server)).setup().get());
            a.findViewById(R.id.ivexit).performClick();
            // Exit opens nothing and only finishes.
            assertNull(started(a));
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void adActivityFinishesAtOnce() {
        // The activity is already finishing by the end of setup.
        assertTrue(Robolectric.buildActivity(AdActivity.class).setup().get().isFinishing());
    }
}
