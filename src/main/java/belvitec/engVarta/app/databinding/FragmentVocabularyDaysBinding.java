/*
 * Wraps the fragment_vocabulary_days layout, whose root is a ScrollView, in one object holding a
 * typed, non-null reference to each of its 31 looked-up child views. Callers use either inflate
 * overload, both of which inflate the layout and hand its root to bind, or call bind directly on a
 * tree they inflated themselves. bind finds every child by resource ID in a fixed order and casts
 * it to its declared widget type. Only when all 31 are found does it pass them, with the root, to
 * the private constructor. The instance keeps no other state, and every field is final and set
 * once.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. The only constructor
 * is private, so every instance comes out of bind after all of its lookups have succeeded.
 */
public final class FragmentVocabularyDaysBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * The seven dayNText fields come from IDs day_1_text through day_7_text, and the digit in each
     * field name matches the digit in its ID.
     */
    @NonNull
    public final TextView day1Text;

    @NonNull
    public final TextView day2Text;

    @NonNull
    public final TextView day3Text;

    @NonNull
    public final TextView day4Text;

    @NonNull
    public final TextView day5Text;

    @NonNull
    public final TextView day6Text;

    @NonNull
    public final TextView day7Text;

    /**
     * dayLockView has no digit and maps to day_lock_view, while dayLockView2 to dayLockView7 map
     * to day_lock_view_2 to day_lock_view_7. All seven are ImageViews.
     */
    @NonNull
    public final ImageView dayLockView;

    @NonNull
    public final ImageView dayLockView2;

    @NonNull
    public final ImageView dayLockView3;

    @NonNull
    public final ImageView dayLockView4;

    @NonNull
    public final ImageView dayLockView5;

    @NonNull
    public final ImageView dayLockView6;

    @NonNull
    public final ImageView dayLockView7;

    /**
     * dayText maps to day_text, and dayText2 to dayText6 map to day_text_2 through day_text_6, so
     * this group holds six TextViews rather than seven.
     */
    @NonNull
    public final TextView dayText;

    @NonNull
    public final TextView dayText2;

    @NonNull
    public final TextView dayText3;

    @NonNull
    public final TextView dayText4;

    @NonNull
    public final TextView dayText5;

    @NonNull
    public final TextView dayText6;

    /**
     * bind casts the view found under how_vocab_works to RelativeLayout, so a different widget
     * type at that ID fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout howVocabWorks;

    @NonNull
    public final LinearLayout layBack;

    /**
     * layDay1 to layDay7 come from lay_day1 to lay_day7; unlike the other numbered IDs, these have
     * no underscore before the digit.
     */
    @NonNull
    public final ConstraintLayout layDay1;

    @NonNull
    public final ConstraintLayout layDay2;

    @NonNull
    public final ConstraintLayout layDay3;

    @NonNull
    public final ConstraintLayout layDay4;

    @NonNull
    public final ConstraintLayout layDay5;

    @NonNull
    public final ConstraintLayout layDay6;

    @NonNull
    public final ConstraintLayout layDay7;

    @NonNull
    public final TextView tvHowVocabWorks;

    @NonNull
    public final TextView tvWeekCount;

    private FragmentVocabularyDaysBinding(@NonNull ScrollView rootView, @NonNull TextView day1Text,
            @NonNull TextView day2Text, @NonNull TextView day3Text, @NonNull TextView day4Text,
            @NonNull TextView day5Text, @NonNull TextView day6Text, @NonNull TextView day7Text,
            @NonNull ImageView dayLockView, @NonNull ImageView dayLockView2, @NonNull ImageView dayLockView3,
            @NonNull ImageView dayLockView4, @NonNull ImageView dayLockView5, @NonNull ImageView dayLockView6,
            @NonNull ImageView dayLockView7, @NonNull TextView dayText, @NonNull TextView dayText2,
            @NonNull TextView dayText3, @NonNull TextView dayText4, @NonNull TextView dayText5,
            @NonNull TextView dayText6, @NonNull RelativeLayout howVocabWorks, @NonNull LinearLayout layBack,
            @NonNull ConstraintLayout layDay1, @NonNull ConstraintLayout layDay2, @NonNull ConstraintLayout layDay3,
            @NonNull ConstraintLayout layDay4, @NonNull ConstraintLayout layDay5, @NonNull ConstraintLayout layDay6,
            @NonNull ConstraintLayout layDay7, @NonNull TextView tvHowVocabWorks, @NonNull TextView tvWeekCount) {
        // Argument order must match the order in which bind passes them, since many neighbouring
        // parameters share a type and a swap would compile without error.
        this.rootView = rootView;
        this.day1Text = day1Text;
        this.day2Text = day2Text;
        this.day3Text = day3Text;
        this.day4Text = day4Text;
        this.day5Text = day5Text;
        this.day6Text = day6Text;
        this.day7Text = day7Text;
        this.dayLockView = dayLockView;
        this.dayLockView2 = dayLockView2;
        this.dayLockView3 = dayLockView3;
        this.dayLockView4 = dayLockView4;
        this.dayLockView5 = dayLockView5;
        this.dayLockView6 = dayLockView6;
        this.dayLockView7 = dayLockView7;
        this.dayText = dayText;
        this.dayText2 = dayText2;
        this.dayText3 = dayText3;
        this.dayText4 = dayText4;
        this.dayText5 = dayText5;
        this.dayText6 = dayText6;
        this.howVocabWorks = howVocabWorks;
        this.layBack = layBack;
        this.layDay1 = layDay1;
        this.layDay2 = layDay2;
        this.layDay3 = layDay3;
        this.layDay4 = layDay4;
        this.layDay5 = layDay5;
        this.layDay6 = layDay6;
        this.layDay7 = layDay7;
        this.tvHowVocabWorks = tvHowVocabWorks;
        this.tvWeekCount = tvWeekCount;
    }

    /**
     * Covariant override of ViewBinding.getRoot that returns ScrollView instead of View, so
     * callers get the concrete root type without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with a null parent and no attaching; with no parent, LayoutInflater
     * has nothing to build LayoutParams from for the root's layout attributes.
     */
    @NonNull
    public static FragmentVocabularyDaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to LayoutInflater.inflate only so the root gets matching layout parameters,
     * always with attachToRoot false. Attaching is then done here by hand, so parent must be
     * non-null whenever attachToParent is true.
     */
    @NonNull
    public static FragmentVocabularyDaysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vocabulary_days, parent, false);
        if (attachToParent) {
            // This runs before bind, so if a required view is missing, the root is already inside
            // parent when bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVocabularyDaysBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing ID is reported.
        int id;
        // A labeled block lets each failed lookup jump straight to the error code with break, and
        // the success path leaves the block only through its return.
        missingId: {
            // id is set before each lookup, so after a break it still holds the ID that failed.
            // For example, if day_1_text and day_2_text are found but day_3_text is not, id is
            // left as R.id.day_3_text, and that name goes into the message.
            id = R.id.day_1_text;
            // findChildViewById searches below the root and returns null when no view has the ID.
            // A view of the wrong type instead fails this cast with ClassCastException, which
            // never reaches the missing-ID message.
            TextView day1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (day1Text == null) {
                break missingId;
            }

            id = R.id.day_2_text;
            TextView day2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (day2Text == null) {
                break missingId;
            }

            id = R.id.day_3_text;
            TextView day3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (day3Text == null) {
                break missingId;
            }

            id = R.id.day_4_text;
            TextView day4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (day4Text == null) {
                break missingId;
            }

            id = R.id.day_5_text;
            TextView day5Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (day5Text == null) {
                break missingId;
            }

            id = R.id.day_6_text;
            TextView day6Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (day6Text == null) {
                break missingId;
            }

            id = R.id.day_7_text;
            TextView day7Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (day7Text == null) {
                break missingId;
            }

            id = R.id.day_lock_view;
            ImageView dayLockView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dayLockView == null) {
                break missingId;
            }

            id = R.id.day_lock_view_2;
            ImageView dayLockView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dayLockView2 == null) {
                break missingId;
            }

            id = R.id.day_lock_view_3;
            ImageView dayLockView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dayLockView3 == null) {
                break missingId;
            }

            id = R.id.day_lock_view_4;
            ImageView dayLockView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dayLockView4 == null) {
                break missingId;
            }

            id = R.id.day_lock_view_5;
            ImageView dayLockView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dayLockView5 == null) {
                break missingId;
            }

            id = R.id.day_lock_view_6;
            ImageView dayLockView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dayLockView6 == null) {
                break missingId;
            }

            id = R.id.day_lock_view_7;
            ImageView dayLockView7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dayLockView7 == null) {
                break missingId;
            }

            id = R.id.day_text;
            TextView dayText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.day_text_2;
            TextView dayText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dayText2 == null) {
                break missingId;
            }

            id = R.id.day_text_3;
            TextView dayText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dayText3 == null) {
                break missingId;
            }

            id = R.id.day_text_4;
            TextView dayText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dayText4 == null) {
                break missingId;
            }

            id = R.id.day_text_5;
            TextView dayText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dayText5 == null) {
                break missingId;
            }

            id = R.id.day_text_6;
            TextView dayText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dayText6 == null) {
                break missingId;
            }

            id = R.id.how_vocab_works;
            RelativeLayout howVocabWorks = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (howVocabWorks == null) {
                break missingId;
            }

            id = R.id.lay_back;
            LinearLayout layBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layBack == null) {
                break missingId;
            }

            id = R.id.lay_day1;
            ConstraintLayout layDay1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layDay1 == null) {
                break missingId;
            }

            id = R.id.lay_day2;
            ConstraintLayout layDay2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layDay2 == null) {
                break missingId;
            }

            id = R.id.lay_day3;
            ConstraintLayout layDay3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layDay3 == null) {
                break missingId;
            }

            id = R.id.lay_day4;
            ConstraintLayout layDay4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layDay4 == null) {
                break missingId;
            }

            id = R.id.lay_day5;
            ConstraintLayout layDay5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layDay5 == null) {
                break missingId;
            }

            id = R.id.lay_day6;
            ConstraintLayout layDay6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layDay6 == null) {
                break missingId;
            }

            id = R.id.lay_day7;
            ConstraintLayout layDay7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layDay7 == null) {
                break missingId;
            }

            id = R.id.tv_how_vocab_works;
            TextView tvHowVocabWorks = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHowVocabWorks == null) {
                break missingId;
            }

            // Last lookup; passing it is the only way to reach the constructor call below.
            id = R.id.tv_week_count;
            TextView tvWeekCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeekCount == null) {
                break missingId;
            }

            // The root is cast to ScrollView only here, so a root of any other type fails with
            // ClassCastException even after every child was found.
            return new FragmentVocabularyDaysBinding((ScrollView) rootView, day1Text, day2Text, day3Text,
                    day4Text, day5Text, day6Text, day7Text, dayLockView, dayLockView2, dayLockView3, dayLockView4,
                    dayLockView5, dayLockView6, dayLockView7, dayText, dayText2, dayText3, dayText4, dayText5,
                    dayText6, howVocabWorks, layBack, layDay1, layDay2, layDay3, layDay4, layDay5, layDay6,
                    layDay7, tvHowVocabWorks, tvWeekCount);
        }
        // getResourceName gives the ID's full name in package:type/entry form, so the message
        // names the layout ID rather than its raw integer.
        String resourceName = rootView.getResources().getResourceName(id);
        // Failing here means the caller never gets a binding with some views missing, and the
        // error names the ID instead of surfacing later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
