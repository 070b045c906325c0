/*
 * Runnable that starts MainActivity and then finishes the splash activity, so back does not return
 * to it.
 */
package melnenor.literary.parvin;

import android.content.Intent;

class SplashRedirect implements Runnable {
	final Splash splash;

	SplashRedirect(Splash splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		Intent mainIntent = new Intent(splash, MainActivity.class);
		splash.startActivity(mainIntent);
		splash.finish();
	}
}
