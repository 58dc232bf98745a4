/*
 * Robolectric tests of the level picker and of the two quizzes. The answers are worked out from
 * the operands on screen, and the tests check the counters, icons, sounds and the timed move to
 * the next question. Every question is a new activity: nextQuestion waits for the one the quiz
 * starts, and checkQuestions reopens the quiz's own intent to draw a fresh question. Private and
 * public quiz fields, mediaplayer and range, are read by reflection.
 */
package com.zenvelio.basicmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.TextView;

import com.zenvelio.basicmath.util.MathPreferenceManager;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.function.IntBinaryOperator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	/**
	 * These are the four answer buttons. Every question puts its options on them, as numbers.
	 */
	private static final int[] OPTIONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};

	@Before
	public void soundsCanBePlayed() {
		// Each sound source is reported as 300 ms long with no preparation delay, so the quiz's
		// MediaPlayer can prepare and play under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	@Test
	public void levelPickerStartsTheChosenQuizAtTheChosenLevel() {
		// The chain goes launcher, Add, level picker, Easy, and returns the intent that Easy
		// starts.
		Intent addEasy = Screens.click(Screens.open(Screens.click(Screens.launch(), R.id.add)), R.id.easy);
		assertEquals(MathBookAdditionActivity.class.getName(), addEasy.getComponent().getClassName());
		assertEquals("EASY", addEasy.getStringExtra("LEVEL"));

		Activity subPicker = Screens.open(Screens.click(Screens.launch(), R.id.sub));
		Intent subMedium = Screens.click(subPicker, R.id.medium);
		assertEquals(MathBookSubtractionActivity.class.getName(), subMedium.getComponent().getClassName());
		assertEquals("MEDIUM", subMedium.getStringExtra("LEVEL"));
		// The picker finishes once a level is chosen.
		assertTrue(subPicker.isFinishing());
		assertEquals("HARD", Screens.click(Screens.open(Screens.click(Screens.launch(), R.id.sub)), R.id.hard)
				.getStringExtra("LEVEL"));
	}

	@Test
	public void additionAnsweredRightThenWrong() throws Exception {
		answerRightThenWrong(R.id.add, R.id.easy, "ADDITION_", "EASY", (a, b) -> a + b);
	}

	@Test
	public void subtractionAnsweredRightThenWrong() throws Exception {
		Activity quiz = answerRightThenWrong(R.id.sub, R.id.hard, "SUBTRACTION_", "HARD", (a, b) -> a - b);
		assertEquals("-", Screens.text(quiz, R.id.txt_operator));
		// Subtraction writes only SUBTRACTION_ keys, so the addition counter at HARD is still 0.
		assertEquals(0, MathPreferenceManager.getInt("ADDITION_RIGHT_ANSWERHARD", 0));
	}

	@Test
	public void questionsKeepToTheLevelRangeWithDistinctPositiveOptionsAndOneCorrect() throws Exception {
		// The range is exclusive. Easy gives operands 1 to 9, and hard gives 1 to 99.
		checkQuestions(R.id.add, R.id.easy, 10, (a, b) -> a + b);
		checkQuestions(R.id.sub, R.id.easy, 10, (a, b) -> a - b);
		checkQuestions(R.id.sub, R.id.hard, 100, (a, b) -> a - b);
	}

	@Test
	public void aClosedQuizReleasesTheSoundOfItsAnswer() throws Exception {
		for (int operation : new int[] {R.id.add, R.id.sub}) {
			ActivityController<? extends Activity> quiz = Screens.runQuiz(operation, R.id.easy);
			quiz.get().findViewById(R.id.button1).performClick();
			MediaPlayer sound = player(quiz.get());
			Screens.idle(10);
			// Closing runs the whole teardown. END shows the player was released, not just
			// stopped.
			quiz.pause().stop().destroy();
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
		}
	}

	private static Activity answerRightThenWrong(int operation, int level, String keys, String levelName,
			IntBinaryOperator result) throws Exception {
		Activity quiz = Screens.quiz(operation, level);
		int answer = result.applyAsInt(number(quiz, R.id.num0), number(quiz, R.id.num1));
		option(quiz, answer, true).performClick();

		assertEquals(1, MathPreferenceManager.getInt(keys + "RIGHT_ANSWER" + levelName, 0));
		assertEquals("1", Screens.text(quiz, R.id.tv_happy));
		TextView dash = quiz.findViewById(R.id.txtDash);
		assertEquals(String.valueOf(answer), dash.getText().toString());
		// Index 2 of getCompoundDrawables is the drawable on the right. The icons are ordered
		// left, top, right, bottom.
		assertIcon(R.drawable.ok, dash.getCompoundDrawables()[2]);
		assertAnswered(quiz);
		quiz = nextQuestion(quiz, levelName);

		answer = result.applyAsInt(number(quiz, R.id.num0), number(quiz, R.id.num1));
		Button wrong = option(quiz, answer, false);
		wrong.performClick();

		assertEquals(1, MathPreferenceManager.getInt(keys + "WRONG_ANSWER" + levelName, 0));
		assertEquals("1", Screens.text(quiz, R.id.tv_happy));
		assertEquals("1", Screens.text(quiz, R.id.tv_unhappy));
		assertIcon(R.drawable.cross, wrong.getCompoundDrawables()[2]);
		assertEquals(quiz.getString(R.string.wrong_answer), Screens.text(quiz, R.id.text_count_down));
		assertAnswered(quiz);
		return nextQuestion(quiz, levelName);
	}

	private static void checkQuestions(int operation, int level, int range, IntBinaryOperator result)
			throws Exception {
		Activity quiz = Screens.quiz(operation, level);
		// getField finds only public fields, so range must stay public on the quiz classes.
		assertEquals(range, quiz.getClass().getField("range").getInt(quiz));
		for (int question = 0; question < 40; question++) {
			int first = number(quiz, R.id.num0);
			int second = number(quiz, R.id.num1);
			assertTrue(first >= 1 && first < range && second >= 1 && second < range);
			int answer = result.applyAsInt(first, second);
			// For subtraction this forces first >= second: 7 and 3 gives 4, never -4.
			assertTrue("the larger operand comes first", answer >= 0);
			Set<Integer> options = new HashSet<Integer>();
			for (int id : OPTIONS) {
				int option = number(quiz, id);
				options.add(option);
				assertTrue(option == answer || option > 0);
			}
			// The set size of 4 shows the four options are all different, and only the correct one
			// may be 0 or below.
			assertEquals(4, options.size());
			assertTrue(options.contains(answer));
			// Reopening the quiz's own intent draws a new question, 40 times in all.
			quiz = Screens.open(quiz.getIntent());
		}
	}

	/** Checks what answering does to every question: options locked, a sound playing. */
	private static void assertAnswered(Activity quiz) throws Exception {
		for (int id : OPTIONS) {
			assertFalse(quiz.findViewById(id).isEnabled());
		}
		// The short idle lets the started sound reach the playing state.
		Screens.idle(10);
		assertTrue(player(quiz).isPlaying());
	}

	private static MediaPlayer player(Activity quiz) throws Exception {
		// getDeclaredField looks only at the quiz's own class, so mediaplayer must be declared
		// there.
		Field player = quiz.getClass().getDeclaredField("mediaplayer");
		player.setAccessible(true);
		return (MediaPlayer) player.get(quiz);
	}

	/** The next question is the same quiz at the same level, started 1.5 s after the answer. */
	private static Activity nextQuestion(Activity quiz, String levelName) {
		// Checking at 1400 ms and again at 1600 ms brackets the delay, so moving it by more than
		// 100 ms either way fails here.
		Screens.idle(1400);
		assertNull(shadowOf(quiz).peekNextStartedActivity());
		Screens.idle(200);
		Intent next = shadowOf(quiz).getNextStartedActivity();
		assertEquals(quiz.getClass().getName(), next.getComponent().getClassName());
		assertEquals(levelName, next.getStringExtra("LEVEL"));
		return Screens.open(next);
	}

	private static Button option(Activity quiz, int answer, boolean right) {
		for (int id : OPTIONS) {
			// With right true, this takes the button showing the answer. With right false, it
			// takes the first button showing anything else.
			if ((number(quiz, id) == answer) == right) {
				return quiz.findViewById(id);
			}
		}
		throw new AssertionError("no such option");
	}

	private static void assertIcon(int drawableId, Drawable icon) {
		// getCreatedFromResId tells which drawable resource the icon was loaded from.
		assertEquals(drawableId, shadowOf(icon).getCreatedFromResId());
	}

	private static int number(Activity screen, int viewId) {
		return Integer.parseInt(Screens.text(screen, viewId));
	}
}
