/*
 * Gson maps the main_data response into this class; the annotations bind the server's snake_case
 * keys.
 */
package model.mainmodel;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to the main data request: the app's settings when status is 1, else why not.
 */
public class MainResponse {

    public int status;

    public String message;

    @SerializedName("appnext_id")
    public String appnextId;

    @SerializedName("click_cnt")
    public int clickCount;

    @SerializedName("scroll_cnt")
    public int scrollCount;
}
