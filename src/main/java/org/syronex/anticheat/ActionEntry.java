/*
 * Binds one numeric id to a Handler and runs that handler only when trigger receives the same id.
 */
package org.syronex.anticheat;

public class ActionEntry {
    private final int id;
    private final Handler handler;

    public ActionEntry(int id, Handler handler) {
        this.id = id;
        this.handler = handler;
    }



    /**
     * Returning true only on a match lets a caller scanning many entries tell whether any handled
     * the id.
     */
    public boolean trigger(int actionId) {
        if (this.id == actionId) {
            handler.handle(actionId);
            return true;
        }
        return false;
    }


    public int getId() {
        return id;
    }

    public Handler getHandler() {
        return handler;
    }
}
