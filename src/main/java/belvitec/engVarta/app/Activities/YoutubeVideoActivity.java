/*
 * Shows free video lessons in a two-column grid. onCreate first handles any video id in the
 * launching intent by opening a YouTube watch page, then sets up the grid and calls
 * getFeedFromOurServer. That method fetches a JSON playlist from the app's own API, parses it on a
 * worker thread, and installs a FreeVideoAdapterNew on the UI thread, or shows a no-data message.
 * getFeedURL instead fetches a YouTube channel XML feed and turns its entries into
 * TutorialListModal items through getRSSFeedItems, getDomElement and getValue. Both requests use
 * one Volley tag, so starting either one cancels a pending request of the other.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;


import belvitec.engVarta.app.Adapters.FreeVideoAdapterNew;
import belvitec.engVarta.app.Adapters.TutorialListAdapter;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.TutorialListModal;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class YoutubeVideoActivity extends BaseActivity {

    private static final String TAG = "YoutubeVideoActivity";
    /**
     * Static, so it is shared by all instances; getRSSFeedItems reassigns it on every parse, from
     * the stored YouTube URL when one is set.
     */
    private static String url = "https://www.youtube.com/feeds/videos.xml?channel_id=UCexampleChannel00000000";
    /**
     * Replaced wholesale by each XML parse: written on a worker thread, then read on the UI thread
     * inside the posted block.
     */
    private List<TutorialListModal> tutorialist = null;
    /**
     * Qualified XML element names; because the parser is not namespace-aware, getElementsByTagName
     * matches them with their prefixes as written.
     */
    private static final String TAG_VIDEO_ID = "yt:videoId";
    private static final String TAG_TITLE = "title";
    private static final String TAG_DESRIPTION = "media:description";
    private static final String TAG_PUB_DATE = "published";
    private static final String TAG_MEDIA_GROUP = "media:group";
    private static final String TAG_ENTRY = "entry";
    private static final String TAG_FEED = "feed";
    /**
     * Made visible with a message whenever a fetch yields nothing to list.
     */
    private TextView empty;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Holds either a TutorialListAdapter or a FreeVideoAdapterNew, depending on which fetch last
     * succeeded. The span lookup reads it at layout time.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Set by the worker thread from the response's data array and read by the UI-thread block that
     * builds the adapter.
     */
    private JSONArray freeVideoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video);
        // Must be assigned before handleDeeplink, which starts the player activity through this
        // field.
        context = this;
        handleDeeplink(getIntent());
        TextView tvResourceTitle = findViewById(R.id.toolbar_title);
        empty = findViewById(R.id.tv_empty);
        ImageView imgBack = findViewById(R.id.toolbar_logo);
        recyclerView = findViewById(R.id.recyclerView);
        tvResourceTitle.setText("Free Video Lessons");
        // The colour resource is read as a string and parsed, so it must resolve to a hex form
        // such as #RRGGBB or #AARRGGBB.
        tvResourceTitle.setTextColor(Color.parseColor(context.getString(R.color.call_bg)));
        imgBack.setOnClickListener(v -> finish());

        // Two spans per row; the span lookup below decides which items fill a whole row.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        // Checks the theme's list divider and the layout orientation
        Context dividerContext = recyclerView.getContext();
        int orientation = layoutManager.getOrientation();
        new Rect();
        // Only checks whether the theme defines listDivider; a missing one logs a warning, and no
        // decoration is added to the list here.
        TypedArray attributes = dividerContext.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        if (attributes.getDrawable(0) == null) {
            android.util.Log.w("DividerItem",
                    "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // A TypedArray has to be recycled after use so the framework can reuse it.
        attributes.recycle();
        // 0 and 1 are HORIZONTAL and VERTICAL; a GridLayoutManager built with just a context and
        // span count is vertical, so this check passes.
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        // View type 1 takes both spans and fills the row, while every other type fills one column.
        // Example: types 1,0,0,1,0 give the rows [1], [0,0], [1], [0].
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return viewType == 1 ? 2 : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        // Starts empty so that the list exists before any feed parse replaces it.
        tutorialist = new ArrayList<>();

        //sending analytics to firebase
        AppAnalytics appAnalytics = AppAnalytics.getInstance();
        AppController.getInstance().getAppFireBaseAnalytics();
        appAnalytics.sendAppAnalytics("youtube_video_activity_opened");

        // Only the server playlist is requested when the screen is created.
        getFeedFromOurServer();
    }

    /**
     * Takes a video id from the intent and, when one is found, opens the matching YouTube watch
     * page with ACTION_VIEW. The id query parameter of the data URI is read only when the intent
     * also has an action, and an "id" string extra overrides it. Example: data with id=abc plus an
     * extra id=xyz opens xyz. A null or empty id opens nothing.
     */
    public void handleDeeplink(final Intent extras) {
        Log.d(TAG, "handleDeeplink() called with: extras = [" + extras + "]");
        Uri data = extras.getData();
        String id = null;
        if (extras.getAction() != null && data != null) {
            id = data.getQueryParameter("id");
        }
        if (extras.getStringExtra("id") != null) {
            id = extras.getStringExtra("id");
        }
        if (id != null && !id.equalsIgnoreCase("")) {
            Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + id));
            context.startActivity(newIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy() called");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume() called");
        new GlobalsFunctions(context).inAppScreen("Free Video");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent() called with: intent = [" + intent + "]");
        // A link delivered to an existing instance gets the same handling, opening its video
        // without refetching the list.
        handleDeeplink(intent);
    }

    /**
     * Fetches the YouTube channel XML feed, using the stored YouTube URL or the built-in channel
     * feed when none is stored. The feed is parsed off the UI thread and shown with
     * TutorialListAdapter; a request failure shows the no-data message instead.
     */
    private void getFeedURL() {
        Log.d(TAG, "getFeedURL() called");
        showProgressDialog("Please wait...");
        String url;
        if (!PreferenceManager.getYoutubeUrl().equals("")) {
            // The millisecond timestamp makes each request URL distinct so that a cached feed is
            // not reused; joining it with & requires the stored URL to already contain a query
            // string.
            url = PreferenceManager.getYoutubeUrl() + "&unique=" + System.currentTimeMillis();
        } else {
            url = "https://www.youtube.com/feeds/videos.xml?channel_id=UCexampleChannel00000000&unique=" + System.currentTimeMillis();
        }

        String tag_string_req = "req_youtube_feed";

        // Cancel any previous request with the same tag
        AppController.getInstance().cancelPendingRequests(tag_string_req);

        com.android.volley.toolbox.StringRequest strReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET,
                url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {
                // Volley delivers responses on the main thread, so parsing moves to a new thread
                // and the adapter swap is posted back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Parse off the UI thread, then swap the adapter on it
                        tutorialist = getRSSFeedItems(response);
                        runOnUiThread(() -> {
                            adapter = new TutorialListAdapter(tutorialist, context);
                            recyclerView.setAdapter(adapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            hideProgressDialog();
                            adapter.notifyDataSetChanged();
                        });
                    }
                }).start();
            }

        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // On any request failure the dialog closes and the message appears, while the grid
                // is left as it was.
                hideProgressDialog();
                empty.setVisibility(View.VISIBLE);
                empty.setText("No Data found!");

            }
        });
        // Add string request to the request queue.
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

    }

    /**
     * Requests the playlist JSON with the stored user id and auth token as query parameters. The
     * worker thread accepts only a body whose error key exists and is false and whose data array
     * is non-empty. Every other outcome, including an exception or a network error, closes the
     * dialog and shows "No Data found!".
     */
    private void getFeedFromOurServer() {
        Log.d(TAG, "getFeedFromOurServer() called");
        showProgressDialog("Please wait...");
        String url = URLs.BaseURL + URLs.MEDURL + "app_youtube_playlist?user_id=" + PreferenceManager.getUserId() +
                "&auth_token=" + PreferenceManager.getAuthToken() +"&unique=" + System.currentTimeMillis();
        // The logged address leaves out the query string that carries the id and token.
        Log.d(TAG, "getFeedFromOurServer: " + URLs.BaseURL + URLs.MEDURL + "app_youtube_playlist");
        // This is the same tag getFeedURL uses, so each fetch cancels the other's pending request.
        final String tag_string_req = "req_youtube_feed";

        // Cancel any previous request with the same tag
        AppController.getInstance().cancelPendingRequests(tag_string_req);

        com.android.volley.toolbox.StringRequest strReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET,
                url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing error key fails just as error true does. Example:
                            // {"error":false,"data":[...]} proceeds, while {"data":[...]} alone
                            // goes to the no-data branch.
                            if (jsonObject.has("error") && !jsonObject.getBoolean("error")) {
                                if (jsonObject.has("data")) {
                                    freeVideoList = jsonObject.getJSONArray("data");
                                    // An empty array shows the message instead of an empty grid.
                                    if (freeVideoList.length() > 0) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter =
                                                        new FreeVideoAdapterNew(freeVideoList, context);
                                                recyclerView.setAdapter(adapter);
                                                recyclerView.setVisibility(View.VISIBLE);
                                                hideProgressDialog();
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                    } else {
                                        runOnUiThread(() -> {
                                            hideProgressDialog();
                                            empty.setVisibility(View.VISIBLE);
                                            empty.setText("No Data found!");
                                        });
                                    }
                                } else {
                                    runOnUiThread(() -> {
                                        hideProgressDialog();
                                        empty.setVisibility(View.VISIBLE);
                                        empty.setText("No Data found!");
                                    });
                                }
                            } else {
                                runOnUiThread(() -> {
                                    hideProgressDialog();
                                    empty.setVisibility(View.VISIBLE);
                                    empty.setText("No Data found!");
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(() -> {
                                hideProgressDialog();
                                empty.setVisibility(View.VISIBLE);
                                empty.setText("No Data found!");
                            });
                        }
                    }
                }).start();
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                empty.setVisibility(View.VISIBLE);
                empty.setText("No Data found!");
            }
        });
        // Add string request to the request queue.
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Turns an Atom feed string into TutorialListModal items, one per entry, each carrying the
     * title, video id, published date and media group description. A null response gives an empty
     * list. Any exception is printed and swallowed, and the items gathered up to that point are
     * returned.
     */
    private List<TutorialListModal> getRSSFeedItems(String response) {
        List<TutorialListModal> items = new ArrayList<>();
        if(!PreferenceManager.getYoutubeUrl().equals("")){
            url = PreferenceManager.getYoutubeUrl();
        }else{
            url = "https://www.youtube.com/feeds/videos.xml?channel_id=UCexampleChannel00000000";
        }

        if (response != null) {
            try {
                // If parsing failed, getDomElement returns null, and the NullPointerException
                // thrown here is caught below, so the method returns an empty list.
                Element elementFeed = (Element) getDomElement(response).getElementsByTagName(TAG_FEED).item(0);

                NodeList nodeList = elementFeed.getElementsByTagName(TAG_ENTRY);
                // Zero entries shows the no-lessons message, and the loop adds nothing.
                if (nodeList.getLength() < 1) {
                    empty.setVisibility(View.VISIBLE);
                    empty.setText("No Lessons Found");
                }
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    TutorialListModal tutorialData = new TutorialListModal();
                    // getValue returns "" for a missing tag, so absent fields become empty
                    // strings, not nulls.
                    tutorialData.setTitle(getValue(element, TAG_TITLE));
                    tutorialData.setVido_id(getValue(element, TAG_VIDEO_ID));
                    tutorialData.setDate(getValue(element, TAG_PUB_DATE));
                    // An entry without a media:group makes this null, so getValue throws and
                    // parsing stops with only the earlier entries kept.
                    final Element elementMedia = (Element) element.getElementsByTagName(TAG_MEDIA_GROUP).item(0);
                    tutorialData.setDescription(getValue(elementMedia, TAG_DESRIPTION));
                    items.add(tutorialData);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return items;
    }

    /**
     * Uses a default DocumentBuilderFactory, which is not namespace-aware, so a prefixed name such
     * as yt:videoId stays a plain tag name. Configuration, parse and I/O errors are logged, and
     * the method returns null instead of throwing.
     */
    private Document getDomElement(String xml) {
        Document doc = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputSource inputStream = new InputSource();
            // Read through a character stream, so the Java string is parsed as is and the XML
            // declaration's encoding is not used.
            inputStream.setCharacterStream(new StringReader(xml));
            doc = builder.parse(inputStream);

        } catch (ParserConfigurationException e) {
            Log.e(YoutubeVideoActivity.class.getName() + "Error: ", e.getMessage());
            return null;
        } catch (SAXException e) {
            Log.e(YoutubeVideoActivity.class.getName() + "Error: ", e.getMessage());
            return null;
        } catch (IOException e) {
            Log.e(YoutubeVideoActivity.class.getName() + "Error: ", e.getMessage());

            return null;
        }
        return doc;
    }

    /**
     * Searches every descendant, not only direct children, and uses the first match in document
     * order.
     */
    private String getValue(Element element, String item) {
        NodeList nodelist = element.getElementsByTagName(item);
        return getElementValue(nodelist.item(0));
    }

    /**
     * Returns the value of the first text or CDATA child and skips element and comment children.
     * Example: <title><!--c-->Hi</title> gives "Hi". Text split around a child element yields only
     * its first piece. A null node, or one with no text child, gives "".
     */
    private String getElementValue(Node elem) {
        Node child;
        if (elem != null) {
            if (elem.hasChildNodes()) {

                for (child = elem.getFirstChild(); child != null; child = child
                        .getNextSibling()) {
                    if (child.getNodeType() == Node.TEXT_NODE
                            || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                        return child.getNodeValue();
                    }
                }

            }
        }
        return "";
    }

}
