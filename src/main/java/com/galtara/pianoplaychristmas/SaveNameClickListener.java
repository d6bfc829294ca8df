/*
 * Click listener that stores the text field's contents under the NAME1 preference key, toggles the
 * soft keyboard and shows a short toast confirming the save.
 */
package com.galtara.pianoplaychristmas;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

final class SaveNameClickListener implements View.OnClickListener {

    SaveNameClickListener(MainGame mainGame, EditText editText) {
        this.game = mainGame;
        this.nameInput = editText;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = game.preferences.edit();
        editor.putString("NAME1", nameInput.getText().toString());
        // commit() writes synchronously on the calling thread, so the name is stored before the
        // toast shows; its boolean result is ignored.
        editor.commit();
        ((InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        Toast.makeText(game.getBaseContext(), "Name Saved!", Toast.LENGTH_SHORT).show();
    }

    private final EditText nameInput;
    final MainGame game;
}
