/*
 * Handles the submit tap on a feedback dialog and decides whether, when and with which subject and
 * rating a support ticket is sent through GlobalsFunctions.createDemoTicket. For "ticket_feedback"
 * it checks the star rating and the message, and appends the rating to the subject. For other
 * types it requires a message. On a locked phone it defers creating the ticket to the buttons of a
 * confirmation AlertDialog, which then finish the hosting CallFeedback or ExpertFeedback activity.
 */
package belvitec.engVarta.app.Helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import belvitec.engVarta.app.Activities.CallFeedback;
import belvitec.engVarta.app.Activities.ExpertFeedback;
import belvitec.engVarta.app.R;

// Click listener that creates a support ticket from the feedback dialog
    class TicketSubmitListener implements View.OnClickListener {
        /**
         * The text is read at click time, not at construction, so whatever was typed up to the tap
         * is what gets sent.
         */
        final EditText message;
        final String subject;
        final String mobile;
        final ImageView mail;
        final String ticketType;
        final String name;
        final String email;
        final String extras;
        final Dialog dialog;
        final MaterialRatingBar quality_exp;
        final String tag;
        final CustomProgressDialog progressDialog;

        /**
         * Its context hosts every dialog shown here, and it is the activity that gets finished
         * when it is a CallFeedback or ExpertFeedback.
         */
        final GlobalsFunctions globalsFunctions;

        public TicketSubmitListener(GlobalsFunctions globalsFunctions, String ticketType, MaterialRatingBar quality_exp, EditText message, Dialog dialog, String subject, CustomProgressDialog progressDialog, String tag, String name, String email, String mobile, String extras,ImageView mail) {
            this.globalsFunctions = globalsFunctions;
            this.ticketType = ticketType;
            this.quality_exp = quality_exp;
            this.message = message;
            this.dialog = dialog;
            this.subject = subject;
            this.progressDialog = progressDialog;
            this.tag = tag;
            this.name = name;
            this.email = email;
            this.mobile = mobile;
            this.extras = extras;
            this.mail = mail;

        }

        @Override
        public void onClick(View v) {
            // The match ignores case, so "Ticket_Feedback" also takes this branch.
            if (ticketType.equalsIgnoreCase("ticket_feedback")) {
                final float ticket_quality = quality_exp.getRating();
                // A rating of 0 means no star was chosen, so the user is asked to rate and no
                // ticket is sent.
                if (ticket_quality == 0) { //not sliding thus avoid
                    Dialogs.ErrorDialog(globalsFunctions.context, "", globalsFunctions.context.getString(R.string.rating_message));
                } else if (message.getText().toString().isEmpty() && ticket_quality > 2.5) {
                    new Dialogs(globalsFunctions.context);
                    Dialogs.ratingDialog(globalsFunctions.context, false);
                    Dialogs.dismissDialog(dialog);
                } else {
                    // Float concatenation keeps the decimal: subject "Call feedback" with 4 stars
                    // gives "Call feedback ,Rating : 4.0".
                    String subject1 = subject + " ," + "Rating : " + ticket_quality;
                    Log.d("ticket_quality :", "" + ticket_quality);
                    // An empty message reaches here only with a rating of 2.5 or less, so a low
                    // rating must be explained before a ticket is sent.
                    if (!message.getText().toString().isEmpty()) {
                        progressDialog.show();
                        globalsFunctions.createDemoTicket(subject1, message.getText().toString(), tag, ticketType, name, email, mobile, extras, ticket_quality, mail, progressDialog);
                        Dialogs.dismissDialog(dialog);
                    } else {
                        Dialogs.ErrorDialog(globalsFunctions.context, "", globalsFunctions.context.getString(R.string.tell_us_feedback));
                    }
                }
            } else {
                if (!message.getText().toString().isEmpty()) {
                    progressDialog.show();
                    // The progress dialog is shown and the input dialog closed before the ticket
                    // is created, on both the locked and the unlocked paths.
                    Dialogs.dismissDialog(dialog);

                    // On a locked phone the ticket is created only after the user taps "View
                    // Ticket" and then "Ok", or taps "Dismiss".
                    if (GlobalsFunctions.isPhoneLocked()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(globalsFunctions.context);
                        builder.setTitle("Ticket Created");
                        builder.setMessage("We have sent your feedback to our support team.");
                        // Tickets that are not feedback always carry a rating of 0, and their
                        // subject gets no rating suffix.
                        final float rating = 0;
                        builder.setPositiveButton("View Ticket", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // dialog here is the AlertDialog parameter, which hides the field
                                // of the same name.
                                dialog.dismiss();
                                AlertDialog.Builder unlockDialog = new AlertDialog.Builder(globalsFunctions.context);
                                unlockDialog.setMessage("Unlock your phone to View ticket");
                                unlockDialog.setTitle("Phone is lock");
                                unlockDialog.setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogBox, int id) {
                                                dialogBox.dismiss();
                                                // The ticket is created only at this point, after
                                                // the user has gone through both dialogs.
                                                globalsFunctions.createDemoTicket(subject, message.getText().toString(), tag, ticketType, name, email, mobile, extras, rating, mail, progressDialog);
                                                // The lock is checked again at tap time: if the
                                                // phone is still locked the activity is finished and
                                                // its task removed; if it is unlocked the activity
                                                // is only finished.
                                                if (GlobalsFunctions.isPhoneLocked()) {
                                                    if (globalsFunctions.context instanceof CallFeedback) {
                                                        ((CallFeedback) globalsFunctions.context).finishAndRemoveTask();
                                                    } else if (globalsFunctions.context instanceof ExpertFeedback) {
                                                        ((ExpertFeedback) globalsFunctions.context).finishAndRemoveTask();
                                                    }
                                                } else {
                                                    if (globalsFunctions.context instanceof CallFeedback) {
                                                        ((CallFeedback) globalsFunctions.context).finish();
                                                    } else if (globalsFunctions.context instanceof ExpertFeedback) {
                                                        ((ExpertFeedback) globalsFunctions.context).finish();
                                                    }

                                                }
                                            }
                                        });
                                AlertDialog alertDialog = unlockDialog.create();
                                alertDialog.show();
                            }
                        });

                        // Dismiss skips the unlock prompt but creates the ticket and closes the
                        // activity the same way as Ok does.
                        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                globalsFunctions.createDemoTicket(subject, message.getText().toString(), tag, ticketType, name, email, mobile, extras, rating, mail, progressDialog);
                                if (GlobalsFunctions.isPhoneLocked()) {
                                    if (globalsFunctions.context instanceof CallFeedback) {
                                        ((CallFeedback) globalsFunctions.context).finishAndRemoveTask();
                                    } else if (globalsFunctions.context instanceof ExpertFeedback) {
                                        ((ExpertFeedback) globalsFunctions.context).finishAndRemoveTask();
                                    }
                                } else {
                                    if (globalsFunctions.context instanceof CallFeedback) {
                                        ((CallFeedback) globalsFunctions.context).finish();
                                    } else if (globalsFunctions.context instanceof ExpertFeedback) {
                                        ((ExpertFeedback) globalsFunctions.context).finish();
                                    }
                                }
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        // When the phone is unlocked the ticket is created at once and the hosting
                        // activity is left open.
                        globalsFunctions.createDemoTicket(subject, message.getText().toString(), tag, ticketType, name, email, mobile, extras, 0, mail, progressDialog);
                    }
                } else {
                    // No ticket is sent. On a locked phone the hosting activity is also finished
                    // with a plain finish right after the error dialog is requested.
                    Dialogs.ErrorDialog(globalsFunctions.context, "", globalsFunctions.context.getString(R.string.tell_us_something));
                    if (GlobalsFunctions.isPhoneLocked()) {
                        if (globalsFunctions.context instanceof CallFeedback) {
                            ((CallFeedback) globalsFunctions.context).finish();
                        } else if (globalsFunctions.context instanceof ExpertFeedback) {
                            ((ExpertFeedback) globalsFunctions.context).finish();
                        }
                    }
                }
            }
        }
    }
