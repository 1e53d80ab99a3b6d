// Stand-in for the swipe RecyclerView library (not served by a registry here): only what this app calls.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge swipeMenuBridge);
}
