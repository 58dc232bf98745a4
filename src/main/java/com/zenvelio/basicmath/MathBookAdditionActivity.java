/*
 * One addition question per activity instance: two nonzero operands below the level's range, and
 * four shuffled buttons holding the sum and three nearby wrong values. A tap scores the answer,
 * bumps a per-level right or wrong counter in MathPreferenceManager, plays a sound and starts a
 * CountDown. When that timer finishes, onNext relaunches this class with the same level, unless
 * the access menu is showing. Back opens AccessMainMenuActivity for a result: RESULT_OK ends this
 * screen, and a cancelled result restarts a short timer.
 */
package com.zenvelio.basicmath;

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
import android.view.animation.Animation.AnimationListener;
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
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class MathBookAdditionActivity extends FragmentActivity implements
		ResultDialogFragment.OnResultListener, AnimationListener,
		OnPreparedListener {
	/**
	 * Set once an option is tapped; showAccessMenu and onActivityResult read it to decide whether
	 * a pending timer must be cancelled or restarted.
	 */
	private boolean isAnswered;
	/**
	 * While true, CountDown.onFinish does nothing, so a timer that finishes under the menu cannot
	 * advance to the next question.
	 */
	private boolean isMenuShown;
	private RelativeLayout mainLayout;
	/**
	 * Shuffled once in onCreate, so index 0, which always receives the correct sum in setAnswers,
	 * lands on a random on-screen button.
	 */
	ArrayList<Button> optionList = new ArrayList<Button>();
	ArrayList<Integer> imgList = new ArrayList<Integer>();
	private TextView txtRight;
	private TextView txtWrong;
	private MediaPlayer mediaplayer;
	private AdView adView;
	private CountDown countDown;
	private String currentLevel = "";
	private ResultDialogFragment dialog;
	private Button option1;
	private Button option2;
	private Button option3;
	private Button option4;
	/**
	 * Exclusive upper bound for Random.nextInt. onCreate sets it to 10, 20 or 100 for EASY, MEDIUM
	 * or HARD, and any other level keeps 20.
	 */
	public int range = 20;
	private TextView Num0;
	private TextView Num1;
	private int retryCount = 0;
	private TextView txtAnswer;
	private TextView txtCountDown;
	private TextView txtDash;

	private ArrayList<Integer> rightAnimation = new ArrayList<Integer>();
	private ArrayList<Integer> wrongAnimation = new ArrayList<Integer>();

	/**
	 * Arrays.asList gives fixed-size lists that Collections.shuffle can reorder in place; NOS
	 * supplies the offset and OPS the sign for wrong options.
	 */
	private final List<Integer> NOS = Arrays.asList(1, 2, 3, 4);
	private final List<Integer> OPS = Arrays.asList(1, 2);

	private boolean checkAddition(int op1, int op2, int prov_ans) {
		return (op1 + op2 == prov_ans ? true : false);
	}

	/**
	 * Redraws until nonzero, so the result lies in 1..range-1; for EASY (range 10) that is 1..9.
	 */
	private int getNextNonZeroRandom() {
		Random rand = new Random();
		int num = rand.nextInt(range);
		while (num == 0) {
			num = rand.nextInt(range);
		}
		return num;
	}

	/**
	 * Draws three distinct values in 1..range-1 that differ from answer, redrawing on zero,
	 * equality or repeats.
	 */
	private List<Integer> getNextRandom(int answer) {
		Random rand = new Random();
		ArrayList<Integer> arr = new ArrayList<Integer>();
		int num = 0;
		for (int i = 0; i < 3; i++) {
			while (num == 0 || (num == answer) || (arr.contains(num))) {
				num = rand.nextInt(range);
				System.out.println(num);
			}
			arr.add(num);
		}
		return arr;
	}

	/**
	 * Builds three distinct positive wrong options, each within 1..4 of the
	 * answer.
	 */
	private List<Integer> getRandomOptions(int answer) {
		ArrayList<Integer> arr = new ArrayList<Integer>();
		int option = 0;
		for (int i = 0; i < 3; i++) {
			// option keeps the previous pass's value, which is already in arr, so every pass after
			// the first redraws at least once. Because each offset is at least 1, the answer
			// itself is never produced; for answer 2, subtracting 2, 3 or 4 gives a value of 0 or
			// less and is redrawn, leaving candidates 1, 3, 4, 5 and 6.
			while (option <= 0 || (arr.contains(option))) {
				Collections.shuffle(NOS);
				Collections.shuffle(OPS);
				switch (OPS.get(0)) {
				case 1:
					option = answer + NOS.get(2);
					break;
				case 2:
					option = answer - NOS.get(2);
					break;
				}
			}
			arr.add(option);
		}
		return arr;
	}

	/**
	 * Each operand is drawn independently, so both may be equal.
	 */
	private void loadNumbers() {
		Num0.setText(String.valueOf(getNextNonZeroRandom()));
		Num1.setText(String.valueOf(getNextNonZeroRandom()));
	}

	/**
	 * A zero resource id is skipped, and exceptions from creating the player are printed and
	 * swallowed.
	 */
	private void preparePlayer(int soundFile) {
		if (soundFile != 0) {
			try {
				mediaplayer = MediaPlayer.create(this, soundFile);
				mediaplayer.setOnPreparedListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the operands back from the text views, so loadNumbers must run first; for example, 7
	 * and 5 put 12 on index 0 and values such as 10, 15 and 13 on the rest.
	 */
	private void setAnswers() {
		int answer = Integer.parseInt(Num0.getText().toString())
				+ Integer.parseInt(Num1.getText().toString());
		optionList.get(0).setText(String.valueOf(answer));
		List<Integer> options = getRandomOptions(answer);
		optionList.get(1).setText(String.valueOf(options.get(0)));
		optionList.get(2).setText(String.valueOf(options.get(1)));
		optionList.get(3).setText(String.valueOf(options.get(2)));
	}

	private void setBackground() {
		Collections.shuffle(imgList);
		mainLayout.setBackgroundResource(imgList.get(0));
	}

	private void setButtonState(boolean value) {
		Iterator<Button> it = optionList.iterator();
		while (it.hasNext()) {
			it.next().setEnabled(value);
		}
	}

	/**
	 * Request code 101 is matched in onActivityResult, and ORIGIN 1 is passed on so that the
	 * menu's stop button can forward it to ScoreActivity.
	 */
	private void showAccessMenu() {
		isMenuShown = true;
		// The answer's timer stops while the menu is up; Continue starts a new one.
		if (isAnswered) {
			countDown.cancel();
		}
		Intent intent = new Intent();
		intent.setClass(this, AccessMainMenuActivity.class);
		intent.putExtra("ORIGIN", 1);
		intent.putExtra("LEVEL", currentLevel);
		startActivityForResult(intent, 101);
	}

	private void showMainMenu() {
		 Intent i = new Intent(this, FirstPageActivity.class);
		 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 startActivity(i);
	}

	/**
	 * 
	 * @param message
	 * @param isSucessOrError
	 */
	private void showResultDialog(String message, boolean isSucessOrError) {
		// The dialog is kept in a field so that onDone and onRetry can dismiss it; being
		// non-cancelable, it closes only through those callbacks.
		dialog = new ResultDialogFragment(message, isSucessOrError);
		dialog.setStyle(DialogFragment.STYLE_NO_FRAME,
				R.style.Theme_Transparent);
		dialog.setCancelable(false);
		dialog.show(getSupportFragmentManager(), "ResultDialog");
	}

	/**
	 * 
	 * @param view
	 */
	public void myClickHandler(View view) {
		view.setEnabled(false);
		setButtonState(false);
		txtCountDown.setVisibility(View.GONE);
		int num1 = Integer.parseInt(Num0.getText().toString());
		int num2 = Integer.parseInt(Num1.getText().toString());
		Button b = (Button) view;
		// Removing the tapped button changes what optionList.get(0) returns in
		// onWindowFocusChanged.
		optionList.remove(b);
		if (checkAddition(num1, num2, Integer.parseInt(b.getText().toString()))) {
			preparePlayer(R.raw.correct);
			isAnswered = true;
			retryCount = 0;
			// The key is suffixed with the level, so each difficulty keeps its own tally; the
			// stored value is read, incremented and written back.
			int counter = MathPreferenceManager.getInt(MathPreferenceManager.Keys.ADDITION_RIGHT_ANSWER + currentLevel, 0);
			counter++;
			MathPreferenceManager.setInt(MathPreferenceManager.Keys.ADDITION_RIGHT_ANSWER + currentLevel, counter);
			txtRight.setText(String.valueOf(counter));
			int[] txtAnswerLocation = new int[2];
			txtAnswer.getLocationInWindow(txtAnswerLocation);
			int[] txtDashLocation = new int[2];
			txtDash.getLocationInWindow(txtDashLocation);
			txtAnswer.setVisibility(View.VISIBLE);
			// The sum passes through txtAnswer into txtDash, and txtAnswer is then cleared and
			// hidden, which is the same end state onAnimationEnd sets.
			txtAnswer.setText(String.valueOf((num1 + num2)));
			txtDash.setText(txtAnswer.getText());
			txtAnswer.setText("");
			txtAnswer.setVisibility(View.GONE);
			txtDash.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ResourcesUtil.getDrawable(R.drawable.ok), null);
			txtCountDown.setVisibility(View.VISIBLE);
			txtCountDown.setText("");
			// A 1.5 s timer with 100 ms ticks that do nothing; its finish calls onNext unless the
			// menu is up.
			countDown = new CountDown(1500, 100);
			countDown.start();
		} else {
			// A wrong tap marks only the tapped button with a cross and does not reveal the
			// correct sum.
			preparePlayer(R.raw.wrong);
			retryCount = 0;
			isAnswered = true;
			int counter = MathPreferenceManager.getInt(MathPreferenceManager.Keys.ADDITION_WRONG_ANSWER + currentLevel, 0);
			counter++;
			MathPreferenceManager.setInt(MathPreferenceManager.Keys.ADDITION_WRONG_ANSWER + currentLevel, counter);
			txtWrong.setText(String.valueOf(counter));
			b.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ResourcesUtil.getDrawable(R.drawable.cross), null);
			txtCountDown.setVisibility(View.VISIBLE);
			txtCountDown.setText(ResourcesUtil.getString(R.string.wrong_answer));
			countDown = new CountDown(1500, 100);
			countDown.start();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		isMenuShown = false;
		// RESULT_OK comes from the menu's stop or menu button, which has already started the next
		// screen, so this one only finishes.
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				finish();
			} else {
				// Continue returns here with a cancelled result. The answer's timer was cancelled
				// when the menu opened, so a 0.5 s timer is restarted to move on.
				if (isAnswered) {
					countDown = new CountDown(500, 100);
					countDown.start();
				}
			}
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Sets the same end state the click handler applies directly, then starts a 2 s timer
		// before advancing.
		txtDash.setText(txtAnswer.getText());
		txtAnswer.setText("");
		txtAnswer.setVisibility(View.GONE);
		txtDash.setCompoundDrawablesWithIntrinsicBounds(null, null,
				ResourcesUtil.getDrawable(R.drawable.ok), null);
		new CountDown(2000, 100).start();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		preparePlayer(R.raw.correct);

	}

	@Override
	public void onBackPressed() {
		// Back never leaves directly; it opens the access menu instead.
		showAccessMenu();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A result dialog that was showing when the screen was recreated comes back with it.
		dialog = (ResultDialogFragment) getSupportFragmentManager().findFragmentByTag("ResultDialog");
		setContentView(R.layout.addition_main);
		Num0 = (TextView) findViewById(R.id.num0);
		Num1 = (TextView) findViewById(R.id.num1);
		txtRight = (TextView) findViewById(R.id.tv_happy);
		txtWrong = (TextView) findViewById(R.id.tv_unhappy);
		txtAnswer = (TextView) findViewById(R.id.txt_answer);
		txtDash = (TextView) findViewById(R.id.txtDash);
		txtCountDown = (TextView) findViewById(R.id.text_count_down);
		txtCountDown.setVisibility(View.GONE);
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
		Collections.shuffle(optionList);
		imgList.add(R.drawable.bg1);
		imgList.add(R.drawable.bg2);
		imgList.add(R.drawable.bg3);
		setBackground();
		Bundle extras = getIntent().getExtras();
		// The LEVEL extra must be present, because equals is called on it straight away.
		currentLevel = extras.getString("LEVEL");
		if (currentLevel.equals("EASY")) {
			range = 10;
		} else if (currentLevel.equals("MEDIUM")) {
			range = 20;
		} else if (currentLevel.equals("HARD")) {
			range = 100;
		}
		loadNumbers();
		setAnswers();
		txtRight.setText(String.valueOf(MathPreferenceManager.getInt(MathPreferenceManager.Keys.ADDITION_RIGHT_ANSWER + currentLevel, 0)));
		txtWrong.setText(String.valueOf(MathPreferenceManager.getInt(MathPreferenceManager.Keys.ADDITION_WRONG_ANSWER + currentLevel, 0)));
		LinearLayout adView_Layout = (LinearLayout) findViewById(R.id.adv_banner);
		adView_Layout.setVisibility(View.VISIBLE);
		// The banner is created for each instance and destroyed in onDestroy.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView_Layout.addView(adView);
		AdRequest req = new AdRequest();
		adView.loadAd(req);
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		super.onDestroy();
	}

	@Override
	public void onDone() {
		// dialog is assigned in showResultDialog, or in onCreate for a dialog restored with the
		// screen, so this callback needs that dialog to have been shown first.
		dialog.dismiss();
		finish();
		Intent intent = new Intent();
		intent.setClass(this, ScoreActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("ORIGIN", 1);
		intent.putExtra("LEVEL", currentLevel);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR_MR1 && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// On older platform versions, route the back key to onBackPressed.
			onBackPressed();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNext() {
		// An extra wrong answer is recorded here only when retryCount is 1.
		if (retryCount == 1) {
			int counter = MathPreferenceManager.getInt(MathPreferenceManager.Keys.ADDITION_WRONG_ANSWER + currentLevel, 0);
			counter++;
			MathPreferenceManager.setInt(MathPreferenceManager.Keys.ADDITION_WRONG_ANSWER + currentLevel, counter);
		}
		// Relaunches this class with the same level. setFlags replaces earlier flags, so CLEAR_TOP
		// alone remains and the screen is recreated with fresh numbers;
		// overridePendingTransition(0, 0) suppresses the transition.
		Intent intent = new Intent();
		intent.putExtra("LEVEL", currentLevel);
		intent.setClass(this, MathBookAdditionActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onRetry() {
		// Only dismisses the dialog, leaving the current question on screen.
		dialog.dismiss();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		int[] location = new int[2];
		// Moves txtAnswer's margins to the window position of whichever button is at optionList
		// index 0, which is the correct answer until a tap removes it.
		optionList.get(0).getLocationInWindow(location);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txtAnswer
				.getLayoutParams();
		layoutParams.leftMargin = location[0];
		layoutParams.topMargin = location[1];

	}

	/**
	 * Ticks are ignored; only the finish matters, and it advances only when the menu is not shown.
	 */
	private class CountDown extends CountDownTimer {

		public CountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			if (!isMenuShown) {
				onNext();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

	}
}
