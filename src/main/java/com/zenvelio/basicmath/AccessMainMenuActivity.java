/*
 * Pause menu shown over a game screen, with continue, stop and menu buttons that are all handled
 * by onClick. The launcher passes HIDE_CONTINUE, LEVEL and ORIGIN as extras, and the level and
 * origin are forwarded to the score page. Continue closes the menu with the default cancelled
 * result. Stop and menu set RESULT_OK, close the menu, and open the score page or the first page
 * with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.zenvelio.basicmath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class AccessMainMenuActivity extends Activity implements OnClickListener {
	private Button btnMenu;
	private Button btnContinue;
	private Button btnStop;
	private String currentLevel = "";
	private int origin = 0;
	private int hide;

	private void showMainMenu() {
		Intent i = new Intent(this, FirstPageActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
	}

	private void showResultPage() {
		Intent intent = new Intent();
		intent.setClass(this, ScoreActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("ORIGIN", origin);
		intent.putExtra("LEVEL", currentLevel);
		startActivity(intent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibt_continue:
			// No setResult here, so the caller receives RESULT_CANCELED, which the addition screen
			// reads as "continue" and uses to restart its timer.
			finish();
			break;

		case R.id.ibt_stop:
			setResult(RESULT_OK);
			finish();
			showResultPage();
			break;

		case R.id.ibt_menu:
			setResult(RESULT_OK);
			finish();
			showMainMenu();
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.access_main_menu);
		btnMenu = (Button) findViewById(R.id.ibt_menu);
		btnContinue = (Button) findViewById(R.id.ibt_continue);
		btnStop = (Button) findViewById(R.id.ibt_stop);
		btnMenu.setOnClickListener(this);
		btnContinue.setOnClickListener(this);
		btnStop.setOnClickListener(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			hide =  extras.getInt("HIDE_CONTINUE");
			// The extra is used directly as a visibility constant. A missing key gives 0, which is
			// View.VISIBLE; passing View.GONE hides the continue button.
			btnContinue.setVisibility(hide);
			currentLevel = extras.getString("LEVEL");
			origin = extras.getInt("ORIGIN");
		}
	}
}
