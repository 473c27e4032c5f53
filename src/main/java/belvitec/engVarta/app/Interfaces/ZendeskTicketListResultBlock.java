/*
 * Callback that receives either a list of Request models or an error message.
 */
package belvitec.engVarta.app.Interfaces;

import java.util.List;

import zendesk.support.Request;

public interface ZendeskTicketListResultBlock {
   void onFailure(String error);

   void onSuccess(List<Request> models);
}
