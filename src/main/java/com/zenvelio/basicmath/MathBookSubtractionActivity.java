/*
 * Runs one subtraction question per screen. It draws two nonzero operands below a level-dependent
 * bound, puts the larger first, and fills four shuffled option buttons with the true difference
 * and three nearby distractors. A tap disables the options, checks the chosen value, adds to that
 * level's right or wrong tally in preferences, marks the answer and starts a 1.5 s CountDown whose
 * finish calls onNext, which relaunches this activity with the same LEVEL for a new question. Back
 * opens a menu activity for a result; isMenuShown and isAnswered let that menu pause and later
 * restart the countdown.
 */
package com.zenvelio.basicmath;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zenvelio.basicmath.util.MathPreferenceManager;
import com.zenvelio.basicmath.util.ResourcesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Also serves as the result dialog's listener, the media player's prepared listener and an
 * animation listener.
 */
public class MathBookSubtractionActivity extends FragmentActivity implements  ResultDialogFragment.OnResultListener,
                                                                        Animation.AnimationListener, OnPreparedListener {

    private TextView Num0;
    private TextView Num1;
    private TextView txtOperator;
    private TextView txtRight;
    private AdView adView;
    private CountDown countDown;
    private TextView txtWrong;
	/**
	 * Level name from the LEVEL extra; appended to each preference key so every level keeps its
	 * own right and wrong tallies.
	 */
	private String currentLevel = "";
    ArrayList<Integer> imgList = new ArrayList<Integer>();
    /**
     * Shuffled in onCreate, so index 0, which setAnswers gives the correct answer, is a random
     * button; myClickHandler removes the tapped button from it.
     */
    ArrayList<Button> optionList = new ArrayList<Button>();
    /**
     * Exclusive upper bound for operands: 10, 20 or 100 for EASY, MEDIUM or HARD, and 20 for any
     * other level.
     */
    public int range = 20;
    /**
     * Reset to 0 on every answer; onNext adds an extra wrong answer only when it is 1.
     */
    private int retryCount = 0;
    private RelativeLayout mainLayout;
    private Button option1;
    private Button option2;
    private Button option3;
    private Button option4;
    private ResultDialogFragment dialog;
    private MediaPlayer mediaplayer;
    private ArrayList<Integer> rightAnimation = new ArrayList<Integer>();
    private ArrayList<Integer> wrongAnimation = new ArrayList<Integer>();

    
    /**
     * Distractor offsets 1 to 4; shuffled in place, which a fixed-size Arrays.asList list allows
     * because shuffling only sets elements.
     */
    private final List<Integer> NOS =
        Arrays.asList(1, 2, 3, 4);
    /**
     * 1 means add the offset to the result, 2 means subtract it.
     */
    private final List<Integer> OPS =
        Arrays.asList(1, 2);
    private TextView txtCountDown;
    private TextView txtAnswer;
    /**
     * True while the menu activity is up, so a countdown that finishes then does not move on.
     */
    private boolean isMenuShown = false;
    /**
     * Set once an option is tapped; showAccessMenu checks it before cancelling countDown, which is
     * only assigned after an answer.
     */
    private boolean isAnswered = false;
    private TextView txtDash;

    /**
     * Only onFinish matters; the 100 ms ticks do nothing.
     */
    private class CountDown extends CountDownTimer{

		public CountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// A finish that arrives while the menu is shown is dropped; onActivityResult starts a
			// fresh timer if the menu is cancelled.
			if (isMenuShown == false) {
				onNext();
			}
		}

		@Override
		public void onTick(long millisUntilFinished){
	         //nothing
	     }
	}
    
    /**
     * True only when op1 - op2 equals the selection, e.g. 9, 4, 5 gives true and 9, 4, 6 gives
     * false.
     */
    private boolean checkSubtraction(int op1, int op2, int selectednumber) {
        boolean result = false;
        if (op1 - op2 == selectednumber) {
            result = true;
        }
        return result;
    }
    
    /**
     * Redraws from 0..range-1 until nonzero, so the result lies in 1..range-1, e.g. 1..9 for range
     * 10; range must be at least 2 for the loop to end.
     */
    private int getNextNonZeroRandom() {
        Random r = new Random();
        int nextInt = r.nextInt(range);
        while (nextInt == 0) {
            nextInt = r.nextInt(range);
        }
        return nextInt;
    }
    
    /**
     * Builds three distinct values in 1..range-1, each different from result.
     */
    private List<Integer> getNextRandom(int result) {
        Random r = new Random();
        ArrayList<Integer> randomizeList = new ArrayList<Integer>();
        for (int i = 0; i < 3; i++) {
            int nextInt = 0;
            //Ensure it doesn't return 0 or the result of subtraction or duplicated
            while (nextInt == 0 || nextInt == result || randomizeList.contains(nextInt)) {
                nextInt = r.nextInt(range);
            }
            randomizeList.add(nextInt);
        }
        return randomizeList;
    }
    
    /**
     * Each distractor is result plus or minus a shuffled offset of 1 to 4, so it never equals
     * result, and it is redrawn until positive and not already picked. Example: result 2 can give
     * 3, 4, 5, 6 or 1, while 2-2=0 and 2-3 are rejected. With result 0 only the four +offsets are
     * positive, so three distinct values are always reachable.
     */
    private List<Integer> getRandomOption(int result) {
        ArrayList<Integer> nextRandom = new ArrayList<Integer>();
        for (int i = 0; i < 3; i++) {
            int newOption = 0;
            //minimum value should not be < 0
            while (newOption <= 0 || nextRandom.contains(newOption)) {
                //shuffle every time
                Collections.shuffle(NOS);
                Collections.shuffle(OPS);
                switch (OPS.get(0)) {
                case 1:
                    //take positive value
                    newOption = result + NOS.get(0);
                    break;
                case 2:
                    //take negative value
                    newOption = result - NOS.get(0);
                    break;
                }
            }
            nextRandom.add(newOption);
        }
        return nextRandom;
    }
    
    /**
     * Swapping keeps the first operand the larger, so the difference is never negative; e.g. draws
     * 3 and 8 show 8 - 3, and equal draws give 0.
     */
    private void loadNumbers() {
        int no0 = getNextNonZeroRandom();
        int no1 = getNextNonZeroRandom();
        if (no0 < no1) {
            //swap highest to variable1
            int temp = no0;
            no0 = no1;
            no1 = temp;
        }
        Num0.setText(String.valueOf(no0));
        Num1.setText(String.valueOf(no1));
    }
    
    /**
     * A resource id of 0 skips playback; playback is started in onPrepared, and any creation error
     * is only printed.
     */
    private void preparePlayer(int sound) {
        if (sound != 0) {
            try {
                mediaplayer = MediaPlayer.create(this, sound);
                mediaplayer.setOnPreparedListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Reads the operands back from the text views, so it must run after loadNumbers and after
     * optionList is filled and shuffled.
     */
    private void setAnswers() {
        int result = Integer.parseInt(Num0.getText().toString()) - Integer.parseInt(Num1.getText().toString());
        optionList.get(0).setText(String.valueOf(result));
        List<Integer> nextRandom = getRandomOption(result);
        optionList.get(1).setText(String.valueOf(nextRandom.get(0)));
        optionList.get(2).setText(String.valueOf(nextRandom.get(1)));
        optionList.get(3).setText(String.valueOf(nextRandom.get(2)));
    }
    
    /**
     * Shuffles the three backgrounds and takes the first, giving a random one per question.
     */
    private void setBackground() {
        Collections.shuffle(imgList);
        mainLayout.setBackgroundResource(imgList.get(0));
    }
    
    private void setButtonState(boolean isEnable) {
        for (Button btn : optionList) {
            btn.setEnabled(isEnable);
        }
    }
    
    /**
     * Uses the tag onCreate looks the dialog up by after recreation; not cancelable, so only its
     * Retry, Next or Done buttons close it.
     */
    private void showResultDialog(String msg, boolean skipRetry) {
        dialog = new ResultDialogFragment(msg, skipRetry);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Transparent);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "ResultDialog");
    }

    /**
     * Answers are final: every option is disabled before checking, and nothing in this class
     * enables them again for this question.
     */
    public void myClickHandler(View view){
        //disable all button when an option is chosen
        view.setEnabled(false);
        setButtonState(false);
        txtCountDown.setVisibility(View.GONE);
        int no0 = Integer.parseInt(Num0.getText().toString());
        int no1 = Integer.parseInt(Num1.getText().toString());
		
		// decide to select
        Button btn = (Button) view;
        optionList.remove(btn);
        
        if (checkSubtraction(no0, no1, Integer.parseInt(btn.getText().toString()))) {
            preparePlayer(R.raw.correct);
            isAnswered = true;
            retryCount = 0;
            //Happy face
            int count = MathPreferenceManager.getInt(MathPreferenceManager.Keys.SUBTRACTION_RIGHT_ANSWER + currentLevel, 0) + 1;
            MathPreferenceManager.setInt(MathPreferenceManager.Keys.SUBTRACTION_RIGHT_ANSWER + currentLevel, count);
            txtRight.setText(String.valueOf(count));
            //Animation
            int[] leftTop = new int[2];
            txtAnswer.getLocationInWindow(leftTop);
            int[] rightBottom = new int[2];
            txtDash.getLocationInWindow(rightBottom);
            //Display the answer first to retrieve the answer text view position
            txtAnswer.setVisibility(View.VISIBLE);
            txtAnswer.setText(String.valueOf(no0 - no1));
            //just to ensure that it has the same y axis as txtDash
            txtDash.setText(txtAnswer.getText());
            txtAnswer.setText("");
            txtAnswer.setVisibility(View.GONE);
            txtDash.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.drawable.ok), null);
            txtCountDown.setVisibility(View.VISIBLE);
            txtCountDown.setText("");
            // After 1.5 s onFinish calls onNext unless the menu is shown.
            countDown = new CountDown(1500, 100);
            countDown.start();
        } else {
            preparePlayer(R.raw.wrong);
            isAnswered = true;
            retryCount = 0;
            //Unhappy face
            int count = MathPreferenceManager.getInt(MathPreferenceManager.Keys.SUBTRACTION_WRONG_ANSWER + currentLevel, 0) + 1;
            MathPreferenceManager.setInt(MathPreferenceManager.Keys.SUBTRACTION_WRONG_ANSWER + currentLevel, count);
            txtWrong.setText(String.valueOf(count));
            //Animation
            btn.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ResourcesUtil.getDrawable(R.drawable.cross), null);
            
            txtCountDown.setVisibility(View.VISIBLE);
            txtCountDown.setText(ResourcesUtil.getString(R.string.wrong_answer));
            countDown = new CountDown(1500, 100);
            countDown.start();
        }
    }
    
    /**
     * Request code 101 matches showAccessMenu. RESULT_OK from the menu closes this screen;
     * otherwise a shorter 500 ms countdown resumes if the question was already answered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	isMenuShown = false;
    	if (requestCode == 101) {
    		if (resultCode == Activity.RESULT_OK) {
    			finish();
    		} else {
    			//if we pop-up the menu while counting down, resume countdown when user cancel menu
    			if (isAnswered) {
    				countDown = new CountDown(500, 100);
    				countDown.start();
    			}
    		}
    	}
    }
    
    /**
     * Leaves the same display as the correct branch of myClickHandler, then waits 2 s before
     * moving on.
     */
    public void onAnimationEnd(Animation animation) {
        txtDash.setText(txtAnswer.getText());
        txtAnswer.setText("");
        txtAnswer.setVisibility(View.GONE);
        txtDash.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.drawable.ok), null);
        new CountDown(2000, 100).start();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        preparePlayer(R.raw.correct);
    }

	/**
	 * Back opens the menu activity instead of leaving the question.
	 */
	@Override
	public void onBackPressed() {
		showAccessMenu();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A result dialog that was showing when the screen was recreated comes back with it.
		dialog = (ResultDialogFragment) getSupportFragmentManager().findFragmentByTag("ResultDialog");
		// Reuses the addition layout; the operator text is switched to a minus sign below.
		setContentView(R.layout.addition_main);
		
		// inisialisasi nilai operasi
		Num0 = (TextView) findViewById(R.id.num0);
		Num1 = (TextView) findViewById(R.id.num1);
		// inisialisasi nilai hasil                         
        txtRight = (TextView) findViewById(R.id.tv_happy);
        txtWrong = (TextView) findViewById(R.id.tv_unhappy);
        txtAnswer = (TextView) findViewById(R.id.txt_answer);
        txtDash = (TextView) findViewById(R.id.txtDash);
        txtCountDown = (TextView) findViewById(R.id.text_count_down);
        txtCountDown.setVisibility(View.GONE);
        // set simbol
        txtOperator = (TextView) findViewById(R.id.txt_operator);
        txtOperator.setText("-");
        // set background 
        mainLayout = (RelativeLayout) findViewById(R.id.main_background_id);
        
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		option1 = (Button) findViewById(R.id.button1);
        option2 = (Button) findViewById(R.id.button2);
        option3 = (Button) findViewById(R.id.button3);
        option4 = (Button) findViewById(R.id.button4);
        
        optionList.add(option1);
        optionList.add(option2);
        optionList.add(option3);
        optionList.add(option4);
        // Must precede setAnswers so the correct answer lands on a random button.
        Collections.shuffle(optionList);
        
      //get all background here
        imgList.add(R.drawable.bg1);
        imgList.add(R.drawable.bg2);
        imgList.add(R.drawable.bg3);
        
        setBackground();
        
        // The launching intent must carry a LEVEL string extra.
        currentLevel = getIntent().getExtras().getString("LEVEL");

    	if(currentLevel.equals("EASY")) {
    		range = 10;
    	} else if(currentLevel.equals("MEDIUM")) {
    		range = 20;
    	} else if(currentLevel.equals("HARD")) {
    		range = 100;
    	}
        
        //initialize numbers and operators
        loadNumbers();
        //initialize answers
        setAnswers();
        
        // Shows the stored tallies for this level, 0 if none are saved.
        txtRight.setText(String.valueOf(MathPreferenceManager.getInt(MathPreferenceManager.Keys.SUBTRACTION_RIGHT_ANSWER + currentLevel, 0)));
        txtWrong.setText(String.valueOf(MathPreferenceManager.getInt(MathPreferenceManager.Keys.SUBTRACTION_WRONG_ANSWER + currentLevel, 0)));
      //Ad

	      LinearLayout layout = (LinearLayout)findViewById(R.id.adv_banner);
	      layout.setVisibility(View.VISIBLE); 
	      adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	      layout.addView(adView);
	      AdRequest request = new AdRequest();
	      adView.loadAd(request);
	      
	}
	
	@Override
	protected void onDestroy() {
	    // Frees the ad view and the last media player before the activity goes away.
	    adView.destroy();
	    if (mediaplayer != null) {
	        mediaplayer.release();
	    }
	    super.onDestroy();
	}
	
	/**
	 * After closing the dialog and this activity, opens ScoreActivity with ORIGIN 2 and the level,
	 * clearing activities above it.
	 */
	@Override
	public void onDone() {
	    // dialog is set by showResultDialog, or in onCreate for a dialog restored with the screen,
	    // so that dialog must have been shown first.
	    dialog.dismiss();
	    finish();
	    Intent intent = new Intent();
        intent.setClass(this, ScoreActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ORIGIN", 2);
        intent.putExtra("LEVEL", currentLevel);
        startActivity(intent);
	}
	
	/**
	 * Platforms older than Eclair MR1 do not call onBackPressed themselves; a repeat count of 0
	 * keeps a held key from firing it more than once.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    /*
	     * Forward the back key to onBackPressed on older platforms
	     */
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR_MR1 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	        onBackPressed();
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Relaunches this activity with the same level and CLEAR_TOP, so a new instance with fresh
	 * numbers takes its place; overridePendingTransition(0, 0) suppresses the transition
	 * animation.
	 */
	@Override
	public void onNext() {
	    if (retryCount == 1) {
	        int count = MathPreferenceManager.getInt(MathPreferenceManager.Keys.SUBTRACTION_WRONG_ANSWER + currentLevel, 0) + 1;
	        MathPreferenceManager.setInt(MathPreferenceManager.Keys.SUBTRACTION_WRONG_ANSWER + currentLevel, count);
	    } 
	    Intent i = new Intent();
	    i.putExtra("LEVEL", currentLevel);
	    i.setClass(this, MathBookSubtractionActivity.class);
	    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(i);
	    overridePendingTransition(0, 0);
	}
	
	/**
	 * Starts playback as soon as the player is ready.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
	    mp.start();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	}
	
	/**
	 * Only closes the dialog, leaving the current question on screen.
	 */
	@Override
	public void onRetry() {
	    dialog.dismiss();
	}
	
	/**
	 * Sets isMenuShown before leaving so a countdown that still finishes does nothing; the menu's
	 * result comes back through onActivityResult.
	 */
	private void showAccessMenu() {
    	isMenuShown = true;
    	// The answer's countdown stops while the menu is up; cancelling the menu starts a new one.
    	if (isAnswered) {
    		countDown.cancel();
    	}
        Intent i = new Intent();
    	i.setClass(this, AccessMainMenuActivity.class);
    	i.putExtra("ORIGIN", 2);
    	i.putExtra("LEVEL", currentLevel);
    	startActivityForResult(i, 101);
	}
	
	/**
	 * Returns to FirstPageActivity, clearing activities above it.
	 */
	private void showMainMenu() {
		Intent intent = new Intent(this, FirstPageActivity.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Runs on each focus change and places txtAnswer's top-left margin at the window position of
	 * optionList's first button, initially the one holding the correct answer.
	 */
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int[] xy = new int[2];
        optionList.get(0).getLocationInWindow(xy);
        //xy[0] = X axis, xy[1] = Y axis
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txtAnswer.getLayoutParams();
        //start from the leftTop of option1 to the RightBottom (Answer)
        layoutParams.leftMargin = xy[0];
        layoutParams.topMargin = xy[1];
    }
	
}
