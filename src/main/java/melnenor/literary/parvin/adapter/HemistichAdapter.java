/*
 * Builds the list rows for a poem's verses, turning each ListItem into a row with two text views
 * filled from its title and subtitle. getItemViewType checks each position against the separator
 * list and returns either a separator row (type 1) or a hemistich row (type 2). Separator rows
 * come from one of two layouts, chosen by the textLayout flag. The font name and text size given
 * to the setters are read on every getView call, so they only affect rows drawn after they are
 * set.
 */
package melnenor.literary.parvin.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import melnenor.literary.parvin.R;
import melnenor.literary.parvin.database.ListItem;

public class HemistichAdapter extends ArrayAdapter {
    /**
     * Starts as an empty string, which is neither "defult" nor any of the five recognised names,
     * so no typeface is applied until setFontName is called.
     */
    String fontName = "";
    /**
     * Stays 0 until setTextSize is called, and getView applies it to both views either way.
     */
    float textSize;
    /**
     * Only affects separator rows; hemistich rows always use the same layout.
     */
    boolean textLayout;
    Context context;
    /**
     * Holds the separator list passed in; the verse list and the layout id are not kept.
     */
    private List mSeparators;
    /**
     * Fetched once in the constructor and reused for every row.
     */
    private LayoutInflater mInflater;

    public HemistichAdapter(Context context, int textViewResourceId,
                            List objects, ArrayList separator, ArrayList verseTexts, boolean textLayout) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.textLayout = textLayout;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSeparators = separator;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setFontName(String name) {
        this.fontName = name;
    }

    /**
     * The list view needs every value from getItemViewType to be below this count; getItemViewType
     * returns only 1 or 2.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * The separator list counts in hemistichs, two per row, so position p is a separator when the
     * list holds 2p or 2p+1. For example, position 3 is a separator if the list holds 6 or 7. The
     * int is boxed to an Integer before contains compares it, so the list's entries must be
     * Integers to match.
     */
    @Override
    public int getItemViewType(int position) {
        // Does the list contain row's position?
        if (mSeparators.contains(position * 2)
                || mSeparators.contains((position * 2) + 1)) {
            return 1;
        }

        // It is Hemistich
        return 2;
    }


    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View row = null;
        HemistichViewHolder holder = null;
        ListItem rowItem;

        // Every element of the list passed to the constructor must be a ListItem, or this cast
        // throws.
        rowItem = (ListItem) getItem(pos);
        int type = getItemViewType(pos);

        // a new row is inflated for every position
        holder = new HemistichViewHolder(this);

        switch (type) {
            case 1:
                // The istext layout uses its own view ids, so the holder's two views are looked up
                // under different names than in the other layouts.
                if (this.textLayout) {
                    row = mInflater.inflate(R.layout.istext, null);
                    holder.title = (TextView) row.findViewById(R.id.Textuality);
                    holder.desc = (TextView) row.findViewById(R.id.Textuality2);
                } else {
                    row = mInflater.inflate(R.layout.hemistich_rows2, null);
                    holder.title = (TextView) row.findViewById(R.id.title);
                    holder.desc = (TextView) row.findViewById(R.id.desc);
                }
                break;

            case 2:
                row = mInflater.inflate(R.layout.hemistich_rows, null);
                holder.title = (TextView) row.findViewById(R.id.title);
                holder.desc = (TextView) row.findViewById(R.id.desc);
                break;
            case 0:break;
            case 3:break;
        }
        row.setTag(holder);

        Typeface tf;
        // A name other than "defult" that matches none of the five below leaves the default
        // typeface in place. Each match loads its typeface from the assets again on every call.
        if(!fontName.equals("defult")) {
            if (fontName.equals("هما")) {
                tf = Typeface.createFromAsset(context.getAssets(), "Far_Homa.ttf");
                holder.title.setTypeface(tf);
                holder.desc.setTypeface(tf);
            } else if (fontName.equals("میترا")) {
                tf = Typeface.createFromAsset(context.getAssets(), "Far_Mitra.ttf");
                holder.title.setTypeface(tf);
                holder.desc.setTypeface(tf);
            } else if (fontName.equals("کودک")) {
                tf = Typeface.createFromAsset(context.getAssets(), "Far_KoodkBd.ttf");
                holder.title.setTypeface(tf);
                holder.desc.setTypeface(tf);
            } else if (fontName.equals("لوتوس")) {
                tf = Typeface.createFromAsset(context.getAssets(), "Far_Lotus.ttf");
                holder.title.setTypeface(tf);
                holder.desc.setTypeface(tf);
            } else if (fontName.equals("رویا")) {
                tf = Typeface.createFromAsset(context.getAssets(), "Far_Roya.ttf");
                holder.title.setTypeface(tf);
                holder.desc.setTypeface(tf);
            }
        }

        // The single-argument setTextSize takes the value in scaled pixels.
        holder.title.setTextSize(textSize);
        holder.desc.setTextSize(textSize);

        holder.title.setText(rowItem.getTitle());
        holder.desc.setText(rowItem.getSubtitle());

        return row;
    }

}
