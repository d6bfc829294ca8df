/*
 * Key listener that, on an Enter key-down, dismisses its dialog, saves the text field's contents
 * under the NAME1 preference key, toggles the soft keyboard and shows a confirming toast.
 */
package com.galtara.pianoplaychristmas;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

final class SaveNameDialogKeyListener implements View.OnKeyListener {

    SaveNameDialogKeyListener(MainGame mainGame, Dialog dialog, EditText editText) {
        this.game = mainGame;
        this.dialog = dialog;
        this.nameInput = editText;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only an Enter key-down saves; the matching key-up and every other key return false, so
        // the view goes on handling them as usual.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) return false;
        dialog.dismiss();
        SharedPreferences.Editor editor = game.preferences.edit();
        editor.putString("NAME1", nameInput.getText().toString());
        editor.commit();
        ((InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        Toast.makeText(game.getBaseContext(), "Name Saved!", Toast.LENGTH_SHORT).show();
        // Returning true consumes the Enter press, so the field does not also take it as input.
        return true;
    }

    private final Dialog dialog;
    private final EditText nameInput;
    final MainGame game;
}
