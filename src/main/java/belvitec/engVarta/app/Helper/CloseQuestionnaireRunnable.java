/*
 * A Runnable that, when run, asks TelecomDetailResponseListener to close its questionnaire.
 */
package belvitec.engVarta.app.Helper;

public final class CloseQuestionnaireRunnable implements Runnable {
   @Override
   public final void run() {
      TelecomDetailResponseListener.closeQuestionnaire();
   }
}
