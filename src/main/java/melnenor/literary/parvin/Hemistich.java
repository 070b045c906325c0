/*
 * Shows one poem as two-column couplet rows and lets the user move to the previous or next poem,
 * share one couplet or the whole poem, and open font settings. onCreate, goBack and goNext run the
 * same steps: loadVerses fills verseTexts and rowPositions, loadFont fills the font fields, the
 * texts are paired, and a new HemistichAdapter is set on the list. The list view and adapter are
 * static so applyFont can restyle the screen currently shown.
 */
package melnenor.literary.parvin;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import melnenor.literary.parvin.adapter.HemistichAdapter;
import melnenor.literary.parvin.database.FontDatabase;
import melnenor.literary.parvin.database.ListItem;

@SuppressLint("NewApi")
public class Hemistich extends Activity implements AdapterView.OnItemLongClickListener{

	static final String sourceExtra = null;
	FontDatabase dbHelper;
	private SQLiteDatabase database;
	/**
	 * Couplet rows given to the adapter; onItemLongClick reads this same list by row position, so
	 * it is rebuilt whenever the verses are reloaded.
	 */
	List<ListItem> pairs;
	/**
	 * Verse texts in display order, including "" padding, laid out so even indices fill a row's
	 * first column and odd ones its second; its size equals the counter i at the end of
	 * loadVerses.
	 */
	private ArrayList<String> verseTexts;
	private ArrayList<Integer> verseOrders;
	/**
	 * Indices into verseTexts recorded while loading: each type 2 line, each type -1 line, a type
	 * 3 line that follows a type 2, and the padding cell inserted before a type 0 line that
	 * follows a type 2.
	 */
	private ArrayList<Integer> rowPositions;
	private String fontType;
	private int fontSize;
	static ListView poemListView;
	static HemistichAdapter poemAdapter;
	ImageView logoView;
	Intent intent = getIntent();
	TextView titleView;
	/**
	 * Intent list of poem titles, followed by the current poem id at currentIndex-1 and the
	 * current title index at currentIndex.
	 */
	ArrayList<String> navigationIds;
	int currentIndex;
	boolean hasUnpaired = false;

	/**
	 * Restyles the poem list from outside this activity through the static adapter, so onCreate
	 * must have run first; setting the adapter again makes the list rebuild its rows.
	 */
	public static void applyFont(String fontName, int fontSize)
	{
		poemAdapter.setFontName(fontName);
		poemAdapter.setTextSize(fontSize);
		Hemistich.poemListView.setAdapter(poemAdapter);
	}

	private void loadFont()
	{
	    String[] projection = {
	    	    "font_type",
	    	    "font_size"
	    	    };

    	String selection  = "_id LIKE ?";
    	String[] selectionArgs = { String.valueOf(2) };

	    String sortOrder =
	    		"_id";

	    Cursor c = database.query(
	    	    "font",                        // The table to query
	    	    projection,                    // The columns to return
	    	    selection,                     // The columns for the WHERE clause
	    	    selectionArgs,                 // The values for the WHERE clause
	    	    null,                          // don't group the rows
	    	    null,                          // don't filter by row groups
	    	    sortOrder                  	   // The sort order
	    	    );

	    c.moveToFirst();
	    // With no matching row, fontType and fontSize keep their previous values, which are null
	    // and 0 before the first load.
	    if (!c.isAfterLast()) {
	    	fontType = c.getString(0);
	    	fontSize = c.getInt(1);
	    }
	    c.close();
	}

	private void loadVerses()
	{
		verseTexts = new ArrayList<String>();
		rowPositions = new ArrayList<Integer>();
		verseOrders = new ArrayList<Integer>();
		hasUnpaired = false;
		// Type of the previous line, so that types 0 and 3 are handled differently right after a
		// type 2 line.
		int lastPosition=0;
        String[] projection = {
        	    "rowid",
        	    "text",
        		"vorder",
        		"position"
        	    };
        String selection  = "POEM_ID = ?";
    	int lastElement = currentIndex-1;
    	//the element before the last one of the array holds the poem ID
    	String[] selectionArgs = {navigationIds.get(lastElement)};
        String sortOrder =
        	    "rowid";

        Cursor c = database.query(
        	    "verse",                  // The table to query
        	    projection,               // The columns to return
        	    selection,                // The columns for the WHERE clause
        	    selectionArgs,            // The values for the WHERE clause
        	    null,                     // don't group the rows
        	    null,                     // don't filter by row groups
        	    sortOrder                 // The sort order
        	    );

        c.moveToFirst();
        int i = 0;
        // Example with types 0, 1, -1: texts a and b land at 0 and 1, then i is 2 and even, so ""
        // is padded at 2 and the -1 text goes to 3, giving rows (a,b) and ("",c).
        while (!c.isAfterLast()) {
        	String verseText = c.getString(1);
        	Integer verseOrder = c.getInt(2);
        	Integer verseType = c.getInt(3);
        	verseOrders.add(verseOrder);
        	if(verseType == 2) {
        		rowPositions.add(i);
        	}
        	else if(lastPosition == 2 && verseType == 0){
        		//add an empty string to the verses list
        		verseTexts.add("");
        		rowPositions.add(i);
        		i = i+1;
        	}
        	else if(lastPosition == 2 && verseType == 3){
        		rowPositions.add(i);
        	}
        	else if(verseType == -1) {
        		//keep the verse in the second column of a row
        		if(i%2 == 0) {
        			verseTexts.add("");
        			i=i+1;
        		}
        		rowPositions.add(i);
        		hasUnpaired = true;
        	}
        	verseTexts.add(verseText);
            i = i+1;
            lastPosition = verseType;
	        c.moveToNext();
	    }
        c.close();
	}

	public ArrayList<String> getNavigationIds(){
		// The key "" matches the one PoemTypeItemClickListener uses when it puts this list.
		return getIntent().getStringArrayListExtra("");
	}

	public void goBack(View view) {
		
		int poemId = Integer.valueOf(navigationIds.get(currentIndex-1));
		int titleIndex = Integer.valueOf(navigationIds.get(currentIndex));
		
		// Title index 0 is the first poem of the list, so there is nothing before it and a toast
		// is shown instead.
		if(titleIndex>0) {
			// Both values move by one, so the previous poem is taken to have an id one less than
			// the current one.
			poemId--;
			titleIndex--;
			// add inserts, so the new id and index end up at currentIndex-1 and currentIndex,
			// where the next read looks, and the older values shift toward the end.
			navigationIds.add(currentIndex-1, Integer.toString(poemId));
			navigationIds.add(currentIndex, Integer.toString(titleIndex));
			String title = navigationIds.get(Integer.valueOf(navigationIds.get(currentIndex)));
			titleView.setText(title);
			//get verses which belong to the poem
			loadVerses();
			//retrieve the font properties
			loadFont();
			//pair consecutive verses into list items
			pairs = new ArrayList<ListItem>();
			int counter = 0;
			// Takes texts two at a time; with an odd count the last text gets no pair. Example:
			// five texts give pairs (0,1) and (2,3).
			while(counter < verseTexts.size()-1){
				ListItem pair = new ListItem(verseTexts.get(counter), verseTexts.get(counter+1));
				pairs.add(pair);
				counter = counter+2;
			}
			//Initiate listview for displaying couplets
			poemListView = (ListView)findViewById(R.id.poemList);
			poemAdapter = new HemistichAdapter(this,R.layout.hemistich_rows , pairs, rowPositions, verseTexts, hasUnpaired);
			poemAdapter.setFontName(fontType);
			poemAdapter.setTextSize(fontSize);
			poemListView.setAdapter(poemAdapter);
			poemListView.setOnItemLongClickListener(this);
		}
		else {
			Toast.makeText(getApplicationContext(), "اولین شعر !", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void goHome(View view) {
		NavUtils.navigateUpFromSameTask(this);
	}
	
	public void goNext(View view) {

		int poemId = Integer.valueOf(navigationIds.get(currentIndex-1));
		int titleIndex = Integer.valueOf(navigationIds.get(currentIndex));
		// Titles fill indices 0 to currentIndex-2, so the last poem sits at currentIndex-2.
		// Example: five titles make the list seven long and currentIndex 6, so next is allowed
		// while the index is below 4.
		if(titleIndex<currentIndex-2) {
			poemId++;
			titleIndex++;
			navigationIds.add(currentIndex-1, Integer.toString(poemId));
			navigationIds.add(currentIndex, Integer.toString(titleIndex));
			String title = navigationIds.get(Integer.valueOf(navigationIds.get(currentIndex)));
			titleView.setText(title);
			//get verses which belong to the poem
			loadVerses();
			//retrieve the font properties
			loadFont();
			//pair consecutive verses into list items
			pairs = new ArrayList<ListItem>();
			int counter = 0;
			while(counter < verseTexts.size()-1){
				ListItem pair = new ListItem(verseTexts.get(counter), verseTexts.get(counter+1));
				pairs.add(pair);
				counter = counter+2;
			}
			//Initiate listview for displaying couplets
			poemListView = (ListView)findViewById(R.id.poemList);
			poemAdapter = new HemistichAdapter(this,R.layout.hemistich_rows , pairs, rowPositions, verseTexts, hasUnpaired);
			poemAdapter.setFontName(fontType);
			poemAdapter.setTextSize(fontSize);
			poemListView.setAdapter(poemAdapter);
			poemListView.setOnItemLongClickListener(this);
		}
		else {
			Toast.makeText(getApplicationContext(), "آخرین شعر !", Toast.LENGTH_SHORT).show();
		}
	
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = this.getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);   
        View actionBarButtons = getLayoutInflater().inflate(R.layout.hemistichactionbar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		actionBar.setCustomView(actionBarButtons, layoutParams);
        actionBar.setIcon(android.R.color.transparent);
        actionBar.setLogo(android.R.color.transparent);
        // Looked up before setContentView, so only views already in the window, here the custom
        // action bar, can match.
        logoView = (ImageView) findViewById(R.id.logo);
        logoView.setOnClickListener(new HomeButtonListener(this));
		navigationIds = getNavigationIds();
		currentIndex = navigationIds.size()-1;
		titleView = (TextView) findViewById(R.id.title);
		String title = navigationIds.get(Integer.valueOf(navigationIds.get(currentIndex)));
		titleView.setText(title);
		setContentView(R.layout.activity_poems);
		//Create or open database
		dbHelper = new FontDatabase(this, "prvin-aEtsami.gdb");
		database = dbHelper.getDatabase();
		//get verses which belong to the poem
		loadVerses();
		//retrieve the font properties
		loadFont();
		//pair consecutive verses into list items
		pairs = new ArrayList<ListItem>();
		int counter = 0;
		while(counter < verseTexts.size()-1){
			ListItem pair = new ListItem(verseTexts.get(counter), verseTexts.get(counter+1));
			pairs.add(pair);
			counter = counter+2;
		}
		//Initiate listview for displaying couplets
		poemListView = (ListView)findViewById(R.id.poemList);
		poemAdapter = new HemistichAdapter(this,R.layout.hemistich_rows , pairs, rowPositions, verseTexts, hasUnpaired);
		poemAdapter.setFontName(fontType);
		poemAdapter.setTextSize(fontSize);
		poemListView.setAdapter(poemAdapter);
		poemListView.setOnItemLongClickListener(this);
	}

	@Override
	public void onDestroy()
	{
		// Detaches the adapter from the static list view so the shared reference does not keep
		// this activity's adapter attached after it is gone.
		poemListView.setAdapter(null);
		super.onDestroy();
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id){
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		//identify which couplet has been selected
		ListItem listItem = pairs.get(position);
		String pair = listItem.toString();
		sendIntent.putExtra(Intent.EXTRA_TEXT, pair);
		startActivity(Intent.createChooser(sendIntent, "به اشتراک گذاری بیت انتخاب شده"));
		return true;
		}

	public void shareAllPoem(View view){
		String wholePoem = "";
		// Each text is prefixed with a newline, so the result starts with one and "" padding cells
		// become blank lines; for a, "", b it is "\na\n\nb".
		for(int j=0; j<verseTexts.size(); j++) {
			wholePoem = wholePoem + '\n' + verseTexts.get(j).toString();
		}
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, wholePoem);
		startActivity(Intent.createChooser(sendIntent, "به اشتراک گذاری کل ابیات"));
	}

	public void showFontSetting(View view){
		PopupMenu popup = new PopupMenu(this, view);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.menu, popup.getMenu());
		popup.show();
		popup.setOnMenuItemClickListener(new FontMenuListener(this, view));
	}
}
