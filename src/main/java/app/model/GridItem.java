/*
 * Plain serializable holder for one movie. Being Serializable lets it be put into intents and
 * bundles whole. Several getters are named differently from their setters, for example
 * setChannelTitle pairs with getChannelName and setCounter pairs with getViews, so search by field
 * when tracing a value. No setter validates or copies its input.
 */
package app.model;

import java.io.Serializable;

/**
 * One movie as the home rows, the lists, the details screen and the stores hand it on.
 */
public class GridItem implements Serializable {

    /**
     * Filled from the idmovie column by SavedPositionStore and from the id column by
     * WatchListStore.
     */
    private int id;
    private String channelTitle;
    private String channelRating;
    /**
     * Held as text, not a number, and read back through getViews. Both stores fill it from their
     * liat column.
     */
    private String counter;
    /**
     * Read back through getImage, and filled by both stores from their image column.
     */
    private String channelThumbnail;
    private String imageBackground;
    private String channelUrl;
    /**
     * Read back through getDescriptionHtml. The setter stores the string unchanged.
     */
    private String description;
    private String subtitle;
    private String channelTrailer;
    private String channelTrailerYoutube;
    /**
     * Read back through isLive. Like fromGoogle, it is false until set.
     */
    private boolean liveUrl;
    private boolean fromGoogle;
    /**
     * Both duration fields are strings. SavedPositionStore fills them from its duration and
     * durationfull columns, and WatchListStore leaves them null.
     */
    private String duration;
    private String durationFull;
    /**
     * FeaturedMovieAdapter writes this into each featured card's mini_description view.
     */
    private String miniDescription;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getRating() {
        return channelRating;
    }

    public void setChannelRating(String channelRating) {
        this.channelRating = channelRating;
    }

    public String getViews() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getImage() {
        return channelThumbnail;
    }

    public void setChannelThumbnail(String channelThumbnail) {
        this.channelThumbnail = channelThumbnail;
    }

    public String getBackgroundImage() {
        return imageBackground;
    }

    public void setImageBackground(String imageBackground) {
        this.imageBackground = imageBackground;
    }

    public String getStreamUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getDescriptionHtml() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTrailer() {
        return channelTrailer;
    }

    public void setChannelTrailer(String channelTrailer) {
        this.channelTrailer = channelTrailer;
    }

    public String getTrailerYoutube() {
        return channelTrailerYoutube;
    }

    public void setChannelTrailerYoutube(String channelTrailerYoutube) {
        this.channelTrailerYoutube = channelTrailerYoutube;
    }

    public boolean isLive() {
        return liveUrl;
    }

    public void setLiveUrl(boolean liveUrl) {
        this.liveUrl = liveUrl;
    }

    public boolean isFromGoogle() {
        return fromGoogle;
    }

    public void setFromGoogle(boolean fromGoogle) {
        this.fromGoogle = fromGoogle;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDurationFull() {
        return durationFull;
    }

    public void setDurationFull(String durationFull) {
        this.durationFull = durationFull;
    }

    public String getMiniDescription() {
        return miniDescription;
    }

    public void setMiniDescription(String miniDescription) {
        this.miniDescription = miniDescription;
    }
}
