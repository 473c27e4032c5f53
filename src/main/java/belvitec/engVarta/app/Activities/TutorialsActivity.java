/*
 * Shows a list of video tutorials read from a channel's XML feed. onCreate sets up the toolbar and
 * an empty RecyclerView. Each onResume starts a worker thread that calls getRSSFeedItems, which
 * first loads the feed address from preferences into the static url field, then fetches the text
 * through VersionChecker and blocks until it arrives. The XML is parsed into a DOM and each entry
 * element becomes a TutorialListModal. The finished list goes back to the main thread, where a new
 * TutorialListAdapter replaces the old one.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import belvitec.engVarta.app.Adapters.TutorialListAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.TutorialListModal;

public class TutorialsActivity extends BaseActivity {
    private static final String TAG = "TutorialsActivity";
    /**
     * Shared by every instance: getRSSFeedItems overwrites it before each fetch and
     * VersionChecker.doInBackground reads it, so it must be set before getXmlFromUrl runs.
     */
    private static String url="https://www.youtube.com/feeds/videos.xml?channel_id=CHANNEL_ID_PLACEHOLDER";
    /**
     * These names are matched literally, prefix included, because getDomElement's factory keeps
     * its default of not being namespace aware, so getElementsByTagName compares against raw
     * qualified names such as yt:videoId.
     */
    private static final String TAG_TITLE = "title";
    private static final String TAG_PUB_DATE = "published";
    private static final String TAG_DESRIPTION = "media:description";
    private static final String TAG_VIDEO_ID = "yt:videoId";
    private static final String TAG_ENTRY = "entry";
    private static final String TAG_FEED = "feed";
    private static final String TAG_MEDIA_GROUP = "media:group";
    private Context context;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private List<TutorialListModal> tutorialist;
    public CustomProgressDialog progressBar;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tutorials);

        context = TutorialsActivity.this;
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.storeTicketParsing(context);

        TextView tv_title = findViewById(R.id.toolbar_title);
        TextView tv_empty = findViewById(R.id.tv_empty);
        ImageView toolbar_logo = findViewById(R.id.toolbar_logo);
        recyclerView = findViewById(R.id.recyclerView);

        tv_title.setText("Free Lessons");
        tv_title.setTextColor(getResources().getColor(R.color.call_bg));


        toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // The cast on the next line relies on NpaLinearLayoutManager being a LinearLayoutManager,
        // and the divider takes the same vertical orientation.
        RecyclerView.LayoutManager layoutManager = new NpaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), ((LinearLayoutManager) layoutManager).getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setLayoutManager(layoutManager);

        // Starts empty, and no adapter is attached until the first fetch started in onResume
        // completes.
        tutorialist = new ArrayList<>();
    }

    /**
     * Parses the whole string in memory. On any parser setup, syntax or read error it logs and
     * returns null, so callers must be ready for null.
     */
    private Document getDomElement(String xml) {
        Document document = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            InputSource inputSource = new InputSource();
            inputSource.setCharacterStream(new StringReader(xml));
            document = factory.newDocumentBuilder().parse(inputSource);
        } catch (ParserConfigurationException e) {
            Log.e(TAG, "Error: " + e.getMessage());
            return document;
        } catch (SAXException e) {
            Log.e(TAG, "Error: " + e.getMessage());
            return document;
        } catch (IOException e) {
            Log.e(TAG, "Error: " + e.getMessage());
            return document;
        }
        return document;
    }

    // Returns the first text or CDATA child's value, or "" if there is none.
    private String getElementValue(Node node) {
        if (node == null || !node.hasChildNodes()) {
            return "";
        }
        Node firstChild = node.getFirstChild();
        while (firstChild != null) {
            // Element, comment and other children are skipped.
            if (!(firstChild.getNodeType() == Node.TEXT_NODE ||firstChild.getNodeType() == Node.CDATA_SECTION_NODE)) {
                firstChild = firstChild.getNextSibling();
            } else {
                return firstChild.getNodeValue();
            }
        }
        return "";
    }

    private String getValue(Element element, String tagName) {
        // item(0) is null when the tag is absent, which getElementValue turns into an empty
        // string. Only the first match among all descendants, in document order, is used.
        return getElementValue(element.getElementsByTagName(tagName).item(0));
    }

    private List<TutorialListModal> getRSSFeedItems() {


        List<TutorialListModal> tutorisllist = new ArrayList<TutorialListModal> ();
        // An empty stored address falls back to the built-in feed address.
        if(!PreferenceManager.getYoutubeUrl().equals(""))
        {
             url=PreferenceManager.getYoutubeUrl();
        }
        else
        {
             url="https://www.youtube.com/feeds/videos.xml?channel_id=CHANNEL_ID_PLACEHOLDER";
        }
        Log.d("TutorialVideoDialog", "YOUTUBE URL " + url);

        // Blocks this thread until the download finishes. A null result skips parsing, and the
        // returned list is empty.
        String xml = getXmlFromUrl();
        if (xml != null) {
            // Any exception while walking the DOM, including a null document from getDomElement,
            // ends the loop here, and entries added before it stay in the returned list.
            try {
                Element documentElement = (Element) getDomElement(xml).getElementsByTagName(TAG_FEED).item(0);
                NodeList elementsByTagName = documentElement.getElementsByTagName(TAG_ENTRY);
                for (int i = 0; i < elementsByTagName.getLength(); i++) {
                    Element element = (Element) elementsByTagName.item(i);
                    TutorialListModal model = new TutorialListModal();
                    model.setTitle(getValue(element, TAG_TITLE));
                    model.setVido_id(getValue(element, TAG_VIDEO_ID));
                    model.setDate(getValue(element, TAG_PUB_DATE));
                    // The description sits inside the entry's media:group, so it is searched from
                    // that child rather than from the entry itself.
                    model.setDescription(getValue((Element) element.getElementsByTagName(TAG_MEDIA_GROUP).item(0), TAG_DESRIPTION));
                    tutorisllist.add(model);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tutorisllist;
    }
    /**
     * Downloads the feed text on AsyncTask's executor. Only doInBackground does work, and
     * getXmlFromUrl reads its result through get() rather than through onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class VersionChecker extends AsyncTask<String, String, String> {
        RecyclerView.Adapter adapter;
        String newVersion = "" ;
        String newVersionI;
        RecyclerView recyclerView;
        CustomProgressDialog progressDialog;


        @Override
        public void onPreExecute() {
             super.onPreExecute();
        }


        /** The feed's XML, read from url (empty when it can't be read). */
        @Override
        public String doInBackground(String... params) {
            // try-with-resources closes the stream whether reading succeeds or throws.
            try (InputStream in = new URL(url).openStream()) {
                newVersion = new String(readAll(in), StandardCharsets.UTF_8);
            } catch (IOException e) {
                Log.e(TAG, "feed: " + e.getMessage());
            }
            return newVersion;

        }

        private byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies up to 8192 bytes per read until read returns -1 at end of stream. The whole
            // body is held in memory before it is decoded as UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }

        @Override
        public void onPostExecute(String jsonObject) {
            super.onPostExecute(jsonObject);
        }

    }
    private String getXmlFromUrl() {
        String xml = null;
        AsyncTask<String, String, String> token = new VersionChecker().execute();

        try {
            // get waits for doInBackground to return. If the wait is interrupted or the task
            // fails, the exception is printed and xml stays null.
            xml = token.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xml;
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
        // The feed is fetched again on every resume, off the main thread, and a new adapter is
        // installed once it is read, so the list always shows the latest fetch.
        new Thread(() -> {
            List<TutorialListModal> items = getRSSFeedItems();
            runOnUiThread(() -> {
                // Swapped on the main thread because the RecyclerView and its adapter may only be
                // changed there.
                tutorialist = items;
                adapter = new TutorialListAdapter(tutorialist, context);
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

}
