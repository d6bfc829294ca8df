/*
 * Shows a short "Score Saved!" toast using the game's context.
 */
package com.galtara.pianoplaychristmas;

import android.widget.Toast;

class ScoreSavedToast implements Runnable {

	final MainGame	game;

	ScoreSavedToast(MainGame g) {

		game = g;
	}

	@Override
	public void run() {

		Toast toast = Toast.makeText(game.context, "Score Saved!", Toast.LENGTH_SHORT);
		toast.show();
	}
}
