/*
 * JSON-RPC request body as a map. Each construction takes the next JsonRpcClient.requestId as its
 * id, so ids rise by one per request. Params reads this object's fields, so they must be set
 * before the params entry is put.
 */
package app.jsonrpc;

import org.json.JSONObject;

import java.util.HashMap;

// {"jsonrpc":"2.0","id":1,"method":"call","params":[sessionId,ubusObject,ubusMethod,{...}]}
class Request extends HashMap<String, Object> {

    public final String ubusObject;
    public final String ubusMethod;
    public final JSONObject arguments;

    Request(JsonRpcClient jsonRpcClient, String ubusObject, String ubusMethod, JSONObject arguments) {
        this.ubusObject = ubusObject;
        this.ubusMethod = ubusMethod;
        this.arguments = arguments;

        this.put("id", JsonRpcClient.requestId++);
        this.put("jsonrpc", "2.0");
        this.put("method", "call");
        this.put("params", new Params(this));
    }

}
