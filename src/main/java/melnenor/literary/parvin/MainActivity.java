package melnenor.literary.parvin;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import melnenor.literary.parvin.setting.WebViewActivity;

@SuppressLint({ "NewApi", "ServiceCast" })
public class MainActivity extends FragmentActivity implements OnPoemTypeSelectedListener {

TextView titleView;
// Null keys mean extras are stored under a null name; readers must use the same field.
static final String sourceExtra = null;  
private static final String urlExtraKey = null;
public static String getUrlExtraKey(){
	return urlExtraKey;
}
	
@Override
    public void onPoemTypeSelected(String categoryId, String title) {
        // The user selected the type from the IndexFragment. Capture the selection to a split pane
    
		// Check what fragment is shown, replace if needed.
       PoemTypeFragment listFragment = (PoemTypeFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.type_fragment);
               
            // Make new fragment to show this selection.
            String[] st = {categoryId,title};
            titleView.setText(title);
            PoemTypeFragment newFragment = new PoemTypeFragment();
            Bundle args = new Bundle();
            args.putStringArray(PoemTypeFragment.stateKey, st);
            newFragment.setArguments(args);
            
            // In the two-pane layout the existing pane is refreshed in place. Otherwise a new
            // fragment replaces the container and goes on the back stack, so Back returns to the
            // index.
            if (listFragment != null) {
            	titleView.setText(title);
                listFragment.showPoems(categoryId, title);

            } else {
                //Replace fragment
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        
                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack so the user can navigate back
                transaction.replace(R.id.fragment_container, newFragment);
                transaction.addToBackStack(null);

                // Commit the transaction
                transaction.commit();
            }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ActionBar actionBar = this.getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);   
        View actionBarButtons = getLayoutInflater().inflate(R.layout.actionbar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		actionBar.setCustomView(actionBarButtons, layoutParams);
        actionBar.setIcon(android.R.color.transparent);
        actionBar.setLogo(android.R.color.transparent);
		// The title view comes from the action bar custom view, so it exists before
		// setContentView.
		titleView = (TextView) findViewById(R.id.title);
		String title = "پروین اعتصامی";
		titleView.setText(title);
		setContentView(R.layout.activity_main);

		// Can activity reside in a two-pane fragment layout?
		if (findViewById(R.id.fragment_container) != null) {

			// Avoid creating two fragments if just rotating screen.
			if (savedInstanceState != null) {
				// After a restore the fragment manager recreates the fragments, so adding another
				// would duplicate them.
				return;
			}

			// Create a new fragment to be placed in the layout
			IndexFragment indexFragment = new IndexFragment();

			// Pass intent extras into the fragment
			indexFragment.setArguments(getIntent().getExtras());

			// Add the fragment to the 'fragment_container' FrameLayout
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container,
							indexFragment).commit();
		}
	}

	public void showFontSetting(View view){
		PopupMenu popup = new PopupMenu(this, view);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.menu, popup.getMenu());
		popup.show();
		popup.setOnMenuItemClickListener(new MainMenuListener(this, view));
	}

	public void showHomePage(View view) {
		Intent web = new Intent(view.getContext(),WebViewActivity.class);
		web.putExtra(getUrlExtraKey(), "http://poetry-app.example/documents");
		startActivity(web);
	}

	}
