/*
 * Handles taps in the main screen's popup menu: item1 starts IndexFont and item2 starts
 * HemistichFont, both tagged with the source "Index", and item3 starts WebViewActivity on the
 * about page URL. Other item ids fall through the switch, and true is returned for every item.
 */
package melnenor.literary.parvin;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import melnenor.literary.parvin.setting.HemistichFont;
import melnenor.literary.parvin.setting.IndexFont;
import melnenor.literary.parvin.setting.WebViewActivity;

class MainMenuListener implements PopupMenu.OnMenuItemClickListener {
	private final View view;
	final MainActivity activity;

	MainMenuListener(MainActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.item1:
			Intent indexFontIntent = new Intent(view.getContext(),IndexFont.class);
			// This is the same extra FontMenuListener sends, but with "Index" in place of
			// "Hemistich", so the two callers can be told apart.
			indexFontIntent.putExtra(MainActivity.sourceExtra, "Index");
			activity.startActivity(indexFontIntent);
			break;
		case R.id.item2:
			Intent hemistichFontIntent = new Intent(view.getContext(),HemistichFont.class);
			hemistichFontIntent.putExtra(MainActivity.sourceExtra, "Index");
			activity.startActivity(hemistichFontIntent);
			break;
		case R.id.item3:
			Intent webIntent = new Intent(view.getContext(),WebViewActivity.class);
			webIntent.putExtra(MainActivity.getUrlExtraKey(), "http://poetry-app.example/default/page?view=about");
			activity.startActivity(webIntent);
			break;
		}
		return true;
	}
}
