/*
 * Runnable that calls show() on the game's interstitial ad.
 */
package com.galtara.pianoplaychristmas;

final class ShowAdRunnable implements Runnable {

    ShowAdRunnable(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public void run() {
        game.interstitialAd.show();
    }

    final MainGame game;
}
