/*
 * Runs a ten-question multiple-choice quiz. For a new game it parses nbsp-separated records from a
 * raw resource into mainQuizVector, draws ten distinct records into tempVectorQuiz, and shows the
 * one at questionId on four buttons. A click locks input, scores 100 for a match, colours the
 * chosen and correct buttons, plays a sound, starts a 200 ms blink and posts nextquestion for 2000
 * ms later. nextquestion appends the answered question to finalString, advances questionId, then
 * shows either the next question or the summary. Records, progress, score and summary are static,
 * so an instance started without a true "New" extra carries on from them.
 */
package com.IXTATIA;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

public class GQG extends Activity implements View.OnClickListener {
	/**
	 * trueAnimation is the clicked button, falseAnimation the button of the correct choice after a
	 * wrong click, and correctanimation whichever of the two blinks.
	 */
	Button button1, button2, button3, button4, correctanimation, falseAnimation,trueAnimation;
	TextView questionSet, finalTextView, scoreCardView;
	/**
	 * Holds 1 to 4, set from the clicked button and compared with correctAnswer.
	 */
	int currentAnswer;
	/**
	 * lockScreen is set from an answer until nextquestion runs, and while it is set every click,
	 * btnok and btndone included, is ignored; animstate records which background the blink showed
	 * last.
	 */
	boolean lockScreen,animstate;
	/**
	 * The current record: index 0 the question, 1 the correct choice number, 2 the choice count,
	 * then the choices.
	 */
	Vector tempQuize = new Vector();
	String question;
	MediaPlayer mp,mp1,mp2;
	
	boolean blinking=true;
	Handler handleanimation = new Handler();
	/**
	 * While blinking is true, swaps correctanimation between the plain and "correct" backgrounds
	 * every 200 ms. It stops rescheduling once nextquestion clears blinking.
	 */
	Runnable animation = new Runnable() {

		@Override
		public void run() {
			if (blinking) {
				if (animstate) {
					correctanimation.setBackgroundResource(R.drawable.nonselectionimage);
					animstate = false;
				} else {
					correctanimation.setBackgroundResource(R.drawable.correct);
					animstate = true;
				}
			
				handleanimation.postDelayed(this, 200);
			}
		}
	};
	
	RelativeLayout questionAnswerLayout, ingameLayout;
	static short correctAnswer, noOfAnswer;
	/**
	 * Holds all parsed records; tempMainQuizVector is a copy that draws remove from, and
	 * tempVectorQuiz holds the ten drawn, in play order.
	 */
	static Vector mainQuizVector = new Vector();
	static Vector tempMainQuizVector = new Vector();
	Vector quizVector;
	static Vector tempVectorQuiz = new Vector();
	static Random rand = new Random();
	static int randomIndex, userScore = 0;
	public static short questionId = 0;
	static StringBuffer finalString = new StringBuffer();

	Handler handler = new Handler();
	/**
	 * Runs 2000 ms after an answer. blinking must be cleared first so the blink stops before the
	 * backgrounds are reset.
	 */
	Runnable nextquestion = new Runnable() {
		
		@Override
		public void run() {
			blinking=false;
			trueAnimation.setBackgroundResource(R.drawable.nonselectionimage);
			// On a correct answer falseAnimation was not marked this round, so it is left alone.
			if(currentAnswer!=correctAnswer){
				falseAnimation.setBackgroundResource(R.drawable.nonselectionimage);
			}
			loadAnimation();
			questionId++;
			// Must run before setNewQuestion, since it reads question and tempQuize of the
			// answered record; the questionId increment does not affect it.
			setQuestionString();
			// After the tenth answer questionId is 10, the number drawn, so the summary replaces
			// the game.
			if (questionId >= tempVectorQuiz.size()) {
				questionAnswerLayout.setVisibility(View.VISIBLE);
				finalTextView.setText(finalString);
				ingameLayout.setVisibility(View.GONE);
				// 1000 is ten answers at 100 each, so btndone appears only on a full score.
				if (userScore == 1000) {
					findViewById(R.id.btndone).setVisibility(View.VISIBLE);
				}
			} else {
				setNewQuestion();
			}
			lockScreen = false;

		}
	};

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The screen size is only printed.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		System.out.println(width+"      "+height);
		setContentView(R.layout.main);
		// This player is not started here; playSound releases it before creating the next one, and
		// onDestroy releases whichever is current.
		mp=MediaPlayer.create(this, R.raw.menubg); 
		button1 = (Button) findViewById(R.id.Button01);
		button2 = (Button) findViewById(R.id.Button02);
		button3 = (Button) findViewById(R.id.Button03);
		button4 = (Button) findViewById(R.id.Button04);
		questionSet = (TextView) findViewById(R.id.TextView01);
		finalTextView = (TextView) findViewById(R.id.TextView03);
		scoreCardView = (TextView) findViewById(R.id.TextView02);
		ingameLayout = (RelativeLayout) findViewById(R.id.RelativeLayout01);
		questionAnswerLayout = (RelativeLayout) findViewById(R.id.RelativeLayout02);

		Bundle extras = getIntent().getExtras();
		// Without a true "New" extra, the static questions, questionId, score and summary from an
		// earlier instance are reused.
		if (extras.getBoolean("New")) {
			loadQuestions(getString(R.drawable.question));
			// loadQuestions has already zeroed userScore through genrateRandomQuestion; these
			// resets complete the fresh start before the first question is shown.
			finalString = new StringBuffer();
			questionId = 0;
			userScore = 0;
		}
		setNewQuestion();
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		findViewById(R.id.btnok).setOnClickListener(this);
		findViewById(R.id.btndone).setOnClickListener(this);
	}

	public void loadAnimation() {
		// getRandomInt(0, 3) is the absolute remainder of a random int by 3, so num is 0, 1 or 2.
		int num = getRandomInt(0, 3);
		Animation anim;
		switch (num) {
		case 0:
			anim = AnimationUtils.loadAnimation(this, R.anim.slide_left);
			findViewById(R.id.RelativeLayout01)
					.startAnimation(anim);

			break;
		case 1:
			anim = AnimationUtils.loadAnimation(this, R.anim.slide_right);
			findViewById(R.id.RelativeLayout01)
					.startAnimation(anim);

			break;
		case 2:
			anim = AnimationUtils.loadAnimation(this, R.anim.slide_top);
			findViewById(R.id.RelativeLayout01)
					.startAnimation(anim);

			break;
		case 3:
			anim = AnimationUtils.loadAnimation(this, R.anim.slide_down);
			findViewById(R.id.RelativeLayout01)
					.startAnimation(anim);

			break;
		default:
			break;
		}

	}

	/**
	 * Records replace those of the static mainQuizVector. On any exception the error is logged,
	 * loading stops, and records already read are kept.
	 */
	protected void loadQuestions(String strFileName) {
		mainQuizVector.removeAllElements();

		int c;
		// qcount counts separators: at 1 and 3 a finished question or correct choice is stored and
		// qcount moves to the next even value so the following text accumulates; at 5 the count is
		// stored and the record is completed.
		int qcount = 0;
		StringBuffer sb = new StringBuffer();

		try {
			/*
			 * each record holds the question, the correct choice, the number
			 * of choices and then the choices, separated by nbsp
			 */
			quizVector = new Vector();
			InputStream isr = this.getResources().openRawResource(R.drawable.question);
			try {
			Log.e("in ", ""+getString(R.drawable.question));
			c= isr.read();
				while(c != -1) {
						// Each byte is cast to a char, so the separator is the single byte 0xA0
						// and multi-byte characters are not decoded.
						char cc = (char) c;
						if (cc == '\u00a0') {
							/* reading   &nbsp;  */
							qcount++;
							

						} else {
							sb.append(cc);
						}
						c=isr.read();

				switch (qcount) {
				case 1: // question
					quizVector.addElement(sb.toString());
					sb = new StringBuffer();
					qcount++;
					break;
				case 3: // correct choice
					quizVector.addElement(sb.toString());
					sb = new StringBuffer();
					qcount++;
					break;
				case 5: // number of choices, then the choices
					quizVector.addElement(sb.toString());
					// A non-numeric count throws NumberFormatException, which ends loading through
					// the catch below.
					int numAns = Integer.parseInt(sb.toString());
					sb = new StringBuffer();
					// Reads numAns choices, each ended by a separator, stopping early if a byte of
					// 10 (a newline) comes first.
					while ((c != 10) && (numAns != 0)) {
						char cc1 = (char) c;
						if (cc1 == '\u00a0') { 
							/* reading   &nbsp;	 */
							quizVector.addElement(sb.toString());
							sb = new StringBuffer();
							numAns--;
						} else if (cc1 != '\n') {
							sb.append(cc1);
						}
						c=isr.read();
					}
					// Two bytes after the last choice are dropped, the one in c and the next: for
					// D, separator, CR, LF, Q, c holds CR, this read drops LF, and c becomes Q,
					// which the outer loop then processes.
					isr.read();
					c= isr.read(); //skip the \n.

					// The finished record is stored by reference, so a new Vector is started
					// instead of clearing this one.
					mainQuizVector.addElement(quizVector);
					quizVector = new Vector();
					qcount = 0;
					sb = new StringBuffer();
					break;
				} // end switch
				}// end while
			} finally {
				isr.close();
			}
		} catch (Exception e) {
			Log.e("loadQuestion", ""+e.toString());
		}
		// Runs even after a failed load, drawing from whatever records were kept.
		genrateRandomQuestion();

	}

	/**
	 * range_min matters only when it equals range_max; otherwise the result is |nextInt() %
	 * range_max|, from 0 to range_max - 1, e.g. -7 % 3 = -1 gives 1.
	 */
	protected static int getRandomInt(int range_min, int range_max) {
		if (range_min == range_max)
			return range_min;
		return Math.abs(rand.nextInt() % range_max);
	}

	public static void genrateRandomQuestion() {
		userScore = 0;
		tempVectorQuiz = new Vector();
		tempMainQuizVector = new Vector();
		Enumeration enume = mainQuizVector.elements();
		while (enume.hasMoreElements()) {
			tempMainQuizVector.addElement(enume.nextElement());
		}
		// Draws without replacement: each pick is removed from the copy, so the ten are distinct
		// records and the pool must hold at least ten.
		for (int i = 0; i < 10; i++) {
			randomIndex = getRandomInt(0, tempMainQuizVector.size());
			tempVectorQuiz.addElement(tempMainQuizVector.elementAt(randomIndex));
			tempMainQuizVector.removeElementAt(randomIndex);
		}
	}

	public void setNewQuestion() {
		tempQuize = (Vector) tempVectorQuiz.elementAt(questionId);
		question = tempQuize.elementAt(0).toString();
		correctAnswer = Short.parseShort(tempQuize.elementAt(1).toString());
		noOfAnswer = Short.parseShort(tempQuize.elementAt(2).toString());
		questionSet.setText(question);

		// A two-choice question hides buttons 3 and 4, so both are restored before this question
		// sets its texts.
		if (!(button3.isShown())&&!(button4.isShown())) {
			button3.setVisibility(View.VISIBLE);
			button4.setVisibility(View.VISIBLE);
		}

		if (noOfAnswer == 2) {
			button1.setText(tempQuize.elementAt(3).toString());
			button2.setText(tempQuize.elementAt(4).toString());
			// INVISIBLE keeps the layout space. Any count other than 2 reads four
			// choices.
			button3.setVisibility(View.INVISIBLE);
			button4.setVisibility(View.INVISIBLE);
				} else {
			button1.setText(tempQuize.elementAt(3).toString());
			button2.setText(tempQuize.elementAt(4).toString());
			button3.setText(tempQuize.elementAt(5).toString());
			button4.setText(tempQuize.elementAt(6).toString());
		}
		scoreCardView.setText("SCORE : " + userScore);

	}

	public void onClick(View v) {
		boolean ansselected = false;
		
		if (!lockScreen) {
			switch (v.getId()) {
			case R.id.Button01:
				currentAnswer = 1;
				trueAnimation = (Button) findViewById(R.id.Button01);
				ansselected= true;
				break;
			case R.id.Button02:
				currentAnswer = 2;
				trueAnimation = (Button) findViewById(R.id.Button02);
				ansselected= true;
				break;
			case R.id.Button03:	
				currentAnswer = 3;
				trueAnimation = (Button) findViewById(R.id.Button03);
				ansselected= true;

				break;
			case R.id.Button04:
				currentAnswer = 4;
				trueAnimation = (Button) findViewById(R.id.Button04);
				ansselected= true;

				break;
			case R.id.btndone:
				questionAnswerLayout.setVisibility(View.GONE);
				findViewById(R.id.rlwin)
						.setVisibility(View.VISIBLE);
				break;
			case R.id.btnok:
			
				finish();
				break;

			}}
		// Only the four answer buttons set ansselected; btndone and btnok skip this block.
		if(ansselected){
			blinking=true;
			lockScreen=true;
		// A correct click earns 100 points, and only the clicked button is marked and blinks.
		if (currentAnswer == correctAnswer) {
			userScore = userScore + 100;
			scoreCardView.setText("SCORE : " + userScore);
			trueAnimation.setBackgroundResource(R.drawable.correct);
			correctanimation =trueAnimation;
			mp1 = playSound(R.raw.playerwins, false);
		} else {
			// On a wrong click the correct choice's button is looked up by number, marked correct
			// and made the blinking one, while the clicked button is marked incorrect.
			switch (correctAnswer) {
			case 1:
				falseAnimation = (Button) findViewById(R.id.Button01);
				break;
			case 2:
				falseAnimation = (Button) findViewById(R.id.Button02);
				break;
			case 3:
				falseAnimation = (Button) findViewById(R.id.Button03);
				break;
			case 4:
				falseAnimation = (Button) findViewById(R.id.Button04);
				break;
			}
			correctanimation=falseAnimation;
			falseAnimation.setBackgroundResource(R.drawable.correct);
			trueAnimation.setBackgroundResource(R.drawable.incorrect);
			mp1 = playSound(R.raw.playerlooses, false);
		}
			// The correct background is already showing, so animstate true makes the first tick
			// switch to the plain one; at 200 ms per tick about ten toggles fit before
			// nextquestion.
			animstate = true;
			handleanimation.postDelayed(animation, 200);
		handler.postDelayed(nextquestion, 2000);
		}
	}

	private void setQuestionString() {

		finalString.append(question);

		finalString.append("\n");
		finalString.append("\n");
		finalString.append("Correct Answer: "
				+ tempQuize.elementAt(correctAnswer + 2).toString());
		finalString.append("\n");
		finalString.append("\n");
		finalString.append("Your Answer: "
				+ tempQuize.elementAt(currentAnswer + 2).toString());
		finalString.append("\n");
		finalString.append("\n");
		if (correctAnswer == currentAnswer) {
			finalString.append("Result: Correct");
			finalString.append("\n");
			finalString.append("\n");
			finalString.append("\n");
			

		} else {
			
			finalString.append("Result: InCorrect");
			finalString.append("\n");
			finalString.append("\n");
			finalString.append("\n");
		
			
		}
	}
	/**
	 * When menuscreen.isSoundOn is false nothing plays and the existing mp is returned, so mp1
	 * then refers to the same player as mp.
	 */
	public synchronized MediaPlayer playSound(int resid, boolean loop){
		try{
		
		if(menuscreen.isSoundOn){
			try {
			// Releasing first keeps a single live player; the new one replaces mp, which onDestroy
			// later releases.
			mp.release();
				mp=MediaPlayer.create(GQG.this, resid); 
				mp.setLooping(loop);
				mp.start();
		
		}
			catch (Exception e) {
			System.out.println("Error in loadsound"+e.toString());
			e.printStackTrace();
		}
	}
		return mp;}
		catch (Exception e) {
		}return mp;
}
	
	void stopPlayer(MediaPlayer mp){
		mp.stop();
	}

	@Override
	protected void onDestroy() {
		mp.release();
		super.onDestroy();
	}
}
