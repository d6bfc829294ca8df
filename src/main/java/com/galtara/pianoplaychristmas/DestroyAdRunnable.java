/*
 * Runnable that destroys the game's banner ad view when it runs.
 */
package com.galtara.pianoplaychristmas;

final class DestroyAdRunnable implements Runnable {

    DestroyAdRunnable(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public void run() {
        game.bannerAdView.destroy();
    }

    final MainGame game;
}
