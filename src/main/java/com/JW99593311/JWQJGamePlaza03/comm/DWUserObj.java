package com.JW99593311.JWQJGamePlaza03.comm;

/**
 * The signed-in user.
 */
public class DWUserObj {
    public static String s_curUserName = "";
}
