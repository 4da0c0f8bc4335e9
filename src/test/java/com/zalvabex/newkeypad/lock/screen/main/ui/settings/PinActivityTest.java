/*
 * Robolectric tests of PinActivity, reached both from settings and directly. enter() clicks digit
 * views by id and idles; pinScreen() builds the activity from the intent that settings launched
 * for a result. Assertions read the PIN and the enabled flag straight from the preference file the
 * app writes.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.ui.LockScreenActivity;
import com.zalvabex.newkeypad.lock.screen.main.ui.view.NumberImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PinActivityTest {
    static final String P = "com.hex.lockscreenios9.preferences.";
    /**
     * Indexed by digit value, so DIGITS[c - '0'] maps '7' to R.id.iv_seven.
     */
    static final int[] DIGITS = {R.id.iv_zero, R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four,
            R.id.iv_five, R.id.iv_six, R.id.iv_seven, R.id.iv_eight, R.id.iv_nine};
    /**
     * Reading this file directly checks what PinActivity and settings committed under the
     * P-prefixed keys.
     */
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.hex.lockscreenios9.preferences", 0);

    // Taps four digits and lets the 300 ms check (and a wrong-PIN shake) run.
    static void enter(Activity a, String pin) {
        for (char c : pin.toCharArray()) {
            // A non-digit character would index outside DIGITS and throw.
            a.findViewById(DIGITS[c - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    static PinActivity pinScreen(IntentForResult r) {
        // setup() runs the activity up to resume so its digit views exist for enter().
        return Robolectric.buildActivity(PinActivity.class, r.intent).setup().get();
    }

    @Test
    public void enableChangeAndDisablePin() {
        SettingsActivity a = SettingsActivityTest.start();
        SettingsActivityTest.click(a, R.id.settings_enable_pin_layout);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Request code 111 marks enabling a PIN; changing one uses 112, as asserted below.
        assertEquals(111, r.requestCode);
        PinActivity pin = pinScreen(r);
        enter(pin, "1234");
        // With no PIN stored, two entries are enough: the new PIN and then its confirmation.
        enter(pin, "1234");
        assertTrue(pin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        // The result is delivered by hand: receiveResult with the original intent makes settings
        // handle it, and idling lets it update the preferences.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
        SettingsActivityTest.idle();
        assertTrue(prefs.getBoolean(P + "pinenabledkey", false));
        assertEquals("1234", prefs.getString(P + "pinkey", null));

        View change = a.findViewById(R.id.settings_change_pin_layout);
        assertEquals(View.VISIBLE, change.getVisibility());
        SettingsActivityTest.click(change);
        r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(112, r.requestCode);
        pin = pinScreen(r);
        enter(pin, "1234");
        enter(pin, "5678");
        // Changing the PIN takes three entries: the current 1234, then 5678 and its confirmation.
        enter(pin, "5678");
        assertTrue(pin.isFinishing());
        assertEquals("5678", prefs.getString(P + "pinkey", null));

        // Clicking enable while a PIN is enabled turns it off at once: the flag goes false, the
        // PIN key is removed and the change row is hidden.
        SettingsActivityTest.click(a, R.id.settings_enable_pin_layout);
        assertFalse(prefs.getBoolean(P + "pinenabledkey", true));
        assertFalse(prefs.contains(P + "pinkey"));
        assertEquals(View.GONE, change.getVisibility());
    }

    @Test
    public void wrongCurrentPinAndMismatchedConfirmationAreRejected() {
        // commit() writes synchronously, so PinActivity finds the stored PIN when it is created.
        prefs.edit().putString(P + "pinkey", "1234").commit();
        PinActivity pin = Robolectric.setupActivity(PinActivity.class);
        TextView message = pin.findViewById(R.id.pin_view_instructions);
        // A wrong current PIN keeps the screen at its first step.
        enter(pin, "4321");
        assertEquals(pin.getString(R.string.current_pin_message), message.getText().toString());
        enter(pin, "1234");
        assertEquals(pin.getString(R.string.new_pin_message), message.getText().toString());
        enter(pin, "1111");
        assertEquals(pin.getString(R.string.confirm_pin_message), message.getText().toString());
        // A confirmation that differs restarts at the new PIN and stores nothing.
        enter(pin, "2222");
        assertEquals(pin.getString(R.string.new_pin_message), message.getText().toString());
        assertEquals("1234", prefs.getString(P + "pinkey", null));
        assertFalse(pin.isFinishing());
        enter(pin, "3333");
        enter(pin, "3333");
        assertEquals("3333", prefs.getString(P + "pinkey", null));
        assertTrue(pin.isFinishing());
    }

    // The lock screen's keypad, come and gone over this screen, must not take the PIN typed here;
    // a key built in code takes its touch.
    @Test
    public void pinGoesToTheKeypadTypedOnAndKeyBuiltInCodeTakesTouches() {
        prefs.edit().putString(P + "pinkey", "1234").putBoolean(P + "pinenabledkey", true).commit();
        PinActivity pin = Robolectric.setupActivity(PinActivity.class);
        // Building a lock screen with extra lock set and unlocking it makes its keypad appear and
        // leave while PinActivity exists.
        Robolectric.buildActivity(LockScreenActivity.class, new Intent().putExtra("lock", true)).setup().get().unlock();
        enter(pin, "1234");
        assertEquals(pin.getString(R.string.new_pin_message), ((TextView) pin.findViewById(R.id.pin_view_instructions)).getText().toString());
        // A NumberImageView created in code, outside any layout, must return true for an
        // ACTION_DOWN at 0,0, which means it consumed the touch.
        assertTrue(new NumberImageView(pin).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
    }
}
