package belvitec.engVarta.app.Helper;

public final class GlobalsFunctionsRunnable implements Runnable {
   @Override
   public final void run() {
      TelecomDetailResponseListener.closeQuestionnaire();
   }
}
