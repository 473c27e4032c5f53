/*
 * Shows a help menu and a line of terms text whose "Terms & Conditions" part is bold, blue and
 * tappable. The prefix comes from the "condition" intent extra, and the link target from the
 * "terms_url" field of the stored plan response, read once during creation. Tapping the link opens
 * CustomWebView with that URL. Three menu rows open demo recordings, an FAQ section, or a custom
 * support ticket through GlobalsFunctions.
 */
package belvitec.engVarta.app.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.databinding.ActivityHelpBinding;

public class Help extends BaseActivity {
    ActivityHelpBinding binding;
    TextView title;
    ImageView image_logo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help);
        title = findViewById(R.id.toolbar_title);
        title.setText("Help");
        image_logo = findViewById(R.id.toolbar_logo);
        image_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A missing extra is concatenated as the text "null", giving "* null  Terms & Conditions";
        // the condition "Valid for 30 days" gives "* Valid for 30 days  Terms & Conditions".
        String condition = getIntent().getStringExtra("condition");
        String package_id;
        int blue = ContextCompat.getColor(Help.this, R.color.app_blue);
        String text = "* " + condition + "  Terms & Conditions";
        SpannableString spannableString = new SpannableString(text);
        try {
            JSONObject jsonObject = new JSONObject(NetworkRequests.basePlanResponseData);
            // package_id receives the terms URL; when the stored JSON cannot be parsed or lacks
            // terms_url it falls back to "", which the web view then receives as its url extra.
            package_id = jsonObject.getString("terms_url");
        } catch (JSONException e)
        {
            e.printStackTrace();
            package_id = "";
        }
        // Copied into a final local because the anonymous span can only capture effectively final
        // variables, and package_id is assigned in two branches.
        final String finalPackage_id = package_id;
        ClickableSpan clickPolicy = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                            Intent intent = new Intent(Help.this, CustomWebView.class);
                            // Limits the intent to this app's own package; the extras give
                            // CustomWebView the URL, a title, a type of "make" and isUsed true.
                            intent.setPackage(getPackageName());
                            intent.putExtra("url", finalPackage_id);
                            intent.putExtra("title", "Terms & Conditions");
                            intent.putExtra("type", "make");
                            intent.putExtra("isUsed", true);
                            startActivity(intent);
                        }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline; the blue color and the bold come from the
                // other two spans.
                ds.setUnderlineText(false);
            }
        };
        // The range covers the first occurrence of "Terms & Conditions". With the example above it
        // starts at 21 (2 for "* ", 17 for the condition, 2 spaces) and ends at 39, 18 characters
        // later. If the condition itself contains that phrase, all three spans land on the
        // condition instead.
        spannableString.setSpan(
                new StyleSpan(
                        Typeface.BOLD), text.indexOf("Terms & Conditions"), text.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(blue), text.indexOf("Terms & Conditions"), text.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickPolicy, text.indexOf("Terms & Conditions"), text.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        binding.tvCondition.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding.tvCondition.setMovementMethod(LinkMovementMethod.getInstance());

        binding.llHowItWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Help.this, DemoRecordings.class));
            }
        });
        binding.llFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalsFunctions globalsFunctions = new GlobalsFunctions(Help.this);
                globalsFunctions.FaqSection("Instant Practice Plan", "","instant_plan","");
            }
        });
        binding.llHelpCentre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalsFunctions globalsFunctions = new GlobalsFunctions(Help.this);
                globalsFunctions.createCustomTicket("Subscription Plan Query", "Custom Plan", "ticket_subscription_plan_problem", "");
            }
        });
    }
}
