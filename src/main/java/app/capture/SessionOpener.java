/*
 * Validates the surface list for a capture session, or forwards a failure or a response to static
 * handlers. One class serves three callback interfaces, and the two untyped fields are cast to
 * whatever each callback expects.
 */
package app.capture;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;
import java.util.List;

import app.capture.j0_2;
import belvitec.engVarta.app.Dialogs.BatchOptionsDialog;
import belvitec.engVarta.app.DownloadAppFeatures;
import belvitec.engVarta.app.Helper.CustomProgressDialog;

public final class SessionOpener implements K.a_2, r4.r_2, OnFailureListener {
    /**
     * Each callback casts these fields to different types, so an instance must be built with the
     * pair that matches the callback it is registered for, or a ClassCastException follows.
     */
    public final Object target, detail;

    public SessionOpener(Object target, Object detail) {
        this.target = target;
        this.detail = detail;
    }


    // Fails with the matching surface when one of the requested surfaces is gone.
    @Override
    public s8.c_2 apply(Object input) {
        K.i_2 result;
        List surfaces = (List) input;
        j0_2 session = (j0_2) this.target;
        String sessionName = session.toString();
        Ge.h_2.n("SyncCaptureSessionBase", "[" + sessionName + "] getSurface...done");
        if(surfaces.contains(null)) {
            // indexOf gives the first null, and detail must list surfaces in the same order; for
            // input [s0, null], detail.get(1) is reported.
            int index = surfaces.indexOf(null);
            F.K_2 surface = (F.K_2) ((ArrayList) this.detail).get(index);
            F.J_2 closedException = new F.J_2("Surface closed", surface);
            result = new K.i_2(closedException, 1);
        }
        else {
            // The null check runs first, so [null] reports a closed surface, not an empty list.
            if(surfaces.isEmpty()) {
                IllegalArgumentException emptyException = new IllegalArgumentException("Unable to open capture session without surfaces");
                result = new K.i_2(emptyException, 1);
            }
            else {
                result = K.g_2.e(surfaces);
            }
        }

        return result;
    }

    @Override
    public void onFailure(Exception e) {
        DownloadAppFeatures.onInstallFailure((DownloadAppFeatures) this.target, (DownloadAppFeatures.InstallBlock) this.detail, e);
    }

    @Override
    public void onResponse(Object response) {
        BatchOptionsDialog.onSaveBatchResponse((CustomProgressDialog) this.target, (BatchOptionsDialog) detail, (String) response);
    }
}
