package com.galtara.engine;

import android.content.res.Resources;

/**
 * What a piece of the game needs of the board it is on: its resources and its size.
 */
public interface GameBoard {

    /**
     * A switch for seeing touch areas: when it is set, pieces outline their touch zones.
     */
    boolean showHitBoxes = false;

    Resources getResources();

    int getBoardWidth();

    int getBoardHeight();
}
