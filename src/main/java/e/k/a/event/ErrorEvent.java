/*
 * Event carrying a name and value pair; note that the constructor takes the name first.
 */
package e.k.a.event;

public class ErrorEvent extends BaseEvent {

    public String value, name;

    public ErrorEvent(String name, String value) {
        this.value = value;
        this.name = name;
    }
}
