/*
 * Runnable that shows a short toast, using the game's context field, telling the player to change
 * their name to save a score.
 */
package com.galtara.pianoplaychristmas;

import android.widget.Toast;

final class ShowNameHintRunnable implements Runnable {

    ShowNameHintRunnable(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public void run() {
        Toast.makeText(game.context, "Change name to save score!", Toast.LENGTH_SHORT).show();
    }

    final MainGame game;
}
