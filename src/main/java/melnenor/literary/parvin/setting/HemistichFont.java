/*
 * Lets the user choose a typeface and size for verse text and saves the choice to the font table.
 * onCreate builds a spinner with five names and a seek bar, opens the bundled database, and loads
 * every font row into the parallel lists fontNames and fontSizes. The second row (index 1) sets
 * the starting seek bar position, spinner selection and sample text size. Choosing in the spinner
 * sets selectedFont and restyles sampleText, and HemistichFontSeekListener copies the seek bar
 * progress into fontSize. The button saves the pair to row id 2 if it changed, passes it to
 * Hemistich when the mode extra is "Hemistich", and closes the activity.
 */
package melnenor.literary.parvin.setting;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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

import melnenor.literary.parvin.Hemistich;
import melnenor.literary.parvin.R;
import melnenor.literary.parvin.database.FontDatabase;

@SuppressLint("NewApi")
@TargetApi(14)
public class HemistichFont extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private static final String extraKey = null;
    ArrayList fontNames = new ArrayList();
    ArrayList fontSizes = new ArrayList();
    FontDatabase database;
    private SQLiteDatabase db;
    /**
     * Stays 0 until the seek bar listener reports a value.
     */
    int fontSize;
    /**
     * Set only by onItemSelected, and always to one of the five spinner names.
     */
    String selectedFont = "";
    TextView sampleText;
    /**
     * Replaced in onCreate by the intent extra.
     */
    String mode = "t";
    Typeface tf;

    private String getModeExtra(){
        return getIntent().getStringExtra(extraKey);
    }

    @Override
    public void onClick(View v) {

        // A size of 0 means the seek bar never reported a value, because the listener is attached
        // after setProgress in onCreate. The loaded size is then used instead. Dragging the bar to
        // 0 leads to the same fallback.
        if(fontSize == 0){
            fontSize=(Integer) fontSizes.get(1);
        }

        // The row id these settings are saved to; the comparison below reads the second loaded
        // row.
        int id = 2;

        // Writes only when something changed. For example, with a loaded size of 18, the same font
        // and an untouched seek bar, nothing is written.
        if (fontSize != (Integer) fontSizes.get(1) || !selectedFont.equals(fontNames.get(1))) {
            database.updateFont(id, selectedFont, fontSize);
        }

        if(mode.equals("Hemistich")){
            Hemistich.applyFont(selectedFont, fontSize);
        }

        finish();

    }

    /**
     * Reads the whole font table in query order, taking column 1 as the name and column 2 as the
     * size. onCreate and onClick then read index 1, so the table needs at least two rows.
     */
    private void loadFonts() {
        // New lists are created so that each call holds only what is currently in the table.
        fontNames = new ArrayList();
        fontSizes = new ArrayList();

        Cursor cursor = db.rawQuery("SELECT  * FROM font", null);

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

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.font_hemistich);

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

        // On first run, constructing the helper copies the database from the assets before the
        // query below runs.
        database = new FontDatabase(this, "prvin-aEtsami.gdb");
        db = database.getDatabase();

        loadFonts();

        seekBar1.setProgress((Integer) fontSizes.get(1));
        // Finds the spinner index whose name equals the stored font name.
        int pos = spinnerArrayAdapter.getPosition((String) fontNames.get(1));
        fonts.setSelection(pos);

        sampleText.setTextSize((Integer) fontSizes.get(1));

        // Attached last, so the setProgress above leaves fontSize at 0.
        seekBar1.setOnSeekBarChangeListener(new HemistichFontSeekListener(this));

    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view,
                               int position, long arg3) {
        Spinner s = (Spinner) adapter;
        int p = s.getSelectedItemPosition();
        // The case order must match the order of spinner_items in onCreate; adding a font means
        // changing both places.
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
