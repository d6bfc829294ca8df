/*
 * Banner ad listener: when a load finishes, it adds the game's banner view to the ad layout if the
 * view has no parent or a parent other than that layout. It reaches both views through the loader
 * that created it.
 */
package com.galtara.pianoplaychristmas;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdLoadedListener extends AdListener {

    AdLoadedListener(LoadAdRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        View parent = (View) loader.game.bannerAdView.getParent();
        if (parent != null) {
            if (!parent.equals(loader.game.adLayout))
                loader.game.adLayout.addView(loader.game.bannerAdView);

        } else loader.game.adLayout.addView(loader.game.bannerAdView);
    }

    final LoadAdRunnable loader;
}
