/*
 * Builds and shows a sample CustomAlertDialog of type 2 with a placeholder title and body and
 * three buttons, each of which only dismisses the dialog; it uses the package-private context
 * field.
 */
package belvitec.engVarta.app;

import android.content.Context;

import belvitec.engVarta.app.Dialogs.CustomAlertDialog;

public class Templelets {
    Context context;
    public void showAlertDialog(){
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.setType(2);
        customAlertDialog.setTitle("Title");
        customAlertDialog.setBody("Body");
        customAlertDialog.setButton1("Action 1",  view -> customAlertDialog.dismiss());
        customAlertDialog.setButton2("Action 2",  view -> customAlertDialog.dismiss());
        customAlertDialog.setButton3("Action 3",  view -> customAlertDialog.dismiss());
        customAlertDialog.show();
    }
}
