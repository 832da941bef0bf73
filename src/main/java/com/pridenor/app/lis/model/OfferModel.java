/*
 * Plain holder for OfferModel values with a getter and setter each; nothing is validated.
 */
package com.pridenor.app.lis.model;

public class OfferModel {

    private String id;
    private String image;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getImage() { return image; }

    public void setImage(String image) { this.image = image; }

}
