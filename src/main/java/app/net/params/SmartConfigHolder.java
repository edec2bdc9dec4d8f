/*
 * Mutable holder for a list of key-value entries and a message, both starting empty.
 */
package app.net.params;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmartConfigHolder {

    public List<Map<String, Object>> entries = new ArrayList();

    public String message = "";

}
