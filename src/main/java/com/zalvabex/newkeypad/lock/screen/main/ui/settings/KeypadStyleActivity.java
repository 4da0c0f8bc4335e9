/*
 * Lets the user pick a keypad style by swiping a pager laid over the current wallpaper, then saves
 * the chosen page index as an int preference and closes. onCreate sets up the swipe-hint views
 * before the pager because setupViewPager animates that hint in. The hint is hidden at most once,
 * either when the second page is selected or when its dismiss button is tapped. The swipeHintShown
 * flag keeps those two paths from sliding it out twice.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.settings;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvabex.newkeypad.lock.screen.R;
import com.zalvabex.newkeypad.lock.screen.main.util.PrefsUtil;
import com.zalvabex.newkeypad.lock.screen.main.util.ViewUtil;
import com.squareup.picasso.Picasso;

public class KeypadStyleActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    private ViewPager viewPager;
    private RelativeLayout swipeHint;
    /**
     * True while the hint is on screen. It is cleared after the first slide-out, so later page
     * changes or taps do nothing to the hint.
     */
    private boolean swipeHintShown = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keypad_style);
        // Must run before setupViewPager, which passes swipeHint to slideDownIn; in the other
        // order that call would receive a null view.
        setupSwipeDismiss();
        setupViewPager();
    }

    private void setupViewPager(){
        viewPager = (ViewPager) findViewById(R.id.wallpapers_view_pager);
        viewPager.setAdapter(new PinPagerAdapter(this));
        viewPager.addOnPageChangeListener(this);
        ViewUtil.slideDownIn(this,swipeHint);
        Button setStyleButton = (Button) findViewById(R.id.activity_keypad_set_style_button);
        setStyleButton.setOnClickListener(this);
        loadWallpaper();
        viewPager.invalidate();
    }

    private void setupSwipeDismiss()
    {
        ImageView swipeToDismissButton = (ImageView) findViewById(R.id.activity_keypad_swipe_dismiss);
        swipeHint = (RelativeLayout) findViewById(R.id.activity_keypad_swipe_relative_l);
        swipeToDismissButton.setOnClickListener(this);
    }
    private void loadWallpaper()
    {
        ImageView wallpaperImageView = (ImageView) findViewById(R.id.activity_keypad_style_wallpaper);
        // The stored wallpaper string is parsed as a Uri. Picasso shows the placeholder while
        // loading and bg0 if the load fails, cropped to fill the view.
        String uriString = PrefsUtil.getWallpaper(getApplicationContext());
        Uri uri = Uri.parse(uriString);
        Picasso.with(this).load(uri).error(R.drawable.bg0).placeholder(R.drawable.wallpaper_placeholder).fit().
                centerCrop().into(wallpaperImageView);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Only landing on page index 1 hides the hint. Swiping back to page 0 does not bring it
        // back.
        if(position==1&&swipeHintShown)
        {
            ViewUtil.slideUpOut(this,swipeHint);
            swipeHintShown=false;
        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {

        switch(v.getId())
        {
            case R.id.activity_keypad_set_style_button:
                // The page index itself is the saved style value, so the third page saves 2 and
                // the pager's page order decides what each stored number means.
                int positionIndex = viewPager.getCurrentItem();

                PrefsUtil.putInt(getApplicationContext(),positionIndex,"com.hex.lockscreenios9.preferences.keypadstyle");

                finish();
                break;
            case R.id.activity_keypad_swipe_dismiss:
                if(swipeHintShown)
                {
                    ViewUtil.slideUpOut(this,swipeHint);
                    swipeHintShown=false;
                }
                break;
        }
    }
}
