/*
 * Drives the SwimTimer activity through its Start, Stop and Finish buttons under Robolectric. It
 * checks the time shown after the shadow system clock is moved forward, checks how many live
 * threads named "Background" exist, and checks the result code left when the activity finishes.
 */
package com.ValviTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwimTimerTest {

	/**
	 * Sleeps in real time so the counting thread gets to run, then idles the main looper so that
	 * updates posted to the UI are applied before the TextView is read.
	 */
	private String shownAfter(SwimTimer timer, int ms) throws InterruptedException {
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) timer.findViewById(R.id.timertextviewid)).getText().toString();
	}

	/**
	 * Counts only live threads named "Background". After two Starts the test expects exactly one,
	 * so the first counting thread must no longer be alive.
	 */
	private static int countingThreads() {
		int count = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("Background") && thread.isAlive()) count++;
		}
		return count;
	}

	// job 12: Start counts mm:ss:hh on screen, Stop freezes it, Finish returns RESULT_OK
	@Test
	public void startStopFinish() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwimTimer.class)
				.putExtra("ARRIVING_FROM", "main screen");
		SwimTimer timer = Robolectric.buildActivity(SwimTimer.class, intent).setup().get();

		timer.findViewById(R.id.timerStartButtonId).performClick();
		// a second Start counts anew, in one thread, by the clock
		timer.findViewById(R.id.timerStartButtonId).performClick();
		// 75430 ms is 1 minute, 15 seconds and 430 ms. The display cuts this to hundredths, giving
		// 01:15:43.
		ShadowSystemClock.advanceBy(Duration.ofMillis(75430));
		assertEquals("01:15:43", shownAfter(timer, 300));
		assertEquals(1, countingThreads());

		timer.findViewById(R.id.timerStopButtonId).performClick();
		// After Stop, moving the clock another 5000 ms must leave the display exactly as it was.
		ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
		assertEquals("01:15:43", shownAfter(timer, 200));

		timer.findViewById(R.id.finishButtonId).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(timer).getResultCode());
		assertTrue(timer.isFinishing());
	}
}
