/*
 * Turns touches on a colour-wheel image into ARGB colours and reports them to a listener. Each
 * constructor registers a one-shot global layout listener. When it fires, onLayoutReady records
 * the view's centre, places the selector and only then attaches the touch listener. Each DOWN or
 * MOVE goes through handleTouch, which ignores a square around the centre, reads the wheel bitmap
 * pixel through colorAt and moves the selector and pop-up indicator there. Four boolean flags,
 * shared by the touch listener and the animation callbacks, decide when the indicator scales in or
 * out. setColor works the other way, placing the selector from the colour's hue and saturation.
 */
package com.brimedor.smartbulb2.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Analytics;

/**
 * Stacks the wheel image, a selector, an optional centre button and a pop-up indicator. The picked
 * colour is the wheel bitmap pixel under the finger. Every constructor creates child views and
 * waits for layout; the one-argument constructor reads no attributes, so it sets no drawables.
 */
public class ColorPickerView extends FrameLayout {
    public static final String TAG = ColorPickerView.class.getName();

    /**
     * May be null; every call site checks it before calling.
     */
    protected ColorPickerListener listener;
    /**
     * When set, the picker stops this scroll view from intercepting touches from ACTION_DOWN until
     * ACTION_UP, so drags on the wheel don't scroll the page.
     */
    protected ScrollView scrollView;
    private ImageView wheelView;
    private IndicatorView indicator;
    private ImageView innerCircleView;
    ImageView selectorView;
    private ImageButton innerButton;
    /**
     * Filled only from attributes. While it is null, colorAt returns transparent, so touches never
     * pick a new colour.
     */
    private Drawable wheelDrawable;
    private Drawable selectorDrawable;

    /**
     * Used as the length in milliseconds of both indicator scale animations; 200 unless changed.
     */
    private int animationDuration;
    private final int defaultDuration = 200;

    /**
     * Half the view's width and height, set in onLayoutReady. They are zero before that, so
     * earlier selector placement measures from the top-left corner.
     */
    private int centerX;
    private int centerY;
    /**
     * Last set or picked colour. Colours picked by touch are stored with alpha forced to 255.
     */
    private int color;

    /**
     * Half the side of the square around the centre where touches are ignored; zero means only the
     * exact centre point.
     */
    private int innerRadius;

    /**
     * Centre of the selector in this view's coordinates; set first in onLayoutReady, before any
     * touch can arrive.
     */
    private Point position;

    /**
     * indicatorVisible is set true by showIndicator and by the end of a scale-out, and false by
     * the end of a scale-in; touches start a scale-in only while it is true. pendingDismiss queues
     * a scale-out for a release seen mid-animation. animating spans each animation's start to end.
     */
    boolean indicatorEnabled;
    boolean indicatorVisible;
    boolean pendingDismiss;
    boolean animating;

    /**
     * onColorChanged fires on every DOWN or MOVE outside the inner square, even when the colour
     * did not change; onTouchReleased fires on UP only while the indicator is enabled;
     * onPickerClicked comes from the centre button.
     */
    public interface ColorPickerListener {
        void onColorChanged(int color);

        void onTouchReleased();

        void onPickerClicked();
    }

    /**
     * Reads no attributes, so the wheel and selector drawables stay null and the selector view is
     * never added as a child.
     */
    public ColorPickerView(Context context) {
        super(context);
        animationDuration = defaultDuration;
        observeLayout();
        createViews();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animationDuration = defaultDuration;
        observeLayout();
        // Must run before createViews, which checks the drawables this fills in.
        readAttributes(attrs);
        createViews();
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animationDuration = defaultDuration;
        observeLayout();
        readAttributes(attrs);
        createViews();
    }

    /**
     * The four-argument FrameLayout constructor only exists from API 21.
     */
    @TargetApi(21)
    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        animationDuration = defaultDuration;
        observeLayout();
        readAttributes(attrs);
        createViews();
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);
    }


    /**
     * ACTION_DOWN calls this, so a selector hidden with hideSelector reappears on the next touch.
     */
    public void showSelector() {
        if (selectorView.getVisibility() != VISIBLE) {
            selectorView.setVisibility(VISIBLE);
        }
    }

    public void hideSelector() {
        if (selectorView.getVisibility() == VISIBLE) {
            selectorView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Every positive call adds another backing image and button on top of the existing children,
     * so call it once. Zero or a negative value only stores the radius.
     */
    public void setInnerRadius(int size) {
        innerRadius = size;
        if (size > 0) {
            innerCircleView = new ImageView(getContext());
            updateInnerImage();
            innerButton = new ImageButton(getContext());
            innerButton.setImageResource(R.drawable.buttonwhite);
            innerButton.setBackgroundResource(android.R.color.transparent);
            // The same centred params are shared by the backing image and the button, so the
            // button sits exactly over it.
            FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(innerCircleView, params);
            addView(innerButton, params);


            innerButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onPickerClicked();

                }
            });

        }
    }
    /**
     * Picks the light or dark backing by whether DialogTheme.getMode() is 0; does nothing before
     * setInnerRadius creates the view. Call again after the theme changes.
     */
    public void updateInnerImage() {
        if (innerCircleView != null) {
            if (DialogTheme.getMode() == 0) {
                innerCircleView.setImageResource(R.drawable.underbuttonwhitewhite);
            } else {
                innerCircleView.setImageResource(R.drawable.underbuttonwhitedark);
            }

        }


    }
    public void setColorListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    /**
     * Before layout the measured width and centre are zero, so the selector lands at the origin.
     * onLayoutReady places it again, but only if the colour is non-zero.
     */
    public void setColor(int color) {
        this.color = color;


        if (indicator != null) {
            indicator.setPaintColor(this.color);
        }


        updateSelectorPosition();
    }

    public int getColor() {
        return color;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Drops alpha and formats the RGB as six upper-case hex digits with no leading '#'; for
     * example 0xFF3366CC gives "3366CC".
     */
    public String getColorHtml() {
        return String.format("%06X", (0xFFFFFF & color));
    }

    public int[] getColorRGB() {
        int[] colors = new int[3];
        // Formatting and parsing back gives the same value as color & 0xFFFFFF. For example
        // 0xFF3366CC yields {51, 102, 204}.
        int value = Integer.parseInt(String.format("%06X", (0xFFFFFF & color)), 16);
        colors[0] = (value >> 16) & 0xFF;
        colors[1] = (value >> 8) & 0xFF;
        colors[2] = (value >> 0) & 0xFF;
        return colors;
    }

    /**
     * Acts only on a change, so repeated enables create no second indicator. Enabling builds a new
     * indicator at scale zero; disabling removes it.
     */
    public void setIndicatorEnabled(boolean enabled) {
        if (indicatorEnabled != enabled) {
            indicatorEnabled = enabled;
            if (indicatorEnabled) {
                showIndicator();
            } else {
                hideIndicator();
            }
        }
    }

    /**
     * The listener removes itself on the first global layout, so onLayoutReady, and with it the
     * touch listener, is set up once.
     */
    private void observeLayout() {
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before Jelly Bean only the older removeGlobalOnLayoutListener name exists.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                onLayoutReady();
            }
        });
    }

    /**
     * The default selector spot is a quarter of the measured size. For example, a 400×400 view
     * gets its centre at (200,200) and the selector at (100,100). The touch listener is attached
     * last, so handleTouch always sees the real centre.
     */
    private void onLayoutReady() {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        position = new Point(getMeasuredWidth() / 4, getMeasuredHeight() / 4);
        setPositions(position);


        // A colour of 0, the field's unset value, keeps the quarter-size default position.
        if (color != 0) {
            if (indicator != null) {
                indicator.setPaintColor(color);
            }


            updateSelectorPosition();
        }
        attachTouchListener();
    }

    /**
     * Reads index 0 as the wheel drawable and index 1 as the selector; absent entries leave the
     * fields null. The finally block recycles the TypedArray even if getDrawable throws.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.colorpicker);
        try {
            if (ta.hasValue(0)) {
                wheelDrawable = ta.getDrawable(0);
            }
            if (ta.hasValue(1)) {
                selectorDrawable = ta.getDrawable(1);
            }


        } finally {
            ta.recycle();
        }
    }


    /**
     * Child order is drawing order: the wheel goes at the bottom and the selector above it. Views
     * added later by setInnerRadius or showIndicator draw over both.
     */
    private void createViews() {

        wheelView = new ImageView(getContext());
        if (wheelDrawable != null) {
            wheelView.setImageDrawable(wheelDrawable);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(wheelView, params);

        selectorView = new ImageView(getContext());
        // Without a drawable the selector view exists but is never attached, so later setX and
        // setPressed calls on it still work but show nothing.
        if (selectorDrawable != null) {
            selectorView.setImageDrawable(selectorDrawable);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(selectorView, params);
        }
        if (indicatorEnabled) {
            showIndicator();
        }
    }


    /**
     * Starts at scale zero, so it stays invisible until animateIndicatorIn. It has no gravity;
     * setPositions moves it with setX and setY.
     */
    private void showIndicator() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicator = new IndicatorView(getContext());
        indicator.setScaleX(0);
        indicator.setScaleY(0);
        addView(indicator, params);
        indicator.setPaintColor(color);
        indicatorVisible = true;
    }

    private void hideIndicator() {
        if (indicator != null) {
            removeView(indicator);
            indicator = null;
        }
    }

    /**
     * DOWN and MOVE return handleTouch's true, which keeps the rest of the gesture coming to this
     * view; UP and other actions return false.
     */
    private void attachTouchListener() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Cancels a scale-out queued by an earlier release, so it can't collapse
                        // the indicator under a new touch.
                        pendingDismiss = false;
                        showSelector();
                        selectorView.setPressed(true);

                        if (indicatorEnabled && indicatorVisible && !animating) {
                            animateIndicatorIn();
                        }
                        if (scrollView != null)
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        return handleTouch(motionEvent);
                    case MotionEvent.ACTION_MOVE:
                        pendingDismiss = false;
                        if (indicatorEnabled && indicatorVisible && !animating) {
                            animateIndicatorIn();
                        }
                        selectorView.setPressed(true);
                        return handleTouch(motionEvent);
                    // A release while an animation runs only sets pendingDismiss, and the
                    // scale-in's end handler then starts the scale-out. If indicatorVisible is
                    // true, no scale-out starts here. Otherwise the scale-out starts at once.
                    case MotionEvent.ACTION_UP:
                        if (indicatorEnabled) {
                            if (listener != null) {
                                listener.onTouchReleased();
                            }
                            if (animating || indicatorVisible) {
                                pendingDismiss = true;
                            } else {
                                animateIndicatorOut();
                            }
                        }
                        selectorView.setPressed(false);
                        if (scrollView != null)
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Touches inside the inner square are consumed without effect. For a transparent pixel the old
     * position and colour stay, but the selector is re-placed and the listener still gets the old
     * colour.
     */
    private boolean handleTouch(MotionEvent motionEvent) {
        Point point = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
        if (isOutsideInner(point)) {
            int color = colorAt(point.x, point.y);
            if (color != Color.TRANSPARENT) {
                position = new Point(point.x, point.y);
                // Forces alpha to 255, so a half-transparent edge pixel such as 0x80FF0000 reports
                // 0xFFFF0000.
                this.color = android.support.v4.graphics.ColorUtils.setAlphaComponent(color, 255);
            }
            setPositions(position);

            notifyColorChanged(this.color);

            // indicatorEnabled only becomes true after showIndicator creates the indicator, so it
            // is non-null here.
            if (indicatorEnabled) {
                indicator.setPaintColor(this.color);
            }
        }
        return true;
    }

    /**
     * Centres the selector on the point and puts the indicator's bottom edge at the selector's
     * top. For example, a point (200,150) with a 40×40 selector and a 60×80 indicator gives the
     * selector (180,130) and the indicator (170,50).
     */
    private void setPositions(Point position) {
        selectorView.setX(position.x - (selectorView.getMeasuredWidth() / 2));
        selectorView.setY(position.y - (selectorView.getMeasuredHeight() / 2));
        if (indicator != null) {
            indicator.setX(position.x - (indicator.getMeasuredWidth() / 2));
            indicator.setY(position.y - (selectorView.getMeasuredHeight() / 2) - indicator.getMeasuredHeight());
        }
    }

    /**
     * Tests a square, not a circle, with inclusive bounds. For example, with centre (200,200) and
     * radius 50, (240,240) is inside and (260,210) is outside.
     */
    private boolean isOutsideInner(Point point) {
        int left = centerX - innerRadius;
        int right = centerX + innerRadius;
        int top = centerY - innerRadius;
        int bottom = centerY + innerRadius;
        boolean x = !(point.x >= left && point.x <= right);
        boolean y = !(point.y >= top && point.y <= bottom);
        return x || y;
    }

    /**
     * Maps the touch point through the inverse of wheelView's image matrix into drawable
     * coordinates, then uses them as bitmap pixel indices.
     */
    private int colorAt(float x, float y) {
        int color = Color.TRANSPARENT;
        if (wheelDrawable == null) {
            return color;
        }

        Matrix inverse = new Matrix();
        wheelView.getImageMatrix().invert(inverse);
        float[] pts = new float[]{x, y};
        inverse.mapPoints(pts);

        if (isInsideBitmap(pts)) {
            invalidate();
            color = ((BitmapDrawable) wheelView.getDrawable()).getBitmap().getPixel((int) pts[0], (int) pts[1]);
        }
        return color;
    }

    /**
     * True only for a BitmapDrawable with the point strictly inside its intrinsic size, which
     * guards the cast in colorAt. For a 300×300 drawable, x = 0 fails while x = 299.5 passes and
     * is read as pixel 299.
     */
    private boolean isInsideBitmap(float[] pts) {
        if (pts.length == 2) {
            return wheelView.getDrawable() == null ? false : wheelView.getDrawable() instanceof BitmapDrawable ?
                    pts[0] > 0 && pts[1] > 0 && pts[0] < wheelView.getDrawable().getIntrinsicWidth() &&
                            pts[1] < wheelView.getDrawable().getIntrinsicHeight() : false;
        }
        return false;
    }

    private void notifyColorChanged(int color) {
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }

    /**
     * Draws its image resource, then a filled circle in the current colour over it.
     */
    class IndicatorView extends AppCompatImageView {

        private Paint paint;

        private float radius;
        private float centerX;
        private float centerY;

        public IndicatorView(Context context) {
            super(context);
            setUpPaint();
        }

        private void setUpPaint() {
            paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            // The circle's diameter is dpToPx(42); its centre is offset from the top-left by the
            // radius plus two dpToPx(3) margins.
            radius = Analytics.dpToPx(42, getContext()) / 2f;

            float strokeWidth = Analytics.dpToPx(3, getContext());
            float shadowWidth = Analytics.dpToPx(3, getContext());

            centerX = centerY = strokeWidth + radius + shadowWidth;

            setImageResource(R.drawable.selectcollorup);
        }


        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawIndicator(canvas);
        }

        private void drawIndicator(Canvas canvas) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }

        /**
         * Invalidates so the circle repaints in the new colour.
         */
        public void setPaintColor(int color) {
            paint.setColor(color);
            invalidate();
        }
    }

    /**
     * setListener replaces the listener on the view's shared property animator. Clearing
     * indicatorVisible at the end stops further touches from restarting the scale-in, and a
     * release seen meanwhile then starts the scale-out.
     */
    final void animateIndicatorIn() {
        if (indicator != null) {
            indicator
                    .animate()
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(animationDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            animating = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animating = false;
                            indicatorVisible = false;
                            if (pendingDismiss) {
                                animateIndicatorOut();
                            }
                        }
                    }).start();
        }
    }

    /**
     * At the end it sets indicatorVisible so the next touch can scale the indicator in again, and
     * it clears any queued dismiss.
     */
    final void animateIndicatorOut() {
        if (indicator != null) {
            indicator
                    .animate()
                    .scaleX(0)
                    .scaleY(0)
                    .setDuration(animationDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            animating = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animating = false;
                            indicatorVisible = true;
                            pendingDismiss = false;
                        }
                    }).start();
        }
    }

    private void updateSelectorPosition() {
        // Places the selector on the wheel from the color's hue (angle) and saturation (distance)
        float hsv[] = new float[3];
        Color.colorToHSV(color, hsv);
        // Subtracting from 360 makes hue grow counter-clockwise on screen, since y grows downward.
        // For example, hue 90, saturation 0.5 and width 400 with centre (200,200) give distance
        // 100 and selector centre (200,100). Brightness is ignored.
        double angle = Math.toRadians(360 - hsv[0]);
        // Integer division comes first, so a width of 401 gives 200.
        float mRadius = getMeasuredWidth() / 2;
        int distance = (int) (hsv[1] * mRadius);
        int x = (int) (centerX + distance * Math.cos(angle));
        int y = (int) (centerY + distance * Math.sin(angle));


        selectorView.setX(x - selectorView.getMeasuredWidth() / 2);
        selectorView.setY(y - selectorView.getMeasuredHeight() / 2);
    }
}
