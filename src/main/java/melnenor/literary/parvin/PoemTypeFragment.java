package melnenor.literary.parvin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import melnenor.literary.parvin.adapter.IndexAdapter;
import melnenor.literary.parvin.database.FontDatabase;
import melnenor.literary.parvin.database.ListItem;

/**
 * Lists the poems of one category. The category id and name come from the arguments, from saved
 * state, or from showPoems.
 */
public class PoemTypeFragment extends Fragment {

	/**
	 * Used as the Bundle key for the {categoryId, typeName} pair by this class and MainActivity.
	 */
	public static final String stateKey = null;
	List<ListItem> items;
	ArrayList<String> titles;
	ArrayList<Integer> ids;
	static ListView listView;
	static IndexAdapter itemAdapter;
	String categoryId = "";
	String typeName = "";
	private SQLiteDatabase database;
	private String fontType;
	private int fontSize;
	String[] state = {"",""};
	
	/**
	 * Static so a font settings screen can restyle the poem list.
	 */
	public static void applyFont(String fontName, int fontSize)
	{
		itemAdapter.setFontName(fontName);
		itemAdapter.setTextSize(fontSize);
		listView.setAdapter(itemAdapter);
	}

	private void loadFont()
	{
	    String[] projection = {
	    	    "font_type",
	    	    "font_size"
	    	    };

    	String selection  = "_id LIKE ?";
    	String[] selectionArgs = { String.valueOf(1) };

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
	    if (!c.isAfterLast()) {
	    	fontType = c.getString(0);
	    	fontSize = c.getInt(1);
	    }
	    c.close();
	}

	private void loadTitles()
	{
		titles = new ArrayList<String>();
		ids = new ArrayList<Integer>();
        String[] projection = {
        	    "_id",
        	    "title"
        	    };
        String selection  = "CAT_ID = ?";

       	String[] selectionArgs = { categoryId };

        String sortOrder =
        		"_id";

        Cursor c = database.query(
        	    "poem",                   // The table to query
        	    projection,               // The columns to return
        	    selection,                // The columns for the WHERE clause
        	    selectionArgs,            // The values for the WHERE clause
        	    null,                     // don't group the rows
        	    null,                     // don't filter by row groups
        	    sortOrder                 // The sort order
        	    );

        c.moveToFirst();
        while (!c.isAfterLast()) {
        	Integer poemId = c.getInt(0);
        	String title = c.getString(1);
        	titles.add(title);
        	ids.add(poemId);
	        c.moveToNext();
	    }
        c.close();
	}

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
    	
        // Restores {categoryId, typeName} saved by the state-saving override below.
        if (savedInstanceState != null) {
        	state = savedInstanceState.getStringArray(PoemTypeFragment.stateKey);
        	this.categoryId = state[0];
        	this.typeName = state[1];
        }
        View rootView = inflater.inflate(R.layout.index_fragment, container, false); 
		listView = (ListView)rootView.findViewById(R.id.indexList);
	    return rootView;
	    }

	/**
	 * Opens the database, loads the titles of poems whose CAT_ID is id, and fills the list.
	 * listView must already be inflated.
	 */
	public void showPoems(String id, String typeName) {
		this.categoryId = id;
		this.typeName = typeName;
		database = new FontDatabase(getActivity(), "prvin-aEtsami.gdb").getDatabase();
		loadTitles();
		//retrieve the font properties
		loadFont();
		items = new ArrayList<ListItem>();
		for(int i=0; i<titles.size(); i++){
			ListItem item = new ListItem(titles.get(i),0);
			items.add(item);
		}
		itemAdapter = new IndexAdapter(getActivity(),R.layout.indexitem_row, items);
		// Two category names get their own row colour; any other name keeps the adapter's default.
		if(typeName.equals("قصاید")){
			itemAdapter.setBackgroundColor(Color.rgb(207, 0, 15));
		}
		else if(typeName.equals("مثنویات، تمثیلات و مقطعات")){
			itemAdapter.setBackgroundColor(Color.rgb(239, 72, 54));
		}
		itemAdapter.setFontName(fontType);
		itemAdapter.setTextSize(fontSize);
		listView.setAdapter(itemAdapter);
		listView.setOnItemClickListener(new PoemTypeItemClickListener(this));
	}
	@Override
	public void onStart() {
	    super.onStart();

	    // Check if arguments are passed to the fragment.
	    Bundle args = getArguments();
	    // Arguments take priority over restored state. If neither exists, categoryId stays "" and
	    // the list stays empty.
	    if (args != null) {
	        // Show the poems of the category passed in the arguments
	    	state = args.getStringArray(PoemTypeFragment.stateKey);
	    	categoryId = state[0];
	    	typeName = state[1];
	        showPoems(categoryId, typeName);
	    } else if (categoryId.length() != 0) {
	        // Show the poems of the category restored from the saved state
	    	showPoems(categoryId, typeName);
	    }
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Saved so the category survives recreation.
	    String[] state = {categoryId, typeName};
	    outState.putStringArray(PoemTypeFragment.stateKey, state);
	}

}
