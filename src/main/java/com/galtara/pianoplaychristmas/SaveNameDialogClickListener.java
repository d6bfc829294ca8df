/*
 * Click listener that dismisses its dialog, stores the text field's contents under the NAME1
 * preference key, toggles the soft keyboard and shows a confirming toast.
 */
package com.galtara.pianoplaychristmas;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

final class SaveNameDialogClickListener implements View.OnClickListener {

    SaveNameDialogClickListener(MainGame mainGame, Dialog dialog, EditText editText) {
        this.game = mainGame;
        this.dialog = dialog;
        this.nameInput = editText;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the name is stored, so it closes even if the save step
        // throws.
        dialog.dismiss();
        SharedPreferences.Editor editor = game.preferences.edit();
        // Uses the same NAME1 key as the other save-name listeners, so whichever runs last sets
        // the stored name.
        editor.putString("NAME1", nameInput.getText().toString());
        editor.commit();
        ((InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        Toast.makeText(game.getBaseContext(), "Name Saved!", Toast.LENGTH_SHORT).show();
    }

    private final Dialog dialog;
    private final EditText nameInput;
    final MainGame game;
}
