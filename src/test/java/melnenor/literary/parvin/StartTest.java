/*
 * Checks how the app starts: the splash screen starts MainActivity only once its delay has passed,
 * and the main screen lists the two categories in the default index font, each with its own
 * sidebar colour.
 */
package melnenor.literary.parvin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensMainScreenAfterItsDelay() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Before the looper runs, the delayed redirect has not fired, so nothing has been started.
		assertTrue(shadowOf(splash).getNextStartedActivity() == null);

		// Advancing by exactly Splash.delay is enough for the posted redirect to run, after which
		// the splash screen finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.delay));

		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainScreenListsCategoriesInIndexFont() {
		MainActivity main = Screens.openMain();

		assertEquals("پروین اعتصامی", ((TextView) main.findViewById(R.id.title)).getText().toString());
		ListView index = (ListView) main.findViewById(R.id.indexList);
		assertEquals(2, index.getChildCount());
		String[] names = {"قصاید", "مثنویات، تمثیلات و مقطعات"};
		// The category colours row by row, the same ones the poem rows of each category use.
		int[] colours = {Color.rgb(207, 0, 15), Color.rgb(239, 72, 54)};
		for (int i = 0; i < 2; i++) {
			View row = index.getChildAt(i);
			TextView text = (TextView) row.findViewById(R.id.textOfRowWithImage);
			assertEquals(names[i], text.getText().toString());
			// Lotus at 20 is the index font before any setting is saved.
			Screens.assertFont("Far_Lotus.ttf", 20, text);
			assertEquals(colours[i], ((ColorDrawable) row.findViewById(R.id.sidebar).getBackground()).getColor());
		}
	}
}
