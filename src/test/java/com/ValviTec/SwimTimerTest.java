package com.ValviTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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

@RunWith(RobolectricTestRunner.class)
public class SwimTimerTest {

	private String shownAfter(SwimTimer timer, int ms) throws InterruptedException {
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) timer.findViewById(R.id.timertextviewid)).getText().toString();
	}

	// job 12: Start counts mm:ss:hh on screen, Stop freezes it, Finish returns RESULT_OK
	@Test
	public void startStopFinish() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwimTimer.class)
				.putExtra("ARRIVING_FROM", "main screen");
		SwimTimer timer = Robolectric.buildActivity(SwimTimer.class, intent).setup().get();

		timer.findViewById(R.id.timerStartButtonId).performClick();
		String running = shownAfter(timer, 300);
		assertTrue(running, running.matches("\\d\\d:\\d\\d:\\d\\d"));
		assertNotEquals("00:00:00", running);

		timer.findViewById(R.id.timerStopButtonId).performClick();
		String stopped = shownAfter(timer, 100);
		assertEquals(stopped, shownAfter(timer, 200));

		timer.findViewById(R.id.finishButtonId).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(timer).getResultCode());
		assertTrue(timer.isFinishing());
	}
}
