/*
 * Lets the user apply for, or revise, an after-sale return of a single order item. initData reads
 * the item, the recommit flag and the order number from the launching Intent and fills the goods
 * summary. When an earlier request exists, it loads that request's reason, remark, amount and
 * photos, either from the Intent or from the server. Photos live in selectList, which the grid
 * adapter shows and onActivityResult refreshes. Submitting checks the reason and shows a progress
 * dialog. It then uploads any local photos and sends either a new request or an update, chosen by
 * isRecommit.
 */
package com.tz.galaxy.view.person.order.refund;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.DefaultSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.Dialogs;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tz.galaxy.R;
import com.tz.galaxy.api.MallApi;
import com.tz.galaxy.common.MyEventBusBean;
import com.tz.galaxy.common.QnUploadHelper;
import com.tz.galaxy.data.MallOrderBean;
import com.tz.galaxy.data.RefundDetailBean;
import com.tz.galaxy.view.person.order.GridImageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReturnGoodsActivity extends BaseActivity {
    @BindView(R.id.img_cover)                   ImageView img_cover;
    @BindView(R.id.tv_goods_name)               TextView tv_goods_name;
    @BindView(R.id.tv_good_type)                TextView tv_good_type;
    @BindView(R.id.tv_price)                    TextView tv_price;
    @BindView(R.id.tv_num)                      TextView tv_num;
    @BindView(R.id.tv_info)                     TextView tv_info;
    @BindView(R.id.tv_reason)                   TextView tv_reason;
    @BindView(R.id.tv_amount)                   TextView tv_amount;
    @BindView(R.id.ed_explain)                  EditText ed_explain;
    @BindView(R.id.view_img)                    LinearLayout view_img;
    @BindView(R.id.rcy_img)                     RecyclerView recyclerView;
    @BindView(R.id.tv_amount_tip)               TextView tv_amount_tip;
    @BindView(R.id.ed_amount)                   EditText ed_amount;
    @BindView(R.id.btn_commit)                  Button btn_commit;
    @BindView(R.id.tv_refunds)                  TextView tv_refunds;
    @BindView(R.id.tv_ed_explain)               TextView tv_ed_explain;
    /**
     * Upper bound on photos in the grid. In recommit mode, photos already on the server count
     * against it, so the picker gets only the remainder.
     */
    private int                                 maxSelectNum = 9;
    private List<LocalMedia>                    selectList = new ArrayList<>();
    /**
     * Scratch list of only the local (non-http) entries of selectList. It is handed to the picker
     * in recommit mode and rebuilt on every tap of the add button.
     */
    private List<LocalMedia>                    reviseSelectList = new ArrayList<>();
    private GridImageAdapter                    adapter;
    private String                              refundAmount;
    /**
     * Sent as applyType with both submit calls and passed to the reason dialog, so every request
     * from this screen carries 2.
     */
    private final int type = 2;
    /**
     * Progress dialog created anew on each submit. refund and updateRefund dismiss it when their
     * call ends, so it must exist before upRefundImage runs.
     */
    private Dialog dialog;
    private MallOrderBean itemBean;
    private boolean isRecommit;
    private RefundDetailBean detailBean;
    private String orderNumber;
    /**
     * Position of the reason last picked in the reason dialog, -1 until one is picked. It is
     * handed back to the dialog each time it opens.
     */
    private int index = -1;
    /**
     * Extra keys must match those read in initData. item is required, because initData
     * dereferences it at once; detailBean is read only when isRecommit is true.
     */
    public static void start(Context context, MallOrderBean item, boolean isRecommit,
                             String orderNumber, RefundDetailBean detailBean) {
        Intent intent = new Intent(context, ReturnGoodsActivity.class);
        intent.putExtra("itemBean", item);
        intent.putExtra("isRecommit", isRecommit);
        intent.putExtra("detailBean", detailBean);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_refund;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("申请售后");
        tv_refunds.setText("退货/退款原因");
        tv_ed_explain.setText("退货/退款说明");
        view_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        itemBean = (MallOrderBean) getIntent().getSerializableExtra("itemBean");
        isRecommit = getIntent().getBooleanExtra("isRecommit", false);
        orderNumber = getIntent().getStringExtra("orderNumber");
        // Everything below dereferences itemBean, so starting this screen without the itemBean
        // extra fails here.
        GlideUtil.loadImagePlace(mActivity, itemBean.getPic(), img_cover);
        tv_info.setText("退货商品");
        tv_goods_name.setText(itemBean.getProdName());
        tv_good_type.setText(itemBean.getSkuName());
        tv_price.setText("¥" + itemBean.getPrice());
        tv_num.setText("X" + itemBean.getProdCount());
        tv_amount.setText("¥" + itemBean.getActualTotal());
        // Three ways to seed the form: a recommit takes the earlier request from the Intent, an
        // item with refundStatus above 0 fetches it, and otherwise the form starts empty. In the
        // fetch branch the photo grid is built only after the response arrives.
        if (isRecommit){
            detailBean = (RefundDetailBean) getIntent().getSerializableExtra("detailBean");
            setUi(detailBean);
        } else if (itemBean.getRefundStatus() > 0) {//重新申请
          getDetail();
        }else {
           setUi(null);
        }

    }
    /**
     * Loads the existing request for this order item and order number, then stores it and passes
     * it to setUi. Nothing is done on failure, so the grid stays unbuilt.
     */
    private void getDetail(){
        RetrofitClient.createApi(MallApi.class).refundDetails(itemBean.getOrderItemId(), orderNumber)
                .compose(RxHelper.handleResult()).subscribe(new BaseObserver<RefundDetailBean>(rxManager) {
            @Override
            protected void onSuccess(RefundDetailBean r) {
                detailBean = r;
                setUi(detailBean);
            }
        });
    }
    /**
     * Copies reason, remark and amount from item when it is non-null, then always builds a
     * non-scrolling 4-column grid over selectList. Server photos arrive as one comma-separated
     * string; for example "a.jpg,b.jpg" becomes two LocalMedia entries. Each URL goes in
     * compressPath because every later step reads only getCompressPath.
     */
    private void setUi(RefundDetailBean item){

        if (item != null){
            tv_reason.setText(item.getReason());
            ed_explain.setText(item.getRefundRemark());
            btn_commit.setEnabled(true);
            tv_amount.setText("¥" + item.getRefundAmount());
            if (!StringUtils.isEmpty(item.getPhotoFiles())){
                List<String> lis = Arrays.asList(item.getPhotoFiles().split(","));
                for (String str : lis) {
                    LocalMedia media = new LocalMedia();
                    media.setCompressed(true);
                    media.setCompressPath(str);
                    selectList.add(media);
                }
            }
        }

        //添加
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(mActivity, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Indexes selectList directly, which matches the adapter only because
                // onActivityResult passes the current list to adapter.setList after each change.
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                // Preview opens only for images, whose mime type (or none, as for server images)
                // maps to TYPE_IMAGE. Taps on other entries do nothing.
                if (mediaType == PictureConfig.TYPE_IMAGE){
                    PictureSelector.create(mActivity)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, selectList);

                }

            }
        });
    }

    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Entries whose path starts with "http" are already uploaded and are kept out of the
            // picker. For example, 3 remote and 2 local photos send the 2 local ones with a limit
            // of 9 - 3 = 6. The picker's result is merged back in onActivityResult.
            if (isRecommit) {
                reviseSelectList.clear();
                int remoteCount = 0;
                for (LocalMedia item : selectList) {
                    if (item.getCompressPath().startsWith("http")) {
                        remoteCount++;
                    } else {
                        reviseSelectList.add( item);
                    }
                }

                PhotoPickUtils.pickMoreImageNoCallback(mActivity, reviseSelectList, maxSelectNum - remoteCount);

            } else {
                PhotoPickUtils.pickMoreImageNoCallback(mActivity, selectList, maxSelectNum);
            }
        }
    };

    /**
     * Splits the grid's paths into URLs, which are kept as they are, and local files, which are
     * uploaded first. Submission is deferred until the last upload responds. With no photos at
     * all, an empty list is submitted and the images key is omitted.
     */
    private void upRefundImage() {
        List<String> images = new ArrayList<>();
        List<String> listString = new ArrayList<>();
        List<String> fileList = new ArrayList<>();
        //获取图片和视频本地路径
        List<String> list = new ArrayList<>();
        for (LocalMedia localMedia : selectList) {
            list.add(localMedia.getCompressPath());
        }
        if (EmptyUtils.isNotEmpty(list)) {
            for (String file : list) {
                if (file.startsWith("http")) {
                    //不上传到阿里云
                    file.split(DefaultSp.QnUrl());
                    listString.add(file);
                } else {
                    fileList.add(file);
                }
            }
            // Existing URLs go first, so the submitted order is remote photos followed by uploads
            // in the order their responses arrive, not the order they were picked.
            images.addAll(listString);
            if (fileList.size() == 0) {
                if (isRecommit) {
                    updateRefund(images);
                }
                else {
                    refund(images);
                }
            } else {
                List<String> urlList = new ArrayList<>();
               for (int i = 0; i < fileList.size(); i++) {
                    // Uploads run side by side, and each response is appended to urlList. Only the
                    // response that brings urlList up to fileList.size() submits. For example, 3
                    // local files make three callbacks, and the third one sends the request.
                    QnUploadHelper.uploadPicToAli(mActivity, fileList.get(i), new BaseCallback<String>() {
                        @Override
                        public void response(String str) {
                            urlList.add(str);
                            if (urlList.size() == fileList.size()) {
                                // Null responses are dropped before merging, so a submit can carry
                                // fewer images than were picked.
                                urlList.removeAll(Collections.singleton(null));
                                images.addAll(urlList);

                                if (isRecommit){
                                    updateRefund(images);
                                }else {
                                    refund(images);
                                }
                            }
                        }
                    });
                }
            }
        }else {
            if (isRecommit){
                updateRefund(list);
            }else {
                refund(list);
            }
        }

    }
    /**
     * Submits a new request with applyType fixed at 2. On success it refreshes order lists, opens
     * the return detail screen and closes this one. The progress dialog goes when the call ends,
     * whatever its outcome.
     */
    private void refund(List<String> list){
        Map<String, Object> map = new HashMap<>();
        // An empty or null list leaves out the images key entirely rather than sending an empty
        // array.
        if (list != null && list.size() > 0) {
            map.put("images", list);
        }
        map.put("applyType", type);
        map.put("orderItemId", itemBean.getOrderItemId());
        map.put("orderNumber", orderNumber);
        map.put("refundInstructions", ed_explain.getText().toString());//退款说明
        map.put("refundReason", tv_reason.getText().toString());//退款原因
        RetrofitClient.createApi(MallApi.class).submitRefund(map)
                .compose(RxHelper.handleResult()).doFinally(dialog::dismiss).subscribe(new BaseObserver<Object>(rxManager) {
            @Override
            protected void onSuccess(Object r) {
                showMessage("提交成功");

                EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                if (isRecommit){
                    EventBus.getDefault().post(new MyEventBusBean.RevokeApplyOrder());
                }
                ReturnGoodsDetailActivity.start(mActivity, itemBean, orderNumber);
                finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the same body as refund but calls the update endpoint. On success it refreshes order
     * lists, opens ApplyRefundDetailActivity and closes this screen. The progress dialog is
     * dismissed when the call ends.
     */
    private void updateRefund (List<String> list){
        Map<String, Object> map = new HashMap<>();
        if (list != null && list.size() > 0) {
            map.put("images", list);
        }
        map.put("applyType",type);
        map.put("orderItemId", itemBean.getOrderItemId());
        map.put("orderNumber", orderNumber);
        map.put("refundInstructions", ed_explain.getText().toString());
        map.put("refundReason", tv_reason.getText().toString());
        RetrofitClient.createApi(MallApi.class).updateRefund(map).compose(RxHelper.handleResult())
                .doFinally(dialog::dismiss)
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("修改成功");
                        EventBus.getDefault().post(new MyEventBusBean.RefreshOrder());
                        if (isRecommit){
                            EventBus.getDefault().post(new MyEventBusBean.RevokeApplyOrder());
                        }
                        ApplyRefundDetailActivity.start(mActivity, itemBean, orderNumber);
                        finish();

                    }
                });
    }

    @Override
    public void initListener() {
        // Taps are filtered by NoDoubleClickListener. A reason is required before anything is
        // sent. The dialog is made non-cancelable so it stays up until refund or updateRefund
        // dismisses it.
        btn_commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (StringUtils.isEmpty(tv_reason.getText().toString())) {
                    showMessage("请选择退款原因");
                    return;
                }
                dialog = Dialogs.progress(mActivity);
                dialog.setCancelable(false);
                dialog.show();

                upRefundImage();
            }
        });
        tv_reason.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
              // The local dialog shadows the progress-dialog field. Its callback stores both the
              // reason text and its position, so the next open receives the updated index.
              RefundReasonDialog dialog = new RefundReasonDialog(mActivity, type, index);
              dialog.setOnClick((r,i) -> {
                  tv_reason.setText(r);
                  index = i;
              });
              dialog.show();
            }
        });

        ed_explain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // tv_amount and ed_amount swap visibility with ed_amount's focus. Losing focus also hides
        // the keyboard, which is what dispatchTouchEvent triggers when it clears focus.
        ed_amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    tv_amount.setVisibility(View.GONE);
                    ed_amount.setVisibility(View.VISIBLE);

                }else {
                    tv_amount.setVisibility(View.VISIBLE);
                    ed_amount.setVisibility(View.GONE);
                    DeviceUtils.hideSoftKeyboard(mActivity, ed_amount);

                }
            }
        });
    }
    /**
     * Makes ed_amount focusable, focuses it and sets the window's soft-input mode so the keyboard
     * stays visible.
     */
    private void showSoftInputFromWindow(){
        ed_amount.setFocusable(true);
        ed_amount.setFocusableInTouchMode(true);
        ed_amount.requestFocus();
        this.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    /**
     * Only a successful result for PictureConfig.CHOOSE_REQUEST is handled; other results leave
     * the grid unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // The picker was given only the local photos, so its result replaces them
                        // while the remote entries are kept in front. For example, 3 remote photos
                        // plus a result of 4 gives 7 entries.
                        if (isRecommit){
                            List<LocalMedia> lis = new ArrayList<>();
                            for (LocalMedia item : selectList) {
                                if (item.getCompressPath().startsWith("http")){
                                    lis.add(item);
                                }
                            }
                            selectList.clear();
                            selectList.addAll(lis);
                            //图片、视频、音频选择结果回调
                            selectList.addAll(PictureSelector.obtainMultipleResult(data));
                        }else {
                            // Replaces the list object itself, so the adapter must be pointed at
                            // the new list by the setList call below.
                            selectList = PictureSelector.obtainMultipleResult(data);

                        }
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN. The event is always passed on to super afterwards, so the
        // touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                // Clearing focus fires ed_amount's focus listener, which puts tv_amount back in
                // place of the edit box.
                view.clearFocus();
                InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                if (view != null && manager.isActive()) {
                    manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据eidttext所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击eidttext时就不能让键盘隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns false for a null or non-EditText view. Bounds are strict, so a touch exactly on
        // an edge counts as outside. For example, a view at left 100 and width 200 keeps the
        // keyboard for rawX 150 and hides it for rawX 300.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any keyboard still attached to ed_amount once the screen goes away.
        DeviceUtils.hideSoftKeyboard(mActivity, ed_amount);
    }
}
