/*
 * Drives MainGame under Robolectric much as a player would: taps go through the window's view
 * tree, time is advanced on the main looper, and the game thread is awaited by polling. Checks
 * read the game's state fields, the sounds played, the texts its view draws, toasts, dialogs,
 * stored scores and the entries a local score server receives. Test methods that read or tap tiles
 * hold the game's monitor, so the game thread cannot move rows in between.
 */
package com.galtara.pianoplaychristmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtara.engine.GameButton;
import com.galtara.engine.ScoreStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

/**
 * Native graphics make bitmaps, canvases and text measurement behave as on a device, which the
 * drawn-text checks and button sizes rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainGameTest {

    /**
     * One server is shared by the whole class. launch clears its entries so each test counts only
     * its own submissions.
     */
    private static ScoreServer server;
    private ActivityController<MainGame> controller;
    private MainGame game;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScoreServer.start(80);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void launch() {
        server.entries().clear();
        // setup() runs create, start, resume and makes the activity visible, so layout sizes the
        // game's view and that triggers its one-time initialize.
        controller = Robolectric.buildActivity(MainGame.class).setup();
        game = controller.get();
        // The rows and the banner's attachment can appear only after main-looper work runs, so the
        // test polls instead of asserting at once.
        waitFor(() -> game.blockRows != null && game.bannerAdView.getParent() == game.adLayout);
    }

    @After
    public void close() {
        // pause clears the game thread's field, so its loop ends before the activity is destroyed.
        controller.pause().stop().destroy();
    }

    // ---- helpers ----

    private static void idle() {
        // Runs every task queued on the main looper, such as redraws posted by the game thread and
        // runnables posted by the game.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Allows at most 1000 polls 5 ms apart, so roughly five seconds plus idle time pass before
        // it gives up. Each poll idles first so work posted from other threads is run before the
        // check.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private void touch(int action, float x, float y) {
        // Dispatching at the decor view sends the event down the view tree to the game's view as a
        // real touch would. The coordinates are in window pixels, and the times and meta state are
        // 0.
        game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private void tap(GameButton button) {
        // Aims at the centre, for example x 100 with width 80 gives 140.
        tap(button.x + button.getWidth() / 2f, button.y + button.getHeight() / 2f);
    }

    private void tap(NoteTile tile) {
        tap(tile.posX + tile.getWidth() / 2f, tile.posY + tile.getHeight() / 2f);
    }

    /** The tile of the given colour in the lowest row that still has a black tile. */
    private NoteTile lowestRowTile(int color) {
        // Rows are scanned in list order, and the first one that still holds a black tile is
        // searched again for the wanted colour. It returns null when no such row or tile exists.
        for (NoteTile[] row : game.blockRows.rows)
            for (NoteTile black : row)
                if (black.color == NoteTile.COLOR_BLACK)
                    for (NoteTile tile : row)
                        if (tile.color == color)
                            return tile;
        return null;
    }

    private boolean settled() {
        // The engine takes the game's monitor to draw and update, so holding it here makes every
        // tile's posY and targetY one consistent snapshot.
        synchronized (game) {
            for (NoteTile[] row : game.blockRows.rows)
                for (NoteTile tile : row)
                    if (tile.posY != tile.targetY)
                        return false;
            return true;
        }
    }

    /** Taps the next black tile where it stands, then lets time pass and the rows settle. */
    private void tapNextTile(long millis) {
        // The lock is held from finding the tile through the tap so the rows cannot move in
        // between. The touch runs on this thread and the game's own locking on the same monitor is
        // reentrant.
        synchronized (game) {
            NoteTile black = lowestRowTile(NoteTile.COLOR_BLACK);
            tap(black);
            // A correct tap recolours the tile at once, inside the touch handling.
            assertEquals(NoteTile.COLOR_ACCENT, black.color);
        }
        // Advancing the looper's clock by millis makes that much time pass for the game's timer
        // before the next note.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // Rows slide toward targetY on the game thread, so the next lookup waits for them to stop.
        waitFor(this::settled);
    }

    private void playToEnd(GameButton song, long millisPerNote) {
        tap(song);
        assertEquals(game.statePlaying, game.screenState);
        finishRound(millisPerNote);
    }

    /** Taps every black tile left, then waits for the result screen. */
    private void finishRound(long millisPerNote) {
        // Each pass plays one note, and roundEnded turns true after the last black tile.
        while (!game.roundEnded)
            tapNextTile(millisPerNote);
        waitFor(() -> game.screenState == game.stateResult);
    }

    private void lose(GameButton song) {
        tap(song);
        synchronized (game) {
            // A white tile from the lowest active row ends the round at once.
            tap(lowestRowTile(NoteTile.COLOR_WHITE));
        }
        waitFor(() -> game.screenState == game.stateResult);
    }

    /** The texts that the game's view draws now. */
    private List<String> screenTexts() {
        List<String> texts = new ArrayList<String>();
        // The bitmap is only a drawing target and is sized to the view.
        Bitmap bitmap = Bitmap.createBitmap(game.getScreenWidth(), game.getScreenHeight(), Bitmap.Config.ARGB_8888);
        // Child 0 is the game's view, added first in onCreate. The Canvas subclass records the
        // strings given to this four-argument drawText overload and draws nothing for them.
        game.adLayout.getChildAt(0).draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    private Dialog openNameDialog(String name) {
        // The name is typed but not submitted, so each caller decides between submit, Enter and
        // close.
        tap(game.changeNameButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.scoreEnterName)).setText(name);
        return dialog;
    }

    private String savedName() {
        // The game keeps the player's name in its preferences under this key, and the test returns
        // null when none is saved.
        return game.preferences.getString("NAME1", null);
    }

    private int interstitialsShown() {
        // The tests take the number of lines logged under this tag as the number of interstitials
        // shown.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    // ---- jobs ----

    @Test
    public void startShowsTheMenu() {
        assertEquals(game.stateMenu, game.screenState);
        assertEquals(View.VISIBLE, game.bannerAdView.getVisibility());
        List<String> texts = screenTexts();
        assertTrue(texts.contains("Guest"));
        assertTrue(texts.contains(game.getString(R.string.select)));
        assertTrue(texts.containsAll(List.of("JINGLE BELLS", "SILENT NIGHT", "FROSTY THE SNOWMAN", "RUDOLPH",
                game.getString(R.string.vote))));
        // The logo and three buttons as wide as the rate button must fill the screen width
        // exactly.
        assertEquals(game.getScreenWidth(), game.logoButton.getWidth() + game.rateButton.getWidth() * 3);
    }

    @Test
    public void playingASongToTheEndKeepsTheBestTime() {
        tap(game.silentNightButton);
        // The instructions show until the first tile is tapped.
        assertTrue(screenTexts().contains(game.getString(R.string.instructions)));
        tapNextTile(100);
        // note44g is the sound of the song's first tile.
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.note44g));
        List<String> texts = screenTexts();
        assertFalse(texts.contains(game.getString(R.string.instructions)));
        assertTrue(texts.contains(SilentNightSong.lyrics2[1]));

        finishRound(100);
        assertTrue(game.roundComplete);
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.success));
        // Forty-four notes, each after 100 ms of advanced clock, give at least 4400 ms.
        assertTrue(game.elapsedMillis >= 100 * 44);
        // Silent Night's best time is stored under key "1".
        assertEquals(game.elapsedMillis, new ScoreStore(game).getScore("1"));
        texts = screenTexts();
        assertTrue(texts.contains(game.getString(R.string.complete)));
        assertTrue(texts.contains(game.formatElapsedTime()));
        assertTrue(texts.contains(game.getString(R.string.best) + " " + game.formatTime(game.elapsedMillis)));
    }

    @Test
    public void aWhiteTileLosesTheRound() {
        tap(game.jingleBellsButton);
        NoteTile white;
        synchronized (game) {
            white = lowestRowTile(NoteTile.COLOR_WHITE);
            tap(white);
        }
        // The wrong tile turns red at once, before the result screen appears.
        assertEquals(NoteTile.COLOR_RED, white.color);
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.gameover));
        waitFor(() -> game.screenState == game.stateResult);
        assertFalse(game.roundComplete);
        assertTrue(screenTexts().contains(game.getString(R.string.failed)));
        // A lost round leaves the best time at its default of 0 and submits nothing.
        assertEquals(0, new ScoreStore(game).getScore("0"));
        assertTrue(server.entries().isEmpty());
    }

    @Test
    public void resultScreenGoesHomeOrReplays() {
        lose(game.rudolphButton);
        tap(game.homeButton);
        assertEquals(game.stateMenu, game.screenState);

        lose(game.rudolphButton);
        tap(game.replayButton);
        assertEquals(game.statePlaying, game.screenState);
        // Replaying restarts the same song with its instructions shown again.
        assertTrue(game.showingInstructions);
        // With 0 ms advanced, this tap checks only the first note and lyric of the replayed song.
        tapNextTile(0);
        assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.note32g));
        assertTrue(screenTexts().contains(MusicData.lyrics4[1]));
        assertFalse(game.roundEnded);
    }

    @Test
    public void topScoresDialogShowsTheBestAndSavesTheName() {
        // 12345 ms is shown below as "012.345": whole seconds padded to three digits, then the
        // milliseconds.
        new ScoreStore(game).saveScore(12345, "2");
        lose(game.frostySnowmanButton);
        tap(game.topScoresButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("FROSTY THE SNOWMAN", ((TextView) dialog.findViewById(R.id.scoreTitle)).getText().toString());
        assertEquals("012.345", ((TextView) dialog.findViewById(R.id.scoreTimeHigh)).getText().toString());
        // The page loaded is named from the song title with its spaces removed.
        assertEquals("http://www.apps.example/pp-FROSTYTHESNOWMAN/",
                shadowOf((WebView) dialog.findViewById(R.id.webview)).getLastLoadedUrl());

        EditText name = dialog.findViewById(R.id.scoreEnterName);
        // The field starts empty because no name has been saved yet.
        assertEquals("", name.getText().toString());
        name.setText("Holly");
        dialog.findViewById(R.id.scoreSubmit).performClick();
        assertEquals("Holly", savedName());
        assertEquals("Name Saved!", ShadowToast.getTextOfLatestToast());

        name.setText("Ivy");
        // Enter pressed down submits as the button does.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Ivy", savedName());

        dialog.findViewById(R.id.scoreClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void completedSongIsSubmittedUnderTheSavedName() {
        // The name must be saved before the round, because the submission happens when the result
        // appears.
        openNameDialog("Santa").findViewById(R.id.scoreSubmit).performClick();
        playToEnd(game.silentNightButton, 50);
        waitFor(() -> "Score Saved!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.entries().size());
        Map<String, String> entry = server.entries().get(0);
        assertEquals("SILENT NIGHT", entry.get("topic"));
        assertEquals(game.formatElapsedTime(), entry.get("time"));
        // The time is sent as three digits, a point and three digits, the same text the result
        // screen shows.
        assertTrue(entry.get("time").matches("\\d{3}\\.\\d{3}"));
        assertEquals("Santa", entry.get("name"));
    }

    @Test
    public void noScoreIsSubmittedWithoutAName() {
        playToEnd(game.silentNightButton, 0);
        // Without a saved name the round ends with a toast and no submission.
        waitFor(() -> "Change name to save score!".equals(ShadowToast.getTextOfLatestToast()));

        // Back leaves the result screen for the menu, where the name button is.
        pressBack();
        // Saving "Guest", the name shown by default, still counts as having no name.
        Dialog dialog = openNameDialog("Guest");
        dialog.findViewById(R.id.scoreSubmit).performClick();
        assertEquals("Guest", savedName());
        // Resetting the toasts makes the wait below pass only on a new toast from the second
        // round.
        ShadowToast.reset();
        playToEnd(game.silentNightButton, 0);
        waitFor(() -> "Change name to save score!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.entries().isEmpty());
    }

    @Test
    public void nameDialogSavesByButtonOrEnterDownAndCloses() {
        Dialog dialog = openNameDialog("Rudi");
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.scoreSubmit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Rudi", savedName());
        assertEquals("Name Saved!", ShadowToast.getTextOfLatestToast());
        // The menu draws the saved name in place of "Guest".
        assertTrue(screenTexts().contains("Rudi"));

        dialog = openNameDialog("Noel");
        assertEquals("Rudi", savedName());
        EditText name = dialog.findViewById(R.id.scoreEnterName);
        // Enter released does not save. Only the key-down submits.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("Rudi", savedName());
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Noel", savedName());
        assertFalse(dialog.isShowing());

        dialog = openNameDialog("Nobody");
        // Closing discards the typed name and keeps the last saved one.
        dialog.findViewById(R.id.scoreClose).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Noel", savedName());
    }

    @Test
    public void voteDialogShowsTheVotePage() {
        tap(game.voteButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no song chosen yet, the vote page is the first song's, named from its title with
        // the spaces removed.
        assertEquals("http://www.apps.example/vote-JINGLEBELLS/",
                shadowOf((WebView) dialog.findViewById(R.id.webview)).getLastLoadedUrl());
        dialog.findViewById(R.id.scoreClose).performClick();
        assertFalse(dialog.isShowing());
    }

    private AlertDialog answer(GameButton button, int which) {
        tap(button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the given dialog button, then idles so any activity start or dismissal it causes
        // is processed.
        dialog.getButton(which).performClick();
        idle();
        return dialog;
    }

    @Test
    public void topBarDialogsOpenTheirPages() {
        AlertDialog about = answer(game.logoButton, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(game.getString(R.string.aGaltara), shadowOf(about).getMessage().toString());
        assertFalse(about.isShowing());

        answer(game.rateButton, AlertDialog.BUTTON_POSITIVE);
        // Rate opens the app's store link with a view intent.
        Intent rate = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(game.getString(R.string.link_app), rate.getDataString());

        answer(game.shareButton, AlertDialog.BUTTON_POSITIVE);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, so the one sent is read from its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(game.getString(R.string.link_app)));

        answer(game.moreButton, AlertDialog.BUTTON_POSITIVE);
        assertEquals(game.getString(R.string.link_dev), shadowOf(game).getNextStartedActivity().getDataString());

        AlertDialog no = answer(game.moreButton, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(no.isShowing());
        // Declining starts no activity, so the started-activity queue is empty.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    private void pressBack() {
        // Activity calls onBackPressed on the key-up that follows a tracked key-down, so both are
        // sent.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void backLeavesThePlayAndTheResult() {
        tap(game.jingleBellsButton);
        pressBack();
        assertEquals(game.stateMenu, game.screenState);

        lose(game.jingleBellsButton);
        // From the result screen, back also returns to the menu.
        pressBack();
        assertEquals(game.stateMenu, game.screenState);
    }

    @Test
    public void backOnTheMenuAsksBeforeExit() {
        pressBack();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit " + game.getString(R.string.app_name) + "?", shadowOf(exit).getMessage().toString());
        // Declining keeps the activity running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(game.isFinishing());

        pressBack();
        int shown = interstitialsShown();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming shows one interstitial and then finishes the activity.
        assertEquals(shown + 1, interstitialsShown());
        assertTrue(game.isFinishing());
    }

    @Test
    public void adsArePacedByCountedTaps() {
        assertTrue(game.interstitialAd.isLoaded());
        // The count starts at 3: the first counted tap shows, then every fourth; the second requests.
        for (int tap = 1; tap <= 5; tap++) {
            int shown = interstitialsShown();
            tap(game.voteButton);
            ShadowDialog.getLatestDialog().dismiss();
            // Following the count, ads show on taps 1 and 5 only.
            assertEquals(tap == 1 || tap == 5 ? shown + 1 : shown, interstitialsShown());
            // The ad shown at tap 1 is used up. The load requested at tap 2 reports loaded only
            // after taps 3 and 4, and the ad is used again at tap 5.
            assertEquals(tap == 3 || tap == 4, game.interstitialAd.isLoaded());
        }

        tap(game.jingleBellsButton);
        // The banner is hidden while a song plays and shown again on the menu.
        assertEquals(View.GONE, game.bannerAdView.getVisibility());
        pressBack();
        assertEquals(View.VISIBLE, game.bannerAdView.getVisibility());
    }

    // ---- rules ----

    @Test
    public void onlyTheLowestRowCounts() {
        tap(game.jingleBellsButton);
        NoteTile higher = null;
        synchronized (game) {
            // The black tile of the second listed row is not in the lowest active row, so tapping
            // it must change nothing.
            for (NoteTile tile : game.blockRows.rows.get(1))
                if (tile.color == NoteTile.COLOR_BLACK)
                    higher = tile;
            tap(higher);
        }
        assertEquals(NoteTile.COLOR_BLACK, higher.color);
        // songPosition stays 0, so no note has been consumed.
        assertEquals(0, game.songPosition);
        assertFalse(game.roundEnded);
        assertFalse(shadowOf(game.soundPool).wasResourcePlayed(R.raw.note25c));
    }

    @Test
    public void eachSongPlaysItsOwnNotes() {
        GameButton[] songs = {game.jingleBellsButton, game.frostySnowmanButton};
        int[] secondNotes = {R.raw.note34a, R.raw.note29e};
        String[] lyrics = {JingleBellsSong.lyrics3[2], FrostySnowmanSong.lyrics[2]};
        for (int i = 0; i < songs.length; i++) {
            tap(songs[i]);
            tapNextTile(0);
            // Clearing after the first note makes the check below see only the second tap's sound.
            shadowOf(game.soundPool).clearPlayed();
            tapNextTile(0);
            assertTrue(shadowOf(game.soundPool).wasResourcePlayed(secondNotes[i]));
            assertTrue(screenTexts().contains(lyrics[i]));
            // Back returns to the menu before the next song's button is tapped.
            pressBack();
        }
    }

    @Test
    public void onlyABetterTimeReplacesTheBest() {
        ScoreStore scores = new ScoreStore(game);
        // A stored best of 1 ms beats any real round, so it must survive.
        scores.saveScore(1, "1");
        playToEnd(game.silentNightButton, 10);
        assertEquals(1, scores.getScore("1"));
        // The game's in-memory best for Silent Night reflects the stored value.
        assertEquals(1, game.bestTimes[0]);

        scores.saveScore(999999, "1");
        // The replay button on the result screen restarts the same song without passing through
        // the menu.
        tap(game.replayButton);
        finishRound(10);
        assertNotEquals(999999, scores.getScore("1"));
        // A stored 999999 ms is worse than the replayed round's time, so the new time replaces it.
        assertEquals(game.elapsedMillis, scores.getScore("1"));
    }
}
