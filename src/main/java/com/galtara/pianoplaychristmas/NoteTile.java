/*
 * Falling tile for the game board: each update() applies velocity and acceleration, then eases
 * posY toward a target row in fixed pixel steps set by startMove(). draw() fills the tile's
 * rectangle, and isTouched() tests a touch against the same bounds. Its size is the board size
 * divided by the blocks_per_row resource, so it follows the board's current dimensions.
 */
package com.galtara.pianoplaychristmas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.galtara.engine.GameBoard;
import com.galtara.engine.HitBox;

/**
 * A falling tile whose color field is the index of the paint it is drawn with.
 */
public class NoteTile {
    public float velX = 0.0F;
    public float velY = 0.0F;
    public float accX = 0.0F;
    public float accY = 0.0F;
    /**
     * These values index paints and are assigned to color, so a color outside 0..3 draws
     * nothing.
     */
    static int COLOR_BLACK = 0;
    static int COLOR_WHITE = 1;
    static int COLOR_RED = 2;
    static int COLOR_ACCENT = 3;
    HitBox touchZone = new HitBox();
    public int color = 0;
    Paint[] paints = new Paint[4];
    boolean active = false;
    public float posX;
    public float posY;
    int moveStep;
    /**
     * Row the tile eases toward; the constructor and setPosY() set it to the current posY, so an
     * idle tile stays put.
     */
    int targetY;
    GameBoard board;

    public NoteTile(float x, float y, GameBoard board, int color) {
        this.board = board;
        posX = x;
        posY = y;
        targetY = (int) posY;
        this.color = color;
        paints[COLOR_BLACK] = new Paint();
        paints[COLOR_BLACK].setColor(board.getResources().getColor(R.color.black));
        paints[COLOR_WHITE] = new Paint();
        paints[COLOR_WHITE].setColor(board.getResources().getColor(R.color.white));
        paints[COLOR_RED] = new Paint();
        paints[COLOR_RED].setColor(board.getResources().getColor(R.color.red));
        paints[COLOR_ACCENT] = new Paint();
        paints[COLOR_ACCENT].setColor(board.getResources().getColor(R.color.color1));
    }

    public void update() {
        posX += velX;
        posY += velY;
        velX += accX;
        velY += accY;

        // Step posY toward targetY by moveStep, snapping once within one step.
        if (posY > targetY) posY -= moveStep;
        else if (posY < targetY) posY += moveStep;

        // Example: posY 100, targetY 130, moveStep 8 gives 108, then 116, then 124, which is
        // within 8 of the target and snaps to 130.
        if (Math.abs(posY - targetY) <= moveStep) posY = targetY;
    }

    /**
     * Moves the tile at once and resets targetY to match, which ends any easing in progress;
     * targetY keeps only the integer part of y.
     */
    public void setPosY(float y) {
        posY = y;
        targetY = (int) posY;
    }

    /**
     * steps is used as the pixel distance moved per update(), not as a count of updates.
     */
    public void startMove(int y, int steps) {
        active = true;
        moveStep = steps;
        targetY = y;
    }

    public void draw(Canvas canvas) {
        for (int i = 0; i < paints.length; i++) {
            if (i == color)
                canvas.drawRect(posX, posY, posX + getWidth(), posY + getHeight(), paints[i]);
        }
        if (board.showHitBoxes)
            touchZone.draw(canvas);
    }

    public boolean isTouched(MotionEvent ev) {
        return touchZone.contains((int) posX, (int) posY, getWidth(), getHeight(), (int) ev.getX(), (int) ev.getY());
    }

    /**
     * Example: a board 1600 pixels high with blocks_per_row 4 gives tiles 400 high; integer
     * division drops any remainder.
     */
    public int getHeight() {
        return board.getBoardHeight() / board.getResources().getInteger(R.integer.blocks_per_row);
    }

    public int getWidth() {
        return board.getBoardWidth() / board.getResources().getInteger(R.integer.blocks_per_row);
    }

    public void markPressed() {
        color = COLOR_ACCENT;
    }

    public void markFailed() {
        color = COLOR_RED;
    }
}
