/*
 * Shows a short toast, through the game's context, asking the player to change their name so the
 * score can be saved.
 */
package com.galtara.pianoplaychristmas;

import android.widget.Toast;

class ChangeNameToast implements Runnable {

	final MainGame	game;

	ChangeNameToast(MainGame g) {

		game = g;
	}

	@Override
	public void run() {

		Toast toast = Toast.makeText(game.context, "Change name to save score!", Toast.LENGTH_SHORT);
		toast.show();
	}
}
