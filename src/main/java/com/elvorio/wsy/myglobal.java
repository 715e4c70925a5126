/*
 * Static state shared by all screens; SCR_WIDTH stays 0 until a MyBaseActivity is created.
 */
package com.elvorio.wsy;

import com.elvorio.wsy.items.UserItem;

/**
 * App-wide state: the screen width, set by MyBaseActivity, and the signed-in user.
 */
public class myglobal {
    public static int SCR_WIDTH;

    public static UserItem user = new UserItem();
}
