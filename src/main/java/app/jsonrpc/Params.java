/*
 * Positional params list for a ubus call: the current session id from AuthStore, then the
 * Request's object, method and arguments.
 */
package app.jsonrpc;

import app.user.AuthStore;

import java.util.ArrayList;

// [sessionId,ubusObject,ubusMethod,{...}]
class Params extends ArrayList<Object> {

    public final Request request;

    Params(Request request) {
        this.request = request;
        this.add(AuthStore.instance.getSessionId());
        this.add(request.ubusObject);
        this.add(request.ubusMethod);
        this.add(request.arguments);
    }

}
