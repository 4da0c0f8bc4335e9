/*
 * Four-digit PIN keypad. Each digit key appends to a string and fills one dot; the fourth digit
 * marks the PIN complete and posts a PasswordCheckThread to a Handler 300 ms later, which passes
 * the PIN to the PasswordListener and clears it. The listener answers through KeypadInterface:
 * clearInput plays the wrong-PIN shake, whose DotsAnimationListener re-enables input, and submit
 * may show an interstitial ad loaded after an earlier wrong entry. pinComplete, shared with that
 * animation listener, blocks further digits until it is reset.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;

import java.lang.ref.WeakReference;

public class PinView extends RelativeLayout implements View.OnClickListener, KeypadInterface {

    /**
     * Each keypad has its own handler and check runnable, so a PIN goes to the keypad it was typed
     * on.
     */
    private Handler handler;
    /**
     * One instance is reused for every PIN; setPassword replaces its value before each post.
     */
    private PasswordCheckThread passwordThread;
    ImageView[] dotViews;
    PasswordListener passwordListener;
    /**
     * Set when four digits are in; cleared by the shake animation's end or by resetPinComplete,
     * not by clearPin.
     */
    boolean pinComplete = false;
    private InterstitialAd interstitialAd;
    /**
     * Remembers a wrong entry so submit knows whether to show the ad.
     */
    private boolean pinWrong = false;
    private boolean vibrateEnabled;
    private String pin;
    private ImageView[] digitViews;
    private Vibrator vibrator;
    private Animation dotsAnimation;
    private LinearLayout dotsLayout;
    private View deleteView;
    private Context context;
    private boolean adLoadRequested = false;
    /**
     * Selects the inflated layout, 0 or 1; the XML constructors keep the default 0.
     */
    private int layoutStyle = 0;
    /**
     * When true, key taps only vibrate and the PIN stays unchanged.
     */
    private boolean styleActivity = false;


    public PinView(Context context, int layoutStyle, boolean styleActivity) {
        super(context);
        this.layoutStyle = layoutStyle;
        this.styleActivity = styleActivity;
        init(context);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void appendDigit(char digit) {
        // Because pinComplete is set at four digits, the PIN never grows past four; for example,
        // "123" plus '4' fills the fourth dot and schedules the check.
        if (pin.length() <= 4 && !pinComplete) {
            pin += "" + digit;
            showFilledDot();
            if (pin.length() == 4) {
                pinComplete = true;
                passwordThread.setPassword(pin);
                // The check runs 300 ms later on the handler's thread, after the fourth dot has
                // been set.
                handler.postDelayed(passwordThread, 300);
            }
        }
    }

    private void vibrate(long ms) {
        if (vibrateEnabled)
            vibrator.vibrate(ms);
    }

    private void deleteDigit() {
        if (pin.length() > 0) {
            // After trimming, the new length is the index of the dot to empty: "123" becomes "12"
            // and dotViews[2] is cleared.
            pin = pin.substring(0, pin.length() - 1);

            dotViews[pin.length()].setImageResource(R.drawable.empty);
        }
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new InterstitialListener(this));
        // The request is built with the emulator registered as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.loadAd(adRequest);
    }

    private void showFilledDot() {
        // Called right after appending, so length minus one is the dot of the new digit.
        if (pin.length() <= 4) {
            dotViews[pin.length() - 1].setImageResource(R.drawable.dot);
        }
    }

    public void playWrongPinAnimation() {

        pinWrong = true;
        // The ad preference defaults to true when unset, so an ad is loaded on each wrong entry
        // unless the preference is turned off.
        if (PrefsUtil.getBoolean(context, "com.hex.lockscreenios9.ads", true)) {
            loadInterstitialAd();
        }

        vibrate(500);
        // A new listener is attached for each shake; it fills and then empties the dots, and
        // clears pinComplete when the animation ends.
        dotsAnimation.setAnimationListener(new DotsAnimationListener(this));
        dotsLayout.findViewById(R.id.dotsLayout_prefs).startAnimation(dotsAnimation);
    }

    /**
     * Runs once from each constructor: it inflates the layout, looks up ten digit views and four
     * dots by id, and creates the Handler bound to the calling thread's looper.
     */
    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;

        pinWrong = false;

        switch (layoutStyle) {
            case 0:
                inflater.inflate(R.layout.layout_pinos, this);
                break;
            case 1:
                inflater.inflate(R.layout.layout_pinnew, this);
                break;
            default:
                break;
        }

        dotsAnimation = AnimationUtils.loadAnimation(context, R.anim.dots_animation);
        vibrateEnabled = PrefsUtil.getBoolean(context.getApplicationContext(), "com.hex.lockscreenios9.preferences.lockscreenvibrationkey", true);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        pin = "";
        digitViews = new ImageView[10];
        dotViews = new ImageView[4];
        digitViews[0] = (ImageView) findViewById(R.id.iv_zero);
        digitViews[1] = (ImageView) findViewById(R.id.iv_one);
        digitViews[2] = (ImageView) findViewById(R.id.iv_two);
        digitViews[3] = (ImageView) findViewById(R.id.iv_three);
        digitViews[4] = (ImageView) findViewById(R.id.iv_four);
        digitViews[5] = (ImageView) findViewById(R.id.iv_five);
        digitViews[6] = (ImageView) findViewById(R.id.iv_six);
        digitViews[7] = (ImageView) findViewById(R.id.iv_seven);
        digitViews[8] = (ImageView) findViewById(R.id.iv_eight);
        digitViews[9] = (ImageView) findViewById(R.id.iv_nine);
        deleteView = findViewById(R.id.delete_pin_view);
        deleteView.setOnClickListener(this);
        // The delete key stays hidden until the first key tap makes it visible in onClick.
        deleteView.setVisibility(INVISIBLE);
        dotsLayout = (LinearLayout) findViewById(R.id.dotsLayout_prefs);
        dotViews[0] = (ImageView) findViewById(R.id.iv_dot1);
        dotViews[1] = (ImageView) findViewById(R.id.iv_dot2);
        dotViews[2] = (ImageView) findViewById(R.id.iv_dot3);
        dotViews[3] = (ImageView) findViewById(R.id.iv_dot4);

        for (ImageView digitView : digitViews) {
            digitView.setOnClickListener(this);
        }

        handler = new Handler();
        // The weak reference lets a pending check skip its work if this view has been collected.
        passwordThread = new PasswordCheckThread(pin, new WeakReference<>(this));
    }

    /**
     * Empties the dots and the text but leaves pinComplete set, so input stays blocked until the
     * animation or resetPinComplete clears it.
     */
    public void clearPin() {
        for (ImageView dot : dotViews) {
            dot.setImageResource(R.drawable.empty);
        }
        pin = "";
    }

    public void resetPinComplete() {
        pinComplete = false;
    }

    @Override
    public void clearInput() {
        playWrongPinAnimation();
    }

    @Override
    public void submit() {

        Log.e("PIN", "correct and pin was " + Boolean.toString(pinWrong) + " before");

        // The ad is shown only if a wrong PIN came earlier in this view's life and the ad has
        // finished loading.
        if (pinWrong) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Every tap vibrates briefly, even when styleActivity ignores the key.
        vibrate(50);
        if (!styleActivity) {
            switch (v.getId()) {
                case R.id.iv_one:
                    appendDigit('1');
                    break;
                case R.id.iv_two:
                    appendDigit('2');
                    break;
                case R.id.iv_three:
                    appendDigit('3');
                    break;
                case R.id.iv_four:
                    appendDigit('4');
                    break;
                case R.id.iv_five:
                    appendDigit('5');
                    break;
                case R.id.iv_six:
                    appendDigit('6');
                    break;
                case R.id.iv_seven:
                    appendDigit('7');
                    break;
                case R.id.iv_eight:
                    appendDigit('8');
                    break;
                case R.id.iv_nine:
                    appendDigit('9');
                    break;
                case R.id.iv_zero:
                    appendDigit('0');
                    break;
                case R.id.delete_pin_view:
                    deleteDigit();
                    break;
                default:
                    break;
            }

            if(deleteView != null) {
                // Any tap, digit or delete, reveals the delete key from then on.
                if (deleteView.getVisibility() != VISIBLE) {
                    deleteView.setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    public void setPasswordListener(PasswordListener listener) {
        this.passwordListener = listener;
    }

    public void setStyleActivity(boolean styleActivity) {
        this.styleActivity = styleActivity;
    }
}
