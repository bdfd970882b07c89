/*
 * Bottom-anchored dialog that shows a QR code for the invite URL, the invite code and the stored
 * user's UID, and can save the poster area as an image file. The constructor keeps the URL and the
 * code. initView then starts rendering the QR code asynchronously, fills in the labels, and sets
 * up the close and save buttons. Saving takes a bitmap snapshot of the poster view as it is
 * currently drawn.
 */
package com.tz.galaxy.view.person;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.example.common.qrcode.zxing.ZXingUtils;
import com.example.common.utils.BitmapUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;
import com.tz.galaxy.R;
import com.tz.galaxy.common.StoreSp;

import io.reactivex.functions.Consumer;

import java.io.IOException;

public class InviteDialog extends BaseDialog {

  /**
   * The text encoded into the QR code.
   */
  private String inviteUrl;
  private String inviteCode;

  @BindView(R.id.iv_qr_code)
  ImageView ivQrCode;

  @BindView(R.id.tv_invite_code)
  TextView tvInviteCode;

  @BindView(R.id.tv_invite_uid)
  TextView tvInviteUid;

  @BindView(R.id.iv_close)
  ImageView ivClose;

  @BindView(R.id.tv_1)
  TextView tv1;

  @BindView(R.id.tv_save_img)
  TextView tvSaveImg;

  @BindView(R.id.view_bottom)
  ConstraintLayout viewBottom;

  @BindView(R.id.view_poster)
  ConstraintLayout viewPoster;

  @BindView(R.id.iv_poster)
  ImageView ivPoster;

  public InviteDialog(Context context, String inviteUrl, String inviteCode) {
    // Gravity.BOTTOM tells the base dialog to anchor the window at the bottom of the screen.
    super(context, Gravity.BOTTOM);
    this.inviteUrl = inviteUrl;
    this.inviteCode = inviteCode;
  }

  @Override
  protected void initView() {
    /**生成二维码*/
    Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_my_launcher);
    // The QR bitmap arrives through an observable, so the image view stays empty until this
    // consumer runs. Only the success callback is given.
    ZXingUtils.createCodePic(inviteUrl, logo,context).subscribe(new Consumer<Bitmap>() {
      @Override
      public void accept(Bitmap bitmap) throws Exception {
        ivQrCode.setImageBitmap(bitmap);
      }
    });

    ivClose.setOnClickListener(view -> dismiss());
    tvInviteCode.setText("邀请码：" + inviteCode);
    // The UID is read from the stored user bean at the moment the dialog builds its views, not
    // when the dialog is constructed.
    tvInviteUid.setText("邀请UID：" + StoreSp.getUserBean().uid);

    // NoDoubleClickListener filters out rapid repeated taps, so a double tap does not write two
    // files.
    tvSaveImg.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        // The snapshot includes whatever viewPoster shows right now, so tapping before the QR
        // bitmap arrives saves a poster without a code.
        Bitmap viewBitmap = BitmapUtils.getViewBitmap(viewPoster);
        try {
          // The current time in milliseconds becomes the file name, so saves made in different
          // milliseconds do not overwrite each other.
          BitmapUtils.saveToLocal(viewBitmap,System.currentTimeMillis()+"",context);
        } catch (IOException e) {
          e.printStackTrace();
          // Only failure shows a toast in this method.
          ToastUtils.show("图片保存失败");
        } finally {
          // The snapshot is shown nowhere, so its pixels are freed once the save is done or failed.
          viewBitmap.recycle();
        }
      }
    });

  }

  @Override
  protected int getContentView() {
    return R.layout.dialog_invite;
  }

  @Override
  protected boolean isHeightMach() {
    return true;
  }

  @Override
  protected boolean isMach() {
    return true;
  }
}
