/*
 * Runnable entry point that runs its own single Robolectric test through JUnitCore, prints any
 * failure traces, and exits with 0 on success and 1 otherwise. The test finds the launcher
 * activity through the package manager and lets the main looper run past the splash delay. It then
 * builds the activity the splash started and prints its title and the index rows it laid out.
 */
package melnenor.literary.parvin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the manifest's launcher activity in Robolectric, lets the
 * splash delay pass, and prints what the main screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(StartApp.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher comes from the package manager rather than being named, so the manifest
		// decides which activity starts.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Launcher: " + launcher.getSimpleName());
		// Five seconds covers the 2000 ms splash delay, so the posted redirect has run before the
		// started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		// Settles the main looper so the index list has laid out its rows before they are counted.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Screen: " + main.getClass().getSimpleName());
		System.out.println("Action bar: " + ((TextView) main.findViewById(R.id.title)).getText());
		ListView index = (ListView) main.findViewById(R.id.indexList);
		for (int i = 0; i < index.getChildCount(); i++) {
			TextView row = (TextView) index.getChildAt(i).findViewById(R.id.textOfRowWithImage);
			System.out.println("Index row " + i + ": " + row.getText());
		}
	}
}
