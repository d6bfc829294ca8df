/*
 * Runnable that asks the game's interstitial ad to load with the shared request, but only when
 * none is already loaded.
 */
package com.galtara.pianoplaychristmas;

final class AdLoader implements Runnable {

    AdLoader(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public void run() {
        if (!game.interstitialAd.isLoaded()) {
            game.interstitialAd.loadAd(game.adRequest);
        }
    }

    final MainGame game;
}
