// Stand-in for the design library's NavigationView (android.support.design.widget.NavigationView): a list of the
// items of the menu its layout names by the attribute "menu"; a tapped item goes to the listener a_2.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends ListView {

    /** Hears a tapped item. */
    public interface a_2 {
        boolean a(MenuItem item);
    }

    /** The menu's items, submenus' items in their place. */
    private final List<MenuItem> items = new ArrayList<>();
    private a_2 listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Menu menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("menu")) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        addItems(menu);
        List<CharSequence> titles = new ArrayList<>();
        for (MenuItem item : items) {
            titles.add(item.getTitle());
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, titles));
        setChoiceMode(CHOICE_MODE_SINGLE);
        // A tap before setNavigationItemSelectedListener throws here, as the listener is null; the
        // design library's NavigationView ignores the tap when no listener is set.
        setOnItemClickListener((parent, view, position, id) -> listener.a(items.get(position)));
    }

    private void addItems(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.hasSubMenu()) {
                // A submenu's title gets no row here, unlike the design library's NavigationView,
                // which shows it as a header above the submenu's items.
                addItems(item.getSubMenu());
            } else {
                items.add(item);
            }
        }
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    /** Marks the item with this id as the chosen one. */
    public void setCheckedItem(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId() == id) {
                setItemChecked(i, true);
            }
        }
    }
}
