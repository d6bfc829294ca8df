/*
 * Dialog button listener that parses the link_dev string resource as a URI and opens it with an
 * ACTION_VIEW intent, so the system chooses the app that handles it.
 */
package com.galtara.pianoplaychristmas;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenDevLinkListener implements DialogInterface.OnClickListener {

    OpenDevLinkListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Uri uri = Uri.parse(game.getString(R.string.link_dev));
        game.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    final MainGame game;
}
