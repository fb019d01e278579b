/*
 * Binds the activity_feed_back layout, a LinearLayout root holding a button, a text input, three
 * radio buttons, a radio group and a text view, to typed fields. Both inflate overloads build the
 * view tree and then defer to bind, which looks up each child by ID in a fixed order and
 * constructs the holder only once all seven are found. A lookup that returns null stops the search
 * and turns the last ID tried into a NullPointerException naming that resource.
 */
package com.bellerio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellerio.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final RadioButton tbAuthentication;

  @NonNull
  public final RadioButton tbSubmit;

  @NonNull
  public final RadioButton tbUse;

  @NonNull
  public final RadioGroup tgGroup;

  @NonNull
  public final TextView tvFontSize;

  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etDescribe, @NonNull RadioButton tbAuthentication,
      @NonNull RadioButton tbSubmit, @NonNull RadioButton tbUse, @NonNull RadioGroup tgGroup,
      @NonNull TextView tvFontSize) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etDescribe = etDescribe;
    this.tbAuthentication = tbAuthentication;
    this.tbSubmit = tbSubmit;
    this.tbUse = tbUse;
    this.tgGroup = tgGroup;
    this.tvFontSize = tvFontSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that after a break it still holds the ID that was not
    // found; for example, if et_describe is absent, btn_submit has already passed and id names
    // et_describe in the message.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_describe;
      EditText etDescribe = (EditText) rootView.findViewById(id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.tb_authentication;
      RadioButton tbAuthentication = (RadioButton) rootView.findViewById(id);
      if (tbAuthentication == null) {
        break missingId;
      }

      id = R.id.tb_submit;
      RadioButton tbSubmit = (RadioButton) rootView.findViewById(id);
      if (tbSubmit == null) {
        break missingId;
      }

      id = R.id.tb_use;
      RadioButton tbUse = (RadioButton) rootView.findViewById(id);
      if (tbUse == null) {
        break missingId;
      }

      id = R.id.tg_group;
      RadioGroup tgGroup = (RadioGroup) rootView.findViewById(id);
      if (tgGroup == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      TextView tvFontSize = (TextView) rootView.findViewById(id);
      if (tvFontSize == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException rather than the missing-ID error.
      return new ActivityFeedBackBinding((LinearLayout) rootView, btnSubmit, etDescribe,
          tbAuthentication, tbSubmit, tbUse, tgGroup, tvFontSize);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; only the
    // first missing view is reported, even when later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
