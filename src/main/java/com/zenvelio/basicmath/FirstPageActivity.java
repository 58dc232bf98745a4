/*
 * Before inflating its layout, it hands the default shared preferences, the resources and the
 * application context to three static helpers, then sends clicks on its two buttons through
 * showSecondPage.
 */
package com.zenvelio.basicmath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.zenvelio.basicmath.util.MathPreferenceManager;
import com.zenvelio.basicmath.util.MessageUtil;
import com.zenvelio.basicmath.util.ResourcesUtil;

/**
 * Main menu and launcher. It initialises the static helpers that every other screen reads, and
 * opens the level picker with "MY_VALUE" set to "add" or "sub".
 */
public class FirstPageActivity extends Activity implements View.OnClickListener {
	private Button btnAdd, btnSub;

	private void showSecondPage(String selection) {
		Intent intent = new Intent();
		intent.setClass(this, SecondPageActivity.class);
		intent.putExtra("MY_VALUE", selection);
		startActivity(intent);
	}

	@Override
	public void onClick(View source) {
		// A click from any other view matches no case and does nothing.
		switch (source.getId()) {
		case R.id.add:
			showSecondPage("add");
			break;
		case R.id.sub:
			showSecondPage("sub");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helpers are set up before setContentView and before any other screen can start,
		// because those screens read them statically; StartTest depends on MessageUtil working as
		// soon as this screen has started.
		MathPreferenceManager.initializeWupPreferenceManager(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));
		ResourcesUtil.initializeResourcesUtil(getResources());
		MessageUtil.initializeMesageUtil(getApplicationContext());
		setContentView(R.layout.first_page);

		btnAdd = (Button) findViewById(R.id.add);
		btnSub = (Button) findViewById(R.id.sub);
		btnAdd.setOnClickListener(this);
		btnSub.setOnClickListener(this);
	}
}
