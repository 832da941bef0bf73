/*
 * Plain holder for CenterModel values with a getter and setter each; nothing is validated.
 */
package com.pridenor.app.lis.model;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so default serialization covers all four values, for
 * instance when an instance is put in an Intent extra or Bundle.
 */
public class CenterModel implements Serializable {

    /**
     * All four values stay null until their setter runs.
     */
    private String centerID;
    private String centre;
    private String address;
    private String contact;

    public String getCenterID() { return centerID; }

    public void setCenterID(String centerID) { this.centerID = centerID; }

    public String getCentre() { return centre; }

    public void setCentre(String centre) { this.centre = centre; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getContact() { return contact; }

    public void setContact(String contact) { this.contact = contact; }

}
