/*
 * Plain holder for a device's name, model, serial number and IP address.
 */
package app.net.params;

public class DeviceInfoBean {
    public String ipAddress;
    public String model;
    public String name;
    public String serialNumber;
}
