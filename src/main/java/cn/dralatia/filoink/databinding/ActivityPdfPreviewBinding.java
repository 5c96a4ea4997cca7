/*
 * Binds the activity_pdf_preview layout, a LinearLayout holding an app bar and a PdfRendererView
 * from the pdfviewer library. The inflate overloads inflate the layout, may add it to a parent,
 * and call bind. bind resolves both views by id and throws a NullPointerException naming the first
 * one missing.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.widget.appbar.FLAppBar2;

import com.rajat.pdfviewer.PdfRendererView;

public final class ActivityPdfPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar2 appBar;

  @NonNull
  public final PdfRendererView pdfView2;

  private ActivityPdfPreviewBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar2 appBar,
      @NonNull PdfRendererView pdfView2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pdfView2 = pdfView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // app_bar is checked before pdfView2, so when both are missing only app_bar is reported.
    missingId: {
      id = R.id.app_bar;
      FLAppBar2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.pdfView2;
      PdfRendererView pdfView2 = rootView.findViewById(id);
      if (pdfView2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityPdfPreviewBinding((LinearLayout) rootView, appBar, pdfView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
