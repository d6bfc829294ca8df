/*
 * Runnable that starts loading the banner with the game's banner request, then sets a listener
 * that places the banner in the ad layout once it loads.
 */
package com.galtara.pianoplaychristmas;

final class LoadAdRunnable implements Runnable {

    LoadAdRunnable(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public void run() {
        game.bannerAdView.loadAd(game.adRequestBanner);
        game.bannerAdView.setAdListener(new AdLoadedListener(this));
    }

    final MainGame game;
}
