/*
 * Draws one circular keypad key: a digit string or, when the back-button attribute is set, a
 * back-arrow bitmap, over a translucent white circle that grows on press and fades on release.
 * Touch events start two 150 ms animators whose update listeners write radius and circleAlpha into
 * this view and invalidate it, so onDraw only renders those fields. onMeasure fixes the square
 * size that both drawing and the press radius depend on. The released and animationDone flags,
 * shared with PressEndListener, make the release fade wait until the press growth has finished.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.zalvabex.newkeypad.lock.screen.R;

public class NumberImageView extends ImageView {
    ValueAnimator releaseAnimator;
    /**
     * True when UP or CANCEL arrived while the press animation was still running; PressEndListener
     * reads it to start the release fade itself.
     */
    boolean released;
    /**
     * Inner drawing size in pixels, 98% of the measured square; circle centre, radius and text
     * size derive from it.
     */
    int size;
    float radius = 0;
    /**
     * Set by PressEndListener once the press growth ends; cleared on every new ACTION_DOWN.
     */
    boolean animationDone = false;
    boolean showBackButton = false;
    int circleAlpha;
    private ValueAnimator pressAnimator;
    private Rect textBounds = new Rect();
    private String text;
    private float textSize;
    private Paint textPaint;
    private Paint circlePaint;
    private Bitmap backIcon;

    public NumberImageView(Context context) {
        super(context);
        initAnimators();
    }

    public NumberImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public NumberImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }


    private void initPaints(Context context) {
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        circlePaint = new Paint();
        // The base alpha 180 here is overwritten by circleAlpha before every circle draw.
        circlePaint.setColor(Color.argb(180, 255, 255, 255));
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
    }

    protected void initAnimators() {
        // Press takes the value up to 0.8, so the radius reaches at most 40% of size; for example,
        // size 196 gives radius 78.4 and alpha 192.
        pressAnimator = ValueAnimator.ofFloat(0, 0.8f);
        // setFrameDelay is a static animator setting, so it applies process-wide, not just to
        // these animators.
        ObjectAnimator.setFrameDelay(5);
        pressAnimator.setDuration(150);
        pressAnimator.setInterpolator(new LinearInterpolator());
        pressAnimator.addUpdateListener(new PressUpdateListener(this));
        pressAnimator.addListener(new PressEndListener(this));

        // Release runs from 0.8 back to 0 and changes only alpha, so the circle fades at its full
        // pressed radius.
        releaseAnimator = ValueAnimator.ofFloat(0.8f, 0f);
        releaseAnimator.setDuration(150);
        releaseAnimator.setInterpolator(new LinearInterpolator());
        releaseAnimator.addUpdateListener(new ReleaseUpdateListener(this));
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.NumberImageView, 0, 0);
        // Index 0 is the key text and index 1 is the back-button flag, in the order of the
        // NumberImageView styleable.
        text = a.getString(0);
        showBackButton = a.getBoolean(1, false);
        Log.e("numberImageView", "BACK BUTTON" + showBackButton);
        a.recycle();
        if (showBackButton) {
            backIcon = BitmapFactory.decodeResource(getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        }
        initAnimators();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing custom is drawn without text or the back flag. Paints are created lazily on the
        // first draw, so textPaint keeps the text size measured before that draw.
        if (text != null || showBackButton) {
            if (textPaint == null) {
                initPaints(getContext());
            }

            float xPos;
            float yPos;

            if (!showBackButton) {
                // Height comes from the first character only, while the width covers the whole
                // string; putting the baseline at size/2 plus half the glyph height centres a
                // single digit vertically.
                textPaint.getTextBounds(text, 0, 1, textBounds);
                float width = textPaint.measureText(text);

                circlePaint.setAlpha(circleAlpha);

                canvas.drawCircle((float) size / 2, (float) size / 2, radius, circlePaint);
                xPos = size / 2 - width / 2f;
                yPos = textBounds.height() / 2f + size / 2;
                canvas.drawText(text, xPos, yPos, textPaint);
            }

            // With the back flag set, only this branch draws, even if text was given; the bitmap
            // is centred on the circle.
            if (showBackButton) {
                circlePaint.setAlpha(circleAlpha);
                canvas.drawCircle((float) size / 2, (float) size / 2, radius, circlePaint);
                canvas.drawBitmap(backIcon, (float) size / 2 - backIcon.getWidth() / 2, (float) size / 2 - backIcon.getHeight() / 2, null);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Sets the height and width constraints for the View
        int height;
        // AT_MOST is capped at 500 px, EXACTLY is used as given, and UNSPECIFIED gives 0, which
        // makes the key 0 by 0.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(500, heightSize);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = 0;
        }

        int width;
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(500, widthSize);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = 0;
        }
        // The view is always square at the smaller side; for example, 300 by 200 exact gives 200,
        // size 196 and textSize 137.2.
        final int finalSize = Math.min(width, height);
        size = (int) (finalSize * 0.98f);
        textSize = 0.7f * size;
        setMeasuredDimension(finalSize, finalSize);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // The key registers its click on press via performClick, not on release, and each
            // press restarts the growth from radius 0.
            case MotionEvent.ACTION_DOWN:
                animationDone = false;
                released = false;
                pressAnimator.start();
                performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // If the press animation is still running, the release animation starts when it ends
                if (animationDone) {
                    releaseAnimator.start();
                } else {
                    released = true;
                }
                break;
            default:
                break;

        }
        // Always consuming the event keeps the later UP or CANCEL coming to this view.
        return true;
    }
}
