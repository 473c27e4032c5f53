/*
 * Passes the user_detail object of a learner's login answer to GlobalsFunctions.updateUserData. It
 * then reads each stored field back through PreferenceManager's getters, checking what each JSON
 * field turns into.
 */
package belvitec.engVarta.app.Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import belvitec.engVarta.app.AppTestRunner;

/** A learner's login answer is stored by updateUserData and read back through PreferenceManager. */
@RunWith(AppTestRunner.class)
public class UpdateUserDataTest {

    /** The answer of the backend's login for a learner (shape of StubBackend.session). */
    private static final String LOGIN_ANSWER = "{\"error\":false,\"message\":\"Login successful.\",\"auth_token\":\"tok-1\","
            + "\"new_user\":false,\"user\":{\"is_expert\":\"0\",\"is_customer\":\"1\",\"my_second_batch\":\"0\",\"isBatchMandatory\":\"0\","
            + "\"user_detail\":{\"user_id\":\"1001\",\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"email\":\"asha@example.com\","
            + "\"mobile\":\"9876543210\",\"gender\":\"female\",\"phonecode\":\"+91\",\"country\":\"IN\",\"country_name\":\"India\","
            + "\"state\":\"\",\"image\":\"\",\"first_language\":\"\",\"phone_verified\":\"1\",\"email_verified\":\"0\","
            + "\"dialy_calling_time\":\"10:00:00\",\"dialy_calling_time_max\":\"22:00:00\",\"engvarta_open_time\":\"06:00:00\","
            + "\"engvarta_close_time\":\"23:59:00\",\"email_support_start\":\"10:00:00\",\"email_support_end\":\"19:00:00\","
            + "\"plan_id\":\"3\",\"video_plan_id\":\"0\",\"my_batch\":\"7\",\"video_my_batch\":\"0\",\"my_second_batch\":\"0\","
            + "\"total_second_left\":\"600\",\"hobbies\":\"\",\"new_profession\":\"\",\"new_learning_goal\":\"\",\"english_level\":\"\","
            + "\"nic_name\":\"Ash\",\"preferred_calling_method\":\"app\",\"remind_to_take_quiz_at\":\"\","
            + "\"engvarta_service_start_time\":\"06:00:00\",\"engvarta_service_end_time\":\"23:59:00\",\"reward_points\":\"50\"}}}";

    /**
     * Only the inner user_detail object is passed, so fields outside it, such as auth_token and
     * the user's is_expert flags, are not expected in storage here.
     */
    @Test
    public void loginAnswerIsReadBackThroughThePreferences() throws Exception {
        JSONObject user = new JSONObject(LOGIN_ANSWER).getJSONObject("user");

        GlobalsFunctions.updateUserData(user.getJSONObject("user_detail"));

        // No PreferenceManager.init is called in this test, so the preferences are taken as ready
        // from the app's start-up under AppTestRunner.
        assertEquals("1001", PreferenceManager.getUserId());
        assertEquals("Asha", PreferenceManager.getFName());
        assertEquals("Rao", PreferenceManager.getLName());
        assertEquals("asha@example.com", PreferenceManager.getEmail());
        assertEquals("9876543210", PreferenceManager.getMobile());
        assertEquals("+91", PreferenceManager.getPhoneCode());
        assertEquals("India", PreferenceManager.getCountryName());
        assertEquals("3", PreferenceManager.getPlanId());
        // The detail's my_batch is what the batch id getter returns.
        assertEquals("7", PreferenceManager.getBatchId());
        // Although user_detail carries my_second_batch as "0", the secondary batch id must read
        // back as an empty string.
        assertEquals("", PreferenceManager.getSecondaryBatchId());
        assertEquals("10:00:00", PreferenceManager.getDailyCallTime());
        assertEquals("Ash", PreferenceManager.getNickName());
        assertEquals("app", PreferenceManager.getPreferredCallingMethod());
        // The "1" and "0" flags turn into booleans: phone_verified "1" gives true, and
        // email_verified "0" gives false.
        assertTrue(PreferenceManager.getMobileVerified());
        assertFalse(PreferenceManager.getEmailVerified());
        // reward_points has no getter of its own and is read by its raw key.
        assertEquals("50", PreferenceManager.getString("reward_points"));
    }
}
