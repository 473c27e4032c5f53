/*
 * Shows a list of AppInvitePojo records, passed in the launching intent under "list_data", as rows
 * in a vertical RecyclerView with dividers. The screen is titled "Stats", and the toolbar icon
 * closes it.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import belvitec.engVarta.app.Adapters.AppInviteAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.AppInvitePojo;

public class AppInviteDetailActivity extends BaseActivity {
    /**
     * Starts empty, so the adapter still gets a usable list when the intent has no "list_data"
     * extra and the screen shows no rows.
     */
    ArrayList<AppInvitePojo> list = new ArrayList<>();
    private Context context;
    private RecyclerView.Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_invite_detail);
        context = this;
        new GlobalsFunctions(context).storeTicketParsing(context);

        ImageView backBtn = findViewById(R.id.toolbar_logo);
        TextView tvScreenName = findViewById(R.id.toolbar_title);
        tvScreenName.setText("Stats");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The extra is read once to test it for null and again to keep it; it must be a
        // serializable ArrayList of AppInvitePojo.
        if (getIntent().getSerializableExtra("list_data") != null) {
            list = (ArrayList<AppInvitePojo>) getIntent().getSerializableExtra("list_data");
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        NpaLinearLayoutManager layoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        // The divider takes the layout manager's vertical orientation, so it draws a line between
        // stacked rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));

        recyclerView.setLayoutManager(layoutManager);
        // Built only after the list is chosen, because the adapter is handed this list reference.
        adapter = new AppInviteAdapter(list, context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
