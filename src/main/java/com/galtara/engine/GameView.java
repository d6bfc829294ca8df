package com.galtara.engine;

/**
 * The screen a scene is played on; its size is the board's size.
 */
public interface GameView extends GameBoard {

    int getSceneWidth();

    int getSceneHeight();
}
