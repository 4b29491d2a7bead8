/*
 * Starts the app as a launcher would, under Robolectric, and prints what appears. It takes the
 * manifest's launch intent, builds that activity and advances the main looper in three 2.1 s
 * steps, printing the splash colour and image after the first two. It then builds whatever
 * activity the splash started and prints each shown TextView in its view tree.
 */
package com.IXTATIA;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start (README): Robolectric stands in for the phone. Does the phone's part, starts the
 * manifest's launcher activity, runs the splash's 6 s, printing its two steps, and prints the
 * screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		// The package manager answers from the manifest's launcher entry.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.IXTATIA");
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Clock marks are 2.1, 4.2 and 6.3 s; the first two print as 2 and 4 s, and the third only
		// lets the splash start the next screen. Masking with 0xFFFFFF drops alpha, so white
		// prints FFFFFF.
		for (int step = 1; step <= 3; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
			if (step < 3)
				System.out.printf("splash after %d s: background #%06X, image %s%n", 2 * step,
						((ColorDrawable) splash.findViewById(R.id.rlsplash).getBackground()).getColor() & 0xFFFFFF,
						splash.getResources().getResourceEntryName(shadowOf(
								splash.findViewById(R.id.ivsplash).getBackground()).getCreatedFromResId()));
		}
		// This is the intent the splash started once its timers ran out.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println("== " + screen.getClass().getSimpleName() + " ==");
		print(screen.getWindow().getDecorView());
	}

	/**
	 * A depth-first walk; a hidden view ends the walk for its whole subtree.
	 */
	private static void print(View v) {
		if (!v.isShown())
			return;
		if (v instanceof TextView)
			System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
