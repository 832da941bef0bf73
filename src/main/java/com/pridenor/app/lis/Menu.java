/*
 * Holds one menu entry as eight strings: title, category, description, price name, menu name,
 * price, thumbnail URL and discount. Objects are filled either through the eight-argument
 * constructor or through the empty one followed by setters. Nothing is parsed or checked, so every
 * value, price and discount included, stays exactly as given.
 */
package com.pridenor.app.lis;

public class Menu {
    private String title;
    private String catagory;
    private String title_des;
    private String price_name;
    private String menuname;
    private String price;
    private String thumbnailUrl;
    private String discount;

    public Menu() {}

    /**
     * Arguments are not in field order: name fills title, des fills title_des, and discount comes
     * seventh with menuname last, so callers must match this order exactly.
     */
    public Menu(String name, String thumbnailUrl, String des, String catagory, String price_name, String price,String discount, String menuname) {
        this.title = name;
        this.catagory = catagory;
        this.thumbnailUrl = thumbnailUrl;
        this.title_des = des;
        this.price_name=price_name;
        this.price=price;
        this.menuname=menuname;
        this.discount=discount;
    }

    public String getMenuname() {
        return menuname;
    }

    public void setMenuname(String menuname) {
        this.menuname = menuname;
    }

    /**
     * Returns the field filled by the constructor's name argument.
     */
    public String getTitle_menu() {
        return title;
    }

    public void setTitle_menu(String name) {
        this.title = name;
    }

    public String getThumbnailurl() {
        return thumbnailUrl;
    }

    /**
     * Pairs with getThumbnailurl despite the different spelling.
     */
    public void setThunbnailurl(String thumbnailurl) {
        this.thumbnailUrl = thumbnailurl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    public String getPrice_name() {
        return price_name;
    }

    public void setPrice_name(String price_name) {
        this.price_name = price_name;
    }

    public String getCatagory() {
        return catagory;
    }

    public void setCatagory(String cat) {
        this.catagory = cat;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String des) {
        this.discount = des;
    }
}
