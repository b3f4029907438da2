/*
 * Gson maps a videos response into this class: a status, a message, and the page's items in data.
 */
package model.mainmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a video list from the server.
 */
public class DashBoardPojoWeAfrican {

    public int status;

    public String message;

    /**
     * Starts empty, so a body without a data field gives an empty page.
     */
    public ArrayList<FeedItem> data = new ArrayList<>();

    /**
     * Serializable so that a whole list can travel in an Intent extra.
     */
    public static class FeedItem implements Serializable {

        @SerializedName("image_url")
        public String imageUrl;

        /** The view count as the server writes it. */
        public String views;

        @SerializedName("video_url")
        public String videoUrl;
    }
}
