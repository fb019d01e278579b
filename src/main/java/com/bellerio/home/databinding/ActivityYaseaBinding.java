/*
 * Binds the activity_yasea layout's five Buttons and its EditText to typed final fields. Either
 * inflate overload builds the tree and passes its root to bind; bind checks the six ids in a fixed
 * order and only builds the binding when every one is found, otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.bellerio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.home.R;

public final class ActivityYaseaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button pause;

  @NonNull
  public final Button publish;

  @NonNull
  public final Button record;

  @NonNull
  public final Button swCam;

  @NonNull
  public final Button swEnc;

  @NonNull
  public final EditText url;

  /**
   * Private, so instances exist only after bind has found every view, which keeps each non-null
   * field filled.
   */
  private ActivityYaseaBinding(@NonNull RelativeLayout rootView, @NonNull Button pause, @NonNull Button publish,
      @NonNull Button record, @NonNull Button swCam, @NonNull Button swEnc, @NonNull EditText url) {
    this.rootView = rootView;
    this.pause = pause;
    this.publish = publish;
    this.record = record;
    this.swCam = swCam;
    this.swEnc = swEnc;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYaseaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYaseaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the returned view is the layout's root, which bind needs; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_yasea, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYaseaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Example: if pause, publish and record resolve but swCam does not, the block exits with id =
    // R.id.swCam, and swEnc and url are never looked up.
    missingId: {
      id = R.id.pause;
      Button pause = rootView.findViewById(id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.publish;
      Button publish = rootView.findViewById(id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.record;
      Button record = rootView.findViewById(id);
      if (record == null) {
        break missingId;
      }

      id = R.id.swCam;
      Button swCam = rootView.findViewById(id);
      if (swCam == null) {
        break missingId;
      }

      id = R.id.swEnc;
      Button swEnc = rootView.findViewById(id);
      if (swEnc == null) {
        break missingId;
      }

      id = R.id.url;
      EditText url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new ActivityYaseaBinding((RelativeLayout) rootView, pause, publish, record, swCam,
          swEnc, url);
    }
    // Converts the id left by the failed step into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
