// Stand-in for the swipe RecyclerView library (not served by a registry here): only what this app calls.
package com.yanzhenjie.recyclerview.swipe;

// The clicked swipe-menu item: its side, its row and its place in the menu.
public interface SwipeMenuBridge {
    void closeMenu();

    int getDirection();

    int getAdapterPosition();

    int getPosition();
}
