/*
 * Retrofit endpoints that control a shared video presentation inside a conference, and the two
 * small body types they post. Start sends the video URL. Pause and seek send a position as a long
 * timestamp. Play and stop send no body. Each call is scoped by the conference id in the path and
 * returns a Call that runs only when the caller executes or enqueues it.
 */
package com.calvofen.sdk.network.endpoints;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

public interface IRestApiVideoPresentation {

    @POST("/v1/conferences/{conferenceId}/videopresentation/start")
    Call<ResponseBody> startVideoPresentation(@Path("conferenceId") String conferenceId, @Body VideoPresentationUrl body);

    @POST("/v1/conferences/{conferenceId}/videopresentation/play")
    Call<ResponseBody> playVideoPresentation(@Path("conferenceId") String conferenceId);

    /**
     * Pause reuses the seek body, so the request carries the position at which playback is paused.
     */
    @POST("/v1/conferences/{conferenceId}/videopresentation/pause")
    Call<ResponseBody> pauseVideoPresentation(@Path("conferenceId") String conferenceId, @Body VideoPresentationSeek body);

    @POST("/v1/conferences/{conferenceId}/videopresentation/stop")
    Call<ResponseBody> stopVideoPresentation(@Path("conferenceId") String conferenceId);

    @POST("/v1/conferences/{conferenceId}/videopresentation/seek")
    Call<ResponseBody> seekVideoPresentation(@Path("conferenceId") String conferenceId, @Body VideoPresentationSeek body);


    /**
     * JSON body for start, holding only the URL to present.
     */
    class VideoPresentationUrl {
        public String url;

        /**
         * The public constructor chains to this no-argument one before setting the field.
         */
        private VideoPresentationUrl() {
            // do nothing
        }

        public VideoPresentationUrl(String url) {
            this();

            this.url = url;
        }
    }

    /**
     * Position body shared by pause and seek.
     */
    class VideoPresentationSeek {
        public long timestamp;

        private VideoPresentationSeek() {
            // do nothing
        }

        public VideoPresentationSeek(long timestamp) {
            this();

            this.timestamp = timestamp;
        }
    }
}
