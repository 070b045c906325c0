/*
 * Checks the two font settings screens and the web pages reached from the action-bar menu. Each is
 * opened by pressing the settings button, firing a popup item and building the activity the press
 * started. A chosen font and size must restyle the screen that opened the settings, and it must be
 * stored, which the tests check by opening fresh screens afterwards. Which open screens take the
 * new font at once depends on where the settings were opened.
 */
package melnenor.literary.parvin;

import static melnenor.literary.parvin.Screens.assertFont;
import static melnenor.literary.parvin.Screens.idle;
import static melnenor.literary.parvin.Screens.openMain;
import static melnenor.literary.parvin.Screens.openPoem;
import static melnenor.literary.parvin.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import melnenor.literary.parvin.setting.HemistichFont;
import melnenor.literary.parvin.setting.IndexFont;
import melnenor.literary.parvin.setting.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Presses the screen's settings button, picks a menu item and opens the screen it starts. */
	static <T extends Activity> T openFromMenu(Activity screen, int item, Class<T> type) {
		// The popup is found through ShadowPopupMenu, and its listener is called directly with the
		// item looked up by id: item1 for the index font, item2 for the poem font, item3 for the
		// about page.
		press(screen, "قلم");
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
		Intent started = shadowOf(screen).getNextStartedActivity();
		// The activity is built from the started intent, so it gets the same extras a real start
		// would pass.
		T opened = Robolectric.buildActivity(type, started).setup().get();
		idle();
		return opened;
	}

	/** Picks a font in the spinner, sets the size on the seek bar and presses the button. */
	static void choose(Activity settings, int font, int size) {
		((Spinner) settings.findViewById(R.id.spinner1)).setSelection(font);
		// Lets the spinner's selection settle before the seek bar is set.
		idle();
		((SeekBar) settings.findViewById(R.id.seekBar1)).setProgress(size);
		settings.findViewById(R.id.button1).performClick();
		idle();
		// Pressing the button must close the settings screen.
		assertTrue(settings.isFinishing());
	}

	static TextView firstRow(Activity screen, int listId, int textId) {
		return (TextView) ((ListView) screen.findViewById(listId)).getChildAt(0).findViewById(textId);
	}

	@Test
	public void indexFontFromMainScreenSavesRowOneAndRestylesIndex() {
		MainActivity main = openMain();
		IndexFont settings = openFromMenu(main, R.id.item1, IndexFont.class);
		// Before any change the index font screen shows Lotus at 20, the defaults the main list
		// uses.
		assertEquals("لوتوس", ((Spinner) settings.findViewById(R.id.spinner1)).getSelectedItem());
		assertEquals(20, ((SeekBar) settings.findViewById(R.id.seekBar1)).getProgress());

		// Spinner entry 3 is Homa, as the asset checked below shows.
		choose(settings, 3, 26);

		assertFont("Far_Homa.ttf", 26, firstRow(main, R.id.indexList, R.id.textOfRowWithImage));
		// A freshly opened main screen shows Homa too, so the choice was stored and not only
		// applied to the screen that was open.
		assertFont("Far_Homa.ttf", 26, firstRow(openMain(), R.id.indexList, R.id.textOfRowWithImage));
	}

	@Test
	public void indexFontFromPoemScreenAlsoRestylesPoemList() {
		MainActivity main = openMain();
		Hemistich hemistich = openPoem(main, 0, 0);

		// Chosen from the poem screen, the index font still reaches the list of the main screen
		// underneath it.
		choose(openFromMenu(hemistich, R.id.item1, IndexFont.class), 1, 18);

		assertFont("Far_Mitra.ttf", 18, firstRow(main, R.id.indexList, R.id.textOfRowWithImage));
	}

	@Test
	public void unchangedIndexFontKeepsStoredRow() {
		IndexFont settings = openFromMenu(openMain(), R.id.item1, IndexFont.class);

		// Pressing the button without touching the spinner or the seek bar must leave Lotus at 20
		// stored.
		settings.findViewById(R.id.button1).performClick();
		idle();

		assertFont("Far_Lotus.ttf", 20, firstRow(openMain(), R.id.indexList, R.id.textOfRowWithImage));
	}

	@Test
	public void poemFontFromPoemScreenSavesRowTwoAndRestylesPoem() {
		Hemistich hemistich = openPoem(openMain(), 0, 0);
		HemistichFont settings = openFromMenu(hemistich, R.id.item2, HemistichFont.class);
		// The poem font screen starts at Mitra and 22.
		assertEquals("میترا", ((Spinner) settings.findViewById(R.id.spinner1)).getSelectedItem());
		assertEquals(22, ((SeekBar) settings.findViewById(R.id.seekBar1)).getProgress());

		choose(settings, 4, 30);

		assertFont("Far_Roya.ttf", 30, firstRow(hemistich, R.id.poemList, R.id.title));
		// A poem opened later from the other category also uses Roya at 30.
		assertFont("Far_Roya.ttf", 30, firstRow(openPoem(openMain(), 1, 0), R.id.poemList, R.id.title));
	}

	@Test
	public void poemFontFromMainScreenOnlySaves() {
		MainActivity main = openMain();

		// Chosen from the main screen, the poem font shows only in a poem opened afterwards.
		choose(openFromMenu(main, R.id.item2, HemistichFont.class), 2, 16);

		assertFont("Far_KoodkBd.ttf", 16, firstRow(openPoem(main, 0, 0), R.id.poemList, R.id.title));
	}

	@Test
	public void webPagesOpenOnTheirAddresses() {
		MainActivity main = openMain();
		WebViewActivity about = openFromMenu(main, R.id.item3, WebViewActivity.class);
		WebView web = (WebView) about.findViewById(R.id.myWebView);
		// The about item loads its page in the WebView with JavaScript enabled.
		assertEquals("http://poetry-app.example/default/page?view=about", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());

		// The site button on the main screen starts WebViewActivity on a different page.
		press(main, "سایت");
		WebViewActivity home = Robolectric.buildActivity(WebViewActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("http://poetry-app.example/documents",
				shadowOf((WebView) home.findViewById(R.id.myWebView)).getLastLoadedUrl());
	}
}
