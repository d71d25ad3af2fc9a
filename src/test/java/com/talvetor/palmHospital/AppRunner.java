package com.talvetor.palmHospital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.stub.HospitalBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app in Robolectric as Android would: starts screens, lets time and background tasks run. */
public final class AppRunner {

	private AppRunner() {
	}

	/** The backend stand-in, started once and reset to its seed. */
	public static HospitalBackend backend() throws Exception {
		stack.clear();
		HospitalBackend backend = HospitalBackend.start();
		backend.reset();
		return backend;
	}

	/** Lets the main looper and the app's background tasks run for the given (simulated) time. */
	public static void settle(long millis) {
		for (long t = 0; t <= millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// As on a device, the app's own task is running while its screens start.
		android.app.ActivityManager am = (android.app.ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(java.util.Collections.singletonList(new android.app.ActivityManager.RunningTaskInfo()));
		ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
		// As Android does, the screen below stops showing while the new one is on top.
		if (!stack.isEmpty() && !stack.get(stack.size() - 1).get().isFinishing()) {
			stack.get(stack.size() - 1).pause();
		}
		T activity = c.setup().get();
		stack.add(c);
		settle(300);
		return activity;
	}

	/** After the top screens finish, resumes the one below them as Android does, and returns it. */
	public static Activity back() {
		while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
			stack.remove(stack.size() - 1).destroy();
		}
		Activity top = stack.get(stack.size() - 1).resume().get();
		settle(300);
		return top;
	}

	/** Turns the device to landscape: Android recreates the top screen from its saved state. Returns the new screen. */
	public static Activity rotate() {
		RuntimeEnvironment.setQualifiers("+land");
		ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
		top.recreate();
		settle(300);
		return top.get();
	}

	/** Taps the view as a finger does: a touch down and up at the middle of its part on screen, sent to its window. */
	public static void tap(View v) {
		android.graphics.Rect shown = new android.graphics.Rect();
		if (!v.isShown() || !v.getGlobalVisibleRect(shown)) {
			throw new AssertionError("not on screen: " + v);
		}
		long now = android.os.SystemClock.uptimeMillis();
		for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
			android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
			v.getRootView().dispatchTouchEvent(e);
			e.recycle();
		}
		settle(300);
	}

	/** Scrolls the list to the row at that adapter position when it is off screen, as a user does, and taps it. */
	public static void tapRow(android.widget.AbsListView list, int position) {
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			list.setSelection(position);
			settle(0);
		}
		tap(list.getChildAt(position - list.getFirstVisiblePosition()));
	}

	/** Lets time pass until the condition holds, for ten seconds of real time at most; says whether it holds. */
	public static boolean await(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 100 && !done.call(); i++) {
			settle(0);
		}
		return done.call();
	}

	/** The dialog the app shows, once it shows. */
	public static android.app.Dialog dialog() throws Exception {
		await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		return org.robolectric.shadows.ShadowDialog.getLatestDialog();
	}

	/** The dialog with that title, once the app shows it (another dialog may still be showing or come later). */
	public static android.app.AlertDialog dialog(int title) throws Exception {
		String text = RuntimeEnvironment.getApplication().getString(title);
		if (!await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
				&& text.equals(String.valueOf(shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()).getTitle())))) {
			throw new AssertionError("no dialog titled " + text);
		}
		return (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
	}

	/** Starts the activity that the app asks to start next, as Android would; null when it asks for none. */
	@SuppressWarnings("unchecked")
	public static Activity follow() throws Exception {
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null || next.getComponent() == null) {
			return null;
		}
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		return launch(type, next);
	}

	/** Every visible text on the activity's screen, in layout order. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
