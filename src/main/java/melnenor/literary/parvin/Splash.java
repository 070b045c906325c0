package melnenor.literary.parvin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen: shows the splash layout, then SplashRedirect opens the main screen.
 */
public class Splash extends Activity {
	/**
	 * Milliseconds before SplashRedirect runs; StartTest advances the looper clock by exactly this
	 * amount.
	 */
	static final int delay = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new Handler().postDelayed(new SplashRedirect(this), delay);
	}
}
