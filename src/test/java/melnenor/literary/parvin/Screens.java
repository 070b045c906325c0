package melnenor.literary.parvin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.robolectric.Robolectric;

/**
 * Drives the screens as a user does: opens them, taps list rows and presses action-bar buttons.
 */
final class Screens {

	static MainActivity openMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps row position of the list with the given id, then lets the screen settle. */
	static void tap(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		list.performItemClick(list.getChildAt(position), position, position);
		idle();
	}

	/** Presses the action-bar button that carries the given word. */
	static void press(Activity activity, String word) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getActionBar().getCustomView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle();
	}
}
