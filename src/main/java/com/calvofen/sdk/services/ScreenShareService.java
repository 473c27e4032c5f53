/*
 * Drives screen sharing in the current conference. sendUserPermissionRequest opens the system
 * capture-permission screen, onActivityResult keeps a granted result, and
 * consumeRightsToScreenShare turns that result into a started share. Capture dimensions come from
 * mLastPoint, which is cached from the screen size at construction or made square on request, and
 * fall back to 640x480 when nothing is cached. Each start and stop path builds a promise object
 * from the conference service, media devices, the screen-share web service and the current
 * conference information. A refused permission is reported to the conference service.
 */
package com.calvofen.sdk.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.utils.VideoCapturerProvider;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.network.endpoints.IRestApiScreenShare;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.promises.StartCustomScreensharePromise;
import com.calvofen.sdk.services.conference.promises.StartScreensharePromise;
import com.calvofen.sdk.services.conference.promises.StopScreenSharePromise;
import com.calvofen.sdk.services.screenshare.RequestScreenSharePermissionEvent;
import com.calvofen.sdk.utils.DeprecatedSince;
import com.calvofen.sdk.utils.ScreenHelper;

/**
 * This service will help in managing the current screen share
 * It will handle the whole screen share workflow, from screen capture to mediastream management
 */
public class ScreenShareService extends AbstractCalvofenService {

    private static final CalvofenLogger Logger = new CalvofenLogger(ScreenShareService.class.getSimpleName());


    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; results
     * carrying any other code are ignored here.
     */
    private static final int REQUEST_SCREEN_CAPTURE = 672;

    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    /**
     * Together with mLastData, holds the last granted capture permission until
     * consumeRightsToScreenShare uses it.
     */
    private int mLastResultCode;
    private Intent mLastData;
    private Point mLastPoint;

    /**
     * Default constructor
     *
     * @param environment the current running environment parameters
     */
    public ScreenShareService(SdkEnvironmentHolder environment) {
        super(environment);

        //once the service has been created, cache the screen size information
        try {
            Point point = ScreenHelper.getScreenSize(environment.getApplicationContext());
            setScreenSizeInformation(point);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isScreenShareOn() {
        ConferenceInformation info = CalvofenSDK.conference().getCurrentConference();
        return null != info && info.isScreenShareOn();
    }

    /**
     * Starts the screen share with the permission previously granted in {@link #onActivityResult(int, int, Intent)}
     */
    public void consumeRightsToScreenShare() {
        // Needs a grant stored earlier by onActivityResult. Clearing mLastData afterwards makes
        // each grant single use, so a second call does nothing until a new grant arrives.
        if (mLastResultCode == Activity.RESULT_OK && null != mLastData) {
            startScreenShare(mLastData)
                    .then((result, solver) -> Logger.d("onCall: starting screen share"))
                    .error(Throwable::printStackTrace);
            mLastData = null;
        }
    }

    public Point getScreenSize(Context context) {
        Point size = new Point();
        // Without a WindowManager the returned size stays 0x0.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null != wm) {
            Display display = wm.getDefaultDisplay();
            display.getSize(size);
        }

        return size;
    }

    /**
     * @param original The point containing the width and exact size
     * @param height   the expected height, the width will be adjusted to it
     */
    public Point getScreenSizeScaled(Point original, int height) {
        // Works on a copy, so the caller's point is not changed. If the original height is 0 or
        // less, the copy comes back unscaled. Example: 1080x1920 scaled to height 480 gives x =
        // 1080*480/1920 = 270, with the float result truncated to an int.
        Point point = new Point(original);
        int width = original.x;
        int referenceHeight = original.y;
        if (referenceHeight > 0) {
            point.y = height;
            point.x = (int) (width * height * 1f / referenceHeight);
        }
        return point;
    }

    public boolean onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Returns true only for a granted capture result. A refusal carrying this request code
        // notifies the conference service. mLastResultCode is only written on success.
        if (requestCode == REQUEST_SCREEN_CAPTURE) {
            if (Activity.RESULT_OK == resultCode) {
                mLastResultCode = resultCode;
                mLastData = data;
                return true;
            } else {
                CalvofenSDK.conference().onParticipantCanceledScreenShare();
            }
        }
        return false;
    }
    public Promise<Boolean> startCustomScreenShare(VideoCapturerProvider customVideoCapturer) {
        ConferenceService service = CalvofenSDK.conference();
        return new StartCustomScreensharePromise(service,
                CalvofenSDK.mediaDevice(),
                getWebService(IRestApiScreenShare.class),
                service.getCurrentConference(),
                getEventBus(),
                customVideoCapturer)
                .createPromise();
    }

    public Promise<Boolean> startScreenShare(final Intent data) {
        final int width;
        final int height;
        //if we have a cache of the screen size, use it, otherwise set a default one one to avoid crash
        if (null != mLastPoint) {
            width = mLastPoint.x;
            height = mLastPoint.y;
        } else {
            width = DEFAULT_WIDTH;
            height = DEFAULT_HEIGHT;
        }

        return new StartScreensharePromise(CalvofenSDK.conference(),
                CalvofenSDK.mediaDevice(),
                getWebService(IRestApiScreenShare.class),
                CalvofenSDK.conference().getCurrentConference(),
                getEventBus(), data, width, height)
                .createPromise();
    }

    public Promise<Boolean> stopScreenShare() {
        return new StopScreenSharePromise(CalvofenSDK.conference(),
                CalvofenSDK.mediaDevice(),
                getWebService(IRestApiScreenShare.class),
                CalvofenSDK.conference().getCurrentConference(),
                getEventBus())
                .createPromise();
    }

    public void sendRequestStartScreenShare() {
        getEventBus().post(new RequestScreenSharePermissionEvent());
    }


    /**
     * The stored point decides the size used by the next startScreenShare. Returns this so calls
     * can be chained.
     */
    public ScreenShareService setScreenSizeInformation(Point point) {
        Logger.d("sendUserPermissionRequest: set the screenshare dimension to " + point.x + "x" + point.y);
        mLastPoint = point;
        return this;
    }

    public boolean sendUserPermissionRequest(Activity activity) {
        return sendUserPermissionRequest(activity, false);
    }

    public boolean sendUserPermissionRequest(Activity activity, boolean square) {
        if (square) {
            // Square mode uses the longer side for both dimensions, e.g. 1080x1920 becomes
            // 1920x1920.
            Point size = ScreenHelper.getScreenSize(activity);
            size.x = Math.max(size.x, size.y);
            //make a square to be full screen amd adapt to the given size
            size.y = size.x;
            setScreenSizeInformation(size);
        }

        //API >= 21 only
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            MediaProjectionManager projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent permissionIntent = projectionManager.createScreenCaptureIntent();
            activity.startActivityForResult(permissionIntent, REQUEST_SCREEN_CAPTURE);
            return true;
        }

        return false;
    }

    /**
     * Internal use, without warranty
     *
     * @deprecated use {@link #sendUserPermissionRequest(Activity, boolean)} and {@link #stopScreenShare()} instead
     */
    @DeprecatedSince("3.6")
    @Deprecated
    public void toggleScreenShare() {
        // Stops an active share directly. Otherwise it only posts a permission-request event, and
        // the share itself starts later through the permission flow.
        if (isScreenShareOn()) {
            stopScreenShare().then((success, solver) -> Logger.d("onSuccess: toggleScreenShare " + success))
                    .error(manageError());
        } else {
            sendRequestStartScreenShare();
        }
    }
}
