/*
 * Shows the weeks of a vocabulary course as a four-column grid and opens a week's day list when a
 * week is picked. onCreateView builds the grid from the list given to the constructor, wires the
 * up and down arrow images to scroll it, and the first time it runs it opens the week matching
 * current_week. The arrows' visibility is set by the click handlers, the scroll listener and
 * onResume, and the scroll listener, running on each scroll, has the final say. While the static
 * VocabularyActivityForUser.isUnlockedVisible flag is true, grid scrolling, the arrows and week
 * clicks do nothing. Picking an unlocked week replaces the container with a VocabularyFragmentDays
 * holding that week's days and records the position in the adapter's static clickedposition.
 */
package belvitec.engVarta.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import belvitec.engVarta.app.Activities.VocabularyActivityForUser;
import belvitec.engVarta.app.Adapters.VocabularyWeekAdapter;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.VocabWeekModel;

public class VocabularyFragmentWeek extends Fragment implements VocabularyWeekAdapter.onWeekItemClickListner {
    private static final String TAG = "VocabularyFragmentWeek";
    View view;
    VocabularyWeekAdapter adapter;
    RecyclerView rc_week;
    ImageView iv_upper, iv_bottom;
    GridLayoutManager layoutManager;
    /**
     * Makes the current week open automatically only once per instance; when the user comes back
     * from the day list, onCreateView runs again but this flag is already false.
     */
    boolean openDayList = true;
    /**
     * Item count captured at view creation, used only to decide whether the down arrow starts
     * visible.
     */
    int size = 0;
    ArrayList<VocabWeekModel> weekDataList;
    String current_week;
    CheckVocabularyListner listner;
    Context context;

    /**
     * Leaves the week list, week and listener null, so onCreateView skips building the adapter and
     * the automatic opening of a week.
     */
    public VocabularyFragmentWeek(){
        Log.d(TAG, "VocabularyFragmentWeek() called");

    }
    public VocabularyFragmentWeek(Context contect, String current_week, ArrayList<VocabWeekModel> weekDataList, CheckVocabularyListner listner) {
        this.listner = listner;
        this.weekDataList = weekDataList;
        this.current_week = current_week;
        context = contect;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");
        view = inflater.inflate(R.layout.fragment_vocabulary_week, container, false);

        rc_week = view.findViewById(R.id.rc_week);
        iv_upper = view.findViewById(R.id.iv_upper);
        iv_bottom = view.findViewById(R.id.iv_bottom);


        // A failure while building the grid is printed and the view is still returned, without an
        // adapter.
        try {
            if (weekDataList!=null) {
                size = weekDataList.size();
                adapter = new VocabularyWeekAdapter(current_week, getActivity(), weekDataList, this);
                // Re-checked on every scroll attempt, so vertical scrolling is blocked whenever
                // isUnlockedVisible is true and allowed otherwise.
                layoutManager =new GridLayoutManager(getActivity(), 4)
                {
                    @Override
                    public boolean canScrollVertically() {
                        if(VocabularyActivityForUser.isUnlockedVisible)
                        {
                            return false;
                        }
                        return !VocabularyActivityForUser.isUnlockedVisible;
                    }
                };
                rc_week.setLayoutManager(layoutManager);
                rc_week.setAdapter(adapter);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // The grid starts at the top, so the up arrow is hidden; the down arrow appears only past
        // three full rows, e.g. 13 weeks need a fourth row.
        iv_upper.setVisibility(View.INVISIBLE);
        if (size > 12) {
            iv_bottom.setVisibility(View.VISIBLE);
        } else {
            iv_bottom.setVisibility(View.INVISIBLE);
        }

        iv_upper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(VocabularyActivityForUser.isUnlockedVisible)
                {

                }
                else {
                    // Both positions are -1 when no item is fully visible, which gives a
                    // difference of 0 and, with first at -1, falls to the final branch that hides
                    // the arrow.
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int last = layoutManager.findLastCompletelyVisibleItemPosition();


                    int diff = last - first;

                    // A span above 8 means about three rows are on screen, so the jump is a page;
                    // e.g. first 20 and last 31 give 11, and since 20 exceeds 12 the grid scrolls
                    // to position 7.
                    if (diff > 8) {
                        if (first > 12) {
                            iv_bottom.setVisibility(View.VISIBLE);
                            layoutManager.smoothScrollToPosition(rc_week, null, first - 13);
                        } else {
                            iv_upper.setVisibility(View.INVISIBLE);
                            layoutManager.smoothScrollToPosition(rc_week, null, 0);
                        }
                        if (first <= 16) {
                            iv_upper.setVisibility(View.INVISIBLE);
                            iv_bottom.setVisibility(View.VISIBLE);
                        }
                    } else if (first > 0) {
                        iv_bottom.setVisibility(View.VISIBLE);
                        layoutManager.smoothScrollToPosition(rc_week, null, first - 4);
                    } else {
                        iv_upper.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });


        iv_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(VocabularyActivityForUser.isUnlockedVisible)
                {

                }
                else {
                    // Any downward move leaves something above, so the up arrow is shown first.
                    iv_upper.setVisibility(View.VISIBLE);
                    int totalItem = rc_week.getAdapter().getItemCount();
                    if (totalItem > 0) {

                        int firstVisible = layoutManager.findFirstVisibleItemPosition();
                        int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();


                        int offset;
                        // About two rows or fewer fully visible scrolls one row (4); otherwise
                        // three rows (12).
                        if ((lastVisible - firstVisible) < 8) {
                            offset = 4;
                        } else {
                            offset = 12;
                        }
                        // Hides the arrow when fewer than a step's worth of items remain; e.g. 20
                        // items, last visible 11, offset 12: only 9 remain, so it is hidden.
                        if ((totalItem - lastVisible) < offset) {
                            iv_bottom.setVisibility(View.INVISIBLE);
                        }
                        if (lastVisible >= (totalItem)) {
                            return;
                        }

                        layoutManager.smoothScrollToPosition(rc_week, null, lastVisible + offset);
                    }

                }
            }
        });
        rc_week.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItem = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Up arrow shows as soon as the first item is no longer fully visible at position
                // 0.
                if (firstVisibleItemPosition > 0) {
                    iv_upper.setVisibility(View.VISIBLE);
                } else {
                    iv_upper.setVisibility(View.INVISIBLE);
                }

                // Uses the last partly visible item, so the arrow hides once the final week peeks
                // into view.
                if (lastVisibleItemPosition >= (totalItem - 1)) {
                    iv_bottom.setVisibility(View.INVISIBLE);
                } else {
                    iv_bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });

        try {
            if (weekDataList!=null && openDayList) {

                // Index of the week being checked, passed as the adapter position; the loop stops
                // at the first case-insensitive match.
                int count = 0;

                for (VocabWeekModel weekDict : weekDataList) {
                    Log.d(TAG, "onCreateView: weekDict: "+weekDict.getWeek()+" Current Week: "+current_week);
                    if (weekDict.getWeek().equalsIgnoreCase(current_week)) {
                        // Passes available as true, so the current week opens even if the adapter
                        // would show it as locked.
                        onWeekItemClicked(count, true);
                        break;
                    }
                    count += 1;
                }
                openDayList = false;
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView() called");

    }

    @Override
    public void onResume() {
        super.onResume();

        // clickedposition is static and shared by all instances; 12 or more means the clicked week
        // lies past the first three rows, so the grid is not at the top.
        if (VocabularyWeekAdapter.clickedposition!=-1 && VocabularyWeekAdapter.clickedposition >= 12) {
            iv_upper.setVisibility(View.VISIBLE);
        }

        try {
            // current_week is read as a 1-based week number: "5" scrolls to position 4. A
            // non-numeric value throws NumberFormatException, which is caught and printed, as is
            // any other exception here.
            if (current_week!=null && !current_week.isEmpty())
                layoutManager.scrollToPosition(Integer.parseInt(current_week) - 1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Handed unchanged to VocabularyFragmentDays; this class never calls it.
     */
    public interface CheckVocabularyListner {

        void checkVocabulary(int position, String week_no,boolean available);

    }

    @Override
    public void onWeekItemClicked(int position, boolean available) {
        Log.d(TAG, "onWeekItemClicked() called with: position = [" + position + "], available = [" + available + "]");

        // While isUnlockedVisible is true, clicks on any week are ignored.
        if(VocabularyActivityForUser.isUnlockedVisible)
        {

        }
        else {
            if (available) {
                // Avoids starting a fragment transaction on an activity that is closing.
                if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                    Log.d(TAG, "onWeekItemClicked: No need to set the pragment");
                } else {
                    // A week with a null or empty day list opens nothing and leaves
                    // clickedposition unchanged.
                    if(weekDataList != null && !weekDataList.isEmpty()
                            && weekDataList.get(position).getList()!=null && !weekDataList.get(position).getList().isEmpty()) {
                        // Stored so onResume can tell whether the grid was scrolled past the first
                        // three rows.
                        VocabularyWeekAdapter.clickedposition = position;

                        Bundle bundle = new Bundle();
                        // The days fragment receives the week label through its arguments and the
                        // day list through its constructor.
                        bundle.putString("week_no", weekDataList.get(position).getWeek());

                        VocabularyFragmentDays fragment = new VocabularyFragmentDays(context, listner, weekDataList.get(position).getList());
                        fragment.setArguments(bundle);
                        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.container, fragment, "fragment2");
                        // Putting the transaction on the back stack lets Back return to this grid,
                        // which runs onCreateView again.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }

                }
            } else {
                Toast.makeText(getContext(), "This week is locked.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
