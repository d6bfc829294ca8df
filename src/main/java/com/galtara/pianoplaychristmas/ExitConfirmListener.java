/*
 * Dialog button listener that, whichever button index it gets, first asks the game to show its
 * interstitial ad and then finishes the game activity.
 */
package com.galtara.pianoplaychristmas;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

    ExitConfirmListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        game.showInterstitialAd();
        game.finish();
    }

    final MainGame game;
}
