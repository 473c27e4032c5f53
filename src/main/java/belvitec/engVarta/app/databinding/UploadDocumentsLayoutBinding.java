/*
 * Binds the views of the upload_documents_layout resource to typed fields, so callers reach them
 * without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind resolves each required child by its ID and passes all of them to the private constructor.
 * An instance therefore exists only when every field was found; otherwise bind throws and names
 * the first absent ID in lookup order.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class UploadDocumentsLayoutBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout swipetorefresh;

  @NonNull
  public final TextView tvAddressUpload;

  @NonNull
  public final TextView tvAddressView;

  @NonNull
  public final TextView tvApprovalStatusAddress;

  @NonNull
  public final TextView tvApprovalStatusId;

  @NonNull
  public final TextView tvApprovalStatusResume;

  @NonNull
  public final TextView tvIdUpload;

  @NonNull
  public final TextView tvIdView;

  @NonNull
  public final TextView tvResumeUpload;

  @NonNull
  public final TextView tvResumeView;

  @NonNull
  public final TextView tvUploadDocumentExtra;

  private UploadDocumentsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull LinearLayout swipetorefresh,
      @NonNull TextView tvAddressUpload, @NonNull TextView tvAddressView,
      @NonNull TextView tvApprovalStatusAddress, @NonNull TextView tvApprovalStatusId,
      @NonNull TextView tvApprovalStatusResume, @NonNull TextView tvIdUpload,
      @NonNull TextView tvIdView, @NonNull TextView tvResumeUpload,
      @NonNull TextView tvResumeView, @NonNull TextView tvUploadDocumentExtra) {
    this.rootView = rootView;
    this.content = content;
    this.swipetorefresh = swipetorefresh;
    this.tvAddressUpload = tvAddressUpload;
    this.tvAddressView = tvAddressView;
    this.tvApprovalStatusAddress = tvApprovalStatusAddress;
    this.tvApprovalStatusId = tvApprovalStatusId;
    this.tvApprovalStatusResume = tvApprovalStatusResume;
    this.tvIdUpload = tvIdUpload;
    this.tvIdView = tvIdView;
    this.tvResumeUpload = tvResumeUpload;
    this.tvResumeView = tvResumeView;
    this.tvUploadDocumentExtra = tvUploadDocumentExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadDocumentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout params, and the
    // new view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadDocumentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attach is always false here. Attaching
    // happens only through the explicit addView below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.upload_documents_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadDocumentsLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was missing.
    int id;
    // A failed lookup leaves this labeled block with break. Reaching the return inside it means
    // every view was found.
    missingId: {
      id = R.id.content;
      // findChildViewById searches the root's descendants, not the root itself.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This is the root itself, so it is cast rather than looked up. A root that is not a
      // LinearLayout throws ClassCastException here. That can happen only after content has been
      // found.
      LinearLayout swipetorefresh = (LinearLayout) rootView;

      id = R.id.tv_address_upload;
      TextView tvAddressUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressUpload == null) {
        break missingId;
      }

      id = R.id.tv_address_view;
      TextView tvAddressView = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressView == null) {
        break missingId;
      }

      id = R.id.tv_approval_status_address;
      TextView tvApprovalStatusAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalStatusAddress == null) {
        break missingId;
      }

      id = R.id.tv_approval_status_id;
      TextView tvApprovalStatusId = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalStatusId == null) {
        break missingId;
      }

      id = R.id.tv_approval_status_resume;
      TextView tvApprovalStatusResume = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalStatusResume == null) {
        break missingId;
      }

      id = R.id.tv_id_upload;
      TextView tvIdUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvIdUpload == null) {
        break missingId;
      }

      id = R.id.tv_id_view;
      TextView tvIdView = ViewBindings.findChildViewById(rootView, id);
      if (tvIdView == null) {
        break missingId;
      }

      id = R.id.tv_resume_upload;
      TextView tvResumeUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeUpload == null) {
        break missingId;
      }

      id = R.id.tv_resume_view;
      TextView tvResumeView = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeView == null) {
        break missingId;
      }

      id = R.id.tv_upload_document_extra;
      TextView tvUploadDocumentExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDocumentExtra == null) {
        break missingId;
      }

      return new UploadDocumentsLayoutBinding((LinearLayout) rootView, content, swipetorefresh,
          tvAddressUpload, tvAddressView, tvApprovalStatusAddress, tvApprovalStatusId,
          tvApprovalStatusResume, tvIdUpload, tvIdView, tvResumeUpload, tvResumeView,
          tvUploadDocumentExtra);
    }
    // Example: if tv_id_view is the first absent view, id still holds R.id.tv_id_view.
    // getResourceName turns it into the full package:type/entry name, and that name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
