/*
 * Plain holder for three string fields, with no behavior of its own.
 */
package app.camera.discovery.model;

public class DiscoveredDevice {
    public String primary;
    public String secondary;
    public String tertiary;
}
