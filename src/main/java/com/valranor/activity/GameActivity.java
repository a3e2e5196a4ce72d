/*
 * Runs a memory game in which numbered bubbles are scattered over the layout, shown briefly with
 * their numbers, then hidden, and the player must tap them in ascending order. A countdown timer
 * starts the first level. startLevel rebuilds the draw view, places bubbles at non-overlapping
 * random points and posts a TextHider that hides the numbers and enables taps. BubbleClick checks
 * each tap against the sorted numbers list, draws lines between correct taps, and calls resetGame
 * or gameOver. Those set the Continue, Retry or Summary text that ContinueButtonClickHandler acts
 * on, and bubbleImages, numbers and coordinates must be emptied before each startLevel.
 */
package com.valranor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valranor.R;
import com.valranor.audio.Audio;
import com.valranor.calci.ScoreCalculator;
import com.valranor.calci.Settings;
import com.valranor.modle.BubbleImage;
import com.valranor.modle.Line;
import com.valranor.modle.Score;
import com.valranor.modle.SoundPlayer;
import com.valranor.util.AppUtils;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GameActivity extends AppCompatActivity {

    private static final String TAG = GameActivity.class.getSimpleName();

    private TextView countDownTxt;
    private TextView levelLabel;
    private TextView attemptLabel;
    private TextView scoreLabel;
    private RelativeLayout labelLayout;
    /**
     * Number of the current try, starting at 1; each miss raises it, and a fourth try ends the
     * game.
     */
    private int attempt = 1;

    private RelativeLayout bottomLayout;
    private AdView adView;

    /**
     * Last correctly tapped bubble in the level; drawLine starts its segment here. It is reset to
     * null before each new level, so the first correct tap draws no line.
     */
    private BubbleImage previousBub;

    private List<BubbleImage> bubbleImages = new ArrayList<>();
    private List<Point> coordinates = new ArrayList<>();
    /**
     * Taps made so far this level; it indexes the sorted numbers list to find the number the next
     * tap must match.
     */
    private int countListClick = 0;
    /**
     * -1 until startLevel sets it to the smallest number; after that it holds the number the
     * latest tap was expected to match.
     */
    private int currentClick = -1;
    private int currentLevel = 1;
    /**
     * While it is -1, the scoring check in BubbleClick passes on every correct tap.
     */
    private int failedLevel = -1;
    /**
     * Cleared on every miss and set true only when the attempts run out.
     */
    private boolean isGameOver = false;
    private DrawView currentDrawView;
    private ArrayList<Line> lines = new ArrayList<>();
    private BubbleClick listener = new BubbleClick();
    private Handler mHandler = new Handler();
    private boolean muted = false;
    private List<Integer> numbers = new ArrayList<>();
    /**
     * Filled by generateRandomView and read by DrawView.addLine, so a line can only be added after
     * bubbles have been generated.
     */
    private Point screenSize;
    /**
     * Starting score; correct taps add to it, and it is not reset between levels or retries.
     */
    private int score = 40;

    /**
     * Gets one entry per miss and one when level 20 is finished; the Summary handler and onDestroy
     * report its last entry.
     */
    private List<Score> scores = new ArrayList<>();
    /**
     * While 0, collision() skips its top-band check.
     */
    private int topHeight = 0;

    private int totalBubbles = 0;
    /**
     * Created only in gameOver(). The Summary branch of ContinueButtonClickHandler uses it, which
     * works because only gameOver() sets the button text to Summary.
     */
    private ScoreCalculator calculator;

    @BindView(R.id.continueBut)
    Button continueBut;

    @BindView(R.id.FrameLayout1)
    RelativeLayout mainLayout;
    protected Audio audio;
    private boolean mute;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // setContentView must run first because bind looks up continueBut and mainLayout in the
        // inflated layout, and bind must come before initComponents, which uses continueBut.
        ButterKnife.bind(this);
        initComponents();
        // 3200 ms with 1000 ms ticks shows roughly 3, 2, 1 and 0 before onFinish starts the first
        // level.
        new GameCountDownTimer(3200, 1000).start();
        addIntegration();
    }

    // Admob
    private void addIntegration() {
        // onDestroy destroys this instance when it is set.
        adView = new AdView(this);

        LinearLayout layout = findViewById(R.id.adlayout);
    }

    private void initComponents() {
        // One typeface loaded from assets is shared by the countdown, the button and the labels.
        Typeface tf = Typeface.createFromAsset(getAssets(), "CopGotBd.ttf");
        countDownTxt = findViewById(R.id.countdownTxt);
        countDownTxt.setTypeface(tf);

        continueBut.setTypeface(tf);
        // The button's default click sound is off; the handler plays its own sound for Continue
        // and Retry.
        continueBut.setSoundEffectsEnabled(false);

        levelLabel = findViewById(R.id.label1);
        levelLabel.setTypeface(tf);

        bottomLayout = findViewById(R.id.bottomLayout);
        labelLayout = findViewById(R.id.labelLayout);

        attemptLabel = findViewById(R.id.attemptLabel);
        attemptLabel.setTypeface(tf);

        scoreLabel = findViewById(R.id.scoreLabel);
        scoreLabel.setTypeface(tf);

        continueBut.setOnClickListener(new ContinueButtonClickHandler());
    }

    /**
     * Removes every BubbleImage child. removeViewAt shifts later children down by one, so after
     * each removal the recursive call rescans from index 0 as long as more than two children
     * remain.
     */
    private void clearMainLayout() {
        Log.i(TAG, "clearing MainLayout which have elements = " + bubbleImages.size());
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View child = mainLayout.getChildAt(i);

            if (child instanceof BubbleImage) {
                mainLayout.removeViewAt(i);

                if (mainLayout.getChildCount() > 2) {
                    clearMainLayout();
                }
            }
        }

        Log.i(TAG, "cleared MainLayout which have elements = " + bubbleImages.size());
    }

    /**
     * true means the last number was reached: the level goes up and Continue is shown, or at 20,
     * the highest, the game ends. false means a wrong tap: Retry is shown. Either way every bubble
     * is disabled so no more taps register.
     */
    private void resetGame(boolean isResetGame) {
        Log.i(TAG, "Reseting game..., isResetGame -> " + isResetGame + " currentLevel " + currentLevel);
        // Clearing the placed points lets the next level put bubbles anywhere.
        coordinates.clear();
        for (BubbleImage bubbleImage : bubbleImages) {
            bubbleImage.setEnabled(false);
        }
        if (isResetGame) {
            if (currentLevel != 20) {
                currentLevel++;
                continueBut.setText("Continue");
                continueBut.setVisibility(View.VISIBLE);
            } else {
                scores.add(new Score(score, attempt));
                // isGameOver is false here: the game ends without a third miss.
                gameOver(isGameOver);
            }
        }

        if (!isResetGame) {
            // BubbleClick has already raised attempt, so after the first miss attempt is 2 and the
            // label reads 3 - 1 = 2 attempts left, and after the second miss it reads 1.
            attemptLabel.setText("Attempts left: " + String.valueOf(3 - (attempt - 1)));
            continueBut.setText("Retry");
            continueBut.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables all bubbles, sorts scores and turns the button into Summary. Only a game lost on
     * misses also shows zero attempts left.
     */
    private void gameOver(boolean isOver) {
        Log.i(TAG, "IsGameOver " + isOver);
        calculator = new ScoreCalculator();
        for (BubbleImage bubbleImage : bubbleImages) {
            bubbleImage.setEnabled(false);
        }

        // After sorting, the last element is the greatest under Score's own ordering, and that
        // entry is what the Summary handler and onDestroy report.
        Collections.sort(scores);
        continueBut.setText("Summary");
        continueBut.setVisibility(View.VISIBLE);
        if (isOver) {
            attemptLabel.setText("Attempts left: 0");
        }
        Log.i(TAG, "Game Over");
    }

    /**
     * Joins the tapped bubble to previousBub using both views' window positions. previousBub must
     * be non-null, which the caller in BubbleClick checks. DrawView shifts the points before
     * storing them, and invalidate makes onDraw repaint all lines.
     */
    public void drawLine(BubbleImage bubbleImage) {
        int[] currentLocation = new int[2];
        // getLocationInWindow gives the view's top-left corner in window coordinates.
        bubbleImage.getLocationInWindow(currentLocation);
        int currentX = currentLocation[0];
        int currentY = currentLocation[1];
        int[] previousLocation = new int[2];
        previousBub.getLocationInWindow(previousLocation);
        int previousX = previousLocation[0];
        int previousY = previousLocation[1];
        currentDrawView.addLine(new Line(currentX, previousX, currentY, previousY));
        currentDrawView.invalidate();
    }

    /**
     * Builds one level: a fresh draw view, bubbles with visible numbers, then a delayed TextHider.
     * numbers, bubbleImages and coordinates must be empty on entry, because generation appends to
     * them. The parameter shadows the field of the same name.
     */
    private void startLevel(int currentLevel) {
        addDrawView();
        continueBut.setVisibility(View.GONE);
        levelLabel.setText("Level: " + String.valueOf(currentLevel));
        // level is one more than the level shown, so the first level uses 2; it bounds the bubble
        // count and picks the delay below.
        int level = currentLevel + 1;
        generateRandomView(level);
        generateNumberText();
        // Sorting makes numbers ascending, so index 0 is the first number to tap and the last
        // index is the number that completes the level.
        Collections.sort(numbers);
        currentClick = numbers.get(0);
        TextHider task = new TextHider();

        // How long the numbers stay visible grows with level, from 1.5 s up to 3.5 s. Levels above
        // 11 keep the longest delay.
        switch (level) {
            case 1:
                mainLayout.postDelayed(task, 1500L);
                break;
            case 2:
                mainLayout.postDelayed(task, 1500L);
                break;
            case 3:
                mainLayout.postDelayed(task, 1500L);
                break;
            case 4:
                mainLayout.postDelayed(task, 2000L);
                break;
            case 5:
                mainLayout.postDelayed(task, 2000L);
                break;
            case 6:
                mainLayout.postDelayed(task, 2500L);
                break;
            case 7:
                mainLayout.postDelayed(task, 2500L);
                break;
            case 8:
                mainLayout.postDelayed(task, 3000L);
                break;
            case 9:
                mainLayout.postDelayed(task, 3000L);
                break;
            case 10:
                mainLayout.postDelayed(task, 3000L);
                break;
            case 11:
            default:
                mainLayout.postDelayed(task, 3500L);
                break;
        }

    }

    /**
     * Shows every bubble's number; TextHider hides them again after the delay.
     */
    private void generateNumberText() {
        for (int i = 0; i < bubbleImages.size(); i++) {
            BubbleImage bubbleImage = bubbleImages.get(i);
            TextView textView = bubbleImage.getTextView();
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void generateRandomView(int level) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Counts calls to this method, not bubbles; Continue and Retry reset it to 0.
        totalBubbles++;
        // nextInt(level) returns 0 to level - 1 and the loop adds two, so a level of 2 gives 2 or
        // 3 bubbles and a level of 21 gives 2 to 22.
        int bubbleCount = new Random().nextInt(level);
        for (int i = 0; i < bubbleCount + 2; i++) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            BubbleImage bubbleImage = (BubbleImage) inflater.inflate(R.layout.bubbleimage, null);
            bubbleImage.setSoundEffectsEnabled(false);
            // Bubbles start disabled so taps are ignored while the numbers are visible; TextHider
            // enables them.
            bubbleImage.setEnabled(false);
            bubbleImage.setOnClickListener(listener);
            // numbers already holds the numbers drawn earlier in this level when it is passed in.
            int number = AppUtils.generateRandomNum(bubbleCount, currentLevel, numbers);
            bubbleImage.setNumber(number);
            numbers.add(number);
            bubbleImages.add(bubbleImage);
            // Refreshed for each bubble and also read by DrawView.addLine.
            screenSize = AppUtils.getScreenSize(this);

            Point location = generateRandomLocation(screenSize, new Random());
            int left = location.x;
            int top = location.y;
            // The point becomes the left and top margins, so it places the bubble's top-left
            // corner.
            layoutParams.setMargins(left, top, 0, 0);
            mainLayout.addView(bubbleImage, layoutParams);
        }
    }

    /**
     * x and y are drawn from 0 up to the given size inclusive, which AppUtils.getScreenSize cuts
     * to leave room for a bubble at the right and bottom in portrait, the game's only orientation.
     * A colliding spot is redrawn recursively, and each accepted point is recorded in coordinates
     * so later bubbles avoid it.
     */
    private Point generateRandomLocation(Point bounds, Random random) {
        int bubbleX = random.nextInt(1 + bounds.x);
        int bubbleY = random.nextInt(1 + bounds.y);
        // Any y below 50 becomes 51, which keeps bubbles out of the top strip; rows 0 to 50 all
        // map to 51.
        if (bubbleY < 50) {
            bubbleY = 51;
        }
        boolean collision = collision(new Point(bubbleX, bubbleY));
        if (collision) {
            // A fresh Random and a fresh point are tried until collision() accepts one, so
            // recursion depth grows as the layout fills.
            return generateRandomLocation(bounds, new Random());
        } else {
            Point location = new Point(bubbleX, bubbleY);
            coordinates.add(location);
            return location;
        }

    }

    /**
     * Treats each point as a 70 by 70 box and reports an overlap with any point already placed
     * this level. The sizes are raw pixels, not scaled by screen density.
     */
    private boolean collision(Point point) {
        int bubbleImageWidth = 70;
        int bubbleImageHeight = 70;

        boolean isColliding = false;

        int x1 = point.x;
        int y1 = point.y;

        // A nonzero topHeight rejects any point above that line outright.
        if (topHeight != 0) {
            if (point.y < topHeight) {
                return true;
            }
        }

        for (Point placed : coordinates) {
            int x2 = placed.x;
            int y2 = placed.y;

            // The stored point is the bottom-left corner of the bubble
            int top1 = y1 - bubbleImageHeight;
            // Both boxes are shifted up by the same height, so the result equals testing them as
            // top-left corners, which is how the margins place bubbles.
            int top2 = y2 - bubbleImageHeight;

            // Rect.intersects needs strict overlap, so boxes that only share an edge pass. Points
            // (0,100) and (70,100) give a right edge of 70 against a left edge of 70, so no
            // collision, while (0,100) and (69,100) collide.
            Rect rect1 = new Rect(x1, top1, x1 + bubbleImageWidth, top1 + bubbleImageHeight);
            Rect rect2 = new Rect(x2, top2, x2 + bubbleImageWidth, top2 + bubbleImageHeight);
            isColliding = Rect.intersects(rect1, rect2);
            if (isColliding) {
                return isColliding;
            }
        }
        return isColliding;
    }

    /**
     * Removes old bubbles and draw views, then adds a fresh draw view
     * and brings the controls and labels back to the front.
     */
    private void addDrawView() {
        int numberOfChildViews = mainLayout.getChildCount();
        Log.i(TAG, "Add draeView" + numberOfChildViews);
        // The draw view covers the whole layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        int j = 0;
        // Walking from the last index down keeps the remaining indices valid as views are removed.
        for (int i = numberOfChildViews - 1; i >= 0; i--) {
            View child = mainLayout.getChildAt(i);
            if (child instanceof BubbleImage || child instanceof DrawView) {
                mainLayout.removeViewAt(i);
            }
        }

        numberOfChildViews = mainLayout.getChildCount();

        // Runs numberOfChildViews + 1 times. Each pass appends a DrawView and lifts the controls
        // and labels above it, and a non-DrawView found at index j is removed and followed by
        // another DrawView. currentDrawView ends as the last DrawView added, which drawLine draws
        // into.
        while (j <= numberOfChildViews) {
            currentDrawView = new DrawView(this);
            currentDrawView.setLayoutParams(layoutParams);
            mainLayout.addView(currentDrawView);
            // bringToFront moves a view to the end of the child list, so the view raised last is
            // drawn on top.
            continueBut.bringToFront();
            bottomLayout.bringToFront();
            labelLayout.bringToFront();
            scoreLabel.bringToFront();
            attemptLabel.bringToFront();

            View child = mainLayout.getChildAt(j);

            if (!(child instanceof DrawView)) {
                mainLayout.removeViewAt(j);

                currentDrawView = new DrawView(this);
                currentDrawView.setLayoutParams(layoutParams);
                mainLayout.addView(currentDrawView);
                continueBut.bringToFront();
                scoreLabel.bringToFront();
                levelLabel.bringToFront();
                attemptLabel.bringToFront();
                bottomLayout.bringToFront();
                labelLayout.bringToFront();
            }
            j++;
        }
    }

    /**
     * Maps the configuration's screen size bucket to a name; below API 9 every size falls through
     * to "xlarge".
     */
    private static String getSizeName(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;

        // The mask keeps only the size bits of screenLayout and drops the other layout flags.
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

        // Configuration.SCREENLAYOUT_SIZE_XLARGE is API >= 9
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            switch (screenLayout) {
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    return "small";
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    return "normal";
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    return "large";
                // The break leads to the "xlarge" return.
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    break;
                default:
                    return "undefined";
            }
        }
        return "xlarge";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about, menu);
        // The mute entry is taken by position, as index 1 of the inflated menu, while
        // onOptionsItemSelected matches it by id.
        MenuItem item = menu.getItem(1);
        // The key "Mute" defaults to false.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("Sound", MODE_PRIVATE);

        if (preferences.getBoolean("Mute", false)) {
            item.setTitle("Mute: ON");
        } else {
            item.setTitle("Mute: OFF");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.about) {
            startActivity(new Intent(this, AboutActivity.class));
        }

        if (item.getItemId() == R.id.mute) {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("Sound", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            if (preferences.getBoolean("Mute", false)) {
                item.setTitle("Mute: OFF");
                editor.putBoolean("Mute", false);
                // commit writes to storage before returning, so the new value is saved when the
                // method ends.
                editor.commit();
            } else {
                item.setTitle("Mute: ON");
                editor.putBoolean("Mute", true);
                editor.commit();
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        // These locals shadow the fields. The loop leaves them at the last entry of scores, and
        // with no entries both stay 0 and 0 is saved.
        int score = 0;
        int attempt = 0;
        for (Score scoreAttempt : scores) {

            score = scoreAttempt.score;
            attempt = scoreAttempt.attempt;
        }

        Settings.addScore(score);
        Settings.addAttempt(attempt);
        Settings.save();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Checks each tap against the sorted numbers, scoring hits and counting misses. It keeps its
     * own ScoreCalculator, separate from the activity's calculator field.
     */
    private class BubbleClick implements View.OnClickListener {
        private ScoreCalculator calculator = new ScoreCalculator();

        private BubbleClick() {
            Log.i(TAG, "BubbleClick");
        }

        private void playNegSound() {
            // A new SoundPlayer is built for every sound played.
            SoundPlayer player = new SoundPlayer(getApplicationContext(), R.raw.bubbleclickerror);
            player.playSound();
        }

        private void playPosSound() {
            SoundPlayer player = new SoundPlayer(getApplicationContext(), R.raw.bubbleclick);
            player.playSound();
        }

        private void vibrate() {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 500 ms on each miss; the call needs the vibrate permission.
            vibrator.vibrate(500L);
        }

        @Override
        public void onClick(View view) {
            BubbleImage bubbleImage = (BubbleImage) view;
            ImageView imageView = bubbleImage.findViewById(R.id.bubbleImage);
            Log.i(TAG, "prev-1 " + "countListClick " + countListClick + " numbers " + String.valueOf(numbers));
            // Once taps outnumber the numbers, currentClick keeps its previous value instead of
            // reading past the end of the list.
            if (countListClick < numbers.size()) {
                // With numbers sorted, the nth tap of the level must match the nth smallest
                // number.
                currentClick = numbers.get(countListClick);
            }
            Log.i(TAG, "prev-2 " + "countListClick " + countListClick);
            countListClick++;
            Log.i(TAG, "countListClick " + countListClick);

            int childCount = bubbleImage.getChildCount();
            Log.i(TAG, "Total Child Count after Click bubble " + childCount);

            // Shows the tapped bubble's number again by making its TextView children visible.
            for (int i = 0; i < childCount; i++) {
                View child = bubbleImage.getChildAt(i);
                if (child instanceof TextView) {
                    child.setVisibility(View.VISIBLE);
                }
            }
            Log.i(TAG, "bubbleImage.getNumber() " + bubbleImage.getNumber());
            Log.i(TAG, "currentClick " + currentClick + " bubbleImage.getNumber() " + bubbleImage.getNumber());

            if (currentClick == bubbleImage.getNumber()) {
                if (failedLevel == -1 || failedLevel <= currentLevel) {
                    score = (int) (score + calculator.pointsPerBubble(currentLevel));
                    scoreLabel.setText("Score: " + String.valueOf(score));
                }
                // The first correct tap has no previous bubble, so no line is drawn.
                if (previousBub != null) {
                    drawLine(bubbleImage);
                }
                imageView.setImageResource(R.drawable.bubble_ok);
                imageView.setImageDrawable(ContextCompat.getDrawable(GameActivity.this, R.drawable.bubble_ok));
                bubbleImage.setEnabled(false);

                playPosSound();
                previousBub = bubbleImage;
                Log.i(TAG, "One Click done ");

            } else {
                // Cleared on every miss so that resetGame below takes the Retry path.
                isGameOver = false;
                Log.i(TAG, "currentClick == bubbleImage.getNumber() " + (currentClick == bubbleImage.getNumber()));
                imageView.setImageResource(R.drawable.bubble_wrong);
                bubbleImage.setEnabled(false);
                playNegSound();

                vibrate();

                // The entry is recorded before attempt is raised, so the first miss stores attempt
                // 1.
                scores.add(new Score(score, attempt));

                // Checking wrong attempt
                attempt = attempt + 1;
                Log.i(TAG, "attempt" + attempt);
                // With attempt starting at 1, the third miss raises it to 4 and ends the game.
                if (attempt > 3) {
                    isGameOver = true;
                    // The button is hidden first, and gameOver then shows it again with the
                    // Summary text.
                    continueBut.setVisibility(View.INVISIBLE);
                    gameOver(isGameOver);
                    return;
                } else {
                    resetGame(isGameOver);
                    // A miss on the last number must not reach the last-number check below.
                    return;
                }

            }

            Log.i(TAG, "currentClick " + currentClick + " numbers.get(numbers.size() - 1) " + String.valueOf(numbers.get(numbers.size() - 1)));
            // numbers is ascending, so matching its last entry means every bubble was tapped in
            // order and the level is complete.
            if (currentClick == numbers.get(numbers.size() - 1)) {
                resetGame(true);
            }

        }
    }

    /**
     * Acts on the button's current text, which resetGame and gameOver set.
     */
    class ContinueButtonClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            String continueButText = continueBut.getText().toString();
            if (continueButText != null && continueButText.equals("Continue")) {
                Log.i(TAG, "Continue clicked");
                SoundPlayer player = new SoundPlayer(getApplicationContext(), R.raw.bubbleclickerror);
                player.playSound();
                // Continue and Retry clear the layout and all per-level state before the delayed
                // restart, because startLevel appends to bubbleImages, numbers and coordinates.
                clearMainLayout();
                previousBub = null;
                countListClick = 0;
                currentClick = -1;
                totalBubbles = 0;
                bubbleImages.clear();
                numbers.clear();
                coordinates.clear();
                // Hiding the old draw view blanks the previous lines during the 200 ms wait;
                // startLevel then replaces it.
                currentDrawView.setVisibility(View.INVISIBLE);

                // This drops any pending restart from an earlier tap. It does not affect a
                // TextHider, which is posted on mainLayout instead.
                mHandler.removeCallbacksAndMessages(null);

                mHandler.postDelayed(new ContinueRunnable(), 200L);
            } else if (continueButText != null && continueButText.equals("Summary")) {
                // The loop leaves the last entry of scores, which gameOver sorted.
                int score = 0;
                for (Score scoreAttempt : scores) {
                    score = scoreAttempt.score;
                }

                Intent intent = new Intent(GameActivity.this, GameOver.class);
                intent.putExtra("gameScore", score);
                intent.putExtra("score_percentage", calculator.pointsToPercentage(score));
                // Only the third miss sets isGameOver; otherwise level 20 was finished.
                intent.putExtra("highestLevel", !isGameOver);
                startActivity(intent);

                // Closing the activity leads to onDestroy, which saves the last score to Settings.
                finish();
            } else if (continueButText != null && continueButText.equals("Retry")) {
                SoundPlayer player = new SoundPlayer(getApplicationContext(), R.raw.bubbleclickerror);
                player.playSound();
                clearMainLayout();
                previousBub = null;
                countListClick = 0;
                currentClick = -1;
                totalBubbles = 0;
                bubbleImages.clear();
                numbers.clear();
                coordinates.clear();
                currentDrawView.setVisibility(View.INVISIBLE);

                mHandler.removeCallbacksAndMessages(null);

                mHandler.postDelayed(new RetryRunnable(), 200L);
            }
        }

        class ContinueRunnable implements Runnable {

            @Override
            public void run() {
                currentDrawView.setVisibility(View.VISIBLE);
                startLevel(currentLevel);
                mainLayout.invalidate();
            }
        }

        class RetryRunnable implements Runnable {
            @Override
            public void run() {
                Log.i(TAG, "RetryRunnable Run");
                currentDrawView.setVisibility(View.VISIBLE);
                startLevel(currentLevel);
                mainLayout.invalidate();
            }
        }
    }

    /**
     * Full-screen view that paints the game background and the lines joining correct taps; the
     * lines stay until addDrawView replaces the view.
     */
    private class DrawView extends View {

        private ArrayList<Line> lines = new ArrayList<>();
        private Paint linePaint;

        public DrawView(Context context) {
            super(context);
            setBackgroundResource(R.drawable.background);
            linePaint = new Paint();
            // The stroke is 4 dp converted to pixels, e.g. 8 px at density 2.0, halved to 4 px
            // when the view is created at level 10 or later.
            float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    getResources().getDisplayMetrics());

            if (currentLevel >= 10) {
                width = width / 2;
            }

            linePaint.setColor(Color.BLACK);
            linePaint.setStrokeWidth(width);
            linePaint.setAntiAlias(true);
        }

        public void addLine(Line line) {
            // Each endpoint is shifted by one eighth of the screen width on both y and x, e.g. 90
            // px on a 720 px wide screen. The Line passed in is changed in place.
            line.setX1(line.getX1() + screenSize.x / 8);
            line.setX2(line.getX2() + screenSize.x / 8);

            line.setY1(line.getY1() + screenSize.x / 8);
            line.setY2(line.getY2() + screenSize.x / 8);

            lines.add(line);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Every stored line is repainted on each invalidate.
            for (Line line : lines) {
                canvas.drawLine(line.getX1(), line.getY1(), line.getX2(),
                        line.getY2(), linePaint);
            }
        }
    }

    private class GameCountDownTimer extends CountDownTimer {

        public GameCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // current level
            startLevel(currentLevel);
            // Clearing the text removes the final 0 once the level starts.
            countDownTxt.setText("");
        }

        @Override
        public void onTick(long time) {
            SoundPlayer player = new SoundPlayer(getApplicationContext(), R.raw.countdowntick);
            player.playSound();
            // Integer division gives whole seconds, so 3200 ms shows 3 and 2200 ms shows 2;
            // anything at or below 1000 ms shows 0.
            if (time > 1000) {
                countDownTxt.setText(String.valueOf(time / 1000));
            } else {
                countDownTxt.setText("0");
            }
        }
    }

    /**
     * Runs after the level's delay. It enables every bubble, swaps in the selected image and hides
     * each number, so the player must recall the order.
     */
    private class TextHider implements Runnable {

        @Override
        public void run() {
            for (int i = 0; i < bubbleImages.size(); i++) {
                BubbleImage bubbleImage = bubbleImages.get(i);
                Log.i("check====", String.valueOf(bubbleImage.getNumber()));
                bubbleImage.setEnabled(true);
                ((ImageView) bubbleImage.findViewById(R.id.bubbleImage)).setImageResource(R.drawable.bubble_selected);

                View textView = bubbleImage.getTextView();
                if (textView instanceof TextView) {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }
}
