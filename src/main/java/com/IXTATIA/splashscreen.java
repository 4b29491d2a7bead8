/*
 * Timed splash sequence: the layout shows as set up for 2000 ms, then a white screen with the
 * logo, then a black screen with the splash image, each for 2000 ms, and then the menu opens. Each
 * stage's message posts the next one, so the three messages run in order, about six seconds in
 * all.
 */
package com.IXTATIA;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class splashscreen extends Activity {
	
	/**
	 * Stages are driven by msg.what 0, 1 and 2; each case posts the following value, and case 2
	 * ends the chain.
	 */
	Handler mainhandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			case 0:
				findViewById(R.id.rlsplash).setBackgroundColor(Color.WHITE);
				findViewById(R.id.llsplash).setVisibility(View.VISIBLE);
				findViewById(R.id.ivsplash).setBackgroundResource(R.drawable.logo);
				mainhandler.sendEmptyMessageDelayed(1, 2000);
				break;
			case 1:
				findViewById(R.id.rlsplash).setBackgroundColor(Color.BLACK);
				findViewById(R.id.ivsplash).setBackgroundResource(R.drawable.splash);
				mainhandler.sendEmptyMessageDelayed(2, 2000);
				break;
			case 2:
				Intent i=new Intent(splashscreen.this,menuscreen.class);
				startActivity(i);
				// Finishing removes the splash from the back stack, so Back on the menu does not
				// return to it.
				finish();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splashscreen);
		mainhandler.sendEmptyMessageDelayed(0, 2000);
	}

	@Override
	protected void onDestroy() {
		// A splash closed early, by Back for one, must not open the menu later.
		mainhandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
