// Stand-in for the swipe RecyclerView library (not served by a registry here): only what this app calls.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    /**
     * Items are stored but never shown, unlike the library, where they appear as buttons on a
     * swiped row.
     */
    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }
}
