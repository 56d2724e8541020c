/*
 * Stand-in for the app's network library (cn.dm.networktool), which no registry serves:
 * where an answer goes (the handler), under which request id, and the class its data becomes.
 */
package cn.dm.networktool.business;

import android.os.Handler;

public class Resp {
    final int requestId;
    final String s;
    final String className;
    final Handler handler;

    public Resp(int requestId, String s, String className, Handler handler) {
        this.requestId = requestId;
        this.s = s;
        this.className = className;
        this.handler = handler;
    }
}
