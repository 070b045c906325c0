package melnenor.literary.parvin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

/**
 * Drives the screens as a user does: opens them, taps list rows and presses action-bar buttons.
 */
final class Screens {

	/**
	 * setup runs create, start and resume. idle then drains posted work so the index rows exist.
	 */
	static MainActivity openMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	static void idle() {
		// Runs only tasks already due. Delayed posts such as the splash redirect need idleFor
		// instead.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps row position of the list with the given id, then lets the screen settle. */
	static void tap(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// Passes the position as the row id as well.
		list.performItemClick(list.getChildAt(position), position, position);
		idle();
	}

	/** Presses the action-bar button that carries the given word. */
	static void press(Activity activity, String word) {
		ArrayList<View> found = new ArrayList<View>();
		// Matches any view whose text contains the word. If nothing matches, get(0) throws
		// IndexOutOfBoundsException.
		activity.getActionBar().getCustomView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle();
	}

	/** From the main screen: taps a category, then a poem of it, and opens the poem screen started. */
	static Hemistich openPoem(MainActivity main, int category, int poem) {
		tap(main, R.id.indexList, category);
		// Uses the same list id, which by now shows the tapped category's poems.
		tap(main, R.id.indexList, poem);
		// Robolectric records the intent without launching it. This call consumes it, so each
		// started intent can be read only once.
		Intent started = shadowOf(main).getNextStartedActivity();
		Hemistich hemistich = Robolectric.buildActivity(Hemistich.class, started).setup().get();
		idle();
		return hemistich;
	}

	/** Checks a text's size and the asset its typeface was loaded from. */
	static void assertFont(String asset, float size, TextView text) {
		assertEquals(size, text.getTextSize(), 0.01f);
		// The shadow's family name is the asset the typeface was loaded from.
		assertEquals(asset, ((ShadowTypeface) Shadow.extract(text.getTypeface())).getFontDescription().getFamilyName());
	}

	static String title(Activity activity) {
		return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.title)).getText().toString();
	}

	/** The texts of the two views of a list row, joined by "|". */
	static String row(ListView list, int position) {
		ViewGroup row = (ViewGroup) list.getChildAt(position);
		// The row must be a ViewGroup whose first two children are TextViews.
		return ((TextView) row.getChildAt(0)).getText() + "|" + ((TextView) row.getChildAt(1)).getText();
	}
}
