/*
 * Shows an ordered list of video steps as a vertical timeline in which each row holds a radio
 * button between connector lines above and below it. Each item is a map that supplies the title
 * and the "watching" and "watched" flags, and these flags pick one of three looks from
 * switchRadioButtonState. A tap on the row or on its radio button passes the row position to
 * Video_Activity.itemDidSelected. The row count comes from the item list, or from the shared
 * GlobalConstants playlist status list when the constructor flag is set.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import belvitec.engVarta.app.Activities.Video_Activity;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class AdapterVideoCell extends RecyclerView.Adapter<AdapterVideoCell.ViewHolder> {

    private static final String TAG = "AdapterVideoCell";
    private Activity activity;
    private ArrayList<Map<String, Object>> arrayList;
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    /**
     * When true, getItemCount reads the size of the shared onBoardingPracticePlayListStatus list
     * instead of arrayList.
     */
    private boolean dailyPracticePlanVideos;


    public AdapterVideoCell(Activity activity,boolean dailyPracticePlanVideos,ArrayList<Map<String, Object>> arrayList) {
        super();
        this.activity = activity;
        this.dailyPracticePlanVideos=dailyPracticePlanVideos;
        this.arrayList = arrayList;
    }

    /**
     * This constructor leaves dailyPracticePlanVideos false, so the row count follows arrayList.
     */
    public AdapterVideoCell(Activity activity,ArrayList<Map<String, Object>> arrayList) {
        super();
        this.activity = activity;
        this.arrayList = arrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_cell, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        View upperConnector, lowerConnector;
        RadioButton videoRadio;

        public ViewHolder(View view) {
            super(view);
            upperConnector = view.findViewById(R.id.connector_above);
            videoRadio = view.findViewById(R.id.video_radio);
            lowerConnector = view.findViewById(R.id.connector_below);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Log.d(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
        // The outer connectors are hidden so the line starts at the first step and ends at the
        // last. With 3 items, row 0 hides its upper line, row 2 hides its lower line, and row 1
        // shows both. INVISIBLE keeps the space, while GONE removes it.
        if (position == 0) {
            holder.upperConnector.setVisibility(View.INVISIBLE);
            // A single item is both first and last, so this branch alone handles it and drops the
            // lower connector entirely.
            if (arrayList.size() == 1) {
                holder.lowerConnector.setVisibility(View.GONE);

            } else {
                holder.lowerConnector.setVisibility(View.VISIBLE);
            }
        } else if (position == arrayList.size() - 1) {
            holder.upperConnector.setVisibility(View.VISIBLE);
            holder.lowerConnector.setVisibility(View.INVISIBLE);

        } else {
            holder.upperConnector.setVisibility(View.VISIBLE);
            holder.lowerConnector.setVisibility(View.VISIBLE);

        }
        // Both "watching" and "watched" must be present in every map, because toString is called
        // on their values.
        Map map=arrayList.get(position);
        holder.videoRadio.setText((String) map.get("video_step_title"));

        // "watching" is checked first, so a step flagged as both watching and watched shows state
        // 1. Parsing the string form means only a value whose text is "true", in any case, counts
        // as set.
        if(Boolean.parseBoolean(map.get("watching").toString())) {
            switchRadioButtonState(holder.videoRadio, 1);

        }else if(Boolean.parseBoolean(map.get("watched").toString())) {
            switchRadioButtonState(holder.videoRadio, 2);
        }
        else{
            switchRadioButtonState(holder.videoRadio, 0);
        }
        // The listener captures the position given at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick() called with: view = [" + view + "] from onBindViewHolder");
                if (activity instanceof Video_Activity) {
                    ((Video_Activity) activity).itemDidSelected(position);
                } else {
                    Log.e(TAG, "onClick: Some other type of activity is here.");
                }
            }
        });

        // The button is enabled on every bind. The tint lists use one colour for both the enabled
        // and disabled states, so enabling changes only whether it can be tapped.
        holder.videoRadio.setEnabled(true);
        holder.videoRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity instanceof Video_Activity) {
                    ((Video_Activity) activity).itemDidSelected(position);
                } else {
                    Log.e(TAG, "onClick: Some other type of activity is here.");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // In daily-practice mode the count comes from the global playlist status list rather than
        // from the maps bound below.
        if (dailyPracticePlanVideos) {
            return globalConstants.onBoardingPracticePlayListStatus.size();
        }else{

        return arrayList.size();}
    }

    /**
     * State 0 unchecks the button and uses a grey text and tint. State 1 checks it with a blue
     * colour, and state 2 checks it with a white colour. Any other value is only logged and leaves
     * the button as it was, which on a recycled row means it keeps its previous look.
     */
    public void switchRadioButtonState(RadioButton button, int state) {
        Log.d(TAG, "switchRadioButtonState() called with: button = [" + button + "], state = [" + state + "]");
        switch (state) {
            case 0:
                button.setChecked(false);
                button.setTextColor(Color.parseColor("#A0A0A0"));
                button.setButtonTintList(new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_enabled}, // disabled
                                new int[]{android.R.attr.state_enabled} // enabled
                        },
                        new int[]{
                                Color.parseColor("#A0A0A0"), // disabled
                                Color.parseColor("#A0A0A0") // enabled
                        }
                ));
                break;


            case 1:
                button.setChecked(true);
                button.setTextColor(Color.parseColor("#3399FF"));
                button.setButtonTintList(new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_enabled}, // disabled
                                new int[]{android.R.attr.state_enabled} // enabled
                        },
                        new int[]{
                                Color.parseColor("#3399FF"), // disabled
                                Color.parseColor("#3399FF") // enabled
                        }
                ));
                break;
            case 2:
                button.setChecked(true);
                button.setTextColor(Color.parseColor("#FFFFFF"));
                button.setButtonTintList(new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_enabled}, // disabled
                                new int[]{android.R.attr.state_enabled} // enabled
                        },
                        new int[]{
                                Color.parseColor("#FFFFFF"), // disabled
                                Color.parseColor("#FFFFFF") // enabled
                        }
                ));
                break;
            default:
                Log.d(TAG, "switchRadioButtonState: Some other value has been passed");
        }
    }
}
