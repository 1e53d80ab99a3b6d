// Stand-in for the maker's view library (not served by a registry): only what this app calls.
package com.youyi.yyviewsdklibrary;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();
    private Context mContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    // A popup menu on the view; a pick answers its index and text. Icons are not shown.
    public void showPopup(Context context, String[] items, int[] imgs, View view, final OnSelectListener onSelectListener) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onSelectListener.onSelect(item.getItemId(), item.getTitle().toString());
                return true;
            }
        });
        popupMenu.show();
    }
}
