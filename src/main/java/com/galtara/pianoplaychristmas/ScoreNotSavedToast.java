/*
 * Shows a short "Score not saved!" toast through the game's context each time it runs.
 */
package com.galtara.pianoplaychristmas;

import android.widget.Toast;

class ScoreNotSavedToast implements Runnable {

	final MainGame	game;

	ScoreNotSavedToast(MainGame g) {

		game = g;
	}

	@Override
	public void run() {

		// Toast.makeText needs a thread with a Looper, such as the main thread.
		Toast toast = Toast.makeText(game.context, "Score not saved!", Toast.LENGTH_SHORT);
		toast.show();
	}
}
