/*
 * Shows point-of-interest search results in an Android list, one row per PoiItem with a title, a
 * location subtitle and a check mark on the selected row. Rows are inflated once and recycled
 * through a ViewHolder kept in the view's tag, and the holder reads the adapter's current list and
 * selected index each time it binds.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.daldetec.maplibrary.R;

import java.util.ArrayList;
import java.util.List;

public class PoiResultAdapter extends BaseAdapter {

    private Context context;
    private List<PoiItem> items;
    /**
     * Starts at 0, so the first row shows the check mark until another index is set.
     */
    private int selectedIndex = 0;

    public PoiResultAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only stores the index; rows already on screen change after the list redraws, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Replaces the list reference without notifying the list view, and the list must not be null
     * because getCount calls size() on it.
     */
    public void setItems(List<PoiItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means nothing to recycle, so a row is inflated and its holder stored in the
        // tag; a recycled view reuses that holder and skips the findViewById lookups.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.view_holder_result, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.bind(i);
        return view;
    }

    class ViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView checkView;

        public ViewHolder(View view){
            titleView = view.findViewById(R.id.text_title);
            subtitleView = view.findViewById(R.id.text_title_sub);
            checkView = view.findViewById(R.id.image_check);
        }

        public void bind(int position) {
            // Skips binding when the position is past the end, leaving the recycled row showing
            // its old content.
            if(position >= items.size()){
                return;
            }
            PoiItem item = items.get(position);
            titleView.setText(item.getTitle());
            // Parts are joined with no separator, and a null part shows as the text "null" through
            // Java string concatenation.
            String subtitle = item.getCityName() + item.getAdName() + item.getSnippet();
            subtitleView.setText(subtitle);
            // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows
            // keep the same layout.
            checkView.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
