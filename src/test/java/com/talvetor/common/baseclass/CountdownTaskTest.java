/*
 * Steps CountdownTask by hand and checks the order in which it calls its listener. Each callback
 * appends a word to a list, and the list's string form is compared once at the end.
 */
package com.talvetor.common.baseclass;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountdownTaskTest {

	@Test
	public void countsDownFromStartToFinishOnTheUiThread() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> events = new ArrayList<String>();
		CountdownTask task = new CountdownTask(activity, 3);
		task.setListener(new CountdownListener() {
			@Override
			public void onTick(int remaining) {
				events.add("tick " + remaining);
			}

			@Override
			public void onFinish() {
				events.add("finish");
			}

			@Override
			public void onCountdownStart() {
				events.add("start");
			}
		});
		// A count of 3 needs four runs: start, tick 2, tick 1, finish. Idling the main looper
		// after each run lets callbacks posted to the UI thread happen before the next run.
		for (int i = 0; i < 4; i++) {
			task.run();
			ShadowLooper.idleMainLooper();
		}
		assertEquals("[start, tick 2, tick 1, finish]", events.toString());
	}
}
