package com.galtara.pianoplaychristmas;

import android.content.DialogInterface;
import android.content.Intent;

final class ShareAppListener implements DialogInterface.OnClickListener {

    ShareAppListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Shares the game's name and its store link as plain text; the user picks the app in a
        // chooser.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, game.getString(R.string.app_name) + " " + game.getString(R.string.link_app));
        game.startActivity(Intent.createChooser(share, null));
    }

    final MainGame game;
}
