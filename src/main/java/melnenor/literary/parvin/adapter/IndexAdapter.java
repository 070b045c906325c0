/*
 * Draws index rows, each showing a ListItem's title beside a coloured sidebar. getView reuses a
 * recycled convertView when one is passed. It creates an IndexViewHolder only when a row is first
 * inflated and reads it back from the tag after that. The font, text size and sidebar colour come
 * from the setters and are applied again on every call, because a recycled row still carries the
 * previous item's styling.
 */
package melnenor.literary.parvin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import melnenor.literary.parvin.R;
import melnenor.literary.parvin.database.ListItem;

@SuppressLint("ResourceAsColor")
public class IndexAdapter extends ArrayAdapter {
    String fontName= "";
    float textSize;
    /**
     * Zero means no override, and the sidebar colour then comes from each item's type. A caller
     * that sets the colour value 0 therefore gets the type colours.
     */
    int backgroundColor = 0;
    int rowStyle = 0;
    int layoutId;
    Context context;

    public IndexAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.layoutId=textViewResourceId;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor =color;
    }

    public void setFontName(String name) {
        this.fontName=name;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        IndexViewHolder holder;
        ListItem rowItem;

        rowItem = (ListItem) getItem(pos);
        // Looked up on every call rather than kept in a field.
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only a freshly inflated row needs its views looked up; a recycled row already has its
        // holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.indexitem_row, null);
            holder = new IndexViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.textOfRowWithImage);
            holder.sidebar = convertView.findViewById(R.id.sidebar);
            convertView.setTag(holder);
        }else {
                holder = (IndexViewHolder) convertView.getTag();
        }

        Typeface tf;
        // As in HemistichAdapter, an unrecognised name applies nothing, so a recycled row keeps
        // whatever typeface it had before.
        if(!fontName.equals("defult")) {
            if (fontName.equals("هما")) {
                tf = Typeface.createFromAsset(context.getAssets(), "Far_Homa.ttf");
                holder.title.setTypeface(tf);
            } else if (fontName.equals("میترا")) {
                tf = Typeface.createFromAsset(context.getAssets(), "Far_Mitra.ttf");
                holder.title.setTypeface(tf);
            } else if (fontName.equals("کودک")) {
                tf = Typeface.createFromAsset(context.getAssets(), "Far_KoodkBd.ttf");
                holder.title.setTypeface(tf);
            } else if (fontName.equals("لوتوس")) {
                tf = Typeface.createFromAsset(context.getAssets(), "Far_Lotus.ttf");
                holder.title.setTypeface(tf);
            } else if (fontName.equals("رویا")) {
                tf = Typeface.createFromAsset(context.getAssets(), "Far_Roya.ttf");
                holder.title.setTypeface(tf);
            }
        }

        // With no override, type 0 and type 1 each get one of two fixed RGB colours. Any other
        // type leaves the sidebar unchanged, which on a recycled row means the previous item's
        // colour.
        if(backgroundColor== 0){
            switch (rowItem.getType()) {
                case 0:
                    holder.sidebar.setBackgroundColor(Color.rgb(207, 0, 15));
                    break;
                case 1:
                    holder.sidebar.setBackgroundColor(Color.rgb(239, 72, 54));
                    break;
            }
        }else {
            holder.sidebar.setBackgroundColor(backgroundColor);
        }

        holder.title.setTextSize(textSize);
        holder.title.setText(rowItem.getTitle());
        return convertView;
    }
}
