package tgi.org.mehndidesign2.AlartDialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tgi.org.mehndidesign2.R;

/**
 * Rows of the exit dialogs' app list: icon, name and summary of each item. An icon id of 0 (no
 * mipmap found) shows no icon.
 */
public class DialogListAdapter extends ArrayAdapter<String> {

    private final Integer[] images;
    private final String[] summaries;

    /**
     * images and summaries go by the position of names and need at least as many entries.
     */
    public DialogListAdapter(Activity activity, Integer[] images, String[] names, String[] summaries) {
        super(activity, R.layout.dialog_list_item, R.id.item_name, names);
        this.images = images;
        this.summaries = summaries;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fills item_name; icon and summary are set every call, as recycled rows hold an older
        // item's.
        View row = super.getView(position, convertView, parent);
        ((ImageView) row.findViewById(R.id.item_icon)).setImageResource(images[position]);
        ((TextView) row.findViewById(R.id.item_summary)).setText(summaries[position]);
        return row;
    }
}
