/*
 * Declares the server's two form-encoded POST calls, each sent with the app key and package name.
 * Callers either enqueue the returned Call or execute it directly.
 */
package common;

import model.mainmodel.DashBoardPojoWeAfrican;
import model.mainmodel.MainResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("main_data")
    Call<MainResponse> getMainData(@Field("app_key") String appKey, @Field("package_name") String packageName);

    /**
     * One page of the "all" or "popular" list; pages start at 1.
     */
    @FormUrlEncoded
    @POST("videos")
    Call<DashBoardPojoWeAfrican> getVideos(@Field("app_key") String appKey, @Field("package_name") String packageName,
                                           @Field("data_type") String dataType, @Field("page") int page);
}
