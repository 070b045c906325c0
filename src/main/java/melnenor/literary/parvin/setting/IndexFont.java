/*
 * Works the same way as the verse font picker but for list text. It reads the first font row
 * (index 0) and saves to row id 1. onCreate loads the table, sets the seek bar, spinner and sample
 * text from index 0, and only then attaches IndexFontSeekListener. The button saves the font and
 * size if they changed and passes them to IndexFragment. It also passes them to PoemTypeFragment
 * when the mode extra is "PoemType" or "Hemistich"; other mode strings only save.
 */
package melnenor.literary.parvin.setting;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import melnenor.literary.parvin.IndexFragment;
import melnenor.literary.parvin.PoemTypeFragment;
import melnenor.literary.parvin.R;
import melnenor.literary.parvin.database.FontDatabase;

@SuppressLint("NewApi")
public class IndexFont extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private static final String extraKey = null;
    ArrayList fontNames = new ArrayList();
    ArrayList fontSizes = new ArrayList();
    FontDatabase database;
    private SQLiteDatabase db;
    int fontSize;
    /**
     * Starts as a single space, which matches no font name, until the spinner reports a selection.
     */
    String selectedFont = " ";
    TextView sampleText;
    String mode = "t";
    Typeface tf;

    /**
     * Adds to the lists created with the fields; onCreate calls it once, so the lists hold exactly
     * the table's rows, in query order. Index 0 must exist for onCreate and onClick.
     */
    private void loadFonts() {
        // Select All Query
        String selectQuery = "SELECT  * FROM font";

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        cursor.moveToFirst();
        // An empty table leaves both lists empty.
        if (cursor.isAfterLast()) {

        } else {
            do {
                String font = cursor.getString(1);
                Integer size = cursor.getInt(2);
                fontNames.add(font);
                fontSizes.add(size);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return;
    }

    public String getModeExtra(){
        return getIntent().getStringExtra(extraKey);
    }

    @Override
    public void onClick(View v) {
        // A size of 0 means the seek bar never reported a value, since its listener is attached
        // after setProgress, so the loaded size is used. Dragging the bar to 0 leads to the same
        // fallback.
        if(fontSize == 0){
            fontSize=(Integer) fontSizes.get(0);
        }
        //save current font name and size if changed
        final int indexID = 1;

        // Writes only when the size or font differs from row 0 as loaded.
        if (fontSize != (Integer) fontSizes.get(0) || !selectedFont.equals(fontNames.get(0))) {
            database.updateFont(indexID, selectedFont, fontSize);
        }

        // "PoemType" and "Hemistich" both update the two fragments in the same way; "Index"
        // updates only IndexFragment.
        if(mode.equals("Index")){
            IndexFragment.applyFont(selectedFont, fontSize);
        }else if(mode.equals("PoemType")){
            IndexFragment.applyFont(selectedFont, fontSize);
            PoemTypeFragment.applyFont(selectedFont, fontSize);
        }else if(mode.equals("Hemistich")){
            IndexFragment.applyFont(selectedFont, fontSize);
            PoemTypeFragment.applyFont(selectedFont, fontSize);
        }
        finish();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.font_index);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(getLayoutInflater().inflate(R.layout.setting_actionbar, null),
                new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.MATCH_PARENT
                ));
        actionBar.setIcon(android.R.color.transparent);
        actionBar.setLogo(android.R.color.transparent);

        Button mybutton = (Button) findViewById(R.id.button1);
        mybutton.setOnClickListener(this);

        ArrayList spinner_items = new ArrayList();
        spinner_items.add("لوتوس");
        spinner_items.add("میترا");
        spinner_items.add("کودک");
        spinner_items.add("هما");
        spinner_items.add("رویا");

        // Looked up before the spinner can report a selection, which restyles it.
        sampleText = (TextView) findViewById(R.id.sampleText);
        Spinner fonts = (Spinner) findViewById(R.id.spinner1);
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, spinner_items);
        fonts.setOnItemSelectedListener(this);
        fonts.setAdapter(spinnerArrayAdapter);


        SeekBar seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
        mode=getModeExtra();

        database = new FontDatabase(this, "prvin-aEtsami.gdb");
        db = database.getDatabase();

        loadFonts();
        // Prints the loaded names and sizes to standard output.
        System.out.println(fontNames +"   "+fontSizes);
        // Set before the listener is attached at the end of onCreate, so fontSize stays 0.
        seekBar1.setProgress((Integer) fontSizes.get(0));
        int pos = spinnerArrayAdapter.getPosition((String) fontNames.get(0));
        fonts.setSelection(pos);

        sampleText.setTextSize((Integer) fontSizes.get(0));

        seekBar1.setOnSeekBarChangeListener(new IndexFontSeekListener(this));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view,
                               int position, long arg3) {
        Spinner s = (Spinner) adapter;
        int p = s.getSelectedItemPosition();

        // The case order must match the order of spinner_items in onCreate.
        switch (p) {
            case 0:
                tf = Typeface.createFromAsset(getAssets(), "Far_Lotus.ttf");
                sampleText.setTypeface(tf);
                selectedFont = "لوتوس";
                break;

            case 1:
                tf = Typeface.createFromAsset(getAssets(), "Far_Mitra.ttf");
                sampleText.setTypeface(tf);
                selectedFont = "میترا";
                break;

            case 2:
                tf = Typeface.createFromAsset(getAssets(), "Far_KoodkBd.ttf");
                sampleText.setTypeface(tf);
                selectedFont = "کودک";
                break;

            case 3:
                tf = Typeface.createFromAsset(getAssets(), "Far_Homa.ttf");
                sampleText.setTypeface(tf);
                selectedFont = "هما";
                break;

            case 4:
                tf = Typeface.createFromAsset(getAssets(), "Far_Roya.ttf");
                sampleText.setTypeface(tf);
                selectedFont = "رویا";
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
