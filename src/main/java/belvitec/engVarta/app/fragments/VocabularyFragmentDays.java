/*
 * Shows one week of a vocabulary course as seven day tiles, colours each tile by its day's status,
 * and passes tile taps to a listener from VocabularyFragmentWeek. The day list and listener come
 * through the three-argument constructor, and the week number comes from the "week_no" argument.
 * onCreateView reads both, pads the list so days sit at indices 1 to 7, paints the tiles and
 * attaches every click handler. The handlers share selectedLayout, the one tile that carries the
 * highlight foreground. Every handler except the how-it-works one first checks the static
 * VocabularyActivityForUser.isUnlockedVisible flag and does nothing while it is true, though the
 * back row still logs its analytics event.
 */
package belvitec.engVarta.app.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import belvitec.engVarta.app.Activities.VocabularyActivityForUser;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.VocabDayModel;

public class VocabularyFragmentDays extends Fragment {
    /**
     * selectedLayout is the tile currently drawn with the selected_day_vocab_bg foreground; tap
     * handlers clear its foreground before pointing it at another tile.
     */
    ConstraintLayout lay_day1,lay_day2,lay_day3,lay_day4,lay_day5,lay_day6,lay_day7,selectedLayout;
    ImageView lock_day1,lock_day2,lock_day3,lock_day4,lock_day5,lock_day6,lock_day7;
    TextView dayText1,dayText2,dayText3,dayText4,dayText5,dayText6,dayText7;
    LinearLayout lay_back;
    TextView tv_week_count;
    /**
     * Receives (week number, day value, flag) on each tap; only the three-argument constructor
     * sets it, so it is null after the no-argument constructor.
     */
    VocabularyFragmentWeek.CheckVocabularyListner listner;
    /**
     * Expected to hold 7 or 8 entries; after padding, index 0 is a leading entry and indices 1 to
     * 7 are days 1 to 7.
     */
    ArrayList<VocabDayModel> list;
    View view;
    Context context;
    /**
     * Read from the fragment arguments and parsed with Integer.parseInt on every day tap, so it
     * must be decimal integer text such as "3".
     */
    String week_no;
    RelativeLayout howVocabWorks;
    private static final String TAG = "VocabularyFragmentDays";

    /**
     * Stores the caller's references as they are, so the padding insert in onCreateView changes
     * the caller's list too.
     */
    public VocabularyFragmentDays(Context vocabularyDetainContext, VocabularyFragmentWeek.CheckVocabularyListner vocabularyFragmentWeek, ArrayList<VocabDayModel> arrayList){
        this.listner=vocabularyFragmentWeek;
        this.list=arrayList;
        this.context=vocabularyDetainContext;
    }

    /**
     * Android uses this constructor when it recreates the fragment; list and listner then stay
     * null, and onCreateView removes the fragment.
     */
    public VocabularyFragmentDays() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view= inflater.inflate(R.layout.fragment_vocabulary_days, container, false);
        tv_week_count=view.findViewById(R.id.tv_week_count);
        lay_back=view.findViewById(R.id.lay_back);
        lay_day1=view.findViewById(R.id.lay_day1);
        lay_day2=view.findViewById(R.id.lay_day2);
        lay_day3=view.findViewById(R.id.lay_day3);
        lay_day4=view.findViewById(R.id.lay_day4);
        lay_day5=view.findViewById(R.id.lay_day5);
        lay_day6=view.findViewById(R.id.lay_day6);
        lay_day7=view.findViewById(R.id.lay_day7);
        lock_day1=view.findViewById(R.id.day_lock_view);
        lock_day2=view.findViewById(R.id.day_lock_view_2);
        lock_day3=view.findViewById(R.id.day_lock_view_3);
        lock_day4=view.findViewById(R.id.day_lock_view_4);
        lock_day5=view.findViewById(R.id.day_lock_view_5);
        lock_day6=view.findViewById(R.id.day_lock_view_6);
        lock_day7=view.findViewById(R.id.day_lock_view_7);
        dayText1=view.findViewById(R.id.day_1_text);
        dayText2=view.findViewById(R.id.day_2_text);
        dayText3=view.findViewById(R.id.day_3_text);
        dayText4=view.findViewById(R.id.day_4_text);
        dayText5=view.findViewById(R.id.day_5_text);
        dayText6=view.findViewById(R.id.day_6_text);
        dayText7=view.findViewById(R.id.day_7_text);
        // The fragment must have arguments holding "week_no"; getArguments() returns null
        // otherwise, and this line sits outside the try below, so that exception is not caught
        // here.
        week_no=getArguments().getString("week_no");

        // For example, a week_no of "3" shows "Week 3".
        tv_week_count.setText("Week "+week_no);
        howVocabWorks=view.findViewById(R.id.how_vocab_works);
        // The try covers only setup; any exception here is printed and the partly configured view
        // is still returned at the end, while the click handlers run later outside this try.
        try{
            if(list==null){
                // no day data was passed in: drop this fragment through a transaction
                FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.remove(this);
                transaction.commit();
                // Returning null gives the fragment no view; commit() runs the removal
                // asynchronously, not before this return.
                return null;
            }
            // A 7-entry list gets a blank entry at index 0, so day N sits at index N; an 8-entry
            // list is used as it is, with its first element acting as the leading entry. Since the
            // list is shared with the caller, a later onCreateView on the same list sees 8 entries
            // and does not pad again.
            if(list.size()==7){
                list.add(0,new VocabDayModel("","","","","","","",""));
            }
            // A list still shorter than 8 fails here with IndexOutOfBoundsException, which the
            // catch absorbs; with 6 entries, for example, tiles 1 to 5 get their text, get(6)
            // throws, and no colours or handlers are set.
            dayText1.setText(list.get(1).getDay());
            dayText2.setText(list.get(2).getDay());
            dayText3.setText(list.get(3).getDay());
            dayText4.setText(list.get(4).getDay());
            dayText5.setText(list.get(5).getDay());
            dayText6.setText(list.get(6).getDay());
            // Only the seventh tile wraps its day value, so a day value of "7" shows "Day 7
            // Revision".
            dayText7.setText("Day "+list.get(7).getDay()+" Revision");
            // Status is compared case-insensitively. "watched" gives pink, "assigned" gives green
            // plus the highlight and makes the tile selectedLayout, and any other value gives teal
            // blue with the lock icon shown. Because days are checked from 1 to 7, selectedLayout
            // ends on the last assigned day; if days 2 and 5 are assigned it is lay_day5. A null
            // status throws here and lands in the catch.
            if (list.get(1).getStatus().equalsIgnoreCase("watched")) {
                lay_day1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_pink)));
            }else if(list.get(1).getStatus().equalsIgnoreCase("assigned")){
                lay_day1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_green)));
                selectedLayout=lay_day1;
                selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
            }
            else {
                lay_day1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_teal_blue)));
                lock_day1.setVisibility(View.VISIBLE);
            }
            // Day 2 follows the same status mapping, now read from index 2.
            if (list.get(2).getStatus().equalsIgnoreCase("watched")) {
                lay_day2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_pink)));
            }else if(list.get(2).getStatus().equalsIgnoreCase("assigned")){
                lay_day2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_green)));
                selectedLayout=lay_day2;
                selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
            }
            else {
                lay_day2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_teal_blue)));
                lock_day2.setVisibility(View.VISIBLE);
            }
            if (list.get(3).getStatus().equalsIgnoreCase("watched")) {
                lay_day3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_pink)));
            }else if(list.get(3).getStatus().equalsIgnoreCase("assigned")){
                lay_day3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_green)));
                selectedLayout=lay_day3;
                selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
            }
            else {
                lay_day3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_teal_blue)));
                lock_day3.setVisibility(View.VISIBLE);
            }
            if (list.get(4).getStatus().equalsIgnoreCase("watched")) {
                lay_day4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_pink)));
            }else if(list.get(4).getStatus().equalsIgnoreCase("assigned")){
                lay_day4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_green)));
                selectedLayout=lay_day4;
                selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
            }
            else {
                lay_day4.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_teal_blue)));
                lock_day4.setVisibility(View.VISIBLE);
            }
            if (list.get(5).getStatus().equalsIgnoreCase("watched")) {
                lay_day5.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_pink)));
            }else if(list.get(5).getStatus().equalsIgnoreCase("assigned")){
                lay_day5.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_green)));
                selectedLayout=lay_day5;
                selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
            }
            else {
                lay_day5.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_teal_blue)));
                lock_day5.setVisibility(View.VISIBLE);
            }
            if (list.get(6).getStatus().equalsIgnoreCase("watched")) {
                lay_day6.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_pink)));
            }else if(list.get(6).getStatus().equalsIgnoreCase("assigned")){
                lay_day6.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_green)));
                selectedLayout=lay_day6;
                selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
            }
            else {
                lay_day6.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_teal_blue)));
                lock_day6.setVisibility(View.VISIBLE);
            }
            // Day 7, the revision tile, uses the same mapping on index 7.
            if (list.get(7).getStatus().equalsIgnoreCase("watched")) {
                lay_day7.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_pink)));
            }else if(list.get(7).getStatus().equalsIgnoreCase("assigned")){
                lay_day7.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_green)));
                selectedLayout=lay_day7;
                selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
            }
            else {
                lay_day7.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.vocab_teal_blue)));
                lock_day7.setVisibility(View.VISIBLE);
            }

            // Tapping the week title goes back to the weekly view unless the activity's unlock
            // flag is set.
            tv_week_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!VocabularyActivityForUser.isUnlockedVisible){
                        getActivity().onBackPressed();
                    }
                }
            });
            lay_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is sent before the flag check, so it is recorded even when going
                    // back is blocked.
                    AppAnalytics.sendCleverTapEvent("Switched to Vocab Weekly View");
                    if(!VocabularyActivityForUser.isUnlockedVisible){
                        getActivity().onBackPressed();
                    }
                }
            });
            // Not gated by the unlock flag. It always reports week 1 with the index-0 entry's day
            // and flag true. It then casts the host to VocabularyActivityForUser, so any other
            // host activity makes this tap throw ClassCastException.
            howVocabWorks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.checkVocabulary(1, list.get(0).getDay(),true);
                    ((VocabularyActivityForUser) getActivity()).playButtonAction();
                }
            });
            // Day 1 is the only tile whose target depends on the leading entry at index 0, not
            // just on its own status.
            lay_day1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!VocabularyActivityForUser.isUnlockedVisible){
                    // A non-empty id at index 0 marks a real leading entry, as in an unpadded
                    // 8-entry list. An empty id skips to the else branch, which treats the tile
                    // like days 2 to 7 using index 1.
                    if(!list.get(0).getId().isEmpty()){
                        // When the leading entry is an "introduction" that is already "watched",
                        // the tap moves on to day 1 itself. The flag is true only if day 1 is
                        // watched or assigned.
                        if(list.get(0).getType().equalsIgnoreCase("introduction") && list.get(0).getStatus().equalsIgnoreCase("watched")){
                            if (list.get(1).getStatus().equalsIgnoreCase("watched") || list.get(1).getStatus().equalsIgnoreCase("assigned")) {
                                listner.checkVocabulary(Integer.parseInt(week_no), list.get(1).getDay(), true);
                            } else {
                                listner.checkVocabulary(Integer.parseInt(week_no), list.get(1).getDay(), false);
                            }
                        }else{
                            // Otherwise the tap reports the leading entry's own day. Both branches
                            // pass false, so its status does not change the call.
                            if (list.get(0).getStatus().equalsIgnoreCase("watched") || list.get(0).getStatus().equalsIgnoreCase("assigned")) {
                                listner.checkVocabulary(Integer.parseInt(week_no), list.get(0).getDay(), false);
                            } else {
                                listner.checkVocabulary(Integer.parseInt(week_no), list.get(0).getDay(), false);
                            }
                        }
                    }else{
                        if (list.get(1).getStatus().equalsIgnoreCase("watched") || list.get(1).getStatus().equalsIgnoreCase("assigned")) {
                            listner.checkVocabulary(Integer.parseInt(week_no), list.get(1).getDay(), true);
                        } else {
                            listner.checkVocabulary(Integer.parseInt(week_no), list.get(1).getDay(), false);
                        }
                    }
                    // Unlike days 2 to 7, day 1 moves the highlight to itself on every allowed
                    // tap, even when the listener was given false.
                    if(selectedLayout!=null){
                        selectedLayout.setForeground(null);
                    }
                    selectedLayout=lay_day1;
                    selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
                }
            }
            });

            // Days 2 to 7 share one rule. A watched or assigned day sends flag true and takes the
            // highlight. A locked day sends false and leaves the highlight where it was.
            lay_day2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This if has no braces, so its body is the whole if/else that follows, giving
                    // the same gating as the other days.
                    if(!VocabularyActivityForUser.isUnlockedVisible)
                    if (list.get(2).getStatus().equalsIgnoreCase("watched") || list.get(2).getStatus().equalsIgnoreCase("assigned")) {
                        listner.checkVocabulary(Integer.parseInt(week_no), list.get(2).getDay(),true);
                        if(selectedLayout!=null){
                            selectedLayout.setForeground(null);
                        }
                        selectedLayout=lay_day2;
                        selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
                    } else {
                        // Locked day 2: the listener is told with false, and selectedLayout keeps
                        // its current tile.
                        listner.checkVocabulary(Integer.parseInt(week_no), list.get(2).getDay(),false);
                    }
                }
            });
            lay_day3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if (!VocabularyActivityForUser.isUnlockedVisible){
                       if (list.get(3).getStatus().equalsIgnoreCase("watched") || list.get(3).getStatus().equalsIgnoreCase("assigned")) {
                           // Index 3 holds day 3 only because of the padding at index 0; an
                           // unpadded 7-entry list would never reach this handler, since setup
                           // already failed at get(7).
                           listner.checkVocabulary(Integer.parseInt(week_no), list.get(3).getDay(), true);
                           if (selectedLayout != null) {
                               selectedLayout.setForeground(null);
                           }
                           selectedLayout = lay_day3;
                           selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
                       } else {
                           listner.checkVocabulary(Integer.parseInt(week_no), list.get(3).getDay(), false);
                       }
                   }
                }
            });
            lay_day4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!VocabularyActivityForUser.isUnlockedVisible){
                        if (list.get(4).getStatus().equalsIgnoreCase("watched") || list.get(4).getStatus().equalsIgnoreCase("assigned")) {
                            // A tap on an assigned day that is already highlighted clears and
                            // re-applies the same foreground, so the highlight stays put.
                            listner.checkVocabulary(Integer.parseInt(week_no), list.get(4).getDay(), true);
                            if (selectedLayout != null) {
                                selectedLayout.setForeground(null);
                            }
                            selectedLayout = lay_day4;
                            selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
                        } else {
                            listner.checkVocabulary(Integer.parseInt(week_no), list.get(4).getDay(), false);
                        }
                    }
                }
            });
            lay_day5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!VocabularyActivityForUser.isUnlockedVisible){
                        if (list.get(5).getStatus().equalsIgnoreCase("watched") || list.get(5).getStatus().equalsIgnoreCase("assigned")) {
                            // Integer.parseInt runs on each tap outside the setup try, so a
                            // non-numeric week_no throws from this handler.
                            listner.checkVocabulary(Integer.parseInt(week_no), list.get(5).getDay(), true);
                            if (selectedLayout != null) {
                                selectedLayout.setForeground(null);
                            }
                            selectedLayout = lay_day5;
                            selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
                        } else {
                            listner.checkVocabulary(Integer.parseInt(week_no), list.get(5).getDay(),false);
                        }
                    }
                }
            });
            lay_day6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!VocabularyActivityForUser.isUnlockedVisible){
                        if (list.get(6).getStatus().equalsIgnoreCase("watched") || list.get(6).getStatus().equalsIgnoreCase("assigned")) {
                            // The listener call comes before the highlight moves, so the highlight
                            // changes only after the listener returns normally.
                            listner.checkVocabulary(Integer.parseInt(week_no), list.get(6).getDay(), true);
                            if (selectedLayout != null) {
                                selectedLayout.setForeground(null);
                            }
                            selectedLayout = lay_day6;
                            selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
                        } else {
                            listner.checkVocabulary(Integer.parseInt(week_no), list.get(6).getDay(),false);
                        }
                    }
                }
            });
            lay_day7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!VocabularyActivityForUser.isUnlockedVisible){
                        if (list.get(7).getStatus().equalsIgnoreCase("watched") || list.get(7).getStatus().equalsIgnoreCase("assigned")) {
                            // The revision tile reports index 7's raw day value, not the "Day …
                            // Revision" label shown on screen.
                            listner.checkVocabulary(Integer.parseInt(week_no), list.get(7).getDay(),true);
                            if (selectedLayout != null) {
                                selectedLayout.setForeground(null);
                            }
                            selectedLayout = lay_day7;
                            selectedLayout.setForeground(getResources().getDrawable(R.drawable.selected_day_vocab_bg));
                        } else {
                            listner.checkVocabulary(Integer.parseInt(week_no), list.get(7).getDay(),false);
                        }
                    }
                }
            });
        }
        catch (Exception e){
            // The exception is only printed; nothing else is done, and the caller still receives
            // the view below.
            e.printStackTrace();
        }
        // Reached after normal setup and after a caught setup failure, but not after the null-list
        // removal, which returned earlier.
        return view;
    }
}
