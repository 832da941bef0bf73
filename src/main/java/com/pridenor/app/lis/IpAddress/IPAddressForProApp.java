/*
 * Holds the server base URL that request addresses append paths to.
 */
package com.pridenor.app.lis.IpAddress;

public class IPAddressForProApp {
    public static String IpAddress ="http://203.0.113.10:8081/app/Design/";
}
