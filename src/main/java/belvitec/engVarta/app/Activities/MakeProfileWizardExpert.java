/*
 * Runs a one-page setup for an expert. The page holds a nick-name field prefilled from
 * preferences, and Next validates the name and sends it to the profile endpoint. A successful
 * reply stores the name, marks the profile complete and replaces the whole task with the expert
 * dashboard. Skip goes to the dashboard without saving. The other buttons open the call-type and
 * document screens or close the video overlay.
 */
package belvitec.engVarta.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.databinding.ActivityMakeProfileExpertBinding;
import belvitec.engVarta.app.databinding.FormSliderNickNameExpertBinding;

/**
 * The expert's profile wizard after verification: the nick name learners will see, then on to
 * the expert dashboard. The call-type preference and the documents can be opened from here too.
 */
public class MakeProfileWizardExpert extends BaseActivity {
    private static final String TAG = "MakeProfileWizardExpert";

    private ActivityMakeProfileExpertBinding binding;
    private FormSliderNickNameExpertBinding nickNamePage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMakeProfileExpertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The page is inflated once here and reused by the pager, so its field keeps whatever was
        // typed.
        nickNamePage = FormSliderNickNameExpertBinding.inflate(getLayoutInflater());
        nickNamePage.etNickName.setText(PreferenceManager.getNickName());
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // There is a single page, so position is always 0 in the methods below.
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(nickNamePage.getRoot());
                return nickNamePage.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.btnNext.setOnClickListener(v -> saveNickName());
        binding.buttonSkipExpertProfileWizard.setOnClickListener(v -> finishWizard());
        binding.changePreferenceButton.setOnClickListener(v -> startActivity(new Intent(this, ExpertCallTypeSelection.class)));
        binding.uploadErrorBtn.setOnClickListener(v -> startActivity(new Intent(this, UploadDocuments.class)));
        binding.videoCloseButton.setOnClickListener(v -> {
            // Playback is stopped before the frame is hidden, so the video does not keep running
            // out of sight.
            binding.videoView.stopPlayback();
            binding.videoFrameLayout.setVisibility(View.GONE);
        });
    }

    private void saveNickName() {
        final String nickName = nickNamePage.etNickName.getText().toString().trim();
        // The name is trimmed first, so a name made only of spaces counts as empty. In that case
        // the field shows an error and no request is sent.
        if (nickName.isEmpty()) {
            nickNamePage.etNickName.setError("Please enter your nick name");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("data[nick_name]", nickName);
        NetworkRequests.updateProfileNetworkRequest(params, response -> {
            try {
                JSONObject json = new JSONObject(response);
                // When "error" is true, the server's message is shown and the wizard stays open. A
                // reply that fails to parse is only printed, and a network failure is only logged.
                if (json.getBoolean("error")) {
                    Dialogs.ErrorDialog(this, "", json.optString("message"));
                    return;
                }
                // Expert details are merged only when the reply carries them. The nick name and
                // the completion flag are stored either way.
                if (json.has("expert_detail")) GlobalsFunctions.updateExpertData(json.getJSONObject("expert_detail"));
                PreferenceManager.setNickName(nickName);
                PreferenceManager.setProfileComplete(true);
                finishWizard();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Log.d(TAG, "saveNickName failed: " + error));
    }

    private void finishWizard() {
        startActivity(new Intent(this, TeacherDashboard.class));
        // finishAffinity closes this screen and the ones beneath it in the task, so pressing back
        // on the dashboard does not return to the wizard.
        finishAffinity();
    }
}
