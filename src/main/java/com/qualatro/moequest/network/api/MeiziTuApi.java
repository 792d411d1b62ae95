package com.qualatro.moequest.network.api;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The content server: media lists by category, and essays by id.
 */
public interface MeiziTuApi {

    /** One page ({@code rows} items) of a category's list, as {"reportlist":[...]}. */
    @GET("api/reportlist")
    Observable<ResponseBody> getWanAnApi(@Query("categoryid") String categoryId, @Query("page") String page,
                                         @Query("pagenum") String pageNum, @Query("rows") String rows);

    /** The essay with that id, as {"essay":{...}}. */
    @GET("api/essay")
    Observable<ResponseBody> getEssayApi(@Query("id") String id);
}
