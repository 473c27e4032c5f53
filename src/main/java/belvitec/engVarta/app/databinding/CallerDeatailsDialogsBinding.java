/*
 * Inflates or binds the caller_deatails_dialogs layout and keeps nineteen of its child views in
 * final fields. Both inflate overloads end in bind, which looks the ids up one after another and
 * calls the private constructor only when all nineteen are found, so an instance never holds a
 * null child. A missing view stops the lookups at once and bind throws with that view's resource
 * name. getRoot returns the LinearLayout passed to bind.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class CallerDeatailsDialogsBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is the view given to bind, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * Every public field below is final and non-null, since bind builds the object only after each
     * lookup has returned a view.
     */
    public final LinearLayout llCallRemains;
    public final LinearLayout llCallinfo;
    public final LinearLayout llCertificate;
    /**
     * Held as a TextView because bind casts the view with ll_certificate_detail to TextView; a
     * layout that gives that id another class throws ClassCastException in bind.
     */
    public final TextView llCertificateDetail;
    public final LinearLayout llFeedbackPreference;
    /**
     * Held as an ImageView because bind casts the tv_close view to ImageView; a different class
     * under that id throws ClassCastException in bind.
     */
    public final ImageView tvClose;
    public final TextView tvFeedbackPreference;
    public final TextView tvTitle;
    public final TextView userDetailCallType;
    public final TextView userDetailCountry;
    public final TextView userDetailEngLevel;
    public final TextView userDetailGoals;
    public final TextView userDetailHobby;
    public final TextView userDetailLanguage;
    public final TextView userDetailMaximumDuration;
    public final TextView userDetailName;
    public final TextView userDetailProfession;
    public final TextView userDetailRemainingMinute;
    public final TextView userDetailTotalCallDuration;

    public static CallerDeatailsDialogsBinding inflate(LayoutInflater layoutInflater) {
        // No parent: the layout gets no parent layout params and is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static CallerDeatailsDialogsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // false makes the inflater return the layout root rather than the parent, which is the
        // view bind must search; attachToParent is handled by the addView below.
        View root = layoutInflater.inflate(R.layout.caller_deatails_dialogs, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be the parent to attach to when attachToParent is true.
            viewGroup.addView(root);
        }
        // bind may throw here, after the view has already been added to the parent when
        // attachToParent was true.
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        // Same object that bind cast and passed to the constructor.
        return this.rootView;
    }

    /**
     * Arguments arrive in the same order as the lookups in bind; when adding a view, the field,
     * this parameter list and the constructor call in bind have to change together.
     */
    private CallerDeatailsDialogsBinding(LinearLayout rootView, LinearLayout llCallRemains, LinearLayout llCallinfo, LinearLayout llCertificate, TextView llCertificateDetail, LinearLayout llFeedbackPreference, ImageView tvClose, TextView tvFeedbackPreference, TextView tvTitle, TextView userDetailCallType, TextView userDetailCountry, TextView userDetailEngLevel, TextView userDetailGoals, TextView userDetailHobby, TextView userDetailLanguage, TextView userDetailMaximumDuration, TextView userDetailName, TextView userDetailProfession, TextView userDetailRemainingMinute, TextView userDetailTotalCallDuration) {
        this.rootView = rootView;
        this.llCallRemains = llCallRemains;
        this.llCallinfo = llCallinfo;
        this.llCertificate = llCertificate;
        this.llCertificateDetail = llCertificateDetail;
        this.llFeedbackPreference = llFeedbackPreference;
        this.tvClose = tvClose;
        this.tvFeedbackPreference = tvFeedbackPreference;
        this.tvTitle = tvTitle;
        this.userDetailCallType = userDetailCallType;
        this.userDetailCountry = userDetailCountry;
        this.userDetailEngLevel = userDetailEngLevel;
        this.userDetailGoals = userDetailGoals;
        this.userDetailHobby = userDetailHobby;
        this.userDetailLanguage = userDetailLanguage;
        this.userDetailMaximumDuration = userDetailMaximumDuration;
        this.userDetailName = userDetailName;
        this.userDetailProfession = userDetailProfession;
        this.userDetailRemainingMinute = userDetailRemainingMinute;
        this.userDetailTotalCallDuration = userDetailTotalCallDuration;
    }

    /**
     * Each lookup is nested inside the null check of the one before, so later views are searched
     * only when earlier ones were found.
     */
    public static CallerDeatailsDialogsBinding bind(View view) {
        // id is reassigned before every lookup and read by the throw at the end; if
        // user_detail_goals is missing, the ten views checked before it were found and the message
        // names user_detail_goals.
        int id = R.id.ll_call_remains;
        LinearLayout llCallRemains = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llCallRemains != null) {
            id = R.id.ll_callinfo;
            LinearLayout llCallinfo = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llCallinfo != null) {
                id = R.id.ll_certificate;
                LinearLayout llCertificate = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (llCertificate != null) {
                    id = R.id.ll_certificate_detail;
                    // Cast to TextView although the field name starts with ll; the cast decides
                    // the type, so changing the widget in the layout means changing this cast and
                    // the field.
                    TextView llCertificateDetail = (TextView) ViewBindings.findChildViewById(view, id);
                    if (llCertificateDetail != null) {
                        id = R.id.ll_feedback_preference;
                        LinearLayout llFeedbackPreference = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (llFeedbackPreference != null) {
                            id = R.id.tv_close;
                            // Cast to ImageView although the name starts with tv; the layout's
                            // widget for tv_close has to be an ImageView or this cast fails.
                            ImageView tvClose = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (tvClose != null) {
                                id = R.id.tv_feedback_preference;
                                TextView tvFeedbackPreference = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvFeedbackPreference != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvTitle != null) {
                                        id = R.id.user_detail_call_type;
                                        TextView userDetailCallType = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (userDetailCallType != null) {
                                            id = R.id.user_detail_country;
                                            TextView userDetailCountry = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (userDetailCountry != null) {
                                                id = R.id.user_detail_engLevel;
                                                TextView userDetailEngLevel = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (userDetailEngLevel != null) {
                                                    id = R.id.user_detail_goals;
                                                    TextView userDetailGoals = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (userDetailGoals != null) {
                                                        id = R.id.user_detail_hobby;
                                                        TextView userDetailHobby = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (userDetailHobby != null) {
                                                            // The resource id here is user_detail_Language with
                                                            // a capital L, and the lookup needs that exact name
                                                            // to match.
                                                            id = R.id.user_detail_Language;
                                                            TextView userDetailLanguage = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (userDetailLanguage != null) {
                                                                id = R.id.user_detail_maximum_duration;
                                                                TextView userDetailMaximumDuration = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (userDetailMaximumDuration != null) {
                                                                    id = R.id.user_detail_name;
                                                                    TextView userDetailName = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (userDetailName != null) {
                                                                        id = R.id.user_detail_profession;
                                                                        TextView userDetailProfession = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (userDetailProfession != null) {
                                                                            id = R.id.user_detail_remaining_minute;
                                                                            TextView userDetailRemainingMinute = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (userDetailRemainingMinute != null) {
                                                                                id = R.id.user_detail_total_call_duration;
                                                                                TextView userDetailTotalCallDuration = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (userDetailTotalCallDuration != null) {
                                                                                    // Only reached when all nineteen lookups returned
                                                                                    // views; the root must be a LinearLayout or this
                                                                                    // cast throws ClassCastException.
                                                                                    return new CallerDeatailsDialogsBinding((LinearLayout) view, llCallRemains, llCallinfo, llCertificate, llCertificateDetail, llFeedbackPreference, tvClose, tvFeedbackPreference, tvTitle, userDetailCallType, userDetailCountry, userDetailEngLevel, userDetailGoals, userDetailHobby, userDetailLanguage, userDetailMaximumDuration, userDetailName, userDetailProfession, userDetailRemainingMinute, userDetailTotalCallDuration);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the stored id into
        // its resource name, so the message points at the first missing view in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
