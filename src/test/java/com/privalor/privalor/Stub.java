/*
 * Keeps one child process of the Python booking server per JVM and the port it listens on. start
 * must run before any screen reads api.baseurl; it launches the server and records the base URL,
 * and later calls return early. down and up stop and relaunch the process on the same port, so the
 * recorded URL stays valid. waitFor drives the Robolectric main looper until a screen's background
 * work has produced what a test expects.
 */
package com.privalor.privalor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privalor.preferences.Preference;

import java.io.BufferedReader;
import java.io.File;
import java.time.Duration;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Starts stubs/booking_api.py once for the test JVM and points GlobalData's base URL (the
 * api.baseurl property) at it, stops and restarts it for the failure cases, and waits for the
 * screens' background work.
 */
final class Stub {
	private Stub() {
	}

	/**
	 * The most recently started server; down stops this one.
	 */
	private static Process process;
	/**
	 * "0" on the first launch lets the server pick a free port; up stores the reported port, so
	 * later launches ask for the same one.
	 */
	private static String port = "0";

	static synchronized void start() throws Exception {
		// The property doubles as the already-started flag shared by every test class.
		if (System.getProperty("api.baseurl") != null)
			return;
		up();
		System.setProperty("api.baseurl", "http://127.0.0.1:" + port + "/en/siteadmin/api.cgi?act=");
	}

	/** Starts the stand-in, on the port it had before if it ran already. */
	static synchronized void up() throws Exception {
		final Process started = new ProcessBuilder("python3", new File("stubs/booking_api.py").getAbsolutePath(),
				"--port", port).redirectErrorStream(true).start();
		// Kills the server when the JVM exits; each launch adds its own hook.
		Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
		// The server's first output line must carry the port as its second space-separated word,
		// for example "X 54321" gives "54321"; if it prints nothing, readLine returns null and
		// this throws.
		port = new BufferedReader(new InputStreamReader(started.getInputStream())).readLine().split(" ")[1];
		process = started;
	}

	/** Stops the stand-in, so that the app's requests fail as they do without a network. */
	static synchronized void down() throws Exception {
		process.destroy();
		// Waits for the process to end, so requests made right after this find the port closed.
		process.waitFor();
	}

	/** Starts the app's launcher and waits until it has stored the hotels. */
	static MainActivity startApp() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Preference prefs = new Preference(main);
		// The launcher stores the hotels in the background, so this waits until the names list is
		// not empty.
		waitFor(() -> !prefs.getStringArrayPref(main, "hotelnames").isEmpty());
		return main;
	}

	/** Runs the main looper until the condition holds, while AsyncTasks work on their threads. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 15 seconds. Each round runs main-looper tasks due within 20 ms of looper
		// time, where background results are delivered, checks the condition, then sleeps 20 ms of
		// real time so the worker threads can progress.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for the screen");
			Thread.sleep(20);
		}
	}
}
