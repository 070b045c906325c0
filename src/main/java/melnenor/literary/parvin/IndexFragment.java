package melnenor.literary.parvin;

import android.app.Activity;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
 * Lists the top-level categories whose parent id is 147 and reports taps to the hosting activity.
 */
public class IndexFragment extends Fragment {
	List<ListItem> items;
	ArrayList<String> titles;
	ArrayList<Integer> ids;
	static ListView indexListView;
	static IndexAdapter indexAdapter;
	private SQLiteDatabase database;
	private String fontType;
	private int fontSize;

   
    OnPoemTypeSelectedListener listener;
	
	/**
	 * Static so a font settings screen can restyle the index list; reassigning the adapter redraws
	 * it.
	 */
	public static void applyFont(String fontName, int fontSize)
	{
		indexAdapter.setFontName(fontName);
		indexAdapter.setTextSize(fontSize);
		indexListView.setAdapter(indexAdapter);
	}

	private void loadFont()
	{
	    String[] projection = {
	    	    "font_type",
	    	    "font_size"
	    	    };

    	// Row _id 1 of the "font" table holds the index-list font.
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

	/**
	 * ids and titles stay aligned by position; IndexItemClickListener relies on that.
	 */
	private void loadTitles()
	{
		titles = new ArrayList<String>();
		ids = new ArrayList<Integer>();
        String[] projection = {
        	    "_id",
        	    "text"
        	    };
        String selection  = "PARENT_ID = ?";
       	String[] selectionArgs = { "147" };

        String sortOrder =
        	    "_id";

        Cursor c = database.query(
        	    "cat",                    // The table to query
        	    projection,               // The columns to return
        	    selection,                // The columns for the WHERE clause
        	    selectionArgs,            // The values for the WHERE clause
        	    null,                     // don't group the rows
        	    null,                     // don't filter by row groups
        	    sortOrder                 // The sort order
        	    );

        c.moveToFirst();
        while (!c.isAfterLast()) {
        	Integer categoryId = c.getInt(0);
        	String title = c.getString(1);
        	titles.add(title);
        	ids.add(categoryId);
	        c.moveToNext();
	    }
        c.close();
	}

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
    View rootView;
    // Picks a layout by screen size bucket, from the bits masked out of screenLayout.
    int screenSize = getResources().getConfiguration().screenLayout &
            Configuration.SCREENLAYOUT_SIZE_MASK;

    // large and extra large screens use the layout without tree
    if(screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
        	rootView = inflater.inflate(R.layout.index_fragment_withouttree, container, false); 
    }
    else {
        	rootView = inflater.inflate(R.layout.index_fragment, container, false); 
    } 
		database = new FontDatabase(getActivity(), "prvin-aEtsami.gdb").getDatabase();
		loadTitles();
		//retrieve the font properties
		loadFont();
		items = new ArrayList<ListItem>();
		for(int i=0; i<titles.size(); i++){
			// The second value passed is the row's position in the list.
			ListItem item = new ListItem(titles.get(i),i);
			items.add(item);
		}
		indexListView = (ListView)rootView.findViewById(R.id.indexList);
		indexAdapter = new IndexAdapter(getActivity(),R.layout.indexitem_row, items);
		indexAdapter.setFontName(fontType);
		indexAdapter.setTextSize(fontSize);
		indexListView.setAdapter(indexAdapter);
		indexListView.setOnItemClickListener(new IndexItemClickListener(this));
		return rootView;
	    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
 
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            listener = (OnPoemTypeSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnPoemTypeSelectedListener");
        }
    }
}
