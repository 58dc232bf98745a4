/*
 * Shows the result of a finished round and keeps a per-level high score. onCreate reads the ORIGIN
 * and LEVEL extras. For origin 1 (addition) or 2 (subtraction), it loads the right, wrong and
 * high-score counts stored under the operation's key with the level appended. It then raises the
 * stored high score if beaten and zeroes the stored counts. The counts are shown as correct, wrong
 * and total; the menu button returns to the first page, while back only finishes.
 */
package com.zenvelio.basicmath;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvelio.basicmath.util.MathPreferenceManager;

public class ScoreActivity extends Activity implements View.OnClickListener {
	private TextView txtRight, txtWrong, txtTotal;
	private Button btnMenu;
	private ImageView imgHighscore;
	private int right, wrong, highScore;
	private String currentLevel = "";
	/**
	 * Stays 0 when no extras arrive, and Bundle.getInt also gives 0 for a missing key, so both
	 * cases show zero counts.
	 */
	private int origin = 0;
	
	private void showFirstPage(){
        Intent intent = new Intent();
		intent.setClass(this,FirstPageActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		finish();
	}
 
	@Override
	public void onClick(View source) {
		switch (source.getId()) {
		case R.id.menubutton:
			finish();
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing FirstPageActivity in the task forward and
			// closes the activities above it.
			showFirstPage();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_page);

		txtRight = (TextView) findViewById(R.id.txtright);
		txtWrong = (TextView) findViewById(R.id.txtwrong);
		txtTotal = (TextView) findViewById(R.id.txttotal);
		btnMenu = (Button) findViewById(R.id.menubutton);
		imgHighscore = (ImageView) findViewById(R.id.imagescore);
		imgHighscore.setVisibility(View.GONE);
		btnMenu.setOnClickListener(this);

		// If the extras lack LEVEL, getString returns null and the keys below end in "null"; with
		// no extras at all, the bare key prefix is used.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			origin = extras.getInt("ORIGIN");
			currentLevel = extras.getString("LEVEL");
		}
		
		switch (origin) {
		case 0:
			break;
		case 1:
			
				// Each key is the prefix plus the level, e.g. LEVEL "EASY" reads
				// "ADDITION_RIGHT_ANSWEREASY".
				right = MathPreferenceManager.getInt(MathPreferenceManager.Keys.ADDITION_RIGHT_ANSWER + currentLevel, 0);
				wrong = MathPreferenceManager.getInt(MathPreferenceManager.Keys.ADDITION_WRONG_ANSWER + currentLevel, 0);
				highScore = MathPreferenceManager.getInt(MathPreferenceManager.Keys.ADDITION_HIGH_SCORE + currentLevel, 0);
				// The test is strictly greater, so a tie neither rewrites the high score nor shows
				// the image; right 7 over a stored 5 saves 7 and shows it.
				if (right > highScore) {
					highScore = right;
					MathPreferenceManager.setInt(MathPreferenceManager.Keys.ADDITION_HIGH_SCORE + currentLevel, highScore);
					imgHighscore.setVisibility(View.VISIBLE);
				}
				// The counts are zeroed once read, so a later onCreate for this level shows 0
				// until new answers are stored.
				MathPreferenceManager.setInt(MathPreferenceManager.Keys.ADDITION_RIGHT_ANSWER + currentLevel, 0);
				MathPreferenceManager.setInt(MathPreferenceManager.Keys.ADDITION_WRONG_ANSWER + currentLevel, 0);
			
			break;
		case 2:
			
				right = MathPreferenceManager.getInt(MathPreferenceManager.Keys.SUBTRACTION_RIGHT_ANSWER + currentLevel, 0);
				wrong = MathPreferenceManager.getInt(MathPreferenceManager.Keys.SUBTRACTION_WRONG_ANSWER + currentLevel, 0);
				highScore = MathPreferenceManager.getInt(MathPreferenceManager.Keys.SUBTRACTION_HIGH_SCORE + currentLevel, 0);
				if (right > highScore) {
					highScore = right;
					MathPreferenceManager.setInt(MathPreferenceManager.Keys.SUBTRACTION_HIGH_SCORE + currentLevel, highScore);
					imgHighscore.setVisibility(View.VISIBLE);
				}
				MathPreferenceManager.setInt(MathPreferenceManager.Keys.SUBTRACTION_RIGHT_ANSWER + currentLevel, 0);
				MathPreferenceManager.setInt(MathPreferenceManager.Keys.SUBTRACTION_WRONG_ANSWER + currentLevel, 0);
			
			break;
		case 3:
			break;
		case 4:
			break;

		}

		txtRight.setText("Correct = " + String.valueOf(right));
		txtWrong.setText("Wrong = " + String.valueOf(wrong));
		txtTotal.setText("Total = " + String.valueOf(right + wrong));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below ECLAIR_MR1 the back key is routed to onBackPressed by hand, and the event still
		// goes to super afterwards.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR_MR1) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				onBackPressed();
	        }
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
