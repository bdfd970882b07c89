// Stand-in for update-app (com.vector.update_app.UpdateCallback): the steps of a version check.
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Turns the server's answer into an UpdateAppBean. */
    protected abstract UpdateAppBean parseJson(String json);

    public abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** No newer version, or the check failed: msg says why. */
    public abstract void noNewApp(String msg);

    /** Before the request goes out. */
    public abstract void onBefore();

    /** After the answer (or error) came back. */
    public abstract void onAfter();
}
