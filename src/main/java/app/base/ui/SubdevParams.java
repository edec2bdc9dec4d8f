/*
 * HashMap whose instance initializer presets subdev_index to -1, for turning into JSON request
 * parameters.
 */
package app.base.ui;

import java.util.HashMap;

public class SubdevParams extends HashMap<String, Object> {

    {
        put("subdev_index", -1);
    }
}
