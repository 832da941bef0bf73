/*
 * Plain holder for HelpModel values with a getter and setter each; nothing is validated.
 */
package com.pridenor.app.lis.model;

public class HelpModel {

    private String header;
    private String content;

    public String getHeader() { return header; }

    public void setHeader(String header) { this.header = header; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

}
