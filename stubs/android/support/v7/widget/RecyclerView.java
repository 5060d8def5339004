// Stand-in for the support library's RecyclerView (android.support.v7.widget.RecyclerView): a ListView showing the
// adapter a's rows, each row view holding its view holder w in its tag.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

    /** How the rows are laid out; the list lays them out top-down, the only layout the app asks for. */
    public abstract static class LayoutManager {
    }

    /** The adapter: makes (b), counts (a()) and fills (a(w, int)) the rows. */
    public abstract static class a {

        private final BaseAdapter rows = new BaseAdapter() {
            @Override
            public int getCount() {
                return a();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                w holder;
                if (convertView == null) {
                    // Every row is made with view type 0 here; the support library's RecyclerView
                    // passes the adapter's getItemViewType and recycles holders by type.
                    holder = b(parent, 0);
                    holder.itemView.setTag(holder);
                } else {
                    holder = (w) convertView.getTag();
                }
                a(holder, position);
                return holder.itemView;
            }
        };

        public abstract int a();

        public abstract void a(w holder, int position);

        public abstract w b(ViewGroup parent, int viewType);

        /** Shows the changed data. */
        public void e() {
            rows.notifyDataSetChanged();
        }
    }

    /** Holds a row's view. */
    public abstract static class w {

        public final View itemView;

        public w(View itemView) {
            this.itemView = itemView;
        }
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout manager is ignored and rows always stack top-down; the support library's
     * RecyclerView lays out nothing until one is set.
     */
    public void setLayoutManager(LayoutManager layout) {
    }

    public void setAdapter(a adapter) {
        setAdapter(adapter.rows);
    }

    /** Scrolls to the row. */
    public void a(int position) {
        setSelection(position);
    }
}
