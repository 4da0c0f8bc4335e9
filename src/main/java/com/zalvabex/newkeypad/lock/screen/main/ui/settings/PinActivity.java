/*
 * Changes the lock PIN through a small state machine driven by PinView callbacks. If a PIN is
 * already stored, the user must first enter it, then enter a new PIN, then repeat it. With no
 * stored PIN, the flow starts at the new-PIN step. When both enteringPin and enteringNew are
 * false, the next entry is treated as the confirmation. A matching confirmation writes the PIN to
 * preferences, reports RESULT_OK and finishes; a mismatch sends the user back to the new-PIN step.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.ui.view.KeypadInterface;
import com.zalvabex.newkeypad.lock.screen.main.ui.view.PasswordListener;
import com.zalvabex.newkeypad.lock.screen.main.ui.view.PinView;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;
import com.squareup.picasso.Picasso;

public class PinActivity extends AppCompatActivity implements PasswordListener {
    private PinView pinView;
    private TextView instructions;
    /**
     * Static, so its value is shared by all instances of this class. setupViews reloads it from
     * preferences each time the activity is created.
     */
    private static String savedPin = null;
    private boolean enteringPin = false;
    /**
     * Holds the first entry of the new PIN, which the confirmation entry must equal.
     */
    private String firstPin;
    private boolean enteringNew = false;


    @Override
    synchronized public void onPasswordEntered(final KeypadInterface keypad, final String password) {
        if (enteringPin ) {
            if (password.equals(savedPin)) {
                enteringPin = false;
                instructions.setText(getResources().getString(R.string.new_pin_message));
                enteringNew = true;
                // Clears the completed entry so the keypad accepts the next PIN.
                pinView.resetPinComplete();
            } else {
                // A wrong current PIN leaves enteringPin set, so the user retries the same step.
                pinView.playWrongPinAnimation();
            }
        } else if (enteringNew) {
            firstPin = password;
            enteringNew = false;
            instructions.setText(getResources().getString(R.string.confirm_pin_message));
            pinView.resetPinComplete();
        } else {
            if (password.equals(firstPin)) {
                savedPin = password;
                PrefsUtil.putString(getApplicationContext(),savedPin,"com.hex.lockscreenios9.preferences.pinkey");
                enteringNew = false;
                enteringPin = false;
                Toast.makeText(getApplicationContext(), R.string.pin_changed_message, Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Returning to enteringNew means the next entry overwrites firstPin. For example,
                // 1234 followed by 1243 brings back the new-PIN prompt and the user starts the
                // pair again.
                enteringNew = true;
                instructions.setText(getResources().getString(R.string.new_pin_message));
                pinView.playWrongPinAnimation();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_security);
        setupViews();
    }

    private void setupViews(){

        savedPin = PrefsUtil.getString(getApplicationContext(),"com.hex.lockscreenios9.preferences.pinkey");
        final ImageView imageView = (ImageView) findViewById(R.id.activity_pin_blurred_bg);
        loadBlurredBackground(imageView);
        pinView = (PinView) findViewById(R.id.pin_view_settings);
        pinView.setPasswordListener(this);
        instructions = (TextView) pinView.findViewById(R.id.pin_view_instructions);

        // A null or empty stored PIN skips verification and goes straight to choosing a new one.
        if (!TextUtils.isEmpty(savedPin))
        {
            instructions.setText(getResources().getString(R.string.current_pin_message));
            enteringPin = true;
        }
        else
        {
            instructions.setText(getResources().getString(R.string.new_pin_message));
            enteringNew = true;
        }
     }


     private void loadBlurredBackground(ImageView imageView)
     {
           // Uses the blurred wallpaper's URI, falling back to bg0blurr if Picasso cannot load it.
           String uriString = PrefsUtil.getWallpaperBlur(this);

        Uri uri = Uri.parse(uriString);
         Picasso.with(this).load(uri).error(R.drawable.bg0blurr).placeholder(R.drawable.wallpaper_placeholder).fit().
                centerCrop().into(imageView);

     }
}
