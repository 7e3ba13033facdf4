package com.prinevia.masterapp.server;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The backend's calls, against the base URL that the string resource base_url names.
 */
public interface Api {

    /**
     * Each path is resolved against base_url. The screen tests answer these same paths.
     */
    @GET("withdraw")
    Call<WithdrawResponse> withdraw();

    @GET("notifications")
    Call<GetNotificationResponse> getNotifications();

    @GET("team_count")
    Call<GetTeamCount> getTeamCount();
}
