/*
 * Key listener for the name field: an Enter key-down saves the text under the NAME1 preference
 * key, toggles the soft keyboard and shows a toast, while a dialog is left open.
 */
package com.galtara.pianoplaychristmas;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

final class SaveNameKeyListener implements View.OnKeyListener {

    SaveNameKeyListener(MainGame mainGame, EditText editText) {
        this.game = mainGame;
        this.nameInput = editText;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Both the action and the key code must match; an Enter key-up falls through to return
        // false, so one press saves only once.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            SharedPreferences.Editor editor = game.preferences.edit();

            //Retrieve entered name and store to internal memory.
            editor.putString("NAME1", nameInput.getText().toString());
            // commit() writes synchronously and returns whether the write succeeded, a result this
            // code ignores.
            editor.commit();

            //Toggle the soft keyboard.
            ((InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

            //Feedback to user to inform that the name has been saved.
            Toast.makeText(game.getBaseContext(), "Name Saved!", Toast.LENGTH_SHORT).show();
            // Consumes the Enter press so the field does not also act on it.
            return true;
        }
        // Unhandled keys are passed back so the view's normal key handling still runs.
        return false;
    }

    private final EditText nameInput;
    final MainGame game;
}
