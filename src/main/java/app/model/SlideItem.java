package app.model;

import java.io.Serializable;

/**
 * One slide of the home slider: a title, a banner image and the link a tap opens.
 */
public class SlideItem implements Serializable {

    private String title;
    private String banner;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
