/*
 * Makes a finite list adapter look endless: its count is fixed at the int maximum, and every item,
 * id and row call goes to the wrapped adapter at the position reduced modulo the wrapped count,
 * with convertView passed through for reuse.
 */
package tgi.org.mehndidesign2.AlartDialog.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Repeats the wrapped adapter's items without end: position p shows item p modulo their count.
 */
public class CircularListAdapter extends BaseAdapter {

    private final ListAdapter mAdapter;

    public CircularListAdapter(ListAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getCount() {
        // Position 15 over 13 wrapped items gives 15 % 13 = 2, the third item.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position % mAdapter.getCount());
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position % mAdapter.getCount());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mAdapter.getView(position % mAdapter.getCount(), convertView, parent);
    }
}
