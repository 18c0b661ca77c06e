package com.veltavia.tvplayerpro.Model;

/**
 * One saved channel as MainActivity lists it: a title and a stream URL.
 */
public class ChannelModel {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
