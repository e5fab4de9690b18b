/*
 * Connects a SwitchAccountAdapter.MyViewHolder to its row views. The constructor finds the card,
 * the username text, the user image, the delete image and the active-user label by id in the
 * source view and stores them in the holder. Each lookup must find a view of the stated type;
 * otherwise construction fails with an error that names the field. unbind nulls those five fields
 * and the stored holder, and works only once; later calls throw IllegalStateException.
 */
package com.lornemex.studentsms.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

@SuppressLint("VisibleForTests")
public class SwitchAccountAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SwitchAccountAdapter.MyViewHolder target;

  @UiThread
  public SwitchAccountAdapter$MyViewHolder_ViewBinding(SwitchAccountAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.adapterSwitchAccountItemCardView = Utils.findRequiredViewAsType(source, R.id.adapter_switch_account_item_CardView, "field 'adapterSwitchAccountItemCardView'", CardView.class);
    target.switchAccountUsername = Utils.findRequiredViewAsType(source, R.id.switch_account_username, "field 'switchAccountUsername'", TextView.class);
    target.switchAccountUserImageImageView = Utils.findRequiredViewAsType(source, R.id.switch_account_userImage_ImageView, "field 'switchAccountUserImageImageView'", ImageView.class);
    target.switchAccountDeleteUserImageView = Utils.findRequiredViewAsType(source, R.id.switch_account_delete_user_ImageView, "field 'switchAccountDeleteUserImageView'", ImageView.class);
    target.activeUserIndicatorTextView = Utils.findRequiredViewAsType(source, R.id.active_user_TextView, "field 'activeUserIndicatorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAccountAdapter.MyViewHolder target = this.target;
    // Because target is cleared right after this check, a second unbind call always reaches the
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterSwitchAccountItemCardView = null;
    target.switchAccountUsername = null;
    target.switchAccountUserImageImageView = null;
    target.switchAccountDeleteUserImageView = null;
    target.activeUserIndicatorTextView = null;
  }
}
