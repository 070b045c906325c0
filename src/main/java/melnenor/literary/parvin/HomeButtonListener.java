/*
 * Sends a logo click to Hemistich.goHome, which navigates up from the poem screen.
 */
package melnenor.literary.parvin;

import android.view.View;

class HomeButtonListener implements View.OnClickListener {
	final Hemistich hemistich;

	HomeButtonListener(Hemistich hemistich) {
		this.hemistich = hemistich;
	}

	@Override
	public void onClick(View v) {
		hemistich.goHome(v);
	}
}
