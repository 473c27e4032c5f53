/*
 * Declares the audio and video endpoints of a conference. Video start and stop carry only the
 * conference and user ids, while media start and stop also send a body naming the media to act on.
 */
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.json.MediaResponse;

import ep.a_2;
import ep.f_2;
import ep.o_2;
import ep.s_2;

import java.util.ArrayList;

import retrofit2.b_2;

public interface IRestApiAudioVideo {

    @f_2("v1/conferences/{id}/video/{uid}/start")
    b_2<MediaResponse> startVideo(@s_2("id") String id, @s_2("uid") String userId);

    @f_2("v1/conferences/{id}/video/{uid}/stop")
    b_2<MediaResponse> stopVideo(@s_2("id") String id, @s_2("uid") String userId);

    @o_2("v1/conferences/{id}/media/{uid}/start")
    b_2<MediaResponse> startMedia(@s_2("id") String id, @s_2("uid") String userId, @a_2 MediaBody body);

    @o_2("v1/conferences/{id}/media/{uid}/stop")
    b_2<MediaResponse> stopMedia(@s_2("id") String id, @s_2("uid") String userId, @a_2 MediaBody body);

    class MediaBody {
        public ArrayList<String> media = new ArrayList<>();

        /**
         * The order is fixed: (true, true) gives ["video", "audio"], (false, true) gives
         * ["audio"], and (false, false) gives an empty list.
         */
        public MediaBody(boolean videoMedia, boolean audioMedia) {
            if (videoMedia) media.add("video");
            if (audioMedia) media.add("audio");
        }
    }
}
