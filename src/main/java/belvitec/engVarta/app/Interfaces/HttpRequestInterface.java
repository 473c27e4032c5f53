/*
 * Callback pair for a request: a typed result on success, the exception on failure.
 */
package belvitec.engVarta.app.Interfaces;

public interface HttpRequestInterface<T> {
   void onSuccess(T result);

   void onFailure(Exception error);
}
