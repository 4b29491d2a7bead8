/*
 * Full-screen main menu that starts the GQG game activity, shows instructions or about text in a
 * WebView, and turns looping background music on or off. Every button goes to one onClick, and
 * menuselected records which panel is open, so Back and the enable/disable buttons act according
 * to it. isSoundOn is static and set false in each onCreate; onResume restarts the music if it is
 * on and onPause stops it. Only one player is ever live: playSound releases mp and builds a new
 * one, and the caller keeps the result in mp1 for stopping later.
 */
package com.IXTATIA;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

public class menuscreen extends Activity implements View.OnClickListener,config{
	/**
	 * Values of menuselected; GAMESTARTED is set when GQG is launched, so Back then finishes the
	 * menu instead of closing a panel.
	 */
	public static final int DEFAULT=0;
	public static final int SETTINGS=1;
	public static final int INSTRUCTIONS=2;
	public static final int ABOUTUS=3;
	public static final int GAMESTARTED=4;
	
	public int menuselected;
	boolean isgamestarted;
	WebView instructions;
	public static boolean isSoundOn=false;

	/**
	 * mp is the player playSound owns and onDestroy releases; mp1 is the player last returned by
	 * playSound.
	 */
	MediaPlayer mp,mp1,mp2;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menuscreen);
		
		mp=MediaPlayer.create(this, R.raw.menubg);
		
		// Starting in SETTINGS lets the enable/disable buttons change sound on the first screen;
		// in any other state they only close the panel.
		menuselected=SETTINGS;
		isgamestarted=false;
		isSoundOn=false;
		instructions=(WebView)findViewById(R.id.webinstructions);
		// Transparent, so the layout shows behind the text.
		instructions.setBackgroundColor(Color.TRANSPARENT);
		
		Button btnplay=(Button)findViewById(R.id.btnplay);
		// One LayoutParams object, with a 30 pixel top margin, is given to all five menu buttons.
		LinearLayout.LayoutParams mylayout = (LinearLayout.LayoutParams) btnplay.getLayoutParams();
		mylayout.topMargin=30;
		btnplay.setLayoutParams(mylayout);
		findViewById(R.id.btninstructions).setLayoutParams(mylayout);
		findViewById(R.id.btnsettings).setLayoutParams(mylayout);
		findViewById(R.id.btnaboutus).setLayoutParams(mylayout);
		findViewById(R.id.btnexit).setLayoutParams(mylayout);
		
		
		findViewById(R.id.btnenable).setOnClickListener(this);
		findViewById(R.id.btndisable).setOnClickListener(this);
		findViewById(R.id.btnback).setOnClickListener(this);
		findViewById(R.id.btncontinue).setOnClickListener(this);
		findViewById(R.id.btnplay).setOnClickListener(this);
		findViewById(R.id.btninstructions).setOnClickListener(this);
		findViewById(R.id.btnsettings).setOnClickListener(this);
		findViewById(R.id.btnaboutus).setOnClickListener(this);
		findViewById(R.id.btnexit).setOnClickListener(this);
		
	
	}
	
	@Override
	protected void onResume() {
		if(isSoundOn)
			mp1=playSound(R.raw.menubg, true);
		// Continue is shown only after Play was pressed in this activity and GQG.questionId is
		// below 10; for example, a questionId of 10 hides it.
		if(isgamestarted && GQG.questionId<10)
			findViewById(R.id.btncontinue).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.btncontinue).setVisibility(View.INVISIBLE);
		super.onResume();
	}
	@Override
	protected void onPause() {
		if(isSoundOn)
			stopPlayer(mp1);
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		mp.release();
		super.onDestroy();
	}

	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.btncontinue:
			menuselected=GAMESTARTED;
			if(isSoundOn)
				stopPlayer(mp1);
			Intent i=new Intent(menuscreen.this,GQG.class);
			// "New" false asks GQG to go on with the current game; Play passes true for a fresh
			// one.
			i.putExtra("New", false);
			startActivity(i);
			break;
			
		case R.id.btnplay:
			menuselected=GAMESTARTED;
			if(isSoundOn)
				stopPlayer(mp1);
			isgamestarted=true;
			i=new Intent(menuscreen.this,GQG.class);
			i.putExtra("New", true);
			startActivity(i);
			break;
			
		case R.id.btninstructions:
			menuselected=INSTRUCTIONS;
			findViewById(R.id.rlsettings).setVisibility(View.VISIBLE);
			findViewById(R.id.llsettingbtns).setVisibility(View.INVISIBLE);
			findViewById(R.id.txtinfo).setVisibility(View.INVISIBLE);
			findViewById(R.id.btnback).setVisibility(View.VISIBLE);
			instructions.setVisibility(View.VISIBLE);
			// The text is wrapped in white centred HTML so it reads over the transparent WebView.
			instructions.loadData("<font color='white'><center>"+INSTRUCTIONS_TEXT+"</center></font>", "text/html", "utf-8");
			findViewById(R.id.llmenu).setVisibility(View.INVISIBLE);
			break;
		case R.id.btnsettings:
			menuselected=SETTINGS;
			findViewById(R.id.rlsettings).setVisibility(View.VISIBLE);
			findViewById(R.id.llsettingbtns).setVisibility(View.VISIBLE);
			findViewById(R.id.txtinfo).setVisibility(View.VISIBLE);
			findViewById(R.id.btnback).setVisibility(View.INVISIBLE);
			instructions.setVisibility(View.INVISIBLE);
			findViewById(R.id.llmenu).setVisibility(View.INVISIBLE);
			break;
			
		case R.id.btnaboutus:
			menuselected=ABOUTUS;
			findViewById(R.id.rlsettings).setVisibility(View.VISIBLE);
			findViewById(R.id.llsettingbtns).setVisibility(View.INVISIBLE);
			findViewById(R.id.txtinfo).setVisibility(View.INVISIBLE);
			findViewById(R.id.btnback).setVisibility(View.VISIBLE);
			instructions.setVisibility(View.VISIBLE);
			instructions.loadData("<font color='white'><center>"+ABOUT+"</center></font>", "text/html", "utf-8");
			findViewById(R.id.llmenu).setVisibility(View.INVISIBLE);
			break;
			
		case R.id.btnexit:
			// Resetting questionId means a later Play starts again from the first question.
			GQG.questionId=0;
			if(isSoundOn)
				stopPlayer(mp1);
			finish();
			break;
			
		// Enable starts the music only from the settings state; either way the panel closes and
		// the menu returns.
		case R.id.btnenable:
			if(menuselected==SETTINGS)
			{
				menuselected=DEFAULT;
				isSoundOn=true;
				mp1=playSound(R.raw.menubg, true);
			}
			findViewById(R.id.rlsettings).setVisibility(View.INVISIBLE);
			findViewById(R.id.llmenu).setVisibility(View.VISIBLE);
			break;
			
		case R.id.btndisable:
			if(menuselected==SETTINGS)
			{
				if(isSoundOn)
					stopPlayer(mp1);
				isSoundOn=false;
				menuselected=DEFAULT;
			}
			// Reset even outside SETTINGS, so Back after this press finishes the activity.
			menuselected=DEFAULT;
			findViewById(R.id.rlsettings).setVisibility(View.INVISIBLE);
			findViewById(R.id.llmenu).setVisibility(View.VISIBLE);
			break;
			
		case R.id.btnback:
			menuselected=DEFAULT;
			findViewById(R.id.rlsettings).setVisibility(View.INVISIBLE);
			findViewById(R.id.llmenu).setVisibility(View.VISIBLE);
			break;
		}
	}
	/**
	 * When sound is off nothing is created and the current mp is returned unchanged; errors while
	 * creating are printed and the old reference is still returned.
	 */
	public synchronized MediaPlayer playSound(int resid,boolean loop){
		try{if(isSoundOn){
			try{
				// Release before create, so the player made in onCreate or by an earlier call does
				// not keep its resources.
				mp.release();
				mp = MediaPlayer.create(this, resid);
				mp.setLooping(loop);
				mp.start();
			}catch (Exception e) {
				System.out.println("Error in loadsound"+e.toString());
				e.printStackTrace();
			}
		}}catch(Exception e){}
		return mp;
	}
	void stopPlayer(MediaPlayer x)
	{
		x.stop();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{	
			// From an open panel Back only returns to the menu; from the menu or after a launch it
			// resets questionId, stops music and finishes.
			if(menuselected==SETTINGS || menuselected==INSTRUCTIONS || menuselected==ABOUTUS)
			{
				menuselected=DEFAULT;
				findViewById(R.id.rlsettings).setVisibility(View.INVISIBLE);
				findViewById(R.id.llmenu).setVisibility(View.VISIBLE);
			}
			else
			{
				GQG.questionId=0;
				if(isSoundOn)
					stopPlayer(mp1);
				finish();
			}
		}
		// Back is consumed; other keys, such as volume, get the default handling.
		if(keyCode!=KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		return true;
	}
}
