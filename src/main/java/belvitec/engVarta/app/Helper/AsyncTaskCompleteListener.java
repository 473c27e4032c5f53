/*
 * Callback contract for a ping task: a PingResult on success or an int error code on failure; T is
 * unused.
 */
package belvitec.engVarta.app.Helper;

import belvitec.engVarta.app.pojo.PingResult;

public interface AsyncTaskCompleteListener<T> {
    public void onTaskComplete(PingResult result);

    public void onTaskError(int error);
}
