/*
 * Gives Robolectric tests a backend started before each test, plus static helpers for the
 * asynchronous app. Tests call login or post to set up data, then wait with waitFor or settle,
 * because HTTP answers arrive on other threads and only run once the main looper is driven. next
 * then turns an activity's recorded start into the following screen.
 */
package com.qs.yameidemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.qs.yameidemo.activitys.Login;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Starts the backend stand-in once per JVM; helpers to wait for the app's HTTP callbacks and to log in. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
	/**
	 * A counter appended to generated user names, which keeps two names made in the same
	 * nanosecond distinct.
	 */
	private static int users;

	@Before
	public void startBackend() {
		// This runs before every test; after the first start, ensureStarted returns at once on the
		// System property, so repeating it costs little.
		shopstub.ShopBackend.ensureStarted();
	}

	/** Runs the main looper until the condition holds: HTTP callbacks are posted from other threads. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is ten seconds of real time from the first check, and the condition is
		// polled roughly every 10 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				// An AssertionError makes JUnit report a failure rather than an error.
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
			// the clock moves too, so delayed messages (Picasso's, the banner's) run
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Lets requests in flight finish and their callbacks run. */
	public static void settle() throws Exception {
		// Thirty fixed rounds of 10 ms, about 300 ms, with no condition. Unlike waitFor it never
		// fails, and it does not wait for a request slower than that.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(10);
			// idle() runs only messages that are already due and does not advance the looper
			// clock, so delayed messages stay queued.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Form POST straight to the backend, for test setup. */
	public static String post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		// getInputStream throws an IOException for an error status such as 403 or 404, so failed
		// setup stops the test instead of returning the error body.
		InputStream in = c.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// Reads until read returns -1, gathering the whole response body before decoding it as
		// UTF-8.
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toString("UTF-8");
	}

	/** Registers a new account and logs in through the Login screen; returns the user name. */
	public static String login() throws Exception {
		// The form is u<nanoTime>_<counter>.
		String name = "u" + System.nanoTime() + "_" + (users++);
		// Registration goes directly to the backend over HTTPS, which the backend requires for
		// login.php; only the sign-in goes through the UI.
		post("https://www.shop.example/root/login.php?act=act_register", "username=" + name + "&password=pw&email=" + name + "@mail.example");
		final ActivityController<Login> c = Robolectric.buildActivity(Login.class).setup();
		((EditText) c.get().findViewById(R.id.editText_uesrName)).setText(name);
		((EditText) c.get().findViewById(R.id.editText_pwd)).setText("pw");
		c.get().findViewById(R.id.imageButton_denglukuang).performClick();
		// This returns once Login calls finish(); if it never does, waitFor fails after ten
		// seconds.
		waitFor(() -> c.get().isFinishing());
		return name;
	}

	/** Builds the activity that the given one started last (as Android would). */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from Robolectric's queue, so a second call
		// returns the start after it, or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " started, got " + intent);
		}
		// The recorded intent is used as the start intent, so its extras reach the new activity as
		// they would on a device.
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
