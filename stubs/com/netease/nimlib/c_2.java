// Stand-in for the chat SDK's obfuscated core: k() is the logged-in account.
package com.netease.nimlib;

public class c_2 {
    public static String account = "";

    public static String k() {
        return account;
    }
}
