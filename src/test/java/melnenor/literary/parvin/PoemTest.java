/*
 * Exercises the category list, the poem screen and its action-bar buttons under Robolectric,
 * driving them through the Screens helpers that tap rows, press buttons and settle the main
 * looper. Most tests open the main screen, tap a category and then a poem, build Hemistich from
 * the intent the main screen started, and check its rows by text and layout. The two constant
 * lists are the poem titles each category must show. One test also writes verses straight into the
 * app's database and opens Hemistich with a hand-built intent.
 */
package melnenor.literary.parvin;

import static melnenor.literary.parvin.Screens.assertFont;
import static melnenor.literary.parvin.Screens.idle;
import static melnenor.literary.parvin.Screens.openMain;
import static melnenor.literary.parvin.Screens.openPoem;
import static melnenor.literary.parvin.Screens.press;
import static melnenor.literary.parvin.Screens.row;
import static melnenor.literary.parvin.Screens.tap;
import static melnenor.literary.parvin.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoemTest {
	/**
	 * Titles, in list order, of the first category (index row 0); they also open the string-list
	 * extra that is sent to Hemistich.
	 */
	static final List<String> qasayed = Arrays.asList("نمونهٔ قصیدهٔ یکم", "نمونهٔ قصیدهٔ دوم", "نمونهٔ قصیدهٔ سوم");
	/**
	 * Titles of the second category (index row 1).
	 */
	static final List<String> masnaviat = Arrays.asList("نمونهٔ مثنوی یکم", "نمونهٔ مثنوی دوم");

	/**
	 * Reads only the children the ListView has laid out, so rows without views are not seen.
	 */
	static List<String> titles(View list) {
		ListView listView = (ListView) list;
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < listView.getChildCount(); i++) {
			titles.add(((TextView) listView.getChildAt(i).findViewById(R.id.textOfRowWithImage)).getText().toString());
		}
		return titles;
	}

	/**
	 * Casts the sidebar background to ColorDrawable, so a sidebar with another drawable kind fails
	 * with ClassCastException.
	 */
	static int sidebarColour(View list, int position) {
		View sidebar = ((ListView) list).getChildAt(position).findViewById(R.id.sidebar);
		return ((ColorDrawable) sidebar.getBackground()).getColor();
	}

	@Test
	public void categoryListsItsPoemsInItsColourAndBackReturnsToIndex() {
		MainActivity main = openMain();

		// Tapping category 0 swaps the same ListView to its poems, and the action-bar title
		// becomes the category name.
		tap(main, R.id.indexList, 0);
		assertEquals("قصاید", title(main));
		assertEquals(qasayed, titles(main.findViewById(R.id.indexList)));
		// Poem rows carry their category's colour: here rgb(207, 0, 15), which StartTest also
		// expects on category row 0.
		assertEquals(Color.rgb(207, 0, 15), sidebarColour(main.findViewById(R.id.indexList), 2));

		// Back must bring back the two category rows rather than leave the activity; idle() lets
		// the list redraw before it is read.
		main.onBackPressed();
		idle();
		assertEquals(Arrays.asList("قصاید", "مثنویات، تمثیلات و مقطعات"), titles(main.findViewById(R.id.indexList)));

		tap(main, R.id.indexList, 1);
		assertEquals("مثنویات، تمثیلات و مقطعات", title(main));
		assertEquals(masnaviat, titles(main.findViewById(R.id.indexList)));
		// The second category's poems use rgb(239, 72, 54), matching category row 1 on the main
		// screen.
		assertEquals(Color.rgb(239, 72, 54), sidebarColour(main.findViewById(R.id.indexList), 0));
	}

	@Test
	@Config(qualifiers = "large")
	public void twoPaneRefreshesPoemPaneInPlaceAndKeepsItAcrossRecreation() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		MainActivity main = controller.get();
		Fragment poemPane = main.getSupportFragmentManager().findFragmentById(R.id.type_fragment);
		ListView index = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.index_fragment)
				.getView().findViewById(R.id.indexList);
		assertNotNull(poemPane);

		// Two category taps in a row: if the second tap replaced the fragment or pushed a
		// transaction, the assertSame or the zero back-stack count below would fail.
		index.performItemClick(index.getChildAt(0), 0, 0);
		idle();
		index.performItemClick(index.getChildAt(1), 1, 1);
		idle();
		assertSame(poemPane, main.getSupportFragmentManager().findFragmentById(R.id.type_fragment));
		assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals("مثنویات، تمثیلات و مقطعات", title(main));
		assertEquals(masnaviat, titles(poemPane.getView().findViewById(R.id.indexList)));

		// recreate() rebuilds the activity, so the pane is fetched again from the new fragment
		// manager; it must still list the second category's poems.
		controller.recreate();
		idle();
		poemPane = controller.get().getSupportFragmentManager().findFragmentById(R.id.type_fragment);
		assertEquals(masnaviat, titles(poemPane.getView().findViewById(R.id.indexList)));
	}

	@Test
	public void tapOnPoemOpensItsVersesInPoemFont() {
		MainActivity main = openMain();
		Hemistich hemistich = openPoem(main, 0, 1);

		// The extra under the empty key holds the category's three titles, then a pair. For poem
		// row 1 the pair is 1002 and 1. The hand-built intent further down shows that the first
		// number of the pair is used as the verse table's poem_id.
		assertEquals(Arrays.asList("نمونهٔ قصیدهٔ یکم", "نمونهٔ قصیدهٔ دوم", "نمونهٔ قصیدهٔ سوم", "1002", "1"),
				hemistich.getIntent().getStringArrayListExtra(""));
		assertEquals("نمونهٔ قصیدهٔ دوم", title(hemistich));
		ListView poem = (ListView) hemistich.findViewById(R.id.poemList);
		assertEquals(3, poem.getChildCount());
		assertEquals("آغاز سخن در این قصیده|پایان همان بیت آغازین", row(poem, 0));
		assertEquals("بند میانی نخستین سطر|بند میانی دومین سطر", row(poem, 1));
		assertEquals("بیت واپسین را نیمهٔ یکم|بیت واپسین را نیمهٔ دوم", row(poem, 2));
		// Row 0 lays out a couplet side by side; row 1 is vertical and holds a centred pair.
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) poem.getChildAt(0)).getOrientation());
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) poem.getChildAt(1)).getOrientation());
		TextView verse = (TextView) poem.getChildAt(0).findViewById(R.id.title);
		// Mitra at 22 is the stored default poem font, the same values the font settings screen
		// shows before any change.
		assertFont("Far_Mitra.ttf", 22, verse);

		// A second tap on the same list sends one trailing pair, not two.
		tap(main, R.id.indexList, 2);
		// Tapping row 2 while the main screen still shows the list gives 1003 and 2, with still
		// only three titles before them.
		assertEquals(Arrays.asList("نمونهٔ قصیدهٔ یکم", "نمونهٔ قصیدهٔ دوم", "نمونهٔ قصیدهٔ سوم", "1003", "2"),
				shadowOf(main).getNextStartedActivity().getStringArrayListExtra(""));
	}

	@Test
	public void singleAndCentredVersesGetTheirOwnRows() {
		MainActivity main = openMain();
		// Poem 2 of category 0 opens with a lone line: the row's first view is empty and the row
		// holds the Textuality2 view.
		ListView single = (ListView) openPoem(main, 0, 2).findViewById(R.id.poemList);
		assertEquals("|سطری تنها در آغاز", row(single, 0));
		assertNotNull(single.getChildAt(0).findViewById(R.id.Textuality2));
		assertEquals("نیمهٔ یکم پس از سطر تنها|نیمهٔ دوم پس از سطر تنها", row(single, 1));

		main.onBackPressed();
		idle();
		// Poem 1 of the second category opens with a centred line that has no partner, so the
		// second view is empty and the row is vertical.
		ListView centred = (ListView) openPoem(main, 1, 1).findViewById(R.id.poemList);
		assertEquals("سطر میانی بی‌جفت|", row(centred, 0));
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) centred.getChildAt(0)).getOrientation());
		assertEquals("بیتی پس از سطر میانی، نیمهٔ نخست|بیتی پس از سطر میانی، نیمهٔ دوم", row(centred, 1));

		// A single line after a lone half fills that row; the couplet after the centred pair stays a couplet.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(main.getDatabasePath("prvin-aEtsami.gdb").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Six verses for poem 1006, with vorder 1 to 6 and these positions; the connection is
		// closed before Hemistich reads the same file.
		int[] positions = {0, -1, 2, 3, 0, 1};
		for (int i = 0; i < positions.length; i++) {
			database.execSQL("INSERT INTO verse (poem_id, vorder, position, text) VALUES (1006, ?, ?, ?)", new Object[]{i + 1, positions[i], "سطر " + i});
		}
		database.close();
		// Three elements, a title and then the pair 1006 and 0, in the same shape as the list the
		// main screen sends after its titles.
		Intent open = new Intent(main, Hemistich.class).putStringArrayListExtra("", new ArrayList<String>(Arrays.asList("آزمون", "1006", "0")));
		ListView mixed = (ListView) Robolectric.buildActivity(Hemistich.class, open).setup().get().findViewById(R.id.poemList);
		// Row 1 must hold Textuality2 and row 2 must be horizontal, so the six verses have to
		// produce at least three rows.
		assertNotNull(mixed.getChildAt(1).findViewById(R.id.Textuality2));
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) mixed.getChildAt(2)).getOrientation());
	}

	@Test
	public void previousAndNextStepThroughTheCategoryWithToastsAtTheEnds() {
		Hemistich hemistich = openPoem(openMain(), 0, 0);

		// At the first of the three poems, previous shows a toast and keeps the same poem.
		press(hemistich, "قبلی");
		assertEquals("اولین شعر !", ShadowToast.getTextOfLatestToast());
		assertEquals("نمونهٔ قصیدهٔ یکم", title(hemistich));

		press(hemistich, "بعدی");
		assertEquals("نمونهٔ قصیدهٔ دوم", title(hemistich));
		assertEquals("آغاز سخن در این قصیده|پایان همان بیت آغازین", row((ListView) hemistich.findViewById(R.id.poemList), 0));
		press(hemistich, "بعدی");
		assertEquals("نمونهٔ قصیدهٔ سوم", title(hemistich));
		// The third poem is the last, so next shows the closing toast and leaves the title
		// unchanged.
		press(hemistich, "بعدی");
		assertEquals("آخرین شعر !", ShadowToast.getTextOfLatestToast());
		assertEquals("نمونهٔ قصیدهٔ سوم", title(hemistich));

		press(hemistich, "قبلی");
		assertEquals("نمونهٔ قصیدهٔ دوم", title(hemistich));
		assertEquals("بند میانی نخستین سطر|بند میانی دومین سطر", row((ListView) hemistich.findViewById(R.id.poemList), 1));
		// Coming back from the poem with a single line, the centred pair is no longer laid out as one.
		assertNull(((ListView) hemistich.findViewById(R.id.poemList)).getChildAt(1).findViewById(R.id.Textuality2));
	}

	@Test
	public void logoGoesUpToMainScreen() {
		Hemistich hemistich = openPoem(openMain(), 0, 0);

		// The logo must start MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finish the poem
		// screen.
		hemistich.findViewById(R.id.logo).performClick();

		Intent up = shadowOf(hemistich).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(hemistich.isFinishing());
	}

	/**
	 * Fails unless the started intent is a chooser wrapping an ACTION_SEND intent, then returns
	 * that intent's EXTRA_TEXT.
	 */
	static String sharedText(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void longPressSharesTheCouplet() {
		Hemistich hemistich = openPoem(openMain(), 0, 0);
		ListView poem = (ListView) hemistich.findViewById(R.id.poemList);

		// Calls the long-click listener directly on row 1, the first poem's second couplet.
		poem.getOnItemLongClickListener().onItemLongClick(poem, poem.getChildAt(1), 1, 1);

		// The couplet's two halves are joined by a newline followed by a space.
		assertEquals("مصراع یکم از بیت دوم\n مصراع دوم از بیت دوم",
				sharedText(shadowOf(hemistich).getNextStartedActivity()));
	}

	@Test
	public void shareButtonSharesTheWholePoem() {
		Hemistich hemistich = openPoem(openMain(), 0, 0);

		press(hemistich, "اشتراک");

		// The whole poem starts with a newline and puts each half on its own line, with no space
		// after the newlines.
		assertEquals("\nمصراع یکم از بیت نخست\nمصراع دوم از بیت نخست\nمصراع یکم از بیت دوم\nمصراع دوم از بیت دوم",
				sharedText(shadowOf(hemistich).getNextStartedActivity()));
	}
}
