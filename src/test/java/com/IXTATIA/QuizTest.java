/*
 * Robolectric tests drive the splash, menu and quiz activities with clicks, back keys and
 * main-looper time, then check views, sounds, score and the static quiz state on GQG and
 * menuscreen. The helpers build on each other: menu() gets past the sound prompt, play() taps play
 * and builds the GQG that the menu started, and answer() picks a button from GQG.correctAnswer.
 * Answers lock taps for about two seconds, so tests idle 2100 ms before the next tap.
 */
package com.IXTATIA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** One test for each thing the game does, then the rules those rest on. Robolectric is the phone. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	/**
	 * The order matters: index correctAnswer - 1 turns the 1-based answer number into its button.
	 */
	static final int[] BUTTONS = {R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04};

	@Before
	public void phone() {
		// Gives every media source an empty info, so shadow players accept the app's raw sounds
		// and can play and report isPlaying.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}

	static void idle(long ms) {
		// Advances the paused main looper's clock and runs each delayed post due in that span; the
		// splash and answer timers only fire through this.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Consumes the last started intent, checks its target and builds that activity from the same
	 * intent, so extras such as "New" reach it.
	 */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).isShown();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int background(View v) {
		// Gives the resource id the background drawable was loaded from, so tests compare it with
		// R.drawable ids.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/**
	 * Sends both down and up, so back handling on either event runs.
	 */
	static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The menu past its sound prompt, sound off. */
	static ActivityController<menuscreen> menu() {
		// setup() runs create, start and resume; a fresh menu opens on the sound prompt, and
		// btndisable closes it with sound off.
		ActivityController<menuscreen> ctl = Robolectric.buildActivity(menuscreen.class).setup();
		click(ctl.get(), R.id.btndisable);
		return ctl;
	}

	static GQG play(menuscreen m) {
		click(m, R.id.btnplay);
		return next(m, GQG.class);
	}

	/** Taps the right or a wrong choice of the current question and returns its button. */
	static View answer(GQG q, boolean right) {
		// A wrong pick is correctAnswer % 2 + 1: 1 gives 2, 2 gives 1, 3 gives 2 and 4 gives 1. It
		// is never the right button and always exists, even on two-choice questions.
		View b = q.findViewById(BUTTONS[(right ? GQG.correctAnswer : GQG.correctAnswer % 2 + 1) - 1]);
		b.performClick();
		return b;
	}

	static Set<Object> questionsDrawn() {
		Set<Object> questions = new HashSet<>();
		// Element 0 of each drawn record is the question text, so the set size counts distinct
		// questions.
		for (Object record : GQG.tempVectorQuiz)
			questions.add(((Vector) record).elementAt(0));
		return questions;
	}

	@Test
	public void splashShowsLogoThenSplashThenOpensMenu() {
		splashscreen s = Robolectric.buildActivity(splashscreen.class).setup().get();
		// At 2.1 s the logo is on white, at 4.1 s the splash is on black, and at 6.1 s the menu
		// has started and the splash is finishing.
		idle(2100);
		assertEquals(Color.WHITE, ((ColorDrawable) s.findViewById(R.id.rlsplash).getBackground()).getColor());
		assertTrue(shown(s, R.id.ivsplash));
		assertEquals(R.drawable.logo, background(s.findViewById(R.id.ivsplash)));
		idle(2000);
		assertEquals(Color.BLACK, ((ColorDrawable) s.findViewById(R.id.rlsplash).getBackground()).getColor());
		assertEquals(R.drawable.splash, background(s.findViewById(R.id.ivsplash)));
		assertFalse(s.isFinishing());
		idle(2000);
		next(s, menuscreen.class);
		assertTrue(s.isFinishing());
	}

	@Test
	public void splashClosedByBackOpensNoMenu() {
		ActivityController<splashscreen> ctl = Robolectric.buildActivity(splashscreen.class).setup();
		back(ctl.get());
		// Destroys the splash after back and then idles past the full 6 s, so any leftover timer
		// would have started the menu.
		ctl.pause().stop().destroy();
		idle(6100);
		assertNull(shadowOf(ctl.get()).getNextStartedActivity());
	}

	@Test
	public void soundPromptEnablesAndSettingsDisables() {
		menuscreen m = Robolectric.buildActivity(menuscreen.class).setup().get();
		assertEquals(menuscreen.SETTINGS, m.menuselected);
		assertTrue(shown(m, R.id.txtinfo) && shown(m, R.id.btnenable));
		assertFalse(shown(m, R.id.llmenu));
		click(m, R.id.btnenable);
		assertTrue(menuscreen.isSoundOn);
		// Sound on loads the looping menubg track into mp1.
		assertEquals(R.raw.menubg, shadowOf(m.mp1).getSourceResId());
		assertTrue(m.mp1.isPlaying() && m.mp1.isLooping());
		assertFalse(shown(m, R.id.rlsettings));
		assertTrue(shown(m, R.id.llmenu));
		click(m, R.id.btnsettings);
		assertTrue(shown(m, R.id.btndisable));
		assertFalse(shown(m, R.id.llmenu));
		click(m, R.id.btndisable);
		assertFalse(menuscreen.isSoundOn);
		assertFalse(m.mp1.isPlaying());
		assertTrue(shown(m, R.id.llmenu));
	}

	@Test
	public void instructionsShowConfigTextAndBackButtonReturns() {
		menuscreen m = menu().get();
		click(m, R.id.btninstructions);
		assertTrue(shown(m, R.id.webinstructions) && shown(m, R.id.btnback));
		assertFalse(shown(m, R.id.llsettingbtns) || shown(m, R.id.llmenu));
		WebView web = m.findViewById(R.id.webinstructions);
		// The instructions load as WebView data that must contain the config text.
		assertTrue(shadowOf(web).getLastLoadData().data.contains(config.INSTRUCTIONS_TEXT));
		click(m, R.id.btnback);
		assertFalse(shown(m, R.id.rlsettings));
		assertTrue(shown(m, R.id.llmenu));
	}

	@Test
	public void aboutShowsConfigTextAndBackKeyClosesItNotTheApp() {
		menuscreen m = menu().get();
		click(m, R.id.btnaboutus);
		WebView web = m.findViewById(R.id.webinstructions);
		assertTrue(web.isShown());
		assertTrue(shadowOf(web).getLastLoadData().data.contains(config.ABOUT));
		// With About open, back closes the overlay but not the activity.
		back(m);
		assertFalse(shown(m, R.id.rlsettings));
		assertTrue(shown(m, R.id.llmenu));
		assertFalse(m.isFinishing());
	}

	@Test
	public void playStartsANewQuizOfTenDistinctQuestions() {
		menuscreen m = menu().get();
		click(m, R.id.btnplay);
		// Peek leaves the intent in place for next() to consume.
		assertTrue(shadowOf(m).peekNextStartedActivity().getBooleanExtra("New", false));
		GQG q = next(m, GQG.class);
		assertEquals(10, questionsDrawn().size());
		Vector first = (Vector) GQG.tempVectorQuiz.elementAt(0);
		assertEquals(first.elementAt(0), text(q, R.id.TextView01));
		assertEquals(first.elementAt(3), text(q, R.id.Button01));
		// A 7-element record (question, right index, count, four choices) is the only kind that
		// shows the fourth button.
		assertEquals(first.size() == 7, shown(q, R.id.Button04));
		assertEquals("SCORE : 0", text(q, R.id.TextView02));
	}

	@Test
	public void answersScoreBlinkSoundAndMoveOn() {
		// Sound is enabled here so q.mp1 gets the win and lose sounds.
		menuscreen m = Robolectric.buildActivity(menuscreen.class).setup().get();
		click(m, R.id.btnenable);
		GQG q = play(m);
		View right = answer(q, true);
		assertEquals("SCORE : 100", text(q, R.id.TextView02));
		assertEquals(R.drawable.correct, background(right));
		assertEquals(R.raw.playerwins, shadowOf(q.mp1).getSourceResId());
		assertTrue(q.mp1.isPlaying());
		// By 250 ms the right button's highlight has blinked back to nonselectionimage.
		idle(250);
		assertEquals(R.drawable.nonselectionimage, background(right));
		// 2050 ms in total passes the lock and moves on to question 1.
		idle(1800);
		assertEquals(1, GQG.questionId);
		assertEquals(((Vector) GQG.tempVectorQuiz.elementAt(1)).elementAt(0), text(q, R.id.TextView01));
		// Kept before the wrong tap, to check that the right button is also marked correct.
		int correct = GQG.correctAnswer;
		View wrong = answer(q, false);
		assertEquals(R.drawable.incorrect, background(wrong));
		assertEquals(R.drawable.correct, background(q.findViewById(BUTTONS[correct - 1])));
		assertEquals(R.raw.playerlooses, shadowOf(q.mp1).getSourceResId());
		assertEquals("SCORE : 100", text(q, R.id.TextView02));
	}

	@Test
	public void allTenRightShowsScoreCardDoneAndWin() {
		GQG q = play(menu().get());
		for (int i = 0; i < 10; i++) {
			answer(q, true);
			idle(2100);
		}
		assertTrue(shown(q, R.id.RelativeLayout02));
		assertFalse(shown(q, R.id.RelativeLayout01));
		assertEquals("SCORE : 1000", text(q, R.id.TextView02));
		String card = text(q, R.id.TextView03);
		for (Object record : GQG.tempVectorQuiz) {
			Vector r = (Vector) record;
			// Element 1 is the 1-based right index and the choices start at element 3, so choice n
			// is at 2 + n; for example, "2" gives element 4.
			String right = r.elementAt(2 + Integer.parseInt(r.elementAt(1).toString())).toString();
			assertTrue(card.contains(r.elementAt(0) + "\n\nCorrect Answer: " + right + "\n\nYour Answer: " + right
					+ "\n\nResult: Correct"));
		}
		click(q, R.id.btndone);
		assertTrue(shown(q, R.id.rlwin));
	}

	@Test
	public void aMissHidesDoneAndOkReturnsToAMenuWithoutContinue() {
		ActivityController<menuscreen> ctl = menu();
		GQG q = play(ctl.get());
		// Pausing the menu stands for it sitting behind GQG; resume() later is its return when GQG
		// closes.
		ctl.pause();
		// The tapped button's text is read now, for matching against the score card later.
		String wrong = ((TextView) answer(q, false)).getText().toString();
		assertFalse(q.mp1.isPlaying());
		// Nine more right answers complete the ten, each after the lock has passed.
		for (int i = 0; i < 9; i++) {
			idle(2100);
			answer(q, true);
		}
		idle(2100);
		assertTrue(text(q, R.id.TextView03).contains("Your Answer: " + wrong + "\n\nResult: InCorrect"));
		// A single miss hides Done; OK then finishes GQG.
		assertFalse(shown(q, R.id.btndone));
		click(q, R.id.btnok);
		assertTrue(q.isFinishing());
		ctl.resume();
		assertFalse(shown(ctl.get(), R.id.btncontinue));
	}

	@Test
	public void continueResumesAtTheSameQuestionAndScore() {
		ActivityController<menuscreen> ctl = menu();
		menuscreen m = ctl.get();
		assertFalse(shown(m, R.id.btncontinue));
		GQG q = play(m);
		ctl.pause();
		answer(q, true);
		idle(2100);
		String question = text(q, R.id.TextView01);
		// Back mid-quiz finishes GQG but keeps the question and score, so the menu offers
		// Continue.
		back(q);
		assertTrue(q.isFinishing());
		ctl.resume();
		assertTrue(shown(m, R.id.btncontinue));
		click(m, R.id.btncontinue);
		// The default is true, so the check only passes when Continue really sends "New" as false.
		assertFalse(shadowOf(m).peekNextStartedActivity().getBooleanExtra("New", true));
		GQG again = next(m, GQG.class);
		assertEquals(question, text(again, R.id.TextView01));
		assertEquals("SCORE : 100", text(again, R.id.TextView02));
	}

	@Test
	public void exitButtonOrBackKeyOnThePlainMenuCloses() {
		ActivityController<menuscreen> ctl = Robolectric.buildActivity(menuscreen.class).setup();
		menuscreen m = ctl.get();
		click(m, R.id.btnenable);
		GQG q = play(m);
		ctl.pause();
		answer(q, true);
		idle(2100);
		back(q);
		ctl.resume();
		// With sound on, the menu music plays again after returning from the quiz.
		MediaPlayer music = m.mp1;
		assertTrue(music.isPlaying());
		click(m, R.id.btnexit);
		// Exit resets the quiz position to 0 and stops the music.
		assertEquals(0, GQG.questionId);
		assertFalse(music.isPlaying());
		assertTrue(m.isFinishing());
		menuscreen plain = menu().get();
		back(plain);
		assertTrue(plain.isFinishing());
	}

	// The rules the jobs rest on.

	@Test
	public void bankParsesTwoAndFourChoiceRecords() {
		// Starting a quiz loads the whole bank into GQG.mainQuizVector.
		play(menu().get());
		assertEquals(13, GQG.mainQuizVector.size());
		for (Object record : GQG.mainQuizVector) {
			Vector r = (Vector) record;
			int choices = Integer.parseInt(r.elementAt(2).toString());
			// Each record is the question, the right index, the choice count and then exactly that
			// many choices.
			assertEquals(3 + choices, r.size());
			int correct = Integer.parseInt(r.elementAt(1).toString());
			assertTrue(correct >= 1 && correct <= choices);
		}
		// One known four-choice record and one two-choice record must parse exactly like this.
		assertTrue(GQG.mainQuizVector.contains(new Vector<>(Arrays.asList(
				"In which country was Cristiano Ronaldo born?", "2", "4", "Spain", "Portugal", "Brazil", "Italy"))));
		assertTrue(GQG.mainQuizVector.contains(new Vector<>(Arrays.asList(
				"Is he mainly a forward or a goalkeeper?", "1", "2", "Forward", "Goalkeeper"))));
	}

	@Test
	public void noQuestionRepeatsInASecondQuiz() {
		menuscreen m = menu().get();
		play(m).finish();
		// A fixed seed makes the second draw the same on every run.
		GQG.rand = new Random(7);
		play(m);
		assertEquals(10, questionsDrawn().size());
	}

	@Test
	public void tapsAreIgnoredForTwoSecondsAfterAnAnswer() {
		GQG q = play(menu().get());
		answer(q, true);
		// The wrong tap and the OK tap land inside the lock: the score stays 100 and GQG doesn't
		// finish.
		answer(q, false);
		click(q, R.id.btnok);
		assertEquals("SCORE : 100", text(q, R.id.TextView02));
		assertFalse(q.isFinishing());
		idle(2100);
		answer(q, true);
		assertEquals("SCORE : 200", text(q, R.id.TextView02));
	}
}
