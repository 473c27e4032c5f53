/*
 * Binds the quiz result screen layout, whose root is a ScrollView, to ten typed child views: a
 * button, two linear layouts and seven text views. inflate creates the tree and forwards the root
 * to bind. bind walks the ten IDs in a fixed order and stops at the first one missing; if none is
 * missing, it passes every view to the private constructor. The fields are public and final,
 * letting callers set score, result, level and reward text on them directly after binding. getRoot
 * returns the ScrollView for setContentView or for adding to a parent.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class ActivityGameQuizResultBinding implements ViewBinding {
    public final Button btnKeepItUp;
    public final LinearLayout layMessage;
    public final LinearLayout llLevel;
    /**
     * Named quizNo because the layout ID is the camelCase quizNo, unlike the snake_case IDs of
     * most of its siblings.
     */
    public final TextView quizNo;
    /**
     * The root here is a ScrollView, and getRoot returns that exact type.
     */
    private final ScrollView rootView;
    public final TextView tvMsg;
    public final TextView tvNextQuiz;
    public final TextView tvQuizLevel;
    public final TextView tvResult;
    public final TextView tvScore;
    public final TextView tvTotalRewards;

    public static ActivityGameQuizResultBinding inflate(LayoutInflater layoutInflater) {
        // Uses a null parent and no attachment, leaving placement of getRoot() to the caller.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityGameQuizResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is always inflated unattached and then added only when z is true, so bind sees
        // the layout root, not viewGroup; z true with a null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.activity_game_quiz_result, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Parameters arrive in the same alphabetical-by-ID order that bind finds them, and each is
     * stored unchanged; seven of them are TextViews, so swapping two compiles but sends text to
     * the wrong view.
     */
    private ActivityGameQuizResultBinding(ScrollView scrollView, Button button, LinearLayout linearLayout, LinearLayout llLevel, TextView textView, TextView tvMsg, TextView tvNextQuiz, TextView tvQuizLevel, TextView tvResult, TextView tvScore, TextView tvTotalRewards) {
        this.rootView = scrollView;
        this.btnKeepItUp = button;
        this.layMessage = linearLayout;
        this.llLevel = llLevel;
        this.quizNo = textView;
        this.tvMsg = tvMsg;
        this.tvNextQuiz = tvNextQuiz;
        this.tvQuizLevel = tvQuizLevel;
        this.tvResult = tvResult;
        this.tvScore = tvScore;
        this.tvTotalRewards = tvTotalRewards;
    }

    public static ActivityGameQuizResultBinding bind(View view) {
        // The ten lookups form nested ifs; for example, if tv_score is missing, the eight earlier
        // views are found, id is left at R.id.tv_score, and tv_total_rewards is never searched.
        int id = R.id.btn_keep_it_up;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.lay_message;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.llLevel;
                LinearLayout llLevel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (llLevel != null) {
                    id = R.id.quizNo;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tv_msg;
                        TextView tvMsg = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvMsg != null) {
                            id = R.id.tv_next_quiz;
                            TextView tvNextQuiz = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvNextQuiz != null) {
                                id = R.id.tv_quiz_level;
                                TextView tvQuizLevel = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvQuizLevel != null) {
                                    id = R.id.tv_result;
                                    TextView tvResult = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvResult != null) {
                                        id = R.id.tv_score;
                                        TextView tvScore = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvScore != null) {
                                            id = R.id.tv_total_rewards;
                                            TextView tvTotalRewards = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvTotalRewards != null) {
                                                // The ScrollView cast needs the layout root to be a
                                                // ScrollView; any other root type fails with
                                                // ClassCastException.
                                                return new ActivityGameQuizResultBinding((ScrollView) view, button, linearLayout, llLevel, textView, tvMsg, tvNextQuiz, tvQuizLevel, tvResult, tvScore, tvTotalRewards);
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
        // id is the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
