/*
 * Animates translucent white squares that rise from below the view to above its top while
 * spinning, drawn on a transparent SurfaceView placed over other content. The constructor sizes
 * the area from the display metrics, reads styled attributes and seeds every square. onMeasure may
 * then replace that size with exact measure specs. When the surface is created, a render thread
 * starts and, every 10 ms, moves and rotates each square with updatePositions and paints it with
 * drawFrame; a square that leaves the area is re-seeded by resetSquare. When the surface is
 * destroyed, stopped is set and the thread is joined, so no frame is drawn once the surface is
 * gone.
 */
package com.zaldator.m18base.custom.view.floatingSquare;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.zaldator.m18base.R;
import com.zaldator.m18mobile.SquareItem;

import java.security.SecureRandom;

public class FloatingSquare extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Drawing area in pixels. The constructor replaces it with the display size, onMeasure with
     * any exact spec, and resetSquare and updatePositions use it as spawn range and bounds.
     */
    public int width = 200;
    public int height = 100;
    public Rect rect;
    public Paint paint;
    /**
     * Built once by createSquares with squareCount entries; changing squareCount later does not
     * resize it.
     */
    public SquareItem[] squares;
    public int squareCount = 5;
    public int minSize = 50;
    public int maxSize = 70;
    public int speedX = 10;
    public int speedY = 20;
    /**
     * Rotation step in degrees per frame. resetSquare gives each square this value or its
     * negative, which fixes its spin direction.
     */
    public float degrees = 0.5f;
    public SurfaceHolder holder;
    /**
     * Pauses moving and drawing while the render thread keeps looping; only stopped ends the
     * thread.
     */
    public boolean running = true;
    public volatile boolean stopped = false;
    private Thread renderThread;
    public SecureRandom random;

    public FloatingSquare(Context context) {
        this(context, null);
    }

    public FloatingSquare(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingSquare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init must run first because it creates random, which createSquares needs at the end of
        // the constructor.
        init();

        DisplayMetrics persona = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(persona);
        // Squares are seeded from these display sizes, which stay in place unless onMeasure later
        // receives exact specs.
        width = persona.widthPixels;
        height = persona.heightPixels;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.m18base_FloatingSquare, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.m18base_FloatingSquare_count) {
                squareCount = typedArray.getInteger(attr, 5);
            } else if (attr == R.styleable.m18base_FloatingSquare_minSize) {
                minSize = typedArray.getDimensionPixelSize(attr, 50);
            } else if (attr == R.styleable.m18base_FloatingSquare_maxSize) {
                maxSize = typedArray.getDimensionPixelSize(attr, 100);
            } else if (attr == R.styleable.m18base_FloatingSquare_speedX) {
                speedX = typedArray.getInteger(attr, 10);
            } else if (attr == R.styleable.m18base_FloatingSquare_speedY) {
                speedY = typedArray.getInteger(attr, 10);
            } else if (attr == R.styleable.m18base_FloatingSquare_degrees) {
                degrees = typedArray.getFloat(attr, 0.5f);
            }
        }
        // The size range used by resetSquare is [minSize, maxSize), so maxSize is raised above
        // minSize.
        if (minSize >= maxSize) {
            maxSize = minSize + 1;
        }
        typedArray.recycle();

        createSquares();
    }

    @Override
    @RequiresApi(api = 17)
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Only EXACTLY specs override the size; AT_MOST and UNSPECIFIED keep the current width and
        // height, so wrap_content reports the display size.
        if (widthMode == MeasureSpec.EXACTLY) {

            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {

            height = MeasureSpec.getSize(heightMeasureSpec);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public final void drawSquares(Canvas canvas) {

        for (SquareItem square : squares) {

            rect.left = square.getX();
            rect.top = square.getY();
            rect.right = rect.left + square.getWidth();
            rect.bottom = rect.top + square.getHeight();

            // Rotating about the rect's centre spins each square in place, and save/restore keep
            // one square's rotation from carrying over to the next.
            canvas.save();
            canvas.rotate(square.getDegrees(), rect.centerX(), rect.centerY());
            canvas.drawRect(rect, paint);
            canvas.restore();
        }
    }

    public final void drawFrame() {

        if (holder == null) {
            return;
        }

        // lockCanvas can return null when the surface is not ready; the frame is then skipped
        // without unlocking.
        Canvas canvas = holder.lockCanvas();

        if (canvas == null) {
            return;
        }

        // CLEAR wipes the previous frame to fully transparent, so squares leave no trails.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        drawSquares(canvas);

        holder.unlockCanvasAndPost(canvas);
    }

    public final void init() {

        holder = getHolder();
        // The translucent format and setZOrderOnTop let content below show through the cleared
        // areas.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        holder.addCallback(this);

        paint = new Paint();
        rect = new Rect();

        // Alpha 50 of 255 makes the squares faint white.
        paint.setARGB(50, 255, 255, 255);
        setZOrderOnTop(true);

        random = new SecureRandom();
    }

    public final void createSquares() {

        // With squareCount 0 the array is empty and the loop never reaches the division by it.
        squares = new SquareItem[squareCount];

        for (int i = 0; i < squares.length; i++) {

            squares[i] = new SquareItem();
            squares[i].setIndex(i);
            resetSquare(squares[i]);
            // Pushes square i further below the bottom by i/squareCount of the height so they
            // enter one after another; with height 1000 and count 5, square 3 starts 600 pixels
            // lower than its seeded y.
            squares[i].setY(squares[i].getY() + i * height / squareCount);
        }
    }

    public final void resetSquare(SquareItem square) {

        // Size lies in [minSize, maxSize). The constructor keeps maxSize above minSize, so nextInt
        // gets a positive bound; height copies width to keep it square.
        square.setWidth(random.nextInt(maxSize - minSize) + minSize);
        square.setHeight(square.getWidth());
        // x lies in [-size, width - size), and y starts below the bottom edge by up to maxSize, so
        // a re-seeded square enters from beneath.
        square.setX(random.nextInt(width) - square.getWidth());
        square.setY(height + random.nextInt(maxSize));
        // Vertical speed is speedY plus 0 to 3 pixels per frame.
        square.setSpeedY(random.nextInt(4) + speedY);
        if (random.nextBoolean()) {
            square.setDegrees(degrees);
        } else {
            square.setDegrees(-degrees);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Each surface creation starts a new render thread; surfaceDestroyed ends the previous
        // one.
        startAnimation();
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // Setting stopped and then joining waits until the loop finishes its last drawFrame before
        // the surface goes away. An interrupt while waiting is restored on the calling thread.
        stopped = true;
        if (renderThread != null) {
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            renderThread = null;
        }
    }

    public void startAnimation() {

        stopped = false;

        Thread t = new Thread() {
            @Override
            public void run() {
                // stopped is volatile, so the value set on the UI thread in surfaceDestroyed is
                // seen here.
                while (!stopped) {
                    try {
                        if (running) {
                            updatePositions();
                            drawFrame();
                        }
                        Thread.sleep(10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        renderThread = t;
        t.start();
    }

    public final void updatePositions() {

        for (SquareItem square : squares) {

            int newLeft = square.getX() - square.getSpeedX();
            // Positions decrease by the speed each frame, so a positive speedY moves squares
            // upward.
            int newTop = square.getY() - square.getSpeedY();

            // Moving the angle further from zero by degrees keeps each square spinning in the
            // direction chosen by resetSquare.
            if (square.getDegrees() > 0) {
                square.setDegrees(square.getDegrees() + degrees);
            } else {
                square.setDegrees(square.getDegrees() - degrees);
            }

            // A square is re-seeded once it has risen more than maxSize above the top, or its x is
            // outside minus its own width to width + maxSize.
            if (newLeft > width + maxSize || newLeft < -square.getWidth() || newTop < -maxSize) {
                resetSquare(square);
            } else {
                square.setX(newLeft);
                square.setY(newTop);
            }
        }
    }
}
