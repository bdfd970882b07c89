/*
 * Renders each order row of the review screen and writes the user's input straight into its
 * MallOrderBean: text into content, stars into starScore, picked media into selectList and
 * selectType. Each row has a nested four-column GridImageAdapter. Its add button records the row
 * position and opens a dialog offering images or a video. A video result arrives through a
 * listener and updates the row directly. An image result comes back through the activity's
 * onActivityResult, which must be forwarded here so currentPosition can route it to the right row.
 */
package com.tz.galaxy.view.person.order;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tz.galaxy.R;
import com.tz.galaxy.data.MallOrderBean;
import com.tz.galaxy.dialog.ChoosePicturesAndVideosDialog;
import com.tz.galaxy.widget.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts with no data; the activity supplies rows through setNewData.
 */
public class EvaluateSendAdapter extends BaseQuickAdapter<MallOrderBean, BaseViewHolder> {
    private Activity mActivity;

    public EvaluateSendAdapter(Activity mActivity) {
        super(R.layout.item_evaluate_send, null);
        this.mActivity = mActivity;
    }


    /**
     * Only request code PictureConfig.CHOOSE_REQUEST with RESULT_OK is handled. It replaces the
     * media list of the row at currentPosition and marks it as images (selectType 0).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // currentPosition must still be the row whose add button opened the picker;
                // onAddPicClick sets it just before showing the dialog.
                MallOrderBean mallOrderBean = getItem(currentPosition);
                mallOrderBean.selectType = 0;
                mallOrderBean.selectList = PictureSelector.obtainMultipleResult(data);
                notifyItemChanged(currentPosition);
            }
        }
    }

    /**
     * Text of the row whose add button was tapped last, saved at that tap. Each row shows its own
     * item's content.
     */
    private String content = "";

    /**
     * Layout position of the row whose add button was tapped last. onActivityResult and the video
     * callback use it to choose which row to update and refresh.
     */
    int currentPosition;

    @Override
    protected void convert(BaseViewHolder helper, MallOrderBean item) {
        RoundedImageView imgCover = helper.getView(R.id.img_cover);
        GlideUtil.loadImagePlace(mContext, item.getPic(), imgCover);
        helper.setText(R.id.tv_goods_name, item.getProdName());
        EditText et_content = helper.getView(R.id.et_content);
        // Rows reuse views, so the watcher from an earlier bind is found through the tag and
        // removed. Without this, typing would also write into the earlier row's item.
        if (et_content.getTag() instanceof TextWatcher) {
            et_content.removeTextChangedListener((TextWatcher) et_content.getTag());
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty and clears content. The counter, shown as
                // "N/140", counts the content kept.
                if (EmptyUtils.isEmpty(s.toString().trim())) {
                    item.content = "";
                } else {
                    item.content = et_content.getText().toString();
                }
                helper.setText(R.id.tv_txt_num, item.content.length() + "/140");
            }
        };
        et_content.addTextChangedListener(textWatcher);
        // Stored so the next bind of this EditText can find and remove it.
        et_content.setTag(textWatcher);
        // Set after the row's own watcher is attached, so the row shows its item's text and count.
        et_content.setText(item.content);

        MyRatingBar myRatingBar = helper.getView(R.id.my_rating_bar);
        myRatingBar.setStarRating(item.starScore);
        // Each star change is written straight into the item. No refresh is needed, because the
        // bar already shows the new value.
        myRatingBar.setChange(starScore -> item.starScore = starScore);
        RecyclerView recyclerView = helper.getView(R.id.rcy_img);
        // Four media cells per line.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        //防滑动
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);

        GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                String string = et_content.getText().toString();
                if (!StringUtils.isEmpty(string)) {
                    content = string;
                } else {
                    content = "";
                }
                // Read at tap time rather than bind time, so it matches the row as it is laid out
                // now.
                currentPosition = helper.getLayoutPosition();
                showSelectImg(item);

            }
        };
        GridImageAdapter adapter = new GridImageAdapter(mActivity, onAddPicClickListener);
        // Makes sure the list is non-null before it goes to the grid adapter and, later, to the
        // pickers.
        if (item.selectList == null) {
            item.selectList = new ArrayList<>();
        }
        adapter.setList(item.selectList);
        // A video row allows one entry and an image row up to nine, the same limit passed to the
        // image picker.
        if (item.selectType == 1) {
            adapter.setSelectMax(1);
        } else {
            adapter.setSelectMax(9);
        }
        recyclerView.setAdapter(adapter);

    }


    /**
     * Type 0 opens the image picker with the row's current list, up to 9 images. Any other type
     * picks a video, which replaces the list, and sets selectType to 1.
     */
    private void showSelectImg(MallOrderBean item) {
        ChoosePicturesAndVideosDialog selectImgDialog = new ChoosePicturesAndVideosDialog(mContext);
        selectImgDialog.show();
        selectImgDialog.setCallback(type -> {
            item.selectList.size();
            if (type == 0) {
                //选择照片

                if (item.selectType == 1) {
                    ToastUtils.show("视频和照处不能同时发布");
                }
                // The result is handled in onActivityResult under PictureConfig.CHOOSE_REQUEST,
                // not by a listener here.
                PhotoPickUtils.pickMoreImageNoCallback(mActivity, item.selectList, 9);
            } else {
                //选择视频
                PhotoPickUtils.pickVideo(mActivity, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        item.selectType = 1;
                        // Replaces any earlier images with the chosen video, in place.
                        item.selectList.clear();
                        item.selectList.addAll(result);
                        notifyItemChanged(currentPosition);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }
}
