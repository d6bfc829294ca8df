/*
 * Click listener that closes its dialog by dismissing it; the stored game reference plays no part
 * in the click.
 */
package com.galtara.pianoplaychristmas;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {

    CloseDialogListener(MainGame mainGame, Dialog dialog) {
        this.game = mainGame;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    private final Dialog dialog;
    final MainGame game;
}
