/*
 * Robolectric tests for what happens after a question is answered: the pause menu opened by back,
 * the score page, and the result dialog. The quiz is always reached through Screens, from the
 * launcher down, so each test runs on the real intents and extras. The pause helper presses back
 * and checks the menu intent. The test then finishes the menu and passes its result code to the
 * quiz by hand with receiveResult. The tests use the timers to check that a paused or closed quiz
 * starts no next question. The result dialog is opened by calling the quiz's private
 * showResultDialog by reflection and found again by its fragment tag.
 */
package com.zenvelio.basicmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zenvelio.basicmath.util.MathPreferenceManager;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PauseScoreResultTest {

	@Test
	public void continueReturnsToTheQuizWhichMovesOnOnlyAfterTheMenuCloses() {
		// Answering with button1 arms the next-question timer, whatever button1 holds. The assert
		// after the 2000 ms idle shows that the timer does not fire while the pause menu is open.
		Activity quiz = Screens.quiz(R.id.add, R.id.medium);
		quiz.findViewById(R.id.button1).performClick();
		ShadowActivity.IntentForResult pause = pause(quiz, 1, "MEDIUM");

		Screens.idle(2000);
		assertNull(shadowOf(quiz).peekNextStartedActivity());
		Activity menu = Screens.open(pause.intent);
		menu.findViewById(R.id.ibt_continue).performClick();
		assertTrue(menu.isFinishing());
		// The menu's own result code is passed back by hand, the way onActivityResult would get
		// it.
		shadowOf(quiz).receiveResult(pause.intent, shadowOf(menu).getResultCode(), null);
		assertFalse(quiz.isFinishing());
		Screens.idle(500);
		// The next question comes only after the menu closes: 500 ms after Continue, at the same
		// level.
		assertEquals("MEDIUM", shadowOf(quiz).getNextStartedActivity().getStringExtra("LEVEL"));

		// Continue before the answer's 1.5 s are up: one next question, not two.
		quiz = Screens.quiz(R.id.sub, R.id.easy);
		quiz.findViewById(R.id.button1).performClick();
		pause = pause(quiz, 2, "EASY");
		Screens.idle(200);
		// RESULT_CANCELED is handled like Continue: the quiz stays open and moves on.
		shadowOf(quiz).receiveResult(pause.intent, Activity.RESULT_CANCELED, null);
		Screens.idle(2000);
		assertEquals("EASY", shadowOf(quiz).getNextStartedActivity().getStringExtra("LEVEL"));
		// getNextStartedActivity took the one next question off the list, so a null peek here
		// proves that a second one was not started.
		assertNull(shadowOf(quiz).peekNextStartedActivity());
	}

	@Test
	public void stopOpensTheScorePageAndMenuTheMainMenuClosingTheQuiz() {
		Activity quiz = Screens.quiz(R.id.sub, R.id.hard);
		quiz.findViewById(R.id.button1).performClick();
		ShadowActivity.IntentForResult pause = pause(quiz, 2, "HARD");
		Activity menu = Screens.open(pause.intent);
		// ORIGIN follows the operation: 1 for addition and 2 for subtraction, as the pause menus
		// of both tests show.
		Intent score = Screens.click(menu, R.id.ibt_stop);
		assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
		assertEquals(2, score.getIntExtra("ORIGIN", 0));
		assertEquals("HARD", score.getStringExtra("LEVEL"));
		assertTrue(menu.isFinishing());
		shadowOf(quiz).receiveResult(pause.intent, shadowOf(menu).getResultCode(), null);
		assertTrue(quiz.isFinishing());
		Screens.idle(2000);
		assertNull("an answered quiz that was left starts no next question", shadowOf(quiz).peekNextStartedActivity());

		quiz = Screens.quiz(R.id.add, R.id.easy);
		quiz.findViewById(R.id.button1).performClick();
		pause = pause(quiz, 1, "EASY");
		menu = Screens.open(pause.intent);
		Intent main = Screens.click(menu, R.id.ibt_menu);
		assertEquals(FirstPageActivity.class.getName(), main.getComponent().getClassName());
		// Because of FLAG_ACTIVITY_CLEAR_TOP, the main menu already in the task is brought forward
		// and the screens above it are closed.
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		shadowOf(quiz).receiveResult(pause.intent, shadowOf(menu).getResultCode(), null);
		assertTrue(quiz.isFinishing());
		Screens.idle(2000);
		assertNull(shadowOf(quiz).peekNextStartedActivity());
	}

	@Test
	public void scorePageShowsTheRoundKeepsAStrictlyHigherHighScoreAndResetsTheRound() {
		// The launch comes first so that FirstPageActivity has set up MathPreferenceManager before
		// setInt is used.
		Screens.launch();
		// Keys are the operation prefix, then RIGHT_ANSWER, WRONG_ANSWER or HIGH_SCORE, then the
		// level name.
		MathPreferenceManager.setInt("ADDITION_RIGHT_ANSWEREASY", 3);
		MathPreferenceManager.setInt("ADDITION_WRONG_ANSWEREASY", 2);
		MathPreferenceManager.setInt("ADDITION_HIGH_SCOREEASY", 2);
		// Worked case: 3 right plus 2 wrong gives Total = 5. The old high score of 2 is below 3,
		// so it becomes 3 and the score image shows.
		Activity score = score(1, "EASY");
		assertEquals("Correct = 3", Screens.text(score, R.id.txtright));
		assertEquals("Wrong = 2", Screens.text(score, R.id.txtwrong));
		assertEquals("Total = 5", Screens.text(score, R.id.txttotal));
		assertEquals(View.VISIBLE, score.findViewById(R.id.imagescore).getVisibility());
		assertEquals(3, MathPreferenceManager.getInt("ADDITION_HIGH_SCOREEASY", 0));
		// The default of -1 tells a stored 0 apart from a key that was removed, so these lines
		// check that the round was written back as zero.
		assertEquals(0, MathPreferenceManager.getInt("ADDITION_RIGHT_ANSWEREASY", -1));
		assertEquals(0, MathPreferenceManager.getInt("ADDITION_WRONG_ANSWEREASY", -1));

		MathPreferenceManager.setInt("SUBTRACTION_RIGHT_ANSWERHARD", 4);
		MathPreferenceManager.setInt("SUBTRACTION_WRONG_ANSWERHARD", 1);
		MathPreferenceManager.setInt("SUBTRACTION_HIGH_SCOREHARD", 4);
		// Here the high score of 4 equals the 4 right answers. It is not beaten, so it stays 4 and
		// the image is GONE.
		score = score(2, "HARD");
		assertEquals("Correct = 4", Screens.text(score, R.id.txtright));
		assertEquals("Total = 5", Screens.text(score, R.id.txttotal));
		assertEquals(View.GONE, score.findViewById(R.id.imagescore).getVisibility());
		assertEquals(4, MathPreferenceManager.getInt("SUBTRACTION_HIGH_SCOREHARD", 0));
		assertEquals(0, MathPreferenceManager.getInt("SUBTRACTION_RIGHT_ANSWERHARD", -1));

		Intent main = Screens.click(score, R.id.menubutton);
		assertEquals(FirstPageActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(score.isFinishing());
		score = score(2, "HARD");
		// Back on the score page also just finishes it.
		score.onBackPressed();
		assertTrue(score.isFinishing());
	}

	@Test
	public void resultDialogShowsItsMessageAndReachesTheQuiz() throws Exception {
		Activity quiz = Screens.quiz(R.id.add, R.id.easy);
		// Passing true for hideRetry hides Retry, so only Next and Done are left.
		View dialog = showResultDialog(quiz, "Well done", true);
		assertEquals("Well done", ((TextView) dialog.findViewById(R.id.tv1)).getText().toString());
		assertEquals(View.GONE, dialog.findViewById(R.id.btn_retry).getVisibility());
		dialog.findViewById(R.id.btn_next).performClick();
		assertEquals("EASY", shadowOf(quiz).getNextStartedActivity().getStringExtra("LEVEL"));
		dialog.findViewById(R.id.btn_done).performClick();
		assertTrue(quiz.isFinishing());
		Intent score = shadowOf(quiz).getNextStartedActivity();
		assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
		// Done closes the quiz and opens the score page, with ORIGIN 1 for addition.
		assertEquals(1, score.getIntExtra("ORIGIN", 0));

		quiz = Screens.quiz(R.id.sub, R.id.medium);
		dialog = showResultDialog(quiz, "Try again", false);
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_retry).getVisibility());
		dialog.findViewById(R.id.btn_retry).performClick();
		// The idle lets the queued dismissal run, so findFragmentByTag then no longer finds the
		// dialog.
		Screens.idle(0);
		assertNull(dialog(quiz));
		dialog = showResultDialog(quiz, "Done?", true);
		dialog.findViewById(R.id.btn_done).performClick();
		score = shadowOf(quiz).getNextStartedActivity();
		assertEquals(2, score.getIntExtra("ORIGIN", 0));
		assertEquals("MEDIUM", score.getStringExtra("LEVEL"));

		// Rotated while it shows, the dialog keeps its message and Retry, and Retry still works.
		ActivityController<? extends Activity> rotated = Screens.runQuiz(R.id.add, R.id.hard);
		showResultDialog(rotated.get(), "Again?", false);
		// After recreate, get() returns the new activity, so the dialog is looked up in the
		// restored fragment manager.
		rotated.recreate();
		dialog = dialog(rotated.get()).getView();
		assertEquals("Again?", ((TextView) dialog.findViewById(R.id.tv1)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_retry).getVisibility());
		dialog.findViewById(R.id.btn_retry).performClick();
		Screens.idle(0);
		assertNull(dialog(rotated.get()));
	}

	/** Presses back in the quiz and returns the pause menu it opened. */
	private static ShadowActivity.IntentForResult pause(Activity quiz, int origin, String level) {
		// Back in the quiz starts the pause menu for a result rather than leaving the screen.
		quiz.onBackPressed();
		ShadowActivity.IntentForResult pause = shadowOf(quiz).getNextStartedActivityForResult();
		// getNextStartedActivity also takes the intent off the started list. Without that, the
		// later peekNextStartedActivity checks would see the menu rather than only what starts
		// after the pause.
		assertEquals(pause.intent, shadowOf(quiz).getNextStartedActivity());
		assertEquals(AccessMainMenuActivity.class.getName(), pause.intent.getComponent().getClassName());
		assertEquals(origin, pause.intent.getIntExtra("ORIGIN", 0));
		assertEquals(level, pause.intent.getStringExtra("LEVEL"));
		return pause;
	}

	/**
	 * Opens the score page directly with the extras the quiz would send, with no quiz played. The
	 * round's numbers come only from the preferences the test has set.
	 */
	private static Activity score(int origin, String level) {
		return Screens.open(new Intent().setClassName("com.zenvelio.basicmath", ScoreActivity.class.getName())
				.putExtra("ORIGIN", origin).putExtra("LEVEL", level));
	}

	/** Shows the dialog the way the quiz's own showResultDialog does, and returns its view. */
	private static View showResultDialog(Activity quiz, String message, boolean hideRetry) throws Exception {
		// getDeclaredMethod searches only the quiz's own class, so the private method must be
		// declared there and not in a superclass.
		Method show = quiz.getClass().getDeclaredMethod("showResultDialog", String.class, boolean.class);
		show.setAccessible(true);
		show.invoke(quiz, message, hideRetry);
		// Showing a DialogFragment commits a transaction, and the idle lets it run before the
		// fragment is looked up.
		Screens.idle(0);
		DialogFragment dialog = dialog(quiz);
		assertTrue(dialog.getDialog().isShowing());
		return dialog.getView();
	}

	private static DialogFragment dialog(Activity quiz) {
		// This returns null once no fragment has the tag. The cast needs every quiz screen to be a
		// FragmentActivity.
		return (DialogFragment) ((FragmentActivity) quiz).getSupportFragmentManager().findFragmentByTag("ResultDialog");
	}
}
