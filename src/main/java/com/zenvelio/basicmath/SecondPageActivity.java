/*
 * Lets the user pick a difficulty for an operation chosen earlier. onCreate stores the MY_VALUE
 * extra, and each of the three buttons calls goMainPage with EASY, MEDIUM or HARD. goMainPage
 * passes the level as the LEVEL extra to the addition activity for "add" or the subtraction
 * activity for "sub", then reports RESULT_OK and finishes.
 */
package com.zenvelio.basicmath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SecondPageActivity extends Activity implements View.OnClickListener{
	private Button btnEasy, btnMedium, btnHard;
	private String currentSelection = "";

	public void goMainPage(String level){
        Intent intent = new Intent();
        intent.putExtra("LEVEL", level);
        if (currentSelection.equals("add"))
            intent.setClass(this,MathBookAdditionActivity.class);
        else if (currentSelection.equals("sub"))
            intent.setClass(this,MathBookSubtractionActivity.class);
        else if (currentSelection.equals("div")) {
        }
        startActivity(intent);
    	setResult(Activity.RESULT_OK);
        finish();
	}

	
	@Override
	public void onClick(View idView) {
		finish();
		switch(idView.getId()){
		case R.id.easy:
			goMainPage("EASY");
			break;
		case R.id.medium:
			goMainPage("MEDIUM");
			break;
		case R.id.hard:
			goMainPage("HARD");
			break;
		}	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_page);
		
		btnEasy = (Button) findViewById(R.id.easy);
		btnMedium = (Button) findViewById(R.id.medium);
		btnHard = (Button) findViewById(R.id.hard);

		btnEasy.setOnClickListener(this);
		btnMedium.setOnClickListener(this);
		btnHard.setOnClickListener(this);
		
		// The launching intent must carry extras, since getExtras() and the later equals call on
		// this string are used without null checks.
		currentSelection = getIntent().getExtras().getString("MY_VALUE");
	}
}
