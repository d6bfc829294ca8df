/*
 * Runs a fixed-rate game loop for a full-screen activity whose subclass supplies the game through
 * initialize, update, draw, handleTouch and handleBack. Start-up waits on two events. Layout gives
 * the view its size, which initializes the game once, and onResume marks the activity resumed.
 * Whichever of these comes second starts the loop thread. Each frame times itself, calls update
 * and asks for a redraw on the main thread, where onDraw shifts the canvas by offsetX and offsetY
 * before calling draw.
 */
package com.galtara.engine;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * The engine's activity. Its content is adLayout, which holds the game's view. When that view gets
 * its size the game is initialized once and a game thread runs update() and then a redraw about 60
 * times a second, from onResume to onPause. Drawing takes the activity's lock, as the game's
 * update() and handleTouch() do, so a frame never overlaps them.
 */
public abstract class GameActivity extends Activity implements GameView {

    public GameActivity context = this;
    public Activity activity = this;
    public RelativeLayout adLayout;
    public float offsetX = 0;
    public float offsetY = 0;

    private View view;
    /**
     * The thread that owns the loop. A loop keeps running only while this field names its own
     * thread, so setting it to null or to a newer thread stops the old loop at its next check.
     */
    private volatile Thread gameThread;
    private volatile boolean initialized = false;
    private boolean resumed = false;
    private int width;
    private int height;
    /**
     * Start of the previous frame in uptime milliseconds. The first delta is counted from when
     * this activity object was built.
     */
    private volatile long frameTime = SystemClock.uptimeMillis();
    private volatile long frameDelta = 0;

    public abstract void handleTouch(float dt, float ct, MotionEvent me);

    public abstract void handleBack();

    public void initialize() {
    }

    public void update() {
    }

    public void draw(Canvas canvas) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why that call comes
        // last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        view = new Screen();
        adLayout = new RelativeLayout(this);
        adLayout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(adLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        startGameThread();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // The thread is not interrupted. It finishes its current frame and sleep, then sees it is
        // no longer gameThread and leaves the loop.
        gameThread = null;
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void startGameThread() {
        // Only one of onResume and onSizeChanged finds both flags set, and the null check stops a
        // second thread from starting while one is still registered.
        if (!initialized || !resumed || gameThread != null)
            return;
        gameThread = new Thread(this::runGameLoop, "game");
        gameThread.start();
    }

    private void runGameLoop() {
        while (gameThread == Thread.currentThread()) {
            long now = SystemClock.uptimeMillis();
            // For example, a previous frame at 1000 and now at 1017 gives a delta of 17 ms.
            frameDelta = now - frameTime;
            frameTime = now;
            update();
            view.postInvalidate();
            try {
                // Sleeping 16 ms on top of the frame's own work gives at most about 60 frames a
                // second.
                Thread.sleep(16);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public int getScreenWidth() {
        return width;
    }

    public int getScreenHeight() {
        return height;
    }

    @Override
    public int getSceneWidth() {
        return width;
    }

    @Override
    public int getSceneHeight() {
        return height;
    }

    @Override
    public int getBoardWidth() {
        return width;
    }

    @Override
    public int getBoardHeight() {
        return height;
    }

    public int dpToPx(int dp) {
        // With density 2.0, 18 dp becomes 36 px. Fractional results are rounded to the nearest
        // pixel.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * The game's view: its size comes from layout; it draws the game's frames and hands on its
     * touches.
     */
    private class Screen extends View {

        Screen() {
            super(GameActivity.this);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The size is refreshed on every change, but initialize runs only on the first one.
            width = w;
            height = h;
            if (!initialized) {
                synchronized (GameActivity.this) {
                    initialize();
                }
                // This flag is set only after initialize returns, so onDraw and touches are
                // ignored until the game is built.
                initialized = true;
                startGameThread();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (!initialized)
                return;
            synchronized (GameActivity.this) {
                canvas.translate(offsetX, offsetY);
                GameActivity.this.draw(canvas);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (initialized)
                handleTouch(frameDelta, frameTime, event);
            // Returning true for every event, even before initialization, keeps this view the
            // target of the moves and the up that follow a down.
            return true;
        }
    }
}
