/*
 * Handles taps in the font popup opened from the poem screen. item1 starts IndexFont and item2
 * starts HemistichFont, each tagged with the source "Hemistich" and started from the Hemistich
 * activity. Other item ids fall through the switch, and true is returned for every item, marking
 * the click handled.
 */
package melnenor.literary.parvin;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import melnenor.literary.parvin.setting.HemistichFont;
import melnenor.literary.parvin.setting.IndexFont;

class FontMenuListener implements PopupMenu.OnMenuItemClickListener {
	private final View view;
	final Hemistich hemistich;

	FontMenuListener(Hemistich hemistich, View view) {
		this.hemistich = hemistich;
		this.view = view;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.item1:
			Intent indexFontIntent = new Intent(view.getContext(),IndexFont.class);
			indexFontIntent.putExtra(Hemistich.sourceExtra, "Hemistich");
			hemistich.startActivity(indexFontIntent);
			break;
		case R.id.item2:
			Intent hemistichFontIntent = new Intent(view.getContext(),HemistichFont.class);
			hemistichFontIntent.putExtra(Hemistich.sourceExtra, "Hemistich");
			hemistich.startActivity(hemistichFontIntent);
			break;
		}
		return true;
	}
}
