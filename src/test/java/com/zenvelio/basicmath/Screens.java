/*
 * Test driver that opens screens from explicit intents and clicks through them, returning either
 * the next intent or the running activity. Each step chains on the one before, so quiz and runQuiz
 * reach a quiz only from the launcher, through the main menu and the level picker. idle moves the
 * main looper's fake clock forward so that delayed timers can be tested.
 */
package com.zenvelio.basicmath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a user does: started from the manifest's launcher entry, screen by screen. */
final class Screens {

	static Activity launch() {
		return open(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zenvelio.basicmath"));
	}

	/** Creates and shows the activity that the intent names, as the system does. */
	static Activity open(Intent intent) {
		return start(intent).get();
	}

	/** Like open, but keeps the controller, through which a test closes or recreates the screen. */
	static ActivityController<? extends Activity> start(Intent intent) {
		try {
			// The intent must name an explicit component. For an implicit intent, getComponent()
			// returns null and this line throws.
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup() takes the activity through create, start, post-create, resume and visible,
			// as a shown screen would be.
			return Robolectric.buildActivity(screen, intent).setup();
		} catch (ClassNotFoundException e) {
			// A class name that cannot be loaded fails the test instead of being thrown as a
			// checked exception.
			throw new AssertionError(e);
		}
	}

	/** Clicks the view and returns the intent of the screen that the click started, or null. */
	static Intent click(Activity screen, int viewId) {
		screen.findViewById(viewId).performClick();
		// This also takes the intent off the screen's started list, so a second call does not
		// return it again.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Main menu, then operation (R.id.add or R.id.sub), then level button. */
	static Activity quiz(int operationId, int levelId) {
		return runQuiz(operationId, levelId).get();
	}

	static ActivityController<? extends Activity> runQuiz(int operationId, int levelId) {
		return start(click(open(click(launch(), operationId)), levelId));
	}

	static String text(Activity screen, int viewId) {
		return ((TextView) screen.findViewById(viewId)).getText().toString();
	}

	/** Lets the main looper's clock run on, firing the timers due in that time. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
