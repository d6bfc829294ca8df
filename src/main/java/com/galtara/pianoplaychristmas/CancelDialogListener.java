/*
 * Click listener whose click only dismisses the dialog it was built with; the game reference is
 * stored but the click does not use it.
 */
package com.galtara.pianoplaychristmas;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {

    CancelDialogListener(MainGame mainGame, Dialog dialog) {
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
