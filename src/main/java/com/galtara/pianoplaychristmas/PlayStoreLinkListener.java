/*
 * When a dialog button is clicked, this parses the link_app string resource as a Uri and starts an
 * ACTION_VIEW intent for it from the game.
 */
package com.galtara.pianoplaychristmas;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PlayStoreLinkListener implements DialogInterface.OnClickListener {

	final MainGame	game;

	PlayStoreLinkListener(MainGame g) {

		game = g;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Uri location =  Uri.parse(game.getString(R.string.link_app));
		Intent intent = new Intent(Intent.ACTION_VIEW, location);
		game.startActivity(intent);
	}
}
