/*
 * Groups int ids for the call screens in two nested holders, ViewIds for views and layout for
 * layouts, each read as a static field such as CallScreenIds.ViewIds.btn_call_end. The values are
 * written out as literals in the initialisers, and nothing here computes, looks up or validates
 * them. All 99 are distinct, and the whole view range lies below the layout range.
 */
package belvitec.engVarta.app.call;

/**
 * Holder of integer ids for the call screens. Private constructors keep these classes from being
 * instantiated, so only their static fields are used.
 */
public final class CallScreenIds {
    /**
     * The outer class has no fields of its own, and its private constructor is never called here,
     * so CallScreenIds only scopes the two nested holders.
     */
    private CallScreenIds() {
    }

    /**
     * Values rise by one in the alphabetical order of the names. audio_call_layouts is -2147418112
     * and btn_assignment_video is one more. view_space, the 97th entry, is 96 above the first.
     */
    public static final class ViewIds {
        /**
         * The fields are static but not final, so they are not compile-time constants. They cannot
         * be switch case labels, other classes read the current value at run time, and any code
         * can reassign them.
         */
        public static int audio_call_layouts = -2147418112;
        public static int btn_assignment_video = -2147418111;
        public static int btn_assignment_video_call = -2147418110;
        public static int btn_call_end = -2147418109;
        public static int btn_call_notes_video = -2147418108;
        public static int btn_call_receive = -2147418107;
        public static int btn_caller_detail_video = -2147418106;
        public static int btn_claim_mbg_video = -2147418105;
        public static int btn_more_video_call = -2147418104;
        public static int btn_question_video = -2147418103;
        public static int btn_video = -2147418102;
        public static int btn_video_end = -2147418101;
        /**
         * btn_video_end_r follows btn_video_end because a name sorts after any name that is its
         * prefix.
         */
        public static int btn_video_end_r = -2147418100;
        public static int btn_video_mute = -2147418099;
        public static int btn_video_mute_r = -2147418098;
        public static int btn_video_r = -2147418097;
        /**
         * Position 17 in the list, so -2147418112 + 16 = -2147418096; call_status sorts before
         * caller_image because '_' comes before lowercase letters in this ordering.
         */
        public static int call_status = -2147418096;
        public static int caller_image = -2147418095;
        public static int callstatus_section_video = -2147418094;
        public static int expert_image = -2147418093;
        /**
         * extra sorts after expert_image since "exp" precedes "ext".
         */
        public static int extra = -2147418092;
        public static int incomming_call_title = -2147418091;
        public static int iv_claim_callback = -2147418090;
        public static int iv_claim_callback_video = -2147418089;
        public static int ll_assignment_call_video = -2147418088;
        public static int ll_assignment_video = -2147418087;
        public static int ll_bottom = -2147418086;
        public static int ll_call_accept = -2147418085;
        /**
         * ll_call_end through ll_call_view precede ll_caller_detail_video for the same reason that
         * call_status precedes caller_image.
         */
        public static int ll_call_end = -2147418084;
        public static int ll_call_notes_video = -2147418083;
        public static int ll_call_reject = -2147418082;
        public static int ll_call_view = -2147418081;
        public static int ll_caller_detail_video = -2147418080;
        public static int ll_claim_mbg_video = -2147418079;
        public static int ll_get_new_assignment = -2147418078;
        public static int ll_hold = -2147418077;
        public static int ll_incoming_call = -2147418076;
        public static int ll_peer_call_assignment = -2147418075;
        public static int ll_question_video = -2147418074;
        public static int ll_recording = -2147418073;
        public static int ll_right = -2147418072;
        public static int ll_signal = -2147418071;
        public static int ll_signal_video = -2147418070;
        public static int ll_time = -2147418069;
        public static int ll_video_call_actions_block = -2147418068;
        public static int ll_video_call_end = -2147418067;
        public static int ll_video_call_more = -2147418066;
        public static int ll_video_call_mute = -2147418065;
        public static int ll_video_call_video = -2147418064;
        public static int ll_video_recording = -2147418063;
        public static int more_actions_expert = -2147418062;
        public static int music_skip_button = -2147418061;
        public static int mute_symbol = -2147418060;
        public static int pip_button = -2147418059;
        public static int pre_caller_image = -2147418058;
        /**
         * Digits sort before letters here, so rl_1 and rl_1_video come before rl_callback_count.
         */
        public static int rl_1 = -2147418057;
        public static int rl_1_video = -2147418056;
        public static int rl_callback_count = -2147418055;
        public static int rl_callback_count_video = -2147418054;
        public static int rl_claim_callback = -2147418053;
        public static int rl_claim_callback_video = -2147418052;
        public static int rl_mbg_count_video = -2147418051;
        public static int self_mute_center_indicator = -2147418050;
        public static int total_minute = -2147418049;
        public static int tv_call_reject = -2147418048;
        public static int tv_callback_claimed_text = -2147418047;
        public static int tv_callback_claimed_text_video = -2147418046;
        public static int tv_callback_count = -2147418045;
        public static int tv_callback_count_video = -2147418044;
        public static int tv_get_new_assignment = -2147418043;
        public static int tv_hold = -2147418042;
        public static int tv_mbg_count_video = -2147418041;
        public static int tv_old_assignment = -2147418040;
        public static int tv_partner_assignment = -2147418039;
        public static int tv_partner_assignment_text = -2147418038;
        public static int tv_poor_connection = -2147418037;
        public static int tv_poor_connection_video = -2147418036;
        /**
         * Keeping the one-step rise means a name inserted in order pushes every later entry up by
         * one, changing values from that point through view_space.
         */
        public static int tv_pre_user_name = -2147418035;
        public static int tv_pre_user_type = -2147418034;
        public static int tv_user_name = -2147418033;
        public static int tv_user_type = -2147418032;
        public static int tv_video_call_status = -2147418031;
        public static int tv_your_assignment = -2147418030;
        public static int tv_your_assignment_text = -2147418029;
        public static int video_call_ev_logo = -2147418028;
        public static int video_more_title = -2147418027;
        /**
         * A name and its _video form sit side by side when nothing sorts between them:
         * view_signal1 is -2147418026 and view_signal1_video is one more.
         */
        public static int view_signal1 = -2147418026;
        public static int view_signal1_video = -2147418025;
        public static int view_signal2 = -2147418024;
        public static int view_signal2_video = -2147418023;
        public static int view_signal3 = -2147418022;
        public static int view_signal3_video = -2147418021;
        public static int view_signal4 = -2147418020;
        public static int view_signal4_video = -2147418019;
        public static int view_signal5 = -2147418018;
        public static int view_signal5_video = -2147418017;
        /**
         * view_space is 65440 below activity_call_screen, so up to 65439 further ViewIds entries
         * fit before the two ranges would meet.
         */
        public static int view_space = -2147418016;

        /**
         * Only this class's own code could create an instance, and it never does, so ViewIds
         * serves only as a namespace of static fields.
         */
        private ViewIds() {
        }
    }

    /**
     * Layout ids use a separate base, 65536 above the ViewIds base, and likewise rise by one.
     * activity_call_screen is -2147352576 and activity_call_screen_receiver is -2147352575.
     */
    public static final class layout {
        /**
         * activity_call_screen sorts first because it is a prefix of
         * activity_call_screen_receiver.
         */
        public static int activity_call_screen = -2147352576;
        /**
         * Only two layout ids exist; following the same rule, the next one added after this would
         * be -2147352574.
         */
        public static int activity_call_screen_receiver = -2147352575;

        /**
         * Private, and nothing here instantiates layout, so like ViewIds it only holds static
         * fields.
         */
        private layout() {
        }
    }
}
