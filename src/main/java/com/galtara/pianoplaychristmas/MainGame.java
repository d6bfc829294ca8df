/*
 * Runs a four-song piano-tile game in one activity. screenState moves it between a menu, a playing
 * screen and a result screen. handleTouch turns taps into state changes, update advances the clock
 * and the tile scroller and catches a missed tile, and draw paints whichever screen screenState
 * names. handleTouch, update, handleBack and finishGame are synchronized on the activity, so their
 * changes to the shared round fields do not interleave. A round runs from startGame through taps
 * and ticks until roundEnded, then maxEndTicks more ticks, then finishGame stores the best time,
 * may upload it and shows the result screen. initialize must run first, since it builds the
 * sounds, paints, rectangles, buttons and scroller the rest uses.
 */
package com.galtara.pianoplaychristmas;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtara.engine.ButtonImage;
import com.galtara.engine.GameActivity;
import com.galtara.engine.GameButton;
import com.galtara.engine.ScoreStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Game activity whose song tables (notes, lyrics and row patterns) are read by bare name in
 * handleTouch, draw and startGame; songIndex chooses which set of tables is used.
 */
public class MainGame extends GameActivity implements MusicData, JingleBellsSong, SilentNightSong,
        FrostySnowmanSong
{
    //Taps counted to pace the interstitial ads
    int     clickCount          = 3;
    /**
     * Number of update calls the ended board stays on screen. update calls finishGame once
     * endCounter exceeds this, so with 40 it happens on the 41st tick after roundEnded becomes
     * true.
     */
    int     maxEndTicks         = 40;

    //Colors
    Paint   backgroundPaint     = new Paint();
    /**
     * Fill paints for rectangles and boxes; their colors, and the stroke style of strokePaint, are
     * set from resources in initialize.
     */
    Paint   blackPaint          = new Paint();
    Paint   whitePaint          = new Paint();
    Paint   color1Paint         = new Paint();
    Paint   color2Paint         = new Paint();
    Paint   strokePaint         = new Paint();

    /**
     * Text and bitmap paints, configured in initialize; text sizes there are passed through
     * dpToPx.
     */
    Paint   bitmapPaint         = new Paint();
    Paint   selectTextPaint     = new Paint();
    Paint   nameTextPaint       = new Paint();
    Paint   titleTextPaint      = new Paint();
    Paint   instructionsTextPaint = new Paint();
    Paint   instruction1Paint   = new Paint();
    Paint   instruction2Paint   = new Paint();
    Paint   centerTitlePaint    = new Paint();
    Paint   gridPaint           = new Paint();
    Paint   songNoteTextPaint   = new Paint();
    Paint   finishBitmapPaint   = new Paint();
    Paint   quoteTextPaint      = new Paint();
    Paint   rightTextPaint      = new Paint();
    Paint   scoresTextPaint     = new Paint();
    Paint   bestTextPaint       = new Paint();
    Paint   resultTextPaint     = new Paint();
    Paint   failTextPaint       = new Paint();
    Paint   lostBitmapPaint     = new Paint();
    Paint   wonBitmapPaint      = new Paint();

    //Buttons
    GameButton       logoButton, rateButton, shareButton, moreButton, voteButton, jingleBellsButton, silentNightButton, frostySnowmanButton, rudolphButton, changeNameButton, topScoresButton, homeButton, replayButton;

    //Rectangles

    RectF   titleRect               = new RectF();
    /**
     * Layout rectangles start empty and are replaced in initialize from the screen width and
     * height. In the RectF text copies, right and bottom are overwritten with the text's width and
     * height, so only left and top are positions.
     */
    Rect    selectRect              = new Rect();
    RectF    selectTextRect          = new RectF();
    Rect    bottomRect                = new Rect();
    Rect    midLineRect               = new Rect();
    Rect    centerBoxRect             = new Rect();


    RectF   centerTextRect            = new RectF(0,0,0,0);
    Rect    topBarRect                = new Rect();
    Rect    topBarBackgroundRect      = new Rect();
    RectF   quoteTextRect             = new RectF(0,0,0,0);
    Rect    instructionsBarRect       = new Rect();
    Rect    instructionsRect          = new Rect();
    Rect    bottomPanelRect           = new Rect();
    RectF   scoreBoxRect              = new RectF();
    Rect    bestBoxRect               = new Rect();
    RectF   bestTextRect              = new RectF(0,0,0,0);

    //Strings
    String  songTitle;
    /**
     * Shown in the top bar of the playing and result screens. Set by the song buttons and reused
     * unchanged by replay; songTitle also feeds the score upload and the top-scores dialog.
     */
    String  songCategory;

    //BitmapScaling
    BitmapFactory.Options     bitmapOptions;
    /**
     * titleBitmap and finishBitmap are rescaled to the screen width in initialize;
     * backgroundBitmap and bottomBitmap are drawn at their decoded size, centered horizontally.
     */
    Bitmap                    titleBitmap;
    Bitmap                    backgroundBitmap;
    Bitmap                    bottomBitmap;
    Bitmap                    finishBitmap;
    BitmapFactory.Options     finishBitmapOptions;
    /**
     * Full-screen tiled backgrounds for the result screen: wonDrawable when roundComplete is true,
     * lostDrawable otherwise.
     */
    BitmapDrawable            lostDrawable;
    BitmapDrawable            wonDrawable;

    //SoundPool
    SoundPool soundPool;
    /**
     * Sound ids from soundPool.load in initialize, passed to the play calls.
     */
    int clickSoundId;
    int gameOverSoundId;
    int successSoundId;
    /**
     * Sample id for each note number, 62 slots. The notes tables hold indices into it, and a slot
     * holding 0 has no sample; every note play call checks for that 0 first.
     */
    int[] noteSoundIds;


    //Other
    SharedPreferences preferences;




    /**
     * Holds the WebView of the vote or top-scores dialog opened last; each of those dialogs
     * replaces it.
     */
    WebView webView;


    //Objects
    NoteRowScroller blockRows;


    //Gamemode stuff


    int[] bestTimes = new int[4];

    /**
     * Values for screenState; handleTouch, draw, update and handleBack each branch on it.
     */
    final int stateMenu     = 0;
    final int statePlaying  = 1;
    final int stateResult   = 2;
    int screenState         = stateMenu;

    /**
     * True from startGame until the first ACTION_DOWN of the round. While it is set, draw shows
     * the instruction panel and update neither advances the clock nor checks for a missed tile.
     */
    boolean showingInstructions = true;
    /**
     * True until the first ACTION_UP of the round. Every touch event seen while it is true zeroes
     * elapsedMillis, so time gathered before the first finger lift is discarded.
     */
    boolean firstTouch = true;
    /**
     * Counts update calls since roundEnded became true; any tick while the round is still running
     * resets it to 0.
     */
    int endCounter = 0;
    /**
     * Set by a tap on a white tile, by a black tile scrolling past the screen, or by a correct tap
     * on the last row. It stops tap handling and the clock and starts endCounter.
     */
    boolean roundEnded = false;
    /**
     * roundSucceeded records a win during play. finishGame copies it into roundComplete, and draw
     * reads roundComplete to choose the won or lost screen.
     */
    boolean roundSucceeded = false;
    boolean roundComplete = false;
    /**
     * Round time in milliseconds, shown with three decimals and saved as the score. finishGame
     * saves it with reversedSorting false, so a lower time counts as better.
     */
    int elapsedMillis = 0;
    /**
     * songPosition indexes the current song's notes table and noteIndex its lyrics table. Both
     * advance by one on each correct tap and wrap to 0 at the length of their own table.
     */
    int songPosition = 0;
    /**
     * 0 to 3, set by the song buttons. 0 uses notes3, lyrics3 and rowPatterns3; 1 uses notes2,
     * lyrics2 and rowPatterns2; 2 uses notes, lyrics and rowPatterns; 3 uses notes4, lyrics4 and
     * patterns. Its decimal string is also the score key.
     */
    int songIndex = 0;



    AdRequest adRequest;
    AdRequest adRequestBanner;
    InterstitialAd interstitialAd;
    AdView bannerAdView;
    /**
     * Speed resource read at each startGame; the scroller gets a tenth of it, rounded down by
     * integer division.
     */
    int startingSpeed;
    /**
     * Indexes bestTimes and selects the timed branches in touch, update, draw and startGame; every
     * song button sets it to 0.
     */
    int gameMode = 0;
    int noteIndex = 0;


    /**
     * Seeds currentTime; update overwrites it on every running tick.
     */
    public MainGame()
    {
        currentTime = SystemClock.elapsedRealtime();
    }

    /**
     * Formats milliseconds as seconds with at least three integer digits and exactly three
     * decimals, e.g. 65432 becomes 065.432 and 0 becomes 000.000. The separator is forced to '.',
     * so the text does not follow the device locale.
     */
    public String formatTime(int millis)
    {
        DecimalFormat formatter = new DecimalFormat("000.000");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        formatter.setDecimalFormatSymbols(symbols);

        double seconds = millis / 1000.0;

        return formatter.format(seconds);
    }

    /**
     * Queues the interstitial load onto the UI thread, so the touch handler can call it directly.
     */
    public void loadInterstitialAd()
    {
        runOnUiThread(new AdLoader(this));
    }

    /**
     * Routes one touch event by screen. On the menu and result screens, ACTION_DOWN highlights the
     * touched button, and ACTION_UP clears highlights and acts on the button under the finger, so
     * a press acts where it is released. During play, ACTION_DOWN tests tiles and ACTION_UP ends
     * the first-touch phase.
     */
    @Override
    public synchronized void handleTouch(float dt, float ct, MotionEvent me)
    {
        if (screenState == stateMenu)
        {
            if (me.getAction() == MotionEvent.ACTION_DOWN)
            {
                if (logoButton.isTouched(me))
                {
                    logoButton.highlight(getResources().getColor(R.color.greybg));
                }
                if (rateButton.isTouched(me))
                {
                    rateButton.highlight(getResources().getColor(R.color.greybg));
                }
                if (shareButton.isTouched(me))
                {
                    shareButton.highlight(getResources().getColor(R.color.greybg));
                }
                if (moreButton.isTouched(me))
                {
                    moreButton.highlight(getResources().getColor(R.color.greybg));
                }
                if (voteButton.isTouched(me))
                {
                    voteButton.highlight(getResources().getColor(R.color.white));
                    // Only the vote, song and replay buttons count toward ad pacing; the logo,
                    // rate, share and more icons do not.
                    clickCount++;
                }
                if (jingleBellsButton.isTouched(me))
                {
                    jingleBellsButton.highlight(getResources().getColor(R.color.color1));
                    clickCount++;
                }
                if (silentNightButton.isTouched(me))
                {
                    silentNightButton.highlight(getResources().getColor(R.color.color1));
                    clickCount++;
                }
                if (frostySnowmanButton.isTouched(me))
                {
                    frostySnowmanButton.highlight(getResources().getColor(R.color.color1));
                    clickCount++;
                }
                if (rudolphButton.isTouched(me))
                {
                    rudolphButton.highlight(getResources().getColor(R.color.color1));
                    clickCount++;
                }
            }

            // Highlights are cleared before any action, so a press that slides off a button and is
            // released elsewhere leaves no highlight and triggers nothing.
            if (me.getAction() == MotionEvent.ACTION_UP)
            {
                logoButton.clearHighlight();
                rateButton.clearHighlight();
                shareButton.clearHighlight();
                moreButton.clearHighlight();
                voteButton.clearHighlight();
                jingleBellsButton.clearHighlight();
                silentNightButton.clearHighlight();
                frostySnowmanButton.clearHighlight();
                rudolphButton.clearHighlight();

                if (voteButton.isTouched(me))
                {
                    soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    // Ad pacing: clickCount starts at 3, so the first counted press reaches 4,
                    // shows the interstitial and resets to 0. After that the count runs 1, 2 (load
                    // the next ad), 3, 4 (show it). An ad appears on every fourth counted press
                    // and is loaded two presses ahead.
                    if (clickCount == 4)
                    {
                        showInterstitialAd();
                        clickCount = 0;
                    }
                    if (clickCount == 2)
                    {
                        loadInterstitialAd();
                    }
                    showVoteDialog();

                }
                if (jingleBellsButton.isTouched(me))
                {
                    soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    if (clickCount == 4)
                    {
                        showInterstitialAd();
                        clickCount = 0;
                    }
                    if (clickCount == 2)
                    {
                        loadInterstitialAd();
                    }


                    // The banner is removed before the round starts; finishGame and the back key
                    // load it again.
                    destroyBannerAd();
                    // These fields must be set before startGame, which reads gameMode and
                    // songIndex to pick the scroller pattern; songTitle and songCategory feed the
                    // top bar and the score upload.
                    gameMode = 0;
                    songIndex = 0;
                    songTitle = "JINGLE BELLS";
                    songCategory = "CHRISTMAS SONGS";
                    startGame();
                }
                if (silentNightButton.isTouched(me))
                {
                    soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    if (clickCount == 4)
                    {
                        showInterstitialAd();
                        clickCount = 0;
                    }
                    if (clickCount == 2)
                    {
                        loadInterstitialAd();
                    }


                    destroyBannerAd();
                    gameMode = 0;
                    songIndex = 1;
                    songTitle = "SILENT NIGHT";
                    songCategory = "CHRISTMAS SONGS";
                    startGame();
                }
                if (frostySnowmanButton.isTouched(me))
                {
                    soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    if (clickCount == 4)
                    {
                        showInterstitialAd();
                        clickCount = 0;
                    }
                    if (clickCount == 2)
                    {
                        loadInterstitialAd();
                    }


                    destroyBannerAd();
                    gameMode = 0;
                    songIndex = 2;
                    songTitle = "FROSTY THE SNOWMAN";
                    songCategory = "CHRISTMAS SONGS";
                    startGame();
                }
                if (rudolphButton.isTouched(me))
                {
                    soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    if (clickCount == 4)
                    {
                        showInterstitialAd();
                        clickCount = 0;
                    }
                    if (clickCount == 2)
                    {
                        loadInterstitialAd();
                    }


                    destroyBannerAd();
                    gameMode = 0;
                    songIndex = 3;
                    songTitle = "RUDOLPH";
                    songCategory = "CHRISTMAS SONGS";
                    startGame();
                }
                // changeNameButton has no ACTION_DOWN highlight; it only reacts on release.
                if (changeNameButton.isTouched(me))
                {
                    soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    showChangeNameDialog();

                }

                if (logoButton.isTouched(me))
                {
                    soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    showAboutDialog();

                }
                if (rateButton.isTouched(me))
                {
                    soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    showRateDialog();
                }
                if (shareButton.isTouched(me))
                {
                    soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    showShareDialog();
                }
                if (moreButton.isTouched(me))
                {
                    soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    showMoreDialog();
                }
            }

            if (me.getAction() == MotionEvent.ACTION_MOVE)
            {

            }
        }
        else if (screenState == stateResult)
        {
            // On the result screen only replay counts toward ad pacing.
            if (me.getAction() == MotionEvent.ACTION_DOWN)
            {
                if (topScoresButton.isTouched(me))
                {
                    topScoresButton.highlight(getResources().getColor(R.color.color1));
                }
                if (homeButton.isTouched(me))
                {
                    homeButton.highlight(getResources().getColor(R.color.color1));
                }
                if (replayButton.isTouched(me))
                {
                    replayButton.highlight(getResources().getColor(R.color.color1));
                    clickCount++;
                }
            }
            if (me.getAction() == MotionEvent.ACTION_UP)
            {
                homeButton.clearHighlight();
                replayButton.clearHighlight();
                topScoresButton.clearHighlight();

                // Home returns to the menu without loading the banner again; finishGame already
                // loaded it before this screen appeared.
                if (homeButton.isTouched(me))
                {
                    screenState = stateMenu;
                    soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                }
                // Replay keeps songIndex, gameMode, songTitle and songCategory from the finished
                // round, so startGame rebuilds the same song.
                if (replayButton.isTouched(me))
                {
                    if (clickCount == 4)
                    {
                        showInterstitialAd();
                        clickCount = 0;
                    }
                    if (clickCount == 2)
                    {
                        loadInterstitialAd();
                    }


                    destroyBannerAd();
                    startGame();
                    soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                }
                if (topScoresButton.isTouched(me))
                {
                    showTopScoresDialog();
                    soundPool.play(clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }

        }
        else if (screenState == statePlaying)
        {
            // Runs for every event type, ACTION_UP included, so the clock is zeroed on each event
            // up to and including the first finger lift.
            if (firstTouch)
            {
                elapsedMillis = 0;
            }
            // Taps are ignored once roundEnded is set, so no tile can be pressed during the
            // closing ticks.
            if (me.getAction() == MotionEvent.ACTION_DOWN && !roundEnded)
            {
                // The first press both dismisses the instructions and is tested as a tile tap.
                if (showingInstructions)
                {
                    showingInstructions = false;
                }



                // Rows are scanned in list order. hit becomes true as soon as a row holds any
                // black tile, and the scan stops after that row. Earlier rows, which hold no black
                // tile, are still tested, so a tap on one of their white tiles fails the round.
                // Rows after the first one with a black tile are never tested.
                boolean hit = false;

                for (int row = 0; row < blockRows.rows.size(); row++)
                {
                    // blocks_per_row is read from resources on each pass and used as the number of
                    // tiles in every row array.
                    for (int i = 0; i < context.getResources().getInteger(R.integer.blocks_per_row); i++)
                    {
                        if (blockRows.rows.get(row)[i].color == NoteTile.COLOR_BLACK)
                        {
                            hit = true;
                        }

                        // A touched tile whose color is neither COLOR_BLACK nor COLOR_WHITE
                        // changes nothing.
                        if (blockRows.rows.get(row)[i].isTouched(me))
                        {
                            if (blockRows.rows.get(row)[i].color == NoteTile.COLOR_BLACK)
                            {
                                blockRows.rows.get(row)[i].markPressed();
                                // The value at songPosition in the chosen song's notes table picks
                                // the sample, and slots holding 0 stay silent. Example: if
                                // notes3[songPosition] were 32, noteSoundIds[32] holds the note32g
                                // sample and it plays.
                                if (songIndex == 0 && noteSoundIds[notes3[songPosition]] != 0)
                                soundPool.play(noteSoundIds[notes3[songPosition]], 1.0f, 1.0f, 0, 0, 1.0f);
                                if (songIndex == 1 && noteSoundIds[notes2[songPosition]] != 0)
                                soundPool.play(noteSoundIds[notes2[songPosition]], 1.0f, 1.0f, 0, 0, 1.0f);
                                if (songIndex == 2 && noteSoundIds[notes[songPosition]] != 0)
                                    soundPool.play(noteSoundIds[notes[songPosition]], 1.0f, 1.0f, 0, 0, 1.0f);
                                if (songIndex == 3 && noteSoundIds[notes4[songPosition]] != 0)
                                    soundPool.play(noteSoundIds[notes4[songPosition]], 1.0f, 1.0f, 0, 0, 1.0f);




                                // noteIndex and songPosition wrap separately, so if a lyrics table
                                // is shorter than its notes table the lyrics restart sooner; draw
                                // shows the lyric at noteIndex.
                                noteIndex++;
                                if (songIndex == 0 && noteIndex >= lyrics3.length) noteIndex = 0;
                                if (songIndex == 1 && noteIndex >= lyrics2.length) noteIndex = 0;
                                if (songIndex == 2 && noteIndex >= lyrics.length) noteIndex = 0;
                                if (songIndex == 3 && noteIndex >= lyrics4.length) noteIndex = 0;

                                songPosition++;
                                if (songIndex == 0 && songPosition >= notes3.length) songPosition = 0;
                                if (songIndex == 1 && songPosition >= notes2.length) songPosition = 0;
                                if (songIndex == 2 && songPosition >= notes.length) songPosition = 0;
                                if (songIndex == 3 && songPosition >= notes4.length) songPosition = 0;


                                // In timed play each correct tap calls blockRows.update, and a
                                // correct tap on a tile in the last row of the list ends the round
                                // as a win.
                                if (gameMode == 0)
                                {
                                    blockRows.update();
                                    if (row == blockRows.rows.size() -1)
                                    {
                                        roundEnded = true;
                                        roundSucceeded = true;
                                    }
                                }
                            }
                            else if (blockRows.rows.get(row)[i].color == NoteTile.COLOR_WHITE)
                            {
                                // A tap on a white tile marks it failed, ends the round and plays
                                // the game-over sound if its id is not 0.
                                blockRows.rows.get(row)[i].markFailed();

                                roundEnded = true;

                                if (gameOverSoundId != 0)
                                soundPool.play(gameOverSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                                // roundComplete is also cleared, so the result screen shows the
                                // lost background.
                                if (gameMode == 0)
                                {
                                    roundSucceeded = false;
                                    roundComplete = false;
                                }
                            }

                        }


                    }
                    // Breaks the row loop only after the inner loop has tested every tile in the
                    // row.
                    if (hit)
                    {
                        break;
                    }
                }





            }
            // Ends the first-touch phase; the zeroing above has already run for this event.
            if (me.getAction() == MotionEvent.ACTION_UP)
            {
                firstTouch = false;
            }
        }
    }

    /**
     * Stores score under songKey when it beats the stored value. With reversedSorting true a
     * higher score wins and the success sound plays. With false a lower score wins, and a stored 0
     * counts as no record, so the first time is always saved. Example with false: stored 12000 and
     * new 10500 saves; stored 12000 and new 13000 does not.
     */
    public void saveScore(int score, Boolean reversedSorting, String songKey)
    {
        ScoreStore scoreManager = new ScoreStore(this);
        if (reversedSorting)
        {
            if (score > scoreManager.getScore(songKey))
            {
                soundPool.play(successSoundId, 1.0f, 1.0f, 0, 0, 1.0f);

                scoreManager.saveScore(score, songKey);
            }
        }
        else
        {
            if (score < scoreManager.getScore(songKey) || (scoreManager.getScore(songKey) == 0))
            {

                scoreManager.saveScore(score, songKey);
            }
        }
    }

    /**
     * Paints the screen that screenState names, from back to front, and calls super.draw after the
     * screen's own layers.
     */
    @Override
    public void draw(Canvas canvas)
    {
        if (screenState == stateMenu)
        {
            canvas.drawColor(getResources().getColor(R.color.greybg));

            // Centered horizontally, with its bottom edge on the canvas bottom; bottomRect is then
            // filled behind the song buttons.
            canvas.drawBitmap(bottomBitmap, (canvas.getWidth() - bottomBitmap.getWidth()) / 2, canvas.getHeight() - bottomBitmap.getHeight(), null);

            canvas.drawRect(bottomRect, backgroundPaint);

            logoButton.draw(canvas);
            rateButton.draw(canvas);
            shareButton.draw(canvas);
            moreButton.draw(canvas);

            // The title's top edge is placed at the logo button's height, just under the top icon
            // row.
            canvas.drawBitmap(titleBitmap, getScreenWidth() / 2 - titleBitmap.getWidth()/2, logoButton.getHeight(), bitmapPaint);

            canvas.drawRect(selectRect, color1Paint);

            // The baseline is top minus ascent, and ascent is negative, so the top of the text
            // lands on selectTextRect.top.
            canvas.drawText(getResources().getString(R.string.select), selectTextRect.left, selectTextRect.top - selectTextPaint.ascent(), selectTextPaint);

            jingleBellsButton.draw(canvas);
            silentNightButton.draw(canvas);
            frostySnowmanButton.draw(canvas);
            rudolphButton.draw(canvas);
            voteButton.draw(canvas);
            changeNameButton.draw(canvas);

            // The stored player name, or Guest when none is stored, is centered horizontally over
            // titleRect, where changeNameButton catches taps to edit it.
            canvas.drawText(
                    preferences.getString("NAME1", "Guest"),
                    getScreenWidth() / 2 - nameTextPaint.measureText(preferences.getString("NAME1", "Guest"))/2,
                    titleRect.centerY() - (nameTextPaint.descent() + nameTextPaint.ascent()/2), nameTextPaint);
        }
        else if (screenState == statePlaying)
        {
            canvas.drawColor(getResources().getColor(R.color.black));

            // The background is pinned to the top and centered horizontally; the black fill shows
            // wherever it does not reach.
            canvas.drawBitmap(backgroundBitmap, (canvas.getWidth() - backgroundBitmap.getWidth()) / 2, 0, null);

            canvas.drawRect(bottomPanelRect, backgroundPaint);

            // The finish strip's top edge sits at a quarter plus a twenty-fourth of the canvas
            // height, e.g. 480 + 80 = 560 px on a 1920 px canvas.
            canvas.drawBitmap(finishBitmap, (canvas.getWidth() - finishBitmap.getWidth()) / 2, (canvas.getHeight() / 4) + (canvas.getHeight() / 24), finishBitmapPaint);

            // Tiles are drawn after the background and finish strip and before the grid, so the
            // grid lines show over them.
            blockRows.draw(canvas);

            //Draw grid
            for (int row = 0; row < getScreenHeight(); row+= getScreenHeight()/getResources().getInteger(R.integer.blocks_per_row))
            {
                // Horizontal lines step down by getScreenHeight() / blocks_per_row from 0; e.g.
                // with 4 per row on a 1920 px screen they fall at 0, 480, 960 and 1440.
                canvas.drawLine(0, row, getScreenWidth(), row, gridPaint);
            }
            // Vertical lines use the same count across the width, e.g. 1080 / 4 = 270 px apart.
            for (int col = 0; col < getScreenWidth(); col += getScreenWidth()/getResources().getInteger(R.integer.blocks_per_row))
            {
                canvas.drawLine(col, 0, col, getScreenHeight(), gridPaint);
            }

            // A box whose bottom edge is the middle of the screen, together with the middle line,
            // frames the current lyric.
            canvas.drawRect(centerBoxRect, color2Paint);
            canvas.drawRect(midLineRect, color2Paint);
            // Only the chosen song's lyrics table is read, at noteIndex, which the tap handler
            // keeps below that table's length.
            if (songIndex == 0) canvas.drawText(lyrics3[noteIndex], getScreenWidth() / 2, centerTextRect.top - songNoteTextPaint.ascent(), songNoteTextPaint);
            if (songIndex == 1) canvas.drawText(lyrics2[noteIndex], getScreenWidth() / 2, centerTextRect.top - songNoteTextPaint.ascent(), songNoteTextPaint);
            if (songIndex == 2) canvas.drawText(lyrics[noteIndex], getScreenWidth() / 2, centerTextRect.top - songNoteTextPaint.ascent(), songNoteTextPaint);
            if (songIndex == 3) canvas.drawText(lyrics4[noteIndex], getScreenWidth() / 2, centerTextRect.top - songNoteTextPaint.ascent(), songNoteTextPaint);



            // The top bar shows the quoted song title on the left and the category on the right,
            // each inset by a fiftieth of the screen width; rightTextPaint is right-aligned, so
            // its x marks where the text ends.
            canvas.drawRect(topBarRect, color1Paint);
            canvas.drawRect(topBarBackgroundRect, blackPaint);
            canvas.drawText(
                    getResources().getString(R.string.quote) + songTitle + getResources().getString(R.string.quote),
                    quoteTextRect.left + getScreenWidth()/50,
                    quoteTextRect.top - quoteTextPaint.ascent(), quoteTextPaint
            );
            canvas.drawText(songCategory, quoteTextRect.right - getScreenWidth()/50, quoteTextRect.top - rightTextPaint.ascent(), rightTextPaint);

            // Fill and outline are drawn on the same rounded rect, so the outline sits on the edge
            // of the white box.
            canvas.drawRoundRect(scoreBoxRect, 10,10,whitePaint);
            canvas.drawRoundRect(scoreBoxRect, 10,10, strokePaint);
            // The time is centered horizontally and its baseline is at y = scoreBoxRect.height(),
            // not at the box's bottom edge.
            canvas.drawText(formatElapsedTime(), getScreenWidth()/2, scoreBoxRect.height(), centerTitlePaint);

            // The instruction strings stay empty for any gameMode other than 0.
            if (showingInstructions)
            {
                String instructions1 = "", instructions2 = "", instructionsTitle = "";

                if (gameMode == 0)
                {
                    instructions1 = getResources().getString(R.string.timed_instruction1);
                    instructions2 = getResources().getString(R.string.timed_instruction2);
                    instructionsTitle = getResources().getString(R.string.start);
                }

                // The menu's bottom bitmap is reused here with its top edge on the instructions
                // bar.
                canvas.drawBitmap(bottomBitmap, (canvas.getWidth() - bottomBitmap.getWidth()) / 2, instructionsBarRect.top, null);

                canvas.drawRect(instructionsBarRect, color1Paint);

                // The title is centered in instructionsRect at a third of its height; the lines
                // below are placed from the rect's center, with paint ascents used as line
                // spacing.
                canvas.drawText(
                        instructionsTitle,
                        instructionsRect.centerX() - titleTextPaint.measureText(instructionsTitle) / 2,
                        instructionsRect.top + instructionsRect.height()/3, titleTextPaint
                );

                canvas.drawText(
                        getResources().getString(R.string.instructions),
                        instructionsRect.centerX() - instructionsTextPaint.measureText(getResources().getString(R.string.instructions)) / 2,
                        instructionsRect.centerY(), instructionsTextPaint
                );
                // ascent is negative, so subtracting it twice puts this line about two text
                // heights below the center; the next line drops one more instruction1Paint height.
                canvas.drawText(
                        instructions1,
                        instructionsRect.centerX() - instruction1Paint.measureText(instructions1) / 2,
                        instructionsRect.centerY() - instructionsTextPaint.ascent() * 2, instruction1Paint
                );
                canvas.drawText(
                        instructions2,
                        instructionsRect.centerX() - instruction2Paint.measureText(instructions2) / 2,
                        instructionsRect.centerY() - instructionsTextPaint.ascent() * 2 - instruction1Paint.ascent(), instruction2Paint
                );
            }
        }
        else if (screenState == stateResult)
        {
            // Only timed play (gameMode 0) paints a result background and headline; roundComplete,
            // set in finishGame, picks won or lost.
            if (gameMode == 0)
            {
                if (roundComplete)
                {
                    wonDrawable.draw(canvas);

                    canvas.drawText(
                            getResources().getString(R.string.complete),
                            getScreenWidth() / 2 - resultTextPaint.measureText(getResources().getString(R.string.complete)) / 2, getScreenHeight() / 4, resultTextPaint
                    );
                }
                else
                {
                    lostDrawable.draw(canvas);

                    canvas.drawText(
                            getResources().getString(R.string.failed),
                            getScreenWidth() / 2 - resultTextPaint.measureText(getResources().getString(R.string.failed)) / 2, getScreenHeight() / 4, resultTextPaint
                    );
                }
            }


            canvas.drawRect(topBarRect, color1Paint);

            canvas.drawRect(topBarBackgroundRect, blackPaint);
            canvas.drawText(
                    getResources().getString(R.string.quote) + songTitle + getResources().getString(R.string.quote),
                    quoteTextRect.left + getScreenWidth()/50,
                    quoteTextRect.top - quoteTextPaint.ascent(), quoteTextPaint
            );

            canvas.drawText(songCategory, quoteTextRect.right - getScreenWidth()/50, quoteTextRect.top - rightTextPaint.ascent(), rightTextPaint);

            // The round time is centered at mid-screen after wins and losses alike.
            canvas.drawText(
                    formatElapsedTime(),
                    getScreenWidth() / 2 - failTextPaint.measureText(formatElapsedTime()) / 2,
                    getScreenHeight() / 2, failTextPaint
            );



            // finishGame fills bestTimes[gameMode] from the score store just before it switches to
            // this screen.
            canvas.drawRect(bestBoxRect, blackPaint);
            canvas.drawText(
                    getResources().getString(R.string.best) + " " + formatTime(bestTimes[gameMode]),
                    getScreenWidth()/2, bestTextRect.top - selectTextPaint.ascent(), bestTextPaint);



            topScoresButton.draw(canvas);
            // Labels are centered on each button and drawn with their baseline at the button's y
            // (five pixels higher for scores), so the text sits just above each icon.
            canvas.drawText(getResources().getString(R.string.scores), getScreenWidth()/2, topScoresButton.y - 5, scoresTextPaint);
            homeButton.draw(canvas);
            canvas.drawText(getResources().getString(R.string.back), homeButton.x + homeButton.getWidth()/2, homeButton.y, scoresTextPaint);
            replayButton.draw(canvas);
            canvas.drawText(getResources().getString(R.string.playagain), replayButton.x + replayButton.getWidth()/2, replayButton.y, scoresTextPaint);
        }

        super.draw(canvas);
    }

    /**
     * Queued onto the UI thread, like the other ad calls.
     */
    public void showInterstitialAd()
    {
        runOnUiThread(new ShowAdRunnable(this));
    }

    /**
     * Loading and removing the banner are both skipped when the adBanner string resource is empty.
     */
    public void loadBannerAd()
    {
        if (getResources().getString(R.string.adBanner).length() > 0)
        runOnUiThread(new LoadAdRunnable(this));
    }

    /**
     * Called before each round starts, so no banner shows during play.
     */
    public void destroyBannerAd()
    {
        if (getResources().getString(R.string.adBanner).length() > 0)
            runOnUiThread(new DestroyAdRunnable(this));
    }


    /**
     * Builds everything the screens use: sounds, fonts, bitmaps, paints, layout rectangles,
     * buttons and the tile scroller. Positions and sizes are worked out here once from
     * getScreenWidth and getScreenHeight.
     */
    @Override
    public void initialize()
    {

        super.initialize();

        // The hardware volume keys then control the music stream, the same stream the SoundPool
        // plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Up to five sounds can play at once, all on the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        clickSoundId     = soundPool.load(activity, R.raw.click, 1);
        gameOverSoundId  = soundPool.load(activity, R.raw.gameover, 1);
        successSoundId  = soundPool.load(activity, R.raw.success, 1);
        // Slots 0 to 61 map note numbers to sample ids. Only the slots given a load call get a
        // sample; the rest hold 0, so playback skips them.
        noteSoundIds = new int[62];
        noteSoundIds[0] = 0; //DONT PLAY NOTE
        noteSoundIds[1] = 0; //DONT PLAY NOTE
        noteSoundIds[2] = 0; //DONT PLAY NOTE
        noteSoundIds[3] = 0; //DONT PLAY NOTE
        noteSoundIds[4] = 0; //DONT PLAY NOTE
        noteSoundIds[5] = 0; //DONT PLAY NOTE
        noteSoundIds[6] = 0; //DONT PLAY NOTE
        noteSoundIds[7] = 0; //DONT PLAY NOTE
        noteSoundIds[8] = 0; //DONT PLAY NOTE
        noteSoundIds[9] = 0; //DONT PLAY NOTE
        noteSoundIds[10] = 0; //DONT PLAY NOTE
        noteSoundIds[11] = 0; //DONT PLAY NOTE
        noteSoundIds[12] = 0; //DONT PLAY NOTE
        noteSoundIds[13] = 0; //DONT PLAY NOTE
        noteSoundIds[14] = 0; //DONT PLAY NOTE
        noteSoundIds[15] = 0; //DONT PLAY NOTE
        noteSoundIds[16] = 0; //DONT PLAY NOTE
        noteSoundIds[17] = 0; //DONT PLAY NOTE
        noteSoundIds[18] = 0; //DONT PLAY NOTE
        noteSoundIds[19] = 0; //DONT PLAY NOTE
        noteSoundIds[20] = 0; //DONT PLAY NOTE
        noteSoundIds[21] = 0; //DONT PLAY NOTE
        noteSoundIds[22] = 0; //DONT PLAY NOTE
        noteSoundIds[23] = 0; //DONT PLAY NOTE
        noteSoundIds[24] = 0; //DONT PLAY NOTE
        noteSoundIds[25] = soundPool.load(activity, R.raw.note25c, 1);
        noteSoundIds[26] = 0; //DONT PLAY NOTE
        noteSoundIds[27] = soundPool.load(activity, R.raw.note27d, 1);
        noteSoundIds[28] = 0; //DONT PLAY NOTE
        noteSoundIds[29] = soundPool.load(activity, R.raw.note29e, 1);
        noteSoundIds[30] = soundPool.load(activity, R.raw.note30f, 1);
        noteSoundIds[31] = soundPool.load(activity, R.raw.note31fs, 1);
        noteSoundIds[32] = soundPool.load(activity, R.raw.note32g, 1);
        noteSoundIds[33] = 0; //DONT PLAY NOTE
        noteSoundIds[34] = soundPool.load(activity, R.raw.note34a, 1);
        noteSoundIds[35] = soundPool.load(activity, R.raw.note35as, 1);
        noteSoundIds[36] = soundPool.load(activity, R.raw.note36b, 1);
        noteSoundIds[37] = soundPool.load(activity, R.raw.note37c, 1);
        noteSoundIds[38] = 0; //DONT PLAY NOTE
        noteSoundIds[39] = soundPool.load(activity, R.raw.note39d, 1);
        noteSoundIds[40] = 0; //DONT PLAY NOTE
        noteSoundIds[41] = soundPool.load(activity, R.raw.note41e, 1);
        noteSoundIds[42] = soundPool.load(activity, R.raw.note42f, 1);
        noteSoundIds[43] = 0; //DONT PLAY NOTE
        noteSoundIds[44] = soundPool.load(activity, R.raw.note44g, 1);
        noteSoundIds[45] = 0; //DONT PLAY NOTE
        noteSoundIds[46] = soundPool.load(activity, R.raw.note46a, 1);
        noteSoundIds[47] = 0; //DONT PLAY NOTE
        noteSoundIds[48] = soundPool.load(activity, R.raw.note48b, 1);
        noteSoundIds[49] = soundPool.load(activity, R.raw.note49c, 1);
        noteSoundIds[50] = 0; //DONT PLAY NOTE
        noteSoundIds[51] = soundPool.load(activity, R.raw.note51d, 1);
        noteSoundIds[52] = 0; //DONT PLAY NOTE
        noteSoundIds[53] = soundPool.load(activity, R.raw.note53e, 1);
        noteSoundIds[54] = soundPool.load(activity, R.raw.note54f, 1);
        noteSoundIds[55] = 0; //DONT PLAY NOTE
        noteSoundIds[56] = 0; //DONT PLAY NOTE
        noteSoundIds[57] = 0; //DONT PLAY NOTE
        noteSoundIds[58] = 0; //DONT PLAY NOTE
        noteSoundIds[59] = 0; //DONT PLAY NOTE
        noteSoundIds[60] = 0; //DONT PLAY NOTE
        noteSoundIds[61] = 0; //DONT PLAY NOTE

        // The banner is requested here because the menu is the first screen shown.
        loadBannerAd();

        //Create Fonts
        Typeface cute = Typeface.createFromAsset(getAssets(), "HG.ttf");
        Typeface normal = Typeface.createFromAsset(getAssets(), "RBC.ttf");
        Typeface fontAwesome = Typeface.createFromAsset(getAssets(), "FA.otf");

        //Create Bitmaps
        backgroundBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg);
        bottomBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bgbottom);

        //Create Colors
        color1Paint.setColor(getResources().getColor(R.color.color1));
        color2Paint.setColor(getResources().getColor(R.color.color2));
        blackPaint.setColor(getResources().getColor(R.color.black));
        whitePaint.setColor(getResources().getColor(R.color.white));
        backgroundPaint.setColor(getResources().getColor(R.color.greybg));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
        strokePaint.setColor(getResources().getColor(R.color.color1));

        //Main Menu Buttons
        int buttonSize = getScreenWidth()/8;
        // Top row: the logo's image is built with five buttonSize units and the other three icons
        // with one each, placed at x = 5, 6 and 7 units. On a 1080 px screen buttonSize is 135, so
        // rate, share and more start at 675, 810 and 945.
        logoButton = new GameButton(new ButtonImage(
                BitmapFactory.decodeResource(getResources(), R.drawable.toplogo1), buttonSize * 5),
                0, 0, this, false
                );
        logoButton.x = 0;
        logoButton.y = 0;
        rateButton = new GameButton(new ButtonImage(
                BitmapFactory.decodeResource(getResources(), R.drawable.toprate1), buttonSize),
                0, 0, this, false
        );
        rateButton.x = buttonSize * 5;
        rateButton.y = 0;
        shareButton = new GameButton(new ButtonImage(
                BitmapFactory.decodeResource(getResources(), R.drawable.topshare1), buttonSize),
                0, 0, this, false
        );
        shareButton.x = buttonSize * 6;
        shareButton.y = 0;
        moreButton = new GameButton(new ButtonImage(
                BitmapFactory.decodeResource(getResources(), R.drawable.topmore1), buttonSize),
                0, 0, this, false
        );
        moreButton.x = buttonSize * 7;
        moreButton.y = 0;

        //Create options and get title bitmap
        bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
        titleBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.title, bitmapOptions);
        // The decoded title is stretched to the full screen width and half that height, e.g. 1080
        // x 540.
        titleBitmap = Bitmap.createScaledBitmap(titleBitmap, getScreenWidth(), getScreenWidth() / 2, true);

        //Set properties for bitmap
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        //Create textpaints
        selectTextPaint.setTextSize(dpToPx(15));
        selectTextPaint.setAntiAlias(true);
        selectTextPaint.setColor(getResources().getColor(R.color.white));
        selectTextPaint.setTypeface(normal);

        //Main menu layout
        selectRect = new Rect(0, getScreenWidth()/2 + logoButton.getHeight(), getScreenWidth(), getScreenWidth()/2 + getScreenWidth()/20 + logoButton.getHeight());
        // selectTextRect copies selectRect, then its right and bottom are overwritten with the
        // text's width and height, and left and top are shifted to center that size inside
        // selectRect. Example: on a 1080 px screen with text 200 px wide, left = (1080 - 200) / 2
        // = 440.
        selectTextRect = new RectF(selectRect);
        selectTextRect.right = selectTextPaint.measureText(getResources().getString(R.string.select)
                , 0, getResources().getString(R.string.select).length());
        selectTextRect.bottom = selectTextPaint.descent()-selectTextPaint.ascent();
        selectTextRect.left += (selectRect.width() - selectTextRect.right) / 2.0f;
        selectTextRect.top += (selectRect.height() - selectTextRect.bottom) / 2.0f;

        // Area behind the song rows: a fifteenth of the height (integer division first) times
        // four, plus 12 px.
        bottomRect = new Rect(0, selectRect.bottom, getScreenWidth(), selectRect.bottom + (getScreenHeight()/15 * 4)+12);
        // The song rows share the first button's height (a fifteenth of the screen height) and its
        // full width. They are centered and stack down from selectRect.bottom with 2 px between
        // them; the vote button follows below the last row with the same gap.
        jingleBellsButton = new GameButton("JINGLE BELLS", 25, normal, getResources().getColor(R.color.white), 0, 0,
                getScreenHeight()/15, getScreenWidth(), getResources().getColor(R.color.black), this, false);
        jingleBellsButton.x = (getScreenWidth()/2) - (jingleBellsButton.getWidth()/2);
        jingleBellsButton.y = selectRect.bottom;
        silentNightButton = new GameButton("SILENT NIGHT", 25, normal, getResources().getColor(R.color.white), 0, 0,
                jingleBellsButton.getHeight(), jingleBellsButton.getWidth(), getResources().getColor(R.color.black), this,
                false);
        silentNightButton.x = (getScreenWidth() / 2) - (jingleBellsButton.getWidth()/2);
        silentNightButton.y = jingleBellsButton.y + jingleBellsButton.height + 2;
        frostySnowmanButton = new GameButton("FROSTY THE SNOWMAN", 25, normal, getResources().getColor(R.color.white), 0, 0,
                jingleBellsButton.getHeight(), jingleBellsButton.getWidth(), getResources().getColor(R.color.black), this,
                false);
        frostySnowmanButton.x = (getScreenWidth() / 2) - (jingleBellsButton.getWidth()/2);
        frostySnowmanButton.y = silentNightButton.y + jingleBellsButton.height + 2;
        rudolphButton = new GameButton("RUDOLPH", 25, normal, getResources().getColor(R.color.white), 0, 0,
                jingleBellsButton.getHeight(), jingleBellsButton.getWidth(), getResources().getColor(R.color.black), this,
                false);
        rudolphButton.x = (getScreenWidth() / 2) - (jingleBellsButton.getWidth()/2);
        rudolphButton.y = frostySnowmanButton.y + jingleBellsButton.height + 2;

        voteButton = new GameButton(getResources().getString(R.string.vote), 15, normal, getResources().getColor(R.color.color2), 0, 0,
                getScreenHeight()/18, jingleBellsButton.getWidth(), getResources().getColor(R.color.greydark), this, false);
        voteButton.x = getScreenWidth()/2 - jingleBellsButton.getWidth()/2;
        voteButton.y = rudolphButton.y + jingleBellsButton.height + 2;

        // Name box given as fractions of the scaled title bitmap, shifted down by the logo height
        // just like the title.
        titleRect = new RectF(titleBitmap.getWidth() * 0.274f,
                titleBitmap.getHeight() * 0.706f + logoButton.getHeight(),
                titleBitmap.getWidth() * 0.726f,
                titleBitmap.getHeight() * 0.834f + logoButton.getHeight());

        // The button's text and background both use the blank color, and it is twice the name
        // box's height; it serves as the tap area for editing the name.
        changeNameButton = new GameButton(getResources().getString(R.string.none), 18, normal, getResources().getColor(R.color.blank), titleRect.left, titleRect.top,
                titleRect.height() * 2, titleRect.width(), getResources().getColor(R.color.blank), this, false);

        nameTextPaint.setTextSize(dpToPx(20));
        nameTextPaint.setAntiAlias(true);
        nameTextPaint.setColor(getResources().getColor(R.color.white));
        nameTextPaint.setTypeface(normal);
        nameTextPaint.setTextAlign(Paint.Align.LEFT);
        titleTextPaint.setTextSize(dpToPx(60));
        titleTextPaint.setAntiAlias(true);
        titleTextPaint.setColor(getResources().getColor(R.color.color2));
        titleTextPaint.setTypeface(cute);

        //Game Screen Paint
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(getResources().getColor(R.color.grey));
        instructionsTextPaint.setTextSize(dpToPx(10));
        instructionsTextPaint.setAntiAlias(true);
        instructionsTextPaint.setColor(getResources().getColor(R.color.grey));
        instructionsTextPaint.setTypeface(normal);
        instruction1Paint.setTextSize(dpToPx(15));
        instruction1Paint.setAntiAlias(true);
        instruction1Paint.setColor(getResources().getColor(R.color.white));
        instruction1Paint.setTypeface(normal);
        instruction2Paint.setTextSize(dpToPx(15));
        instruction2Paint.setAntiAlias(true);
        instruction2Paint.setColor(getResources().getColor(R.color.white));
        instruction2Paint.setTypeface(normal);

        //Game Screen Layout
        instructionsBarRect = new Rect(0, getScreenHeight() - (getScreenHeight() / 4), getScreenWidth(), getScreenHeight() - (getScreenHeight() / 4) + getScreenHeight() / 100);
        // The instructions panel fills the bottom quarter of the screen, inset by a thirty-second
        // of the width at the sides and at the top.
        instructionsRect = new Rect(getScreenWidth() / 32, getScreenHeight() - (getScreenHeight()/4) + (getScreenWidth() / 32), getScreenWidth() - (getScreenWidth() / 32), getScreenHeight());

        bottomPanelRect = new Rect(0, getScreenHeight() - (getScreenHeight() / 4), getScreenWidth(), getScreenHeight());

        songNoteTextPaint.setTextSize(dpToPx(15));
        songNoteTextPaint.setAntiAlias(true);
        songNoteTextPaint.setColor(getResources().getColor(R.color.white));
        songNoteTextPaint.setTypeface(normal);
        songNoteTextPaint.setTextAlign(Paint.Align.CENTER);
        // A box a quarter of the screen wide, centered, with its bottom edge on the middle of the
        // screen; centerTextRect then centers the lyric vertically in it, the same way
        // selectTextRect is centered for the menu label.
        centerBoxRect = new Rect(getScreenWidth() / 2 - getScreenWidth() / 8, getScreenHeight() / 2 - getScreenHeight() / 32, getScreenWidth() / 2 + getScreenWidth() / 8, getScreenHeight() / 2);
        centerTextRect = new RectF(centerBoxRect);
        centerTextRect.bottom = songNoteTextPaint.descent()-songNoteTextPaint.ascent();
        centerTextRect.top += (centerBoxRect.height() - centerTextRect.bottom) / 2.0f;
        // Middle line, 2 px thick, around half the screen height.
        midLineRect = new Rect(0, getScreenHeight() / 2 - 1, getScreenWidth(), getScreenHeight() / 2 + 1);
        // Top bar: a black band a thirty-second of the height tall, with a 5 px colored strip
        // beneath it.
        topBarRect = new Rect(0, getScreenHeight() / 32, getScreenWidth(), getScreenHeight() / 32 + 5);
        topBarBackgroundRect = new Rect(0, 0, getScreenWidth(), getScreenHeight() / 32);

        quoteTextPaint.setTextSize(dpToPx(10));
        quoteTextPaint.setAntiAlias(true);
        quoteTextPaint.setColor(getResources().getColor(R.color.grey));
        quoteTextPaint.setTypeface(normal);
        quoteTextPaint.setTextAlign(Paint.Align.LEFT);
        quoteTextRect = new RectF(topBarBackgroundRect);
        quoteTextRect.bottom = quoteTextPaint.descent()-quoteTextPaint.ascent();
        quoteTextRect.top += (topBarBackgroundRect.height() - quoteTextRect.bottom) / 2.0f;

        rightTextPaint.setTextSize(dpToPx(10));
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setColor(getResources().getColor(R.color.color2));
        rightTextPaint.setTypeface(normal);
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);

        centerTitlePaint.setTextSize(dpToPx(25));
        centerTitlePaint.setAntiAlias(true);
        centerTitlePaint.setColor(getResources().getColor(R.color.black));
        centerTitlePaint.setTypeface(normal);
        centerTitlePaint.setTextAlign(Paint.Align.CENTER);

        // Time box, centered, two sevenths of the width wide and running from a hundredth to a
        // twentieth of the height.
        scoreBoxRect = new RectF(getScreenWidth()/2 - getScreenWidth()/7, getScreenHeight()/100, getScreenWidth()/2 + getScreenWidth() /7, getScreenHeight()/20);

        //Get finish bitmap ready
        finishBitmapOptions = new BitmapFactory.Options();
        finishBitmapOptions.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
        finishBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.finish, finishBitmapOptions);
        // The finish strip is stretched to the full width and to a quarter of the width in height.
        finishBitmap = Bitmap.createScaledBitmap(finishBitmap, getScreenWidth(), getScreenWidth() / 4, true);
        finishBitmapPaint.setAntiAlias(true);
        finishBitmapPaint.setFilterBitmap(true);
        finishBitmapPaint.setDither(true);

        bestTextPaint.setTextSize(dpToPx(17));
        bestTextPaint.setAntiAlias(true);
        bestTextPaint.setColor(getResources().getColor(R.color.white));
        bestTextPaint.setTypeface(normal);
        bestTextPaint.setTextAlign(Paint.Align.CENTER);
        // Best-time band: half the screen wide and a thirty-second tall, starting a thirty-second
        // below the quarter line.
        bestBoxRect = new Rect(getScreenWidth() / 2 - getScreenWidth() / 4, getScreenHeight() / 4 + getScreenHeight()/32, getScreenWidth() / 2 + getScreenWidth() / 4, getScreenHeight() / 4 + getScreenHeight() / 32 + getScreenHeight()/32);
        bestTextRect = new RectF(bestBoxRect);
        // The vertical centering here uses selectTextPaint's metrics, while the text itself is
        // drawn with bestTextPaint.
        bestTextRect.bottom = selectTextPaint.descent()-selectTextPaint.ascent();
        bestTextRect.top += (bestBoxRect.height() - bestTextRect.bottom) / 2.0f;

        scoresTextPaint.setTextSize(dpToPx(10));
        scoresTextPaint.setAntiAlias(true);
        scoresTextPaint.setColor(getResources().getColor(R.color.white));
        scoresTextPaint.setTypeface(normal);
        scoresTextPaint.setTextAlign(Paint.Align.CENTER);

        resultTextPaint.setTextSize(dpToPx(100));
        resultTextPaint.setAntiAlias(true);
        resultTextPaint.setColor(getResources().getColor(R.color.white));
        resultTextPaint.setTypeface(cute);

        failTextPaint.setTextSize(dpToPx(60));
        failTextPaint.setAntiAlias(true);
        failTextPaint.setColor(getResources().getColor(R.color.white));
        failTextPaint.setTypeface(normal);

        //Get lost bitmap ready
        lostDrawable = new BitmapDrawable(this.getApplicationContext().getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.bgred));
        lostDrawable.setBounds(0, 0, getScreenWidth(), getScreenHeight());
        // REPEAT tiling fills the full-screen bounds with the source bitmap whatever its size.
        lostDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        lostBitmapPaint.setAntiAlias(true);
        lostBitmapPaint.setFilterBitmap(true);
        lostBitmapPaint.setDither(true);

        //Get won bitmap ready
        wonDrawable = new BitmapDrawable(this.getApplicationContext().getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.bggreen));
        wonDrawable.setBounds(0, 0, getScreenWidth(), getScreenHeight());
        wonDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        wonBitmapPaint.setAntiAlias(true);
        wonBitmapPaint.setFilterBitmap(true);
        wonBitmapPaint.setDither(true);

        homeButton = new GameButton(getResources().getString(R.string.icon_home), 100, fontAwesome, getResources().getColor(R.color.white), 0, 0, 0, getScreenWidth()/2, getResources().getColor(R.color.black), this, false);
        // Home and replay are placed symmetrically. Home's x is half the width minus 1.5 button
        // widths and replay's is half the width plus 0.5, which leaves a gap one button wide
        // centered between them. Example: 1080 wide with 100 px buttons puts home at 390 and
        // replay at 590.
        homeButton.x = getScreenWidth()/2 - ((homeButton.getWidth())*2 - (homeButton.getWidth() / 2));
        homeButton.y = getScreenHeight()/2 + (getScreenHeight()/8);
        replayButton = new GameButton(getResources().getString(R.string.icon_replay), 100, fontAwesome, getResources().getColor(R.color.white), 0, 0, 0, getScreenWidth()/2, getResources().getColor(R.color.black), this, false);
        replayButton.x = getScreenWidth()/2 + (homeButton.getWidth()/2);
        replayButton.y = getScreenHeight()/2 + (getScreenHeight()/8);
        topScoresButton = new GameButton(getResources().getString(R.string.icon_topscores), 50, fontAwesome, getResources().getColor(R.color.white), 0, 0, 0, getScreenWidth()/2, getResources().getColor(R.color.black), this, false);
        // Top scores is centered and sits a sixteenth of the height above the other two.
        topScoresButton.x = getScreenWidth()/2 - topScoresButton.getWidth()/2;
        topScoresButton.y = getScreenHeight()/2 + (getScreenHeight()/16);

        //Create note patterns
        blockRows = new NoteRowScroller(context, rowPatterns2, dpToPx(28));
    }

    /**
     * One game-loop step. While a timed round runs, it advances the clock, ends the round if a
     * black tile is in row 0 while the scroller head is past the screen bottom, and ticks the
     * scroller. After the round ends it counts closing ticks and calls finishGame.
     */
    @Override
    public synchronized void update()
    {
        super.update();

        if (screenState == statePlaying)
        {
            if (!showingInstructions && !roundEnded)
            {
                if (gameMode == 0)
                {
                    // Time is added only when more than 10 ms have passed since the last addition.
                    // A shorter gap is not lost: lastTickTime stays put and the next tick adds it.
                    // Example: with the last addition at 1000, a tick at 1008 adds nothing and one
                    // at 1015 adds 15 ms.
                    currentTime = SystemClock.elapsedRealtime();
                    if (currentTime - lastTickTime > 10)
                    {
                        elapsedMillis += (currentTime - lastTickTime);
                        lastTickTime = SystemClock.elapsedRealtime();
                    }
                }

                // Only row 0 is examined: any black tile there while getHeadPosY is past the
                // screen bottom fails the round.
                for (int i = 0; i < context.getResources().getInteger(R.integer.blocks_per_row); i++)
                {
                    if (blockRows.rows.get(0)[i].color == NoteTile.COLOR_BLACK)
                    {
                        if (blockRows.getHeadPosY() > getScreenHeight())
                        {
                            roundEnded = true;
                            blockRows.rewind();
                            blockRows.rewind();
                            blockRows.rows.get(0)[i].markFailed();
                            if (gameOverSoundId != 0)
                            soundPool.play(gameOverSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                            if (gameMode == 0)
                            {
                                roundSucceeded = false;
                                roundComplete = false;
                            }
                        }
                    }
                }
            }

            // The scroller ticks whenever the playing screen is up, including while instructions
            // show and during the closing ticks.
            blockRows.tick();


            if (roundEnded)
            {
                endCounter++;
            }
            else
            {
                endCounter = 0;
            }

            // finishGame sets screenState to stateResult, so this branch stops running after one
            // call.
            if (endCounter > maxEndTicks)
            {
                finishGame();
            }
        }
    }

    /**
     * Back during play abandons the round and loads the banner again; on the menu it asks before
     * exiting; on the result screen it returns to the menu.
     */
    @Override
    public synchronized void handleBack()
    {
        if (screenState == statePlaying)
        {
            screenState = stateMenu;
            loadBannerAd();
        }
        else if (screenState == stateMenu)
        {
            // Not cancelable, so the player must choose Yes or No; ExitConfirmListener handles
            // Yes.
            new AlertDialog.Builder(this)
                    .setMessage("Exit " + getString(R.string.app_name) + "?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new ExitConfirmListener(this))
                    .setNegativeButton("No", null)
                    .show();
        }
        else if (screenState == stateResult)
        {
            screenState = stateMenu;
        }

    }


    /**
     * Last clock reading taken in update, or at construction before any tick.
     */
    long currentTime;

    //Game State
    public void startGame()
    {
        // Resets every per-round field, so a replay starts from the same state as a first start;
        // blockRows.reset runs last, after the speed and pattern are set.
        offsetY = 0;
        offsetX = 0;
        showingInstructions = true;
        firstTouch = true;
        roundEnded = false;
        screenState = statePlaying;
        endCounter = 0;
        songPosition = 0;

        // lastTickTime starts here, but the firstTouch rule in handleTouch discards all time up to
        // the first finger lift.
        lastTickTime = SystemClock.elapsedRealtime();

        if (gameMode == 0)
        {
            blockRows.setLooping(false);
            elapsedMillis = 0;
            noteIndex = 0;
            roundSucceeded = false;
            roundComplete = false;
            startingSpeed = getResources().getInteger(R.integer.timed_starting_speed);
            // E.g. a speed resource of 75 gives blockRows.speed 7.
            blockRows.speed = startingSpeed / 10;
            // The pattern table follows the same songIndex mapping as the notes and lyrics tables.
            if (songIndex == 0)
            blockRows.setPattern(rowPatterns3);
            if (songIndex == 1)
                blockRows.setPattern(rowPatterns2);
            if (songIndex == 2)
                blockRows.setPattern(rowPatterns);
            if (songIndex == 3)
                blockRows.setPattern(patterns);
        }


        blockRows.reset();
    }
    /**
     * Clock mark for update; set in startGame and after each time addition.
     */
    private long lastTickTime;
    /**
     * Ends the round. It loads the banner again, and on a win saves the time under the song's key
     * and uploads it. It then reads the stored best for that key and shows the result screen.
     * update calls it once endCounter passes maxEndTicks.
     */
    public synchronized void finishGame()
    {
        loadBannerAd();

        if (roundSucceeded)
        {
            soundPool.play(successSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            roundComplete = true;
            // Keyed by songIndex as text, "0" to "3", keeping the lower time because
            // reversedSorting is false.
            saveScore(elapsedMillis, false, Integer.toString(songIndex));
            submitScore();
        }

        // Read after the save, so a new record appears on the result screen at once.
        bestTimes[gameMode] = new ScoreStore(context).getScore(Integer.toString(songIndex));
        screenState = stateResult;
    }

    /**
     * Same format as formatTime, applied to elapsedMillis.
     */
    public String formatElapsedTime()
    {
        double seconds = elapsedMillis / 1000.0;
        DecimalFormat formatter = new DecimalFormat("000.000");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        formatter.setDecimalFormatSymbols(symbols);

        return formatter.format(seconds);
    }

    /**
     * Uploads the round as the form fields topic (the song title), time (formatted like
     * formatElapsedTime) and name. An empty stored name posts a hint and a name of Guest posts a
     * toast, and nothing is sent in either case. The request blocks the calling thread until a
     * response or an IOException arrives; toasts are posted to the UI thread.
     */
    public void submitScore()
    {
        String songname = songTitle;
        String score = formatElapsedTime();

        String name = preferences.getString("NAME1", "");

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost("http://www.apps.example/pianoplay/pianoplaytime.php");

        if ("".equals(name))
        {
            activity.runOnUiThread(new ShowNameHintRunnable(this));
        }
        else if ("Guest".equals(name))
        {
            activity.runOnUiThread(new ChangeNameToast(this));
        }
        else
        {
            try
            {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("topic", songname));
                nameValuePairs.add(new BasicNameValuePair("time", score));
                nameValuePairs.add(new BasicNameValuePair("name", name));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


                HttpResponse response = httpclient.execute(httppost);

                //log response
                Log.d("HTTP Post Response:", response.toString());

                // Any status below 400 counts as saved; a status of 400 or more, or an
                // IOException, reports not saved.
                if (response.getStatusLine().getStatusCode() < 400)
                activity.runOnUiThread(new ScoreSavedToast(this));
                else
                activity.runOnUiThread(new ScoreNotSavedToast(this));
            } catch (IOException e)
            {
                activity.runOnUiThread(new ScoreNotSavedToast(this));
            } finally
            {
                // The client's connections are shut down whether the request succeeded or threw.
                httpclient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Rate, share and more follow the same pattern: a cancelable Yes/No alert whose Yes listener
     * does the work.
     */
    public void showRateDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.aRate))
                .setCancelable(true)
                .setPositiveButton("Yes", new PlayStoreLinkListener(this))
                .setNegativeButton("No", null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showShareDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.aShare))
                .setCancelable(true)
                .setPositiveButton("Yes", new ShareAppListener(this))
                .setNegativeButton("No", null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Name editor dialog, pre-filled from the stored name. The save button and the key listener
     * both receive the dialog and the text field.
     */
    public void showChangeNameDialog()
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.changename);

        final EditText nameText = dialog.findViewById(R.id.scoreEnterName);

        nameText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        String name = preferences.getString("NAME1", "");

        // getString returns the default "" when no name is stored, and that empty text is shown as
        // is; the guest string replaces only a null or a stored Guest.
        if (name == null)
            nameText.setText(getString(R.string.guest));
        else if ("Guest".equals(name))
            nameText.setText(getString(R.string.guest));
        else
            nameText.setText(name);

        Button saveButton = dialog.findViewById(R.id.scoreSubmit);
        saveButton.setOnClickListener(new SaveNameDialogClickListener(this, dialog, nameText));

        nameText.setOnKeyListener(new SaveNameDialogKeyListener(this, dialog, nameText));

        // Window of 350 x 200 dp; the close button is wired after show, from the dialog's own
        // layout.
        dialog.getWindow().setLayout(dpToPx(350), dpToPx(200));
        dialog.setCancelable(true);
        dialog.show();

        ImageButton closeButton = dialog.findViewById(R.id.scoreClose);
        closeButton.setOnClickListener(new CancelDialogListener(this, dialog));

    }

    /**
     * Opens the vote page in a WebView with JavaScript enabled; the page path comes from a fixed
     * song name with its spaces removed, giving JINGLEBELLS.
     */
    public void showVoteDialog()
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.vote);

        String name = "JINGLE BELLS";

        name = name.replaceAll(" ", "");

        webView = dialog.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://www.apps.example/vote-" + name + "/");
        webView.setWebViewClient(new LinkWebViewClient(this));

        // Height is four fifths of the screen, e.g. 1536 px on a 1920 px screen.
        dialog.getWindow().setLayout(dpToPx(350), getScreenHeight() - getScreenHeight()/5);
        dialog.setCancelable(true);
        dialog.show();

        ImageButton closeButton = dialog.findViewById(R.id.scoreClose);
        closeButton.setOnClickListener(new CloseDialogListener(this, dialog));
    }

    /**
     * Shows the stored best time for the current song, its title, a name editor and a web page
     * whose path is the song title with spaces removed, e.g. FROSTYTHESNOWMAN.
     */
    public void showTopScoresDialog()
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.topscores);

        // Reads bestTimes[0], which finishGame fills when gameMode is 0.
        String score = formatTime(bestTimes[0]);
        String name = songTitle;

        name = name.replaceAll(" ", "");

        ((TextView)dialog.findViewById(R.id.scoreTimeHigh)).setText(score);
        ((TextView)dialog.findViewById(R.id.scoreTitle)).setText(songTitle);

        final EditText nameText = dialog.findViewById(R.id.scoreEnterName);

        nameText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        String nameString = preferences.getString("NAME1", "");

        if (nameString == null)
            nameText.setText(getString(R.string.guest));
        else if ("Guest".equals(nameString))
            nameText.setText(getString(R.string.guest));
        else
            nameText.setText(nameString);

        Button saveButton = dialog.findViewById(R.id.scoreSubmit);
        // The save listeners here get only the text field, not the dialog; the close button's
        // DismissDialogListener gets the dialog.
        saveButton.setOnClickListener(new SaveNameClickListener(this, nameText));

        nameText.setOnKeyListener(new SaveNameKeyListener(this, nameText));

        webView = dialog.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://www.apps.example/pp-" + name + "/");
        webView.setWebViewClient(new HelpWebViewClient(this));

        dialog.getWindow().setLayout(dpToPx(350), getScreenHeight() - getScreenHeight()/5);
        dialog.setCancelable(true);
        dialog.show();

        ImageButton closeButton = dialog.findViewById(R.id.scoreClose);
        closeButton.setOnClickListener(new DismissDialogListener(this, dialog));
    }

    /**
     * Forwards to the base class only, like onPause, onResume and onSaveInstanceState below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fixes the orientation to portrait, loads the preferences, creates the interstitial only when
     * its ad unit string is set, and prepares the banner view and its request; no banner request
     * is sent in this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // An empty adInterstitial resource leaves interstitialAd null.
        if (getResources().getString(R.string.adInterstitial).length() > 0)
        {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.adInterstitial));
            // Requests from the emulator and the two configured test devices are marked as test
            // traffic.
            adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice(getString(R.string.testDevice1))
                    .addTestDevice(getString(R.string.testDevice2))
                    .build();
            interstitialAd.loadAd(adRequest);
        }

        bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(getResources().getString(R.string.adBanner));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The banner is placed at the bottom of its parent, centered horizontally.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerAdView.setLayoutParams(params);


        adRequestBanner = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(getString(R.string.testDevice1))
                .addTestDevice(getString(R.string.testDevice2))
                .build();

    }

    /**
     * soundPool is null if initialize never ran, hence the check before release.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (soundPool != null)
            soundPool.release();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    public void showMoreDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.aMore))
                .setCancelable(true)
                .setPositiveButton("Yes", new OpenDevLinkListener(this))
                .setNegativeButton("No", null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Single OK button that only closes the alert.
     */
    public void showAboutDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.aGaltara))
                .setCancelable(true)
                .setNegativeButton("OK", null);
        AlertDialog alert = builder.create();
        alert.show();
    }

}
