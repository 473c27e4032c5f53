package belvitec.engVarta.app.call;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuyenmonkey.mkloader.MKLoader;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Map;

import belvitec.engVarta.app.FeatureCalls.CalvofenMethodCalls;
import belvitec.engVarta.app.FeaturesInterfaces.CalvofenInterface;
import belvitec.engVarta.app.Helper.FontManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;

/**
 * Lists the call's audio routes in a dialog. Clicking a row switches the route and then dismisses
 * the dialog.
 */
public class AudioRoutesAdapter extends RecyclerView.Adapter<AudioRoutesAdapter.ViewHolder> {

    private Context ctx;
    private List<Map<String, String>> deviceList;
    private Dialog dialog;
    String currentRoute;
    private static final String TAG = "AudioRoutesAdapter";
    /**
     * One flag shared by every row, so at most one switch request is started at a time.
     */
    private boolean switchRequestInProgress = false;


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView routeIcon;
        TextView routeTitle;
        MKLoader loader;

        public ViewHolder(View itemView) {
            super(itemView);
            routeIcon = itemView.findViewById(R.id.rd_route_icon);
            routeTitle = itemView.findViewById(R.id.rd_route_title);
            loader = itemView.findViewById(R.id.switch_loader);
        }
    }

    public AudioRoutesAdapter(Context ctx, Dialog dialog) {
        this.ctx = ctx;
        // The route list and the current route come only from this callback. Until it delivers
        // them, the adapter shows no rows.
        CalvofenMethodCalls.getSharedInstance().getAudioRoutesWithActiveRoute(new CalvofenInterface.AudioHandler() {
            @Override
            public void onSuccess(List devices, Map currentRoute) {
                Log.d(TAG, "onSuccess() called with: devices = [" + devices + "], currentRoute = [" + currentRoute + "]");
                // A null device list leaves the previous list in place, and getItemCount() stays 0
                // if none has arrived yet.
                if (devices != null) {  // Check if devices is not null
                    deviceList = devices;
                }
            }

            @Override
            public void currentRoute(Map device) {
                Log.d(TAG, "currentRoute() called with: device = [" + device + "]");
                // Kept as the string form of the route id so onBindViewHolder can match it against
                // each row's "id" with equals().
                AudioRoutesAdapter.this.currentRoute = device.get("id").toString();

            }
        });
        this.dialog = dialog;

    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder}
     * of the given type to represent an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param viewGroup The ViewGroup into which the new View will be added after it is bound to
     *                  an adapter position.
     * @param viewType  The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_routes, viewGroup, false);

        return new ViewHolder(v);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ViewHolder#itemView} to reflect
     * the item at the given position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link androidx.recyclerview.widget.RecyclerView.ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param viewHolder The ViewHolder which should be updated to represent the contents of the
     *                   item at the given position in the data set.
     * @param position   The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        try {
            // The icon strings are font glyphs, so the icon view needs this font to render them as
            // symbols.
            viewHolder.routeIcon.setTypeface(FontManager.getTypeface(ctx.getApplicationContext(), "fonts/fontawesome-webfont.ttf"));

            Map<String, String> device = deviceList.get(position);
            // valueOf() throws for an id that names no audioRoute constant. The catch below then
            // leaves this row with whatever the recycled view last showed.
            CalvofenInterface.audioRoute deviceRoute = CalvofenInterface.audioRoute.valueOf(device.get("id"));


            switch (deviceRoute) {
                case ROUTE_BLUETOOTH -> {
                    viewHolder.routeIcon.setText(R.string.icon_bluetooth_on);
                    viewHolder.routeTitle.setText("Bluetooth Headset");
                }
                case ROUTE_PHONE -> {
                    viewHolder.routeIcon.setText(R.string.icon_spk_off);
                    viewHolder.routeTitle.setText("Phone");
                }
                case ROUTE_SPEAKER -> {
                    viewHolder.routeIcon.setText(R.string.icon_spk_on);
                    viewHolder.routeTitle.setText("Speaker");
                    // The speaker row is greyed only when speaker use is disabled during calls.
                    if (PreferenceManager.isBoolean("speaker_disabled_on_call")){
                        viewHolder.routeTitle.setTextColor(ContextCompat.getColor(ctx,R.color.gray));
                        viewHolder.routeIcon.setTextColor(ContextCompat.getColor(ctx,R.color.gray));
                    }
                }
                case ROUTE_HEADPHONES -> {
                    viewHolder.routeIcon.setText(R.string.icon_headset);
                    viewHolder.routeTitle.setText("Wired Headset");
                }
                default -> viewHolder.routeTitle.setText("Unknown Route");
            }


            // Highlights the active route in orange and draws every other row in white. This runs
            // after the switch, so these colours are what the row ends with, except a disabled
            // speaker row, which keeps the grey set in the switch.
            if (deviceRoute == CalvofenInterface.audioRoute.ROUTE_SPEAKER && PreferenceManager.isBoolean("speaker_disabled_on_call")) {
                // Grey was already applied in the switch above.
            } else if (device.get("id").equals(currentRoute)) {
                viewHolder.routeIcon.setTextColor(ContextCompat.getColor(ctx, R.color.app_orange));
                viewHolder.routeTitle.setTextColor(ContextCompat.getColor(ctx, R.color.app_orange));
            } else {
                viewHolder.routeIcon.setTextColor(ContextCompat.getColor(ctx, R.color.White));
                viewHolder.routeTitle.setTextColor(ContextCompat.getColor(ctx, R.color.White));
            }


            viewHolder.itemView.setOnClickListener(v -> {
                Log.d(TAG, "onClick: Switching to Route: " + device.get("name"));

                if (!switchRequestInProgress) {
                    // A blocked speaker choice only shows a toast and returns before the flag is
                    // set, so another route can still be picked.
                    if (deviceRoute == CalvofenInterface.audioRoute.ROUTE_SPEAKER && PreferenceManager.isBoolean("speaker_disabled_on_call")){
                        Toast.makeText(ctx, "Switching to the speaker is not allowed. For a better audio experience, please use earphones or a Bluetooth headset.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Set the flag to true indicating that an audio route switch request is in progress
                    switchRequestInProgress = true;
                    // Switch to Selected Route
                    viewHolder.loader.setVisibility(View.VISIBLE);
                    // The id is parsed again from the row's map, so the route sent is the one this
                    // row was bound with.
                    CalvofenMethodCalls.getSharedInstance().setAudioRoute(CalvofenInterface.audioRoute.valueOf(device.get("id")));

                    viewHolder.loader.setVisibility(View.INVISIBLE);
                    // Either call screen may be absent, so each is refreshed only when present.
                    if (GlobalsFunctions.gc.callScreenCustomer != null) {
                        GlobalsFunctions.gc.callScreenCustomer.switchSpeakerButtonUI("AudioRouteAdapater");
                    }
                    if (GlobalsFunctions.gc.callScreenTeacher != null) {
                        GlobalsFunctions.gc.callScreenTeacher.switchSpeakerButtonUI("AudioRouteAdapater");

                    }
                    // Closing the dialog ends the selection; a new switch needs the dialog shown
                    // again.
                    dialog.dismiss();

                }

            });


        } catch (Exception ex) {
            // Any failure while binding is only printed, so one bad entry does not stop the other
            // rows from binding.
            ex.printStackTrace();

        }


    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        if (deviceList != null) {
            return deviceList.size();
        }
        return 0;
    }


}
